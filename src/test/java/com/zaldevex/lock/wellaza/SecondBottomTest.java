/*
 * Tests of the decoration bar that the editor opens from its main bar: doodle, border, frame,
 * sticker and text. decorate opens the editor for a grid number through TestSupport, which first
 * resets the shared StaticItems. It then returns the bar that the editor keeps in a static field.
 * Each test clicks the bar's buttons and answers its pickers and galleries. It then checks
 * StaticItems values, layout parameters, or pixels rendered by drawn and compared with resources
 * decoded by art.
 */
package com.zaldevex.lock.wellaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import wellaza.customFolder.StickerView;
import wellaza.customFolder.TextSticker;
import wellaza.utilFolder.StaticItems;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondBottomTest {
	/**
	 * Set by decorate, so that art can reach the resources and the tests can reach the layout.
	 */
	CollageEditorScreen editor;

	/** Opens the editor and its decoration bar. */
	private SecondBottom decorate(int gridNo) {
		editor = TestSupport.openEditor(gridNo);
		CollageEditorScreen.mainbottom.findViewById(R.id.decorate).performClick();
		return CollageEditorScreen.secondbottom;
	}

	/**
	 * Renders the view at its current laid-out size into a new ARGB_8888 bitmap. A view with zero
	 * width or height makes createBitmap throw.
	 */
	private static Bitmap drawn(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Decodes a drawable resource for pixel comparisons with sameAs.
	 */
	private Bitmap art(int id) {
		return BitmapFactory.decodeResource(editor.getResources(), id);
	}

	@Test
	public void doodleDrawsInThePickedColourAndSize() {
		SecondBottom bar = decorate(2);
		bar.findViewById(R.id.doodleid).performClick();
		assertTrue(StaticItems.isPaint);
		assertEquals(View.VISIBLE, bar.findViewById(R.id.doodleLay).getVisibility());
		bar.findViewById(R.id.paintcolor).performClick();
		TestSupport.pickColor(0xFF0000FF);
		assertEquals(0xFF0000FF, StaticItems.color);
		SeekBar size = bar.findViewById(R.id.paintsize);
		size.setProgress(20);
		// setProgress doesn't call onStopTrackingTouch, so the test calls it to apply the size.
		// Progress 20 must then yield paintSize 30.
		shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
		assertEquals(30, StaticItems.paintSize);

		// A horizontal stroke at y 100, from x 50 to x 250.
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_DOWN, 50, 100);
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_MOVE, 250, 100);
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_UP, 250, 100);
		Bitmap doodle = drawn(CollageEditorScreen.myview);
		assertEquals(0xFF0000FF, doodle.getPixel(150, 100));
		// The checks expect a stroke about 30 wide: y 112 lies 12 below the line and is painted,
		// while y 120 lies 20 below and is clear.
		assertEquals(0xFF0000FF, doodle.getPixel(150, 112));
		assertEquals(Color.TRANSPARENT, doodle.getPixel(150, 120));
	}

	@Test
	public void borderTakesColourPatternAndSize() {
		SecondBottom bar = decorate(1);
		bar.findViewById(R.id.borderid).performClick();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.borderLay).getVisibility());
		bar.findViewById(R.id.bordercolor).performClick();
		TestSupport.pickColor(0xFF00FF00);
		// A picked colour replaces the layout background with a ColorDrawable of that colour.
		assertEquals(0xFF00FF00, ((ColorDrawable) editor.imagelay.getBackground()).getColor());

		bar.findViewById(R.id.borderpattern).performClick();
		// The pattern gallery has the plain view id 3. Position 4 maps to pattern5, one higher
		// than the zero-based position.
		Gallery gallery = bar.findViewById(3);
		assertEquals(21, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 4, 4);
		assertTrue(((BitmapDrawable) editor.imagelay.getBackground()).getBitmap().sameAs(art(R.mipmap.pattern5)));

		bar.findViewById(R.id.bordersize).performClick();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.borderSeeklay).getVisibility());
		((SeekBar) bar.findViewById(R.id.borderSeek)).setProgress(9);
		LinearLayout.LayoutParams left = (LinearLayout.LayoutParams) editor.findViewById(R.id.img1).getLayoutParams();
		LinearLayout.LayoutParams right = (LinearLayout.LayoutParams) editor.findViewById(R.id.img2).getLayoutParams();
		assertEquals("outer sides full, inner half", "10 10 5 10 / 5 10 10 10",
				left.leftMargin + " " + left.topMargin + " " + left.rightMargin + " " + left.bottomMargin + " / "
						+ right.leftMargin + " " + right.topMargin + " " + right.rightMargin + " " + right.bottomMargin);
	}

	@Test
	public void aFramePickLaysThatFrameOverTheCollage() {
		SecondBottom bar = decorate(9);
		bar.findViewById(R.id.frameid).performClick();
		// Frames sit in gallery id 1, and position 2 puts frame3 over the collage.
		Gallery gallery = bar.findViewById(1);
		assertTrue(gallery.isShown());
		assertEquals(25, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 2, 2);
		Bitmap frame = ((BitmapDrawable) CollageEditorScreen.frameImageView.getBackground()).getBitmap();
		assertTrue(frame.sameAs(art(R.mipmap.frame3)));
	}

	@Test
	public void eachStickerPickAddsAStickerThatCanBeDragged() {
		SecondBottom bar = decorate(0);
		bar.findViewById(R.id.stickerid).performClick();
		Gallery gallery = bar.findViewById(2);
		assertEquals(40, gallery.getAdapter().getCount());
		// Each pick adds exactly one child to the layout.
		int before = editor.imagelay.getChildCount();
		gallery.performItemClick(null, 0, 0);
		gallery.performItemClick(null, 7, 7);
		assertEquals(before + 2, editor.imagelay.getChildCount());
		// Runs what the picks posted to the main looper before the sticker is read.
		ShadowLooper.idleMainLooper();
		// before + 1 is the second pick, position 7, which shows sticker8.
		StickerView sticker = (StickerView) editor.imagelay.getChildAt(before + 1);

		float x = editor.imagelay.getWidth() / 2f, y = editor.imagelay.getHeight() / 2f;
		// A touch at 5, 5 is away from the sticker, so it returns false and is left to other
		// views.
		assertFalse("touches beside it go through", TestSupport.touch(sticker, MotionEvent.ACTION_DOWN, 5, 5));
		// The sticker starts centred, so a drag from the centre by 100, 50 moves it.
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_DOWN, x, y);
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_MOVE, x + 100, y + 50);
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_UP, x + 100, y + 50);
		Bitmap shown = drawn(sticker);
		// After the move, pixel 48, 48 of the art appears at the new point and the old centre is
		// transparent.
		assertEquals(art(R.mipmap.sticker8).getPixel(48, 48), shown.getPixel((int) x + 100, (int) y + 50));
		assertEquals(Color.TRANSPARENT, shown.getPixel((int) x, (int) y));
	}

	@Test
	public void textIsAddedAsTheCurrentStickerThenTakesColourAndFont() {
		// Grid 30 is page 3, position 3.
		SecondBottom bar = decorate(30);
		bar.findViewById(R.id.textid).performClick();
		assertEquals(View.VISIBLE, bar.findViewById(R.id.textLayout).getVisibility());
		int before = editor.imagelay.getChildCount();
		// Adding an empty text leaves the layout unchanged.
		TestSupport.addText(bar, "");
		assertEquals("empty text adds nothing", before, editor.imagelay.getChildCount());
		TestSupport.addText(bar, "Hello");
		TestSupport.addText(bar, "World");
		// Texts get view ids in the order they are added, starting at 1. textid holds the newest,
		// and only the newest has draw set.
		TextSticker first = editor.imagelay.findViewById(1), second = editor.imagelay.findViewById(2);
		assertEquals("World", second.getText().toString());
		assertEquals(2, StaticItems.textid);
		assertTrue(second.draw);
		assertFalse(first.draw);
		// Red matches the StaticItems.color that reset puts in place.
		assertEquals(Color.RED, second.getCurrentTextColor());

		bar.findViewById(R.id.textcolor).performClick();
		TestSupport.pickColor(0xFF336699);
		// Colour, and below it the font, change only the current text.
		assertEquals(0xFF336699, second.getCurrentTextColor());
		assertEquals(Color.RED, first.getCurrentTextColor());

		bar.findViewById(R.id.textfont).performClick();
		Gallery fonts = bar.findViewById(4);
		// Fonts sit in gallery id 4, with 25 entries.
		assertEquals(25, fonts.getAdapter().getCount());
		Typeface font1 = second.getTypeface();
		fonts.performItemClick(null, 5, 5);
		assertNotSame(font1, second.getTypeface());
		assertEquals(font1, first.getTypeface());

		// A point just inside the newest text, which sits near a quarter of the width and half the
		// height.
		float x = editor.imagelay.getWidth() / 4f + 5, y = editor.imagelay.getHeight() / 2f + 5;
		assertFalse("touches beside it go through", TestSupport.touch(second, MotionEvent.ACTION_DOWN, 5, 5));
		assertTrue(TestSupport.touch(second, MotionEvent.ACTION_DOWN, x, y));
		TestSupport.touch(second, MotionEvent.ACTION_MOVE, x + 100, y + 80);
		TestSupport.touch(second, MotionEvent.ACTION_UP, x + 100, y + 80);
		// After the drag, the old point misses the text and the new one hits it.
		assertFalse("it moved away", TestSupport.touch(second, MotionEvent.ACTION_DOWN, x, y));
		assertTrue(TestSupport.touch(second, MotionEvent.ACTION_DOWN, x + 100, y + 80));
	}
}
