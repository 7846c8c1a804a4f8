/*
 * Shows the main menu's overlay, reading frame.overlay when the task runs rather than when it is
 * created.
 */
package app.game;

final class UpdateTask implements Runnable {
    
    private MainMenuScene frame;
    
    UpdateTask(final MainMenuScene frame) {
        this.frame = frame;
    }
    
    @Override
    public final void run() {
    	frame.overlay.show();
    }
}
