/*
 * Action callback that calls System.gc; GameBoard runs it two seconds after a level finishes.
 */
package app.board;

import app.action.ActionListener;
import event.Event;

final class GcListener implements ActionListener {
   private GameBoard board;
   GcListener(GameBoard board) {
      super();
      this.board = board;
   }

   @Override
   public final void onAction(Event modifier, Object item) {
      System.gc();
   }
}
