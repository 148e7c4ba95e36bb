/*
 * Robolectric tests for the grid picker screen. Each test starts a fresh activity through start()
 * and drives it with views, touches and dialogs. activeDot reads the page indicator by sampling
 * bitmap pixels. The tests check page contents, swiping between pages, the hand-off to the editor
 * with the chosen grid number, and the exit confirmation. Shadow toasts carry over between starts
 * within a test, so the first test clears them before starting a second time.
 */
package com.zaldevex.lock.wellaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import wellaza.utilFolder.StaticItems;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMainScreenTest {
	/**
	 * Page indicator views in page order, so an index here is also a page index.
	 */
	static final int[] DOTS = {R.id.select1, R.id.select2, R.id.select3, R.id.select4, R.id.select5, R.id.select6};
	/**
	 * Opaque ARGB value that the active dot's bitmap must hold at the sampled pixel.
	 */
	static final int ACTIVE = 0xFFFF5722;

	private static CollageMainScreen start() {
		return Robolectric.buildActivity(CollageMainScreen.class).setup().get();
	}

	/**
	 * Returns the index of the only dot whose background pixel at 8, 8 equals ACTIVE, or -1 when
	 * none does. A second match fails the assertion inside the loop.
	 */
	private static int activeDot(CollageMainScreen main) {
		int active = -1;
		for (int i = 0; i < DOTS.length; i++) {
			BitmapDrawable dot = (BitmapDrawable) main.findViewById(DOTS[i]).getBackground();
			if (dot.getBitmap().getPixel(8, 8) == ACTIVE) {
				assertEquals("one active dot", -1, active);
				active = i;
			}
		}
		return active;
	}

	@Test
	public void opensSixPagesOfNineGridsWithDotsBannerAndPermissionCheck() {
		CollageMainScreen main = start();
		// Each of the six pages must hold nine thumbnails.
		for (int page : TestSupport.PAGES) {
			assertEquals(9, ((GridView) main.findViewById(page)).getAdapter().getCount());
		}
		assertEquals(0, activeDot(main));
		assertTrue(main.findViewById(R.id.adView).isShown());
		// Without granted permissions, starting the screen shows a toast that begins with this
		// text.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));
		assertTrue(StaticItems.defDisplayW > 0 && StaticItems.defDisplayH > 0);

		// Cleared so that a toast from the first start can't satisfy or spoil the check after the
		// second one.
		ShadowToast.reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		start();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void swipingTurnsThePageAndMovesTheDot() {
		CollageMainScreen main = start();
		ViewAnimator pager = (ViewAnimator) main.findViewById(R.id.grid_view1).getParent();
		// Moving from x 250 to x 50 drags leftwards and shows the next page.
		swipe(pager, 250, 50);
		assertEquals(1, pager.getDisplayedChild());
		assertTrue(main.findViewById(R.id.grid_view2).isShown());
		assertEquals(1, activeDot(main));

		// From page 1, the first rightward swipe returns to page 0. The second has no earlier page
		// to show.
		swipe(pager, 50, 250);
		swipe(pager, 50, 250);
		assertEquals("no page before the first", 0, pager.getDisplayedChild());
		assertEquals(0, activeDot(main));
	}

	/**
	 * Sends down, move and up at a fixed y of 40, with the move at the midpoint. For 250 to 50 it
	 * passes through x 150.
	 */
	private static void swipe(ViewAnimator pager, float fromX, float toX) {
		TestSupport.touch(pager, MotionEvent.ACTION_DOWN, fromX, 40);
		TestSupport.touch(pager, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 40);
		TestSupport.touch(pager, MotionEvent.ACTION_UP, toX, 40);
	}

	@Test
	public void tappingAThumbnailOpensTheEditorWithThatGrid() {
		CollageMainScreen main = start();
		GridView third = main.findViewById(R.id.grid_view3);
		// Page index 2 and position 2 give grid number 2 * 9 + 2 = 20.
		third.performItemClick(third.getChildAt(2), 2, 2);
		assertEquals(20, StaticItems.gridNo);
		assertEquals(CollageEditorScreen.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksBeforeExit() {
		CollageMainScreen main = start();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want exit from app?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work queued on the main looper by the positive button before finishing is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}
}
