/*
 * Chains actions: when the watched action finishes, the held effect action is added to the sprite,
 * so the effect starts only after the first action ends.
 */
package com.valberia.icebreaker.iceshape;

import app.action.ActionListener;

import event.Event;

import sprite.Sprite;

final class ShapeEffectCallback implements ActionListener {

	private final Sprite sprite;
	private final Event effect;
	private IceShapeScene iceBoard;

	ShapeEffectCallback(IceShapeScene iceBoard, Sprite owner, Event effect) {
		this.iceBoard = iceBoard;
		this.sprite = owner;
		this.effect = effect;
	}

	@Override
	public final void onFinished(Event source, Object data) {
		sprite.addAction(effect);
	}
}
