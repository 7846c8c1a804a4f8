/*
 * Runs when ResultPanel's slide-out ends: state 0 with active false makes the panel's next state-2
 * pass post onDone.
 */
package app.effect;

import event.Event;
import app.action.ActionListener;

final class ResetCallback implements ActionListener {

  private ResultPanel panel;

  ResetCallback(ResultPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onAction(Event event, Object object) {
    panel.state = 0;
    panel.active = false;
  }
}
