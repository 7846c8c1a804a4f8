package app.effect;

import com.valberia.icebreaker.GameApp;

import event.Event;
import app.action.ActionListener;

/**
 * Fires when the burst ends: it ends the burst, then posts the owner's callback if it has one.
 */
final class ExitCallback implements ActionListener {

  private ConfettiBurst owner;

  ExitCallback(ConfettiBurst owner) {
    this.owner = owner;
  }

  @Override
  public void onAction(Event event, Object object) {
    owner.end();
    if (owner.callback != null) {
      // The callback is posted, not run, so it executes outside this modifier's dispatch.
      GameApp.instance.post(owner.callback);
    }
  }
}
