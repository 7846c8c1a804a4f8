package com.valberia.icebreaker.iceshape;

import actions.ActionListener;
import actions.Sequence;

import events.Event;

import sprites.GameSprite;

/**
 * When the watched action finishes, hides the sprite and waits a random delay before it checks the
 * shape.
 */
final class ShapeSpawnCallback implements ActionListener {

	final IceShapeScene shape;
	private final GameSprite sprite;
	private final int index;

	ShapeSpawnCallback(IceShapeScene shape, GameSprite owner, int index) {
		this.shape = shape;
		this.sprite = owner;
		this.index = index;
	}

	@Override
	public final void onFinished(Event source, Object data) {
		sprite.setAlpha(0.0f);
		sprite.setScale(0.0f);
		
		// Delay is uniform in [0, 10) time units, staggering the shapes.
		Sequence seq = new Sequence(10.0f * IceShapeScene.random.nextFloat(), new ShapeHitCallback(this, sprite, index));
		sprite.addAction(seq);
	}
};
