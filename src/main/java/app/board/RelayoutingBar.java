/*
 * Number label that re-lays out its ScorePanel whenever the value it counts toward changes.
 */
package app.board;

import app.font.NumberLabel;
import app.font.Resources;

final class RelayoutingBar extends NumberLabel {
   private ScorePanel scorePanel;
   private int lastValue = 0;
   RelayoutingBar(ScorePanel scorePanel, Resources font, String prefix) {
      super(font, prefix);
      this.scorePanel = scorePanel;
   }

   @Override
   protected final void onUpdate(float deltaT) {
      super.onUpdate(deltaT);
      // Comparing the target rather than the shown value makes the layout run once per change
      // instead of on every animation frame.
      if(this.lastValue != this.getTargetValue()) {
         this.lastValue = this.getTargetValue();
         this.scorePanel.layoutPanel();
      }

   }
}
