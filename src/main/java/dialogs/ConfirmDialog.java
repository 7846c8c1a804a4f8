package dialogs;

import screens.GameplayScreen;

/**
 * The gameplay screen's confirmation pop-up.
 */
public class ConfirmDialog extends Dialog
{
	public ConfirmDialog(GameplayScreen screen)
	{
		// No app item; the confirmation is not about one item.
		super(screen, null);
	}
}
