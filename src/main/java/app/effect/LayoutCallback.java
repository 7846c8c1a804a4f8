/*
 * Runs when ResultPanel's centre slide-in ends. It snaps both halves to rest, reveals the header,
 * footer and score, and centres footer and score as one row. It then sets state to 0 so the
 * panel's update counts on to its next step. This mirrors the non-tween branch of show.
 */
package app.effect;

import event.Event;
import app.action.ActionListener;

final class LayoutCallback implements ActionListener {

  private ResultPanel panel;
  private final int score;

  LayoutCallback(ResultPanel panel, int score) {
    this.panel = panel;
    this.score = score;
  }

  @Override
  public void onAction(Event event, Object object) {
    // Top Panel
    panel.topSprite.setPosition(0, panel.scaledHeight / 2 - panel.topSprite.getHeight());
    // Center Panel.
    panel.centerSprite.setPosition(0, panel.scaledHeight / 2);
    // Header.
    panel.headerSprite.setAlpha(1.0f);
    // Score Label.
    panel.valueLabel.setValue(score);
    // Footer.
    float width = panel.footerSprite.getScaledWidth() + panel.valueLabel.getScaledWidth();
    // With scaledWidth 480, a footer 200 wide and a label 80 wide, the row is 280 wide and the
    // footer starts at 100.
    panel.footerSprite.setPosition((panel.scaledWidth - width) / 2, panel.footerSprite.getY());
    // Score Label.
    panel.valueLabel.setPosition(panel.footerSprite.getX() + panel.footerSprite.getScaledWidth(), panel.valueLabel.getY());
    // Footer.
    panel.footerSprite.setAlpha(1);
    // Score Label.
    panel.valueLabel.setAlpha(1);

    panel.state = 0;
  }
}
