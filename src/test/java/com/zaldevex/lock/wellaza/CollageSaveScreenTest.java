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
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import wellaza.utilFolder.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageSaveScreenTest {
	CollageEditorScreen editor;

	/** Fills a cell, colours the border, presses Save and opens the screen it starts. */
	private CollageSaveScreen save() throws Exception {
		editor = TestSupport.openEditor(1);
		TestSupport.pickFromGallery(editor, editor.findViewById(R.id.img1), TestSupport.jpeg(40, 40, 0xFFCC0000));
		CollageEditorScreen.mainbottom.findViewById(R.id.decorate).performClick();
		CollageEditorScreen.secondbottom.findViewById(R.id.borderid).performClick();
		CollageEditorScreen.secondbottom.findViewById(R.id.bordercolor).performClick();
		TestSupport.pickColor(0xFF0000CC);
		editor.onBackPressed();
		CollageEditorScreen.mainbottom.findViewById(R.id.save).performClick();
		return Robolectric.buildActivity(CollageSaveScreen.class, shadowOf(editor).getNextStartedActivity()).setup().get();
	}

	private static void near(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 12);
		}
	}

	private static void disconnect(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void saveWritesTheCollageAndShowsIt() throws Exception {
		CollageSaveScreen screen = save();
		Bitmap saved = BitmapFactory.decodeFile(AppUtils.imaFile.getAbsolutePath());
		assertEquals(editor.imagelay.getWidth(), saved.getWidth());
		assertEquals(editor.imagelay.getHeight(), saved.getHeight());
		float[] photo = CollageEditorScreenTest.middle(editor.imagelay, editor.findViewById(R.id.img1));
		near(0xCC0000, saved.getPixel((int) photo[0], (int) photo[1]));
		near(0x0000CC, saved.getPixel(0, 0));
		Bitmap shown = TestSupport.shown((ImageView) screen.findViewById(R.id.saveView));
		assertEquals(saved.getWidth(), shown.getWidth());
		near(0xCC0000, shown.getPixel((int) photo[0], (int) photo[1]));
	}

	@Test
	public void shareOffersTheSavedFileOnlyWithAConnection() throws Exception {
		CollageSaveScreen screen = save();
		screen.findViewById(R.id.saveshare).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(AppUtils.imaFile), send.getParcelableExtra(Intent.EXTRA_STREAM));

		disconnect(screen);
		screen.findViewById(R.id.saveshare).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void rateOpensTheStorePageOnlyWithAConnection() throws Exception {
		CollageSaveScreen screen = save();
		screen.findViewById(R.id.saverate).performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zaldevex.lock.wellaza", store.getDataString());

		disconnect(screen);
		screen.findViewById(R.id.saverate).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void newAndBackOpenTheGridPicker() throws Exception {
		CollageSaveScreen screen = save();
		screen.findViewById(R.id.savenew).performClick();
		assertEquals(CollageMainScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(CollageSaveScreen.class).setup().get();
		screen.onBackPressed();
		assertEquals(CollageMainScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
