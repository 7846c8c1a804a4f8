/*
 * Rotating card showing other listed apps' icons one at a time. loadSuggestions needs
 * AppListCache's atlases built first, since it uses each item's iconSprite. It keeps apps that are
 * not this app, have positive showSeconds and are not installed at the listed version, then shows
 * the first. onUpdate swaps cards after each card's showSeconds, fading the new one in and
 * removing the old one half a second later. A touch posts an install or update prompt for the
 * current card to the UI thread.
 */
package app.update;

import android.view.MotionEvent;

import com.valberia.appext.activity.BaseGameApp;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class SuggestionScene extends app.scene.Container
{
	private List items = new ArrayList();
	/**
	 * Index into items; -1 until loadSuggestions finds an entry.
	 */
	private int selected = -1;
	/**
	 * Seconds spent on the current card, reset on each advance.
	 */
	private float elapsed = 0;

	private entity.Entity card;

	public SuggestionScene(app.region.Texture texture)
	{
		super(0, 0);

		card = new entity.Entity(0, 0, texture);
		addChild(card);

		width = card.getWidth();
		height = card.getHeight();

		// Hidden and untouchable until suggestions load.
		setDisplayMode(false);
	}

	private void showItem(AppEntry entry)
	{
		entry.sprite.reset();
		entry.sprite.setAlpha(0.0f);
		entry.sprite.addModifier(new effect.FadeIn(0.5f));

		addChild(entry.sprite);
	}

	private void setDisplayMode(boolean displayed)
	{
		if (displayed)
		{
			setVisible(true);
			setTouchable(true);
		}
		else
		{
			setVisible(false);
			setTouchable(false);
		}
	}

	private boolean isActive()
	{
		return isVisible() && !isDisposed();
	}

	@Override
	public final boolean onTouch(input.TouchEvent event, float px, float py)
	{
		if (isActive() && !items.isEmpty())
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				AppEntry entry = (AppEntry) items.get(selected);
				BaseGameApp activity = BaseGameApp.instance;

				activity.runOnUiThread(new UpdatePromptRunnable(this, entry));
				onSelectionChanged();
			}
			// Every touch is consumed while active, not just ACTION_DOWN.
			return true;
		}
		else
			return false;
	}

	@Override
	protected final void onUpdate(float dt)
	{
		if (isActive() && selected != -1 && !items.isEmpty())
		{
			elapsed += dt;

			AppEntry curr = (AppEntry) items.get(selected);
			int maxSeconds = curr.info.showSeconds;

			// With showSeconds 5, the card advances on the first frame after 5 s. With one entry
			// it never advances and elapsed keeps growing.
			if (elapsed > maxSeconds)
			{
				if (items.size() > 1)
				{
					// Wraps around; with 3 entries, index 2 goes to 0.
					selected = (selected + 1) % items.size();
					AppEntry next = (AppEntry) items.get(selected);
					showItem(next);

					curr.sprite.reset();
					curr.sprite.setAlpha(1.0f);
					// The old sprite stays fully opaque for 0.5 s while the new one fades in over
					// 0.5 s, then CardAdvanceListener removes it.
					curr.sprite.addModifier(new app.action.Delay(0.5f,
							new CardAdvanceListener(this, curr)));

					elapsed = 0;
				}
			}
		}
	}

	@Override
	protected final void onDraw(GL10 gl, app.camera.RenderState state)
	{
		return;
	}

	/**
	 * Subclass hook called after a touch posts a prompt; empty here.
	 */
	public void onSelectionChanged()
	{

	}

	public final void loadSuggestions()
	{
		List src = AppListCache.instance.getItems();

		for (int i = 0; i < src.size(); i++)
		{
			AppItem item = (AppItem) src.get(i);
			AppInfo info = item.info;

			if (info.appId != UpdateManager.instance.getAppId()
					&& info.showSeconds > 0
					&& (item.updateState == AppItem.UPDATE_NONE || item.updateState == AppItem.UPDATE_UPGRADEABLE))
			{
				AppEntry entry = new AppEntry();
				entry.info = info;
				entry.icon = item.iconSprite;

				items.add(entry);
			}
		}

		if (!items.isEmpty())
		{
			for (int i = 0; i < items.size(); i++)
			{
				AppEntry entry = (AppEntry) items.get(i);
				entry.sprite = new entity.Entity(0, 0, entry.icon);
				// Centres each icon within the card's size.
				entry.sprite.setPosition(
						(getWidth() - entry.sprite.getWidth()) / 2,
						(getHeight() - entry.sprite.getHeight()) / 2);
			}

			selected = 0;
			AppEntry first = (AppEntry) items.get(0);
			showItem(first);
			elapsed = 0;

			setDisplayMode(true);
		}
		else
			return;
	}
}
