package com.valberia.icebreaker.iceshape;

import actions.Action;
import actions.ActionListener;

import events.Event;

import sprites.GameSprite;

/**
 * When the watched action finishes, starts a follow-up effect on the same sprite.
 */
final class ShapeEffectCallback implements ActionListener {

	private final GameSprite sprite;
	private final Action effect;
	private IceShapeScene shape;

	ShapeEffectCallback(IceShapeScene shape, GameSprite owner, Action effect) {
		this.shape = shape;
		this.sprite = owner;
		this.effect = effect;
	}

	@Override
	public final void onFinished(Event source, Object data) {
		sprite.addAction(effect);
	}
}
