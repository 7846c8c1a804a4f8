package com.valberia.icebreaker.iceshape;

import app.action.ActionListener;

import event.Event;

import sprite.Sprite;

/**
 * After the delay, restarts the sparkle's twinkle only if the board can place the sparkle on ice.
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
		sprite.removeAction(spawn.iceBoard.twinkles[index]);
		if (spawn.iceBoard.placeOnIce(sprite)) {
			spawn.iceBoard.twinkles[index].reset();
			sprite.addAction(spawn.iceBoard.twinkles[index]);
		}
	}
}
