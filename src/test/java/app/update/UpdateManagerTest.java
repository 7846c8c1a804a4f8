/*
 * Drives the whole game through GameHarness to check what the update check brings about. That
 * covers the update dialog, the once-a-day gate kept in shared preferences, the rotating
 * suggestion card on the main menu and the banner put into the top ad layout. Each test starts a
 * fresh harness, and the After step finishes it unless the test already did.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import app.game.MainMenuScene;

import com.valberia.icebreaker.GameHarness;
import com.valberia.icebreaker.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void finish() {
		if (game != null) {
			game.finish();
		}
	}

	/** A newer version on the server asks once; "later" keeps it away for the day; the cards rotate and offer their game. */
	@Test
	public void updateDialogOncePerDayAndCardsRotate() throws Exception {
		AlertDialog dialog = null;
		for (int i = 0; i < 300 && dialog == null; i++) {
			game.step(1);
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals("Game Update", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.step(1);
		assertEquals(UpdateManager.getTodayDate(), game.app.getSharedPreferences("ezjoy.update.preference", 0)
				.getString("LastUpdateDate", null));
		// Running the update-available step again on the same day opens no new dialog, so the
		// latest dialog is still the one dismissed.
		new UpdateAvailableRunnable(new UpdateCheckThread(UpdateManager.instance, null)).run();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// Jewels Link and Bubble Drop (4 s each) take turns on the menu's card
		SuggestionScene cards = MainMenuScene.instance.getSuggestionCard();
		// The card's current index is private, so it is read by reflection.
		Field selected = SuggestionScene.class.getDeclaredField("selected");
		selected.setAccessible(true);
		for (int i = 0; i < 300 && selected.getInt(cards) != 0; i++) {
			game.step(1);
		}
		assertEquals(0, selected.getInt(cards));
		// From the frame where index 0 shows, 180 frames of 1/36 s are five seconds. That is past
		// the four-second turn but short of a second turn, so the other card is selected.
		game.step(36 * 5);
		assertEquals(1, selected.getInt(cards));
		// k scales render-state coordinates to view pixels, so the tap lands on the card's centre.
		float k = game.gameView().getWidth() / game.engine().getRenderState().getWidth();
		game.tap((cards.getX() + cards.getWidth() / 2) * k, (cards.getY() + cards.getHeight() / 2) * k);
		assertEquals("Bubble Drop", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/** The update callback puts the banner in the top ad layout; exit destroys it. */
	@Test
	public void bannerShownAfterUpdateAndDestroyedOnExit() throws Exception {
		ViewGroup top = game.app.findViewById(R.id.ad_layout_top);
		for (int i = 0; i < 300 && top.getChildCount() == 0; i++) {
			game.step(1);
		}
		assertEquals(1, top.getChildCount());
		View banner = top.getChildAt(0);
		game.finish();
		// Cleared so the After step does not finish the harness a second time.
		game = null;
		assertNull(banner.getParent());
	}
}
