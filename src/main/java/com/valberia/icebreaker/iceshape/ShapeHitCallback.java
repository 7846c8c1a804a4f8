package com.valberia.icebreaker.iceshape;

import app.action.ActionListener;

import event.Event;

import sprite.Sprite;

/**
 * After the delay, restarts the shape's action only if the shape is still constructed.
 */
final class ShapeHitCallback implements ActionListener {

	private final Sprite sprite;
	private ShapeSpawnCallback spawn;
	private final int index;

	ShapeHitCallback(ShapeSpawnCallback spawn, Sprite owner, int index) {
		this.spawn = spawn;
		this.sprite = owner;
		this.index = index;
	}

	@Override
	public final void onFinished(Event source, Object data) {
		// Removed first so the action is never on the sprite twice when it is re-added.
		sprite.removeAction(spawn.shape.shapes[index]);
		if (spawn.shape.isShapeConstructed(sprite)) {
			spawn.shape.shapes[index].reset();
			sprite.addAction(spawn.shape.shapes[index]);
		}
	}
}
