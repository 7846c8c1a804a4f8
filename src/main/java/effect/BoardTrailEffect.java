/*
 * Runs a particle emitter on a ring around a board node and keeps it attached to that board. The
 * constructor sets the ring radius from the board's scaled width and adds a fixed stack of
 * modifiers. Each update moves the ring center to the board's position. It then swaps the move
 * modifier for one sized from the board's current width and height, so the spread follows the
 * board as it changes size.
 */
package effect;

import node.Node;
import particle.Emitter;
import app.assets.Assets;
import particle.AlphaModifier;
import particle.LoopModifier;
import particle.MoveModifier;
import particle.PulseModifier;
import particle.RotateModifier;
import particle.ScaleModifier;
import shape.RingShape;

public final class BoardTrailEffect extends Emitter {
	private final Node board;
	private MoveModifier moveModifier;

	public BoardTrailEffect(Node board, int textureIndex) {
		// The ring radius is half the board's scaled width, and the texture index is offset by one
		// before lookup.
		super(new RingShape(board.getX(), board.getY(),
				board.getScaledWidth() / 2.0F), 10.0F, 20.0F, 40,
				Assets.instance.getTexture(textureIndex + 1));
		moveModifier = null;

		this.board = board;
		this.moveModifier = new MoveModifier(0.0F, 0.0F,
				board.getBoardWidth(), board.getBoardHeight());
		this.addModifier(moveModifier);
		this.addModifier(new LoopModifier(0.0F, 360.0F));
		this.addModifier(new PulseModifier(0.3F, 0.6F));
		this.addModifier(new AlphaModifier(0.0F, 0.5F, 0.0F, 0.5F));
		this.addModifier(new AlphaModifier(0.5F, 0.1F, 0.5F, 1.0F));
		this.addModifier(new RotateModifier(0.0F, 120.0F, 0.0F, 1.0F));
		this.addModifier(new ScaleModifier(1.0F));
		this.setLooping(false);
	}

	@Override
	protected final void update(float deltaTime) {
		super.update(deltaTime);
		// follow the board and rebuild the spread from its current size
		RingShape shape = (RingShape) this.getShape();
		shape.setCenter(board.getX(), board.getY());
		// The previous move modifier is removed before a new one is added, so each frame leaves
		// only one of them in place instead of piling up a new one every frame.
		this.removeModifier(moveModifier);
		// Board width 400 gives 40 here, so the modifier below gets 10 and 40 as its first two
		// arguments.
		float width = board.getBoardWidth() / 10.0F;
		float height = board.getBoardHeight() / 10.0F;
		this.moveModifier = new MoveModifier(width / 4.0F, width, height / 4.0F,
				height);
		this.addModifier(moveModifier);
	}
}
