package com.valberia.icebreaker.iceshape;

import app.action.ActionListener;
import app.action.Sequence;

import event.Event;

import sprite.Sprite;

/**
 * When the watched action finishes, hides the sprite and waits a random delay before it checks the
 * board.
 */
final class ShapeSpawnCallback implements ActionListener {

	final IceShapeScene iceBoard;
	private final Sprite sprite;
	private final int index;

	ShapeSpawnCallback(IceShapeScene iceBoard, Sprite owner, int index) {
		this.iceBoard = iceBoard;
		this.sprite = owner;
		this.index = index;
	}

	@Override
	public final void onFinished(Event source, Object data) {
		sprite.setAlpha(0.0f);
		sprite.setScale(0.0f);
		
		// Delay is uniform in [0, 10) time units, staggering the sparkles.
		sprite.addAction(new Sequence(10.0f * IceShapeScene.random.nextFloat(), new ShapeHitCallback(this, sprite, index)));
	}
};
