/*
 * Runs when the delay on an outgoing card ends. It removes that card's sprite once the next card
 * has begun fading in.
 */
package app.update;

final class CardAdvanceListener implements app.action.ActionListener
{
	private SuggestionScene scene;
	private final AppEntry entry;
	
	CardAdvanceListener(SuggestionScene scene, AppEntry entry)
	{
		this.scene = scene;
		this.entry = entry;
	}

	@Override
	public final void onComplete(event.Event source, Object userData)
	{
		scene.removeChild(entry.sprite);
	}
}
