package app.obstacle;

import app.action.ScaleTo;
import app.assets.Assets;
import app.assets.Sounds;
import app.board.LevelScene;
import app.region.Texture;

import sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * An item lying on the ice. A blast that reaches it collects it: clear() at once, or hide() once
 * the chain has gone off; either gives the item's reward once, shrinks it away and then removes
 * it from the level scene. An item with a turn limit vanishes without reward when the limit runs
 * out.
 */
public abstract class Obstacle extends Sprite implements app.ui.Button {

	private int turnsLeft;
	private boolean collected = false;
	private boolean gone = false;

	/**
	 * @param centerX
	 *            centre in the level scene's coordinates
	 * @param centerY
	 *            centre in the level scene's coordinates
	 * @param textureIndex
	 *            Assets region of the item
	 * @param turns
	 *            finished shots the item stays for; negative keeps it until collected
	 */
	protected Obstacle(float centerX, float centerY, int textureIndex, int turns) {
		this(centerX, centerY, Assets.INSTANCE.getTexture(textureIndex), turns);
	}

	private Obstacle(float centerX, float centerY, Texture texture, int turns) {
		// Converts the centre to the top-left corner. Example: a 64-pixel-wide texture at centreX
		// 100 starts at x 68.
		super(centerX - texture.getWidth() / 2.0f, centerY - texture.getHeight() / 2.0f, texture, Assets.INSTANCE.getBuffer(texture.getWidth(), texture.getHeight()));
		this.turnsLeft = turns;
		setBlend(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starts invisible and grows to full size in 0.3 seconds.
		setScale(0.0f);
		addAction(new ScaleTo(0.3f, 0.0f, 1.0f));
	}

	/**
	 * Gives the reward of this item, once, when it is collected.
	 */
	protected abstract void onCollected(LevelScene scene);

	/**
	 * True for an item whose reward needs no wait: it is cleared at once when hit, and while it
	 * lies on the ice no random item is added.
	 */
	public boolean isInstant() {
		return false;
	}

	public final boolean isCollected() {
		return collected || gone;
	}

	/**
	 * Called once per finished shot.
	 */
	public final void advanceTurn() {
		// Negative turns never count down, and items that are collected or vanishing stop
		// counting.
		if (isCollected() || turnsLeft < 0) {
			return;
		}
		turnsLeft--;
		// Turns 0 and 1 both vanish on the first finished shot.
		if (turnsLeft <= 0) {
			vanish();
		}
	}

	/**
	 * Collects the item now.
	 */
	public final void clear() {
		collect();
	}

	/**
	 * Collects the item; used once the chain that hit it has gone off.
	 */
	@Override
	public final void hide() {
		collect();
	}

	private void collect() {
		if (isCollected()) {
			return;
		}
		// Set before the reward, so a collect called again from onCollected does nothing.
		collected = true;
		Sounds.instance.play(10);
		onCollected(LevelScene.instance);
		vanish();
	}

	private void vanish() {
		// Also counts as collected, so a shrinking item can neither be collected nor count turns.
		gone = true;
		// Drops the grow-in, and the shrink starts from the current scale, so an item hit mid
		// grow-in does not jump.
		clearActions();
		addAction(new ScaleTo(0.3f, getScale(), 0.0f, new RemoveObstacleListener(this)));
	}
}
