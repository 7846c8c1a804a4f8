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
   ShowResultListener(FlyToCellListener gameBoard, TitleSprite panel, ScorePanel scorePanel) {
      super();
      this.gameBoard = gameBoard;
      this.panel = panel;
      this.scorePanel = scorePanel;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.gameBoard.board.showTitle(this.panel);
      this.scorePanel.flashCombo();
      Sounds.instance.play(5);
   }
}
