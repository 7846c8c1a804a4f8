package app.game;

import com.valberia.icebreaker.GameApp;

import app.effect.TitleSprite;
import app.assets.Sounds;
import app.action.ActionListener;
import event.Event;

final class CollectItemCallback implements ActionListener {
    
    private LevelMapScene owner;
    
    private final TitleSprite item;
    private final boolean collect;
    private final int score;
    private final int slot;
    
    CollectItemCallback(final LevelMapScene owner, final TitleSprite item, final boolean collect, final int score, final int slot) {
        this.owner = owner;
        this.item = item;
        this.collect = collect;
        this.score = score;
        this.slot = slot;
    }
    
    @Override
    public final void onAction(final Event event, final Object source) {
        // The item is queued for removal and returned to the pool at the same time.
        owner.spritesToRemove.add(item);
        owner.spritePool.offer(item);
        Sounds.instance.playSound(1);
        if (collect) {
            // Coins are spent and the slot is marked only for collected items; the sound plays in
            // either case.
            GameApp.instance.getWallet().spendCoins(score);
            owner.loadLevel(slot);
        }
    }
}
