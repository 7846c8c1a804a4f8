package app.game;

import com.valberia.icebreaker.GameApp;
import i.ActionListener;
import i.MoveY;
import q.Event;

final class DragSnapListener implements ActionListener {
    private LevelMapScene levelmapscene;

    DragSnapListener(LevelMapScene scene) {
        levelmapscene = scene;
    }

    @Override
    public final void onFinished(Event event, Object obj) {
        float minBound = 155f * GameApp.scale;  // highest allowed top edge of the map
        float overTop = levelmapscene.levelMap.getY() - minBound;
        if(overTop > 0f) {
            // Duration grows with overshoot: 50 units take 0.0256.
            float dur = (Math.abs(overTop) / 50f) * 0.08f * 0.32f;
            levelmapscene.levelMap.runAction(new MoveY(dur, levelmapscene.levelMap.getY(), levelmapscene.levelMap.getY() - overTop));
            return;
        }
        float maxBound = levelmapscene.assets.getHeight() - levelmapscene.bottomLimit;
        // As elsewhere, getWidth is used as the map's vertical extent.
        float overBottom = maxBound - (levelmapscene.levelMap.getY() + levelmapscene.levelMap.getWidth());
        if(overBottom > 0f) {
            float durDrag = (Math.abs(overBottom) / 50f) * 0.08f * 0.32f;
            levelmapscene.levelMap.runAction(new MoveY(durDrag, levelmapscene.levelMap.getY(), levelmapscene.levelMap.getY() + overBottom));
        }
    }
}
