/*
 * Starts the picker screen once and walks its visible views depth first for the printout. It then
 * draws the decor view at its laid-out size into a bitmap and writes it as PNG.
 */
package com.zaldevex.lock.wellaza;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): opens the launcher screen under
 * Robolectric, prints its views and writes a picture of it to target/CollageMainScreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		View screen = Robolectric.buildActivity(CollageMainScreen.class).setup().get().getWindow().getDecorView();
		print(screen, "");
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path resolves against the working directory, and FileOutputStream fails if
		// target doesn't exist there.
		try (FileOutputStream out = new FileOutputStream("target/CollageMainScreen.png")) {
			// PNG is lossless, so the quality argument has no effect.
			assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
	}

	/**
	 * Prints depth first, adding two spaces per level. An invisible view prints nothing and its
	 * children are skipped, and only positive ids get a resource name.
	 */
	private static void print(View view, String indent) {
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		if (view.getVisibility() == View.VISIBLE) {
			System.out.println(indent + view.getClass().getSimpleName() + id);
		}
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
