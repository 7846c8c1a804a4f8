/*
 * On any event, posts the FlashSprite owner's callback to GameApp when one is set, reading the
 * field at event time.
 */
package app.effect;

import com.valberia.icebreaker.GameApp;

import sprite.Event;
import sprite.Listener;

final class DismissCallback implements Listener {

  private FlashSprite owner;

  DismissCallback(FlashSprite owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(Event event) {
    if (owner.callback != null) {
      GameApp.instance.post(owner.callback);
    }
  }
}
