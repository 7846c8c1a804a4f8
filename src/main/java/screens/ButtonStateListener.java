/*
 * Delayed action in the result sequence that opens a dialog over the gameplay result screen. It
 * first unregisters the four gameplay buttons so taps do not reach them under the dialog. The
 * confirm dialog takes priority when vibration is off and it is not hidden. The item dialog is
 * used only when showDialog has created one and it is not hidden.
 */
package screens;

import com.valberia.icebreaker.GameApp;

import app.action.ActionListener;
import event.Event;
import wallet.Wallet;

final class ButtonStateListener implements ActionListener
{
	private GameplayScreen screen;

	ButtonStateListener(GameplayScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void onAction(Event event, Object arg)
	{
		/* get app settings */
		Wallet wallet = GameApp.instance.getWallet();

		/* confirm dialog first */
		if(!wallet.isVibrationOn() && !screen.confirmDialog.isHidden())
		{
			/* unregister buttons */
			screen.stage.unregisterTouchArea(screen.continueButton);
			screen.stage.unregisterTouchArea(screen.restartButton);
			screen.stage.unregisterTouchArea(screen.leaderboardButton);
			screen.stage.unregisterTouchArea(screen.homeButton);

			/* show confirm window */
			screen.confirmDialog.show();
		}
		else if((screen.dialog != null) && !screen.dialog.isHidden())
		{
			/* unregister buttons */
			screen.stage.unregisterTouchArea(screen.continueButton);
			screen.stage.unregisterTouchArea(screen.restartButton);
			screen.stage.unregisterTouchArea(screen.leaderboardButton);
			screen.stage.unregisterTouchArea(screen.homeButton);

			/* show appitem window */
			screen.dialog.show();
		}
	}
}
