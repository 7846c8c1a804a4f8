package dialogs;

import app.update.AppItem;
import screens.GameplayScreen;

/**
 * A pop-up panel on the gameplay screen's stage, about one app item. open makes it pending (no
 * longer hidden), show puts it on screen, dismiss hides it again.
 */
public class Dialog
{
	private boolean pending;
	private boolean visible;

	/** The screen and item are the caller's; the dialog keeps only its state. */
	public Dialog(GameplayScreen screen, AppItem item)
	{
	}

	/** Prepares the dialog; it is shown by show. */
	public void open()
	{
		// Leaves visible unchanged, so a dialog already on screen stays there.
		this.pending = true;
	}

	public void show()
	{
		this.pending = true;
		this.visible = true;
	}

	public void dismiss()
	{
		// Both flags are cleared, so isHidden is true after a dismiss.
		this.pending = false;
		this.visible = false;
	}

	/** On screen. */
	public final boolean isVisible()
	{
		return this.visible;
	}

	/** Neither pending nor on screen. */
	public final boolean isHidden()
	{
		return !this.pending && !this.visible;
	}
}
