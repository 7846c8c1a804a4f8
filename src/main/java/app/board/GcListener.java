package app.board;

import app.action.ActionListener;
import event.Event;

/**
 * Requests a JVM garbage collection when its action fires.
 */
final class GcListener implements ActionListener {
   private GameBoard board;
   GcListener(GameBoard var1) {
      super();
      this.board = var1;
   }

   @Override
   public final void onAction(Event var1, Object var2) {
      System.gc();
   }
}
