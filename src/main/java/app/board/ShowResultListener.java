package app.board;

import app.action.ActionListener;
import app.effect.TitleSprite;
import event.Event;
import app.assets.Sounds;

/**
 * Runs when a flown title arrives: shows it on the board, animates the combo counter and plays a
 * sound.
 */
final class ShowResultListener implements ActionListener {
   private FlyToCellListener gameBoard;
   private final TitleSprite panel;
   private final ScorePanel scorePanel;
   ShowResultListener(FlyToCellListener var1, TitleSprite var2, ScorePanel var3) {
      super();
      this.gameBoard = var1;
      this.panel = var2;
      this.scorePanel = var3;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      this.gameBoard.board.showTitle(this.panel);
      this.scorePanel.flashCombo();
      Sounds.instance.play(5);
   }
}
