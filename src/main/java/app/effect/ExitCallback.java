package app.effect;

import com.valberia.icebreaker.GameApp;

import event.Event;
import app.action.ActionListener;

/**
 * Fires when the burst ends; it acts only if the owner has a callback.
 */
final class ExitCallback implements ActionListener {

  private ConfettiBurst owner;

  ExitCallback(ConfettiBurst owner) {
    this.owner = owner;
  }

  @Override
  public void onAction(Event event, Object object) {
    if (owner.callback != null) {
      owner.end();

      // The callback is posted, not run, so it executes outside this modifier's dispatch.
      GameApp.instance2.post(owner.callback);
    }
  }
}
