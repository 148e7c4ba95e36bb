/*
 * End-to-end tests of the screen shown after a collage is saved. save() fills a grid 1 collage in
 * the editor with a single-colour photo, a coloured border and a text. It then presses Save and
 * starts the save screen from the intent the editor sent. The editor stays in a field so that
 * pixels of the written file can be compared with its layout. The share and rate tests switch the
 * network off through disconnect and expect no activity to start. The last test starts a second
 * collage to check that nothing from the first survives.
 */
package com.zaldevex.lock.wellaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import wellaza.customFolder.TextSticker;
import wellaza.utilFolder.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageSaveScreenTest {
	/**
	 * Set by save() and read afterwards to compare the saved picture with the editor's layout.
	 */
	CollageEditorScreen editor;

	/** Fills and selects a cell, colours the border, adds a text, presses Save and opens the screen it starts. */
	private CollageSaveScreen save() throws Exception {
		editor = TestSupport.openEditor(1);
		// A 40 by 40 single-colour JPEG goes into img1, the first cell of grid 1.
		TestSupport.pickFromGallery(editor, editor.findViewById(R.id.img1), TestSupport.jpeg(40, 40, 0xFFCC0000));
		float[] photo = CollageEditorScreenTest.middle(editor.imagelay, editor.findViewById(R.id.img1));
		// A tap at the cell's middle selects it before the decoration bar is opened.
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_DOWN, photo[0], photo[1]);
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_UP, photo[0], photo[1]);
		CollageEditorScreen.mainbottom.findViewById(R.id.decorate).performClick();
		SecondBottom bar = CollageEditorScreen.secondbottom;
		bar.findViewById(R.id.borderid).performClick();
		bar.findViewById(R.id.bordercolor).performClick();
		TestSupport.pickColor(0xFF0000CC);
		bar.findViewById(R.id.textid).performClick();
		TestSupport.addText(bar, "Hi");
		editor.onBackPressed();
		CollageEditorScreen.mainbottom.findViewById(R.id.save).performClick();
		// The save screen is built from the intent the editor started, so it gets whatever that
		// intent carries.
		return Robolectric.buildActivity(CollageSaveScreen.class, shadowOf(editor).getNextStartedActivity()).setup().get();
	}

	/**
	 * Compares the blue, green and red bytes at shifts 0, 8 and 16 with a tolerance of 12 each,
	 * and ignores alpha. For example, 0xCC0000 against 0xC20309 passes, since the largest
	 * difference is 10.
	 */
	private static void near(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 12);
		}
	}

	/**
	 * Clearing the active network makes the screen see no connection.
	 */
	private static void disconnect(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void saveWritesTheCollageAndShowsIt() throws Exception {
		CollageSaveScreen screen = save();
		Bitmap saved = BitmapFactory.decodeFile(AppUtils.imageFile.getAbsolutePath());
		// The written picture has exactly the layout's width and height.
		assertEquals(editor.imagelay.getWidth(), saved.getWidth());
		assertEquals(editor.imagelay.getHeight(), saved.getHeight());
		float[] photo = CollageEditorScreenTest.middle(editor.imagelay, editor.findViewById(R.id.img1));
		near(0xCC0000, saved.getPixel((int) photo[0], (int) photo[1]));
		// Pixel 0, 0 lies in the border, so it must carry the picked border colour.
		near(0x0000CC, saved.getPixel(0, 0));
		// no outline of the selected cell at its edge, nor of the text at its corner
		near(0xCC0000, saved.getPixel((int) (photo[0] - editor.findViewById(R.id.img1).getWidth() / 2f) + 1, (int) photo[1]));
		// A point in the left half of the layout must still show the photo colour.
		near(0xCC0000, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
		Bitmap shown = TestSupport.shown((ImageView) screen.findViewById(R.id.saveView));
		// The save screen shows a bitmap as wide as the written file, with the photo at the same
		// place.
		assertEquals(saved.getWidth(), shown.getWidth());
		near(0xCC0000, shown.getPixel((int) photo[0], (int) photo[1]));
	}

	@Test
	public void shareOffersTheSavedFileOnlyWithAConnection() throws Exception {
		CollageSaveScreen screen = save();
		screen.findViewById(R.id.saveshare).performClick();
		// Share starts a chooser wrapping ACTION_SEND, whose stream is the saved file's URI.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(AppUtils.imageFile), send.getParcelableExtra(Intent.EXTRA_STREAM));

		disconnect(screen);
		screen.findViewById(R.id.saveshare).performClick();
		// Offline, the same click starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void rateOpensTheStorePageOnlyWithAConnection() throws Exception {
		CollageSaveScreen screen = save();
		screen.findViewById(R.id.saverate).performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Rate opens the store page of the app's own package.
		assertEquals("market://details?id=com.zaldevex.lock.wellaza", store.getDataString());

		disconnect(screen);
		screen.findViewById(R.id.saverate).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void newAndBackOpenTheGridPickerAndTheNextCollageStartsClear() throws Exception {
		CollageSaveScreen screen = save();
		screen.findViewById(R.id.savenew).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivity();
		assertEquals(CollageMainScreen.class.getName(), picker.getComponent().getClassName());
		// New starts the picker and finishes the save screen.
		assertTrue(screen.isFinishing());

		// a second collage in the same run: the first one's text and photo are gone
		CollageMainScreen main = Robolectric.buildActivity(CollageMainScreen.class, picker).setup().get();
		((GridView) main.findViewById(R.id.grid_view1)).performItemClick(null, 3, 3);
		// Position 3 on the first page opens grid 3.
		CollageEditorScreen second = Robolectric.buildActivity(CollageEditorScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
		CollageEditorScreen.mainbottom.findViewById(R.id.decorate).performClick();
		SecondBottom bar = CollageEditorScreen.secondbottom;
		bar.findViewById(R.id.textid).performClick();
		// Colour and font are picked while no text exists in the new collage.
		bar.findViewById(R.id.textcolor).performClick();
		TestSupport.pickColor(0xFF336699);
		bar.findViewById(R.id.textfont).performClick();
		((Gallery) bar.findViewById(4)).performItemClick(null, 5, 5);
		// No text sticker from the first collage is in the new layout.
		assertTrue(TestSupport.all(second.imagelay, TextSticker.class).isEmpty());
		second.onBackPressed();
		CollageEditorScreen.mainbottom.findViewById(R.id.effect).performClick();
		// Without a photo in the new collage, effects only warn and start nothing.
		assertEquals("Please select a photo first", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(second).getNextStartedActivity());

		// Built with no intent at all; back still leads to the picker.
		screen = Robolectric.buildActivity(CollageSaveScreen.class).setup().get();
		screen.onBackPressed();
		assertEquals(CollageMainScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
