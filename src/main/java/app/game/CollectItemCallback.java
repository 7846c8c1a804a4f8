/*
 * Ends one coin's flight on the level map. The coin sprite is queued for removal and offered back
 * to the owner's pool, and a sound plays. When the flag marks the final coin, the level's cost is
 * charged and that level is loaded.
 */
package app.game;

import com.valberia.icebreaker.GameApp;

import app.effect.TitleSprite;
import app.assets.Sounds;
import app.action.ActionListener;
import event.Event;

final class CollectItemCallback implements ActionListener {
    
    private LevelMapScene owner;
    
    private final TitleSprite item;
    private final boolean last;
    private final int cost;
    private final int levelIndex;
    
    CollectItemCallback(final LevelMapScene owner, final TitleSprite item, final boolean last, final int cost, final int levelIndex) {
        this.owner = owner;
        this.item = item;
        this.last = last;
        this.cost = cost;
        this.levelIndex = levelIndex;
    }
    
    @Override
    public final void onAction(final Event event, final Object source) {
        // Removal is queued on spritesToRemove rather than done here, and the same sprite object
        // is also offered to spritePool.
        owner.spritesToRemove.add(item);
        owner.spritePool.offer(item);
        Sounds.instance.playSound(1);
        if (last) {
            // Coins are spent and the level loaded only for the last coin; the sound plays in
            // either case.
            GameApp.instance.getWallet().spendCoins(cost);
            owner.loadLevel(levelIndex);
        }
    }
}
