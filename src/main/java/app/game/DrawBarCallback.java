/*
 * Launches one coin sprite from a row of the level map, starting from the map's current position
 * when the action fires, with fixed offsets scaled by GameApp.scale plus index rows of cell
 * height.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

import app.action.ActionListener;
import level.LevelInfo;
import event.Event;

final class DrawBarCallback implements ActionListener {
    
    private LevelMapScene owner;
    
    private final int index;
    private final int coinIndex;
    private final LevelInfo level;
    
    DrawBarCallback(final LevelMapScene owner, final int index, final int coinIndex, final LevelInfo level) {
        this.owner = owner;
        this.index = index;
        this.coinIndex = coinIndex;
        this.level = level;
    }
    
    @Override
    public final void onAction(final Event event, final Object source) {
        final float startX, startY;
        startX = owner.levelMap.getX() + 38.0f * GameApp.scale;
        // With cell height 100, scale 1 and the map at (0, 0), row index 2 gives a start point of
        // (38, 220).
        startY = owner.levelMap.getY() + index * owner.levelMap.getCellHeight() + 20.0f * GameApp.scale;
        // The flag is true only on the last coin, where coinIndex equals the coin cost minus 1.
        owner.launchBlock(startX, startY, coinIndex == level.getCoinCost() - 1, index, level.getCoinCost());
    }
}
