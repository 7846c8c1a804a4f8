/*
 * Percentage label for a ProgressBar that re-anchors itself each time its shown number changes,
 * since more digits make it wider. It keeps its right edge at the bar's width and sits 1.1 label
 * heights inside the bar's height.
 */
package app.effect;

import app.font.NumberLabel;
import app.font.Resources;

final class PercentLabel extends NumberLabel {

  private ProgressBar owner;
  private int lastValue;

  PercentLabel(ProgressBar owner, Resources res, String prefix, String suffix, float spacing) {
    super(res, prefix, suffix, 0.5f);

    this.lastValue = 0;
    this.owner = owner;
  }

  @Override
  protected void onUpdate(float deltaTime) {
    super.onUpdate(deltaTime);

    // lastValue limits the re-layout to frames where the shown number actually changed.
    if (lastValue != getDisplayedValue()) {
      lastValue = getDisplayedValue();

      owner.percentLabel.setPosition(
          owner.width - owner.percentLabel.getScaledWidth(),
          owner.height - owner.percentLabel.getScaledHeight() * 1.1f);
    }
  }
}
