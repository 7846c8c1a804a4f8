package app.board;

import app.action.ActionListener;
import app.effect.TitleSprite;
import event.Event;
import app.assets.Sounds;

/**
 * Runs when a flown title arrives: takes it off the board, animates the coin counter and plays a
 * sound.
 */
final class ShowResultListener implements ActionListener {
   private FlyToCellListener flight;
   private final TitleSprite title;
   private final ScorePanel scorePanel;
   ShowResultListener(FlyToCellListener flight, TitleSprite title, ScorePanel scorePanel) {
      super();
      this.flight = flight;
      this.title = title;
      this.scorePanel = scorePanel;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      this.flight.board.removeTitle(this.title);
      this.scorePanel.animateCoins();
      Sounds.instance.play(5);
   }
}
