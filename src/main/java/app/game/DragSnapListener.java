/*
 * Runs when a map scroll animation ends and pulls the level map back inside its vertical bounds.
 * If the map's Y has passed 155 scaled units it moves back to that value; otherwise, if its bottom
 * edge has not reached camera height minus bottomLimit, it moves down to that edge.
 */
package app.game;

import com.valberia.icebreaker.GameApp;
import app.action.ActionListener;
import modifier.MoveYModifier;
import event.Event;

final class DragSnapListener implements ActionListener {
    private LevelMapScene levelmapscene;

    DragSnapListener(LevelMapScene scene) {
        levelmapscene = scene;
    }

    @Override
    public final void onFinished(Event event, Object item) {
        float minBound = 155f * GameApp.scale;  // highest allowed top edge of the map
        float overTop = levelmapscene.levelMap.getY() - minBound;
        if(overTop > 0f) {
            // Duration grows with the overshoot: 100 units over gives 100 / 50 * 0.08 * 0.32 =
            // 0.0512 s.
            float dur = (Math.abs(overTop) / 50f) * 0.08f * 0.32f;
            levelmapscene.levelMap.runAction(new MoveYModifier(dur, levelmapscene.levelMap.getY(), levelmapscene.levelMap.getY() - overTop));
            // Only one bound is corrected per call, and the top bound is checked first.
            return;
        }
        float maxBound = levelmapscene.camera.getHeight() - levelmapscene.bottomLimit;
        // As elsewhere, getHeight is the map's vertical extent.
        float overBottom = maxBound - (levelmapscene.levelMap.getY() + levelmapscene.levelMap.getHeight());
        // A value of zero or less means the bottom edge already reaches the limit, so the map
        // stays where it is.
        if(overBottom > 0f) {
            float durDrag = (Math.abs(overBottom) / 50f) * 0.08f * 0.32f;
            levelmapscene.levelMap.runAction(new MoveYModifier(durDrag, levelmapscene.levelMap.getY(), levelmapscene.levelMap.getY() + overBottom));
        }
    }
}
