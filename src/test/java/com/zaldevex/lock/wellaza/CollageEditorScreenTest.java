/*
 * Robolectric tests with native graphics that open the editor through TestSupport and drive it by
 * clicks, touches and activity results. They check that each grid number gets its own layout in a
 * square area, that an empty cell offers gallery and camera, and that photos load turned and
 * scaled. Other tests check one-finger pan, two-finger zoom and cell selection, back navigation
 * between the bars and the main screen, and how effect and overlay receive the selected photo.
 * Most checks read shared StaticItems fields after the editor has acted.
 */
package com.zaldevex.lock.wellaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import wellaza.gridsFolder.PopUp;
import wellaza.utilFolder.StaticItems;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorScreenTest {
	/**
	 * Cell ids in order; a grid with n cells is expected to hold exactly the first n of them.
	 */
	static final int[] CELLS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6};

	static int cellCount(View grid) {
		int n = 0;
		while (n < CELLS.length && grid.findViewById(CELLS[n]) != null) n++;
		return n;
	}

	/** Where the cell's middle is in the collage area. */
	static float[] middle(ViewGroup collage, View cell) {
		Rect r = new Rect();
		cell.getDrawingRect(r);
		// getDrawingRect gives the cell's own coordinates, and this shifts them through every
		// parent up to the collage, so the centre can be used for touches sent to the collage.
		collage.offsetDescendantRectToMyCoords(cell, r);
		return new float[] {r.exactCenterX(), r.exactCenterY()};
	}

	@Test
	public void eachGridNumberShowsItsOwnLayoutInTheSquareArea() {
		String[] classes = {"Grid1", "Grid2", "Grid3", "Grid4", "Grid5", "Grid6"};
		// Grid numbers from firstOfClass[c] to firstOfClass[c + 1] - 1 use class Grid(c + 1): 0 is
		// Grid1, 1-6 Grid2, 7-14 Grid3, 15-23 Grid4, 24-29 Grid5 and 30-53 Grid6, 54 numbers in
		// all.
		int[] firstOfClass = {0, 1, 7, 15, 24, 30, 54};
		Set<String> arrangements = new HashSet<>();
		for (int c = 0; c < 6; c++) {
			for (int gridNo = firstOfClass[c]; gridNo < firstOfClass[c + 1]; gridNo++) {
				CollageEditorScreen editor = TestSupport.openEditor(gridNo);
				View grid = editor.imagelay.getChildAt(0);
				assertEquals(classes[c], grid.getClass().getSimpleName());
				// A grid class's number equals its cell count.
				assertEquals(c + 1, cellCount(grid));
				StringBuilder arrangement = new StringBuilder();
				for (int i = 0; i < c + 1; i++) {
					Rect r = new Rect();
					grid.findViewById(CELLS[i]).getGlobalVisibleRect(r);
					arrangement.append(r);
				}
				// Set.add returns false for a repeated string, so two grid numbers with identical
				// cell rectangles fail here.
				assertTrue("layout of " + gridNo + " differs", arrangements.add(arrangement.toString()));
			}
		}
		CollageEditorScreen editor = TestSupport.openEditor(0);
		assertEquals(StaticItems.defDisplayW, editor.imagelay.getWidth());
		// The collage area is a square as wide as the display.
		assertEquals(StaticItems.defDisplayW, editor.imagelay.getHeight());
		// The main bar shares the collage's parent.
		assertSame(editor.imagelay.getParent(), CollageEditorScreen.mainbottom.getParent());
	}

	@Test
	public void tappingAnEmptyCellOffersGalleryAndCamera() {
		CollageEditorScreen editor = TestSupport.openEditor(3);
		ImageView cell = editor.findViewById(R.id.img2);
		cell.performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup instanceof PopUp && popup.isShowing());
		assertNotNull(popup.findViewById(R.id.pick_gallery));
		assertNotNull(popup.findViewById(R.id.pick_camera));
		// Clicking the cell selects it, so the picked photo knows which cell to fill.
		assertSame(cell, StaticItems.selectimageView);
	}

	@Test
	public void galleryPhotoLoadsTurnedAndScaledIntoTheCell() throws Exception {
		CollageEditorScreen editor = TestSupport.openEditor(0);
		ImageView cell = editor.findViewById(R.id.img1);
		File photo = TestSupport.jpeg(60, 40, 0xFF3366CC);
		ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
		// Rotate-90 means the 60 by 40 image should be shown 40 wide and 60 high.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		TestSupport.pickFromGallery(editor, cell, photo);
		int side = Math.max(cell.getWidth(), cell.getHeight());
		assertEquals(side, TestSupport.shown(cell).getWidth());
		// The shown width equals the cell's longer side, and the height keeps the turned 60:40
		// ratio; a 300-pixel side gives 450 high, with 1 pixel allowed for rounding.
		assertEquals(side * 60 / 40, TestSupport.shown(cell).getHeight(), 1);
		assertEquals(ImageView.ScaleType.MATRIX, cell.getScaleType());
	}

	@Test
	public void cameraPhotoLoadsIntoTheCell() throws Exception {
		CollageEditorScreen editor = TestSupport.openEditor(1);
		ImageView cell = editor.findViewById(R.id.img2);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		cell.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_camera).performClick();
		// With storage removed, tapping camera must start no activity.
		assertNull("no camera without storage", shadowOf(editor).getNextStartedActivity());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		cell.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_camera).performClick();
		Intent camera = shadowOf(editor).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera writes to the path the editor kept in mImageCapturePath, which it reads back
		// when the result arrives.
		assertEquals(StaticItems.mImageCapturePath, output.getPath());
		// Puts a green 50 by 50 jpeg at the output path, as the camera would before returning.
		Files.copy(TestSupport.jpeg(50, 50, 0xFF00AA00).toPath(), new File(output.getPath()).toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);

		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		// The tolerance on the packed colour allows for JPEG compression shifting the green
		// slightly.
		assertEquals(0xFF00AA00, TestSupport.shown(cell).getPixel(10, 10), 0x30303);
	}

	@Test
	public void aPhotoPansWithOneFingerZoomsWithTwoAndTouchSelectsItsCell() throws Exception {
		CollageEditorScreen editor = TestSupport.openEditor(1);
		ImageView first = editor.findViewById(R.id.img1), second = editor.findViewById(R.id.img2);
		TestSupport.pickFromGallery(editor, first, TestSupport.jpeg(40, 40, 0xFFFF0000));
		TestSupport.pickFromGallery(editor, second, TestSupport.jpeg(40, 40, 0xFF0000FF));
		float[] at = middle(editor.imagelay, first);

		// through the doodle layer and the frame, which let touches go by
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_DOWN, at[0], at[1]);
		// The down event selects the cell through Zoom: it sets the id and selectimageView and
		// adds a foreground outline.
		assertEquals(R.id.img1, StaticItems.id);
		assertSame(first, StaticItems.selectimageView);
		assertNotNull(first.getForeground());
		float[] before = values(first.getImageMatrix());
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_MOVE, at[0] + 30, at[1] + 20);
		float[] moved = values(first.getImageMatrix());
		// The drag adds exactly 30 and 20 to the translation, because Zoom post-translates the
		// matrix saved at down.
		assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
		assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);

		TestSupport.twoFingers(first, MotionEvent.ACTION_POINTER_DOWN, 30, 20, 50, 20);
		TestSupport.twoFingers(first, MotionEvent.ACTION_MOVE, 20, 20, 60, 20);
		// The fingers start 20 apart (30 to 50) and spread to 40 apart (20 to 60), so the scale is
		// 40 / 20 = 2 about their midpoint, which doubles MSCALE_X.
		assertEquals(2 * moved[Matrix.MSCALE_X], values(first.getImageMatrix())[Matrix.MSCALE_X], 0.01);
		// Up ends the gesture before the second cell is touched.
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_UP, at[0], at[1]);

		float[] other = middle(editor.imagelay, second);
		TestSupport.touch(editor.imagelay, MotionEvent.ACTION_DOWN, other[0], other[1]);
		assertSame(second, StaticItems.selectimageView);
		assertNotNull(second.getForeground());
		// Selecting the second cell takes the outline away from the first.
		assertNull("the mark moves", first.getForeground());
	}

	static float[] values(Matrix matrix) {
		float[] v = new float[9];
		matrix.getValues(v);
		return v;
	}

	@Test
	public void backLeavesTheDecorationBarThenTheEditor() {
		CollageEditorScreen editor = TestSupport.openEditor(5);
		CollageEditorScreen.mainbottom.findViewById(R.id.decorate).performClick();
		assertTrue(StaticItems.touch);
		assertNull(CollageEditorScreen.mainbottom.getParent());
		// Decorate swaps the main bar out of the view tree and puts the decoration bar in.
		assertNotNull(CollageEditorScreen.secondbottom.getParent());

		// The first back only closes the decoration bar and starts no activity.
		editor.onBackPressed();
		assertNotNull(CollageEditorScreen.mainbottom.getParent());
		assertNull(CollageEditorScreen.secondbottom.getParent());
		assertNull(shadowOf(editor).getNextStartedActivity());

		// The second back returns to CollageMainScreen and finishes the editor.
		editor.onBackPressed();
		assertEquals(CollageMainScreen.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void effectAndOverlayTakeTheSelectedPhoto() throws Exception {
		CollageEditorScreen editor = TestSupport.openEditor(1);
		View bar = CollageEditorScreen.mainbottom;
		// The clicked cell is empty, so effect finds no bitmap drawable and shows the toast
		// instead of starting a screen.
		editor.findViewById(R.id.img1).performClick();
		bar.findViewById(R.id.effect).performClick();
		assertEquals("Please select a photo first", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());

		ImageView cell = editor.findViewById(R.id.img2);
		TestSupport.pickFromGallery(editor, cell, TestSupport.jpeg(30, 30, 0xFF808000));
		bar.findViewById(R.id.effect).performClick();
		// The effect screen gets the same bitmap object the cell shows.
		assertSame(TestSupport.shown(cell), StaticItems.globalBitmap);
		org.robolectric.shadows.ShadowActivity.IntentForResult effect = shadowOf(editor).getNextStartedActivityForResult();
		// Request code 4 is the one the editor's result handler takes the filtered photo back on.
		assertEquals(4, effect.requestCode);
		assertEquals("wellaza.editingFolder.EditingEffectImage", effect.intent.getComponent().getClassName());
		// The selection is unchanged, so overlay takes the same photo and opens the overlay
		// screen.
		bar.findViewById(R.id.overlay).performClick();
		assertEquals("wellaza.editingFolder.EditingOverlayImage",
				shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
