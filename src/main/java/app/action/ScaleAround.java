package app.action;

import node.Node;

/**
 * Tweens the target's uniform scale about a point given in the target's local coordinates.
 */
public class ScaleAround extends ScaleTo {

	private final float	centerX;
	private final float	centerY;

	public ScaleAround(float duration, float from, float to, float centerX, float centerY) {
		super(duration, from, to);
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	protected final void onStart(Node node) {
		// Set on every start, including the first update after a reset, before any scale is
		// applied.
		node.setScaleCenter(centerX, centerY);
	}
}
