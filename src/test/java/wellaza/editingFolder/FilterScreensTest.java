/*
 * Tests of the effect and overlay screens that the editor opens for a result. press fills the
 * first cell of grid 1 with a photo, remembers the bitmap shown there, presses a main bar button
 * and returns the request the editor started. Each test then builds the screen from that intent,
 * works its preview strip and Done or Cancel, and passes the result back to the editor with
 * receiveResult. The screens read StaticItems.globalBitmap, and the tests set it to null to start
 * a screen with no photo.
 */
package wellaza.editingFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldevex.lock.wellaza.CollageEditorScreen;
import com.zaldevex.lock.wellaza.R;
import com.zaldevex.lock.wellaza.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

import wellaza.utilFolder.StaticItems;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterScreensTest {
	/**
	 * Fields set by press and read by the assertions after the result comes back.
	 */
	CollageEditorScreen editor;
	ImageView cell;
	Bitmap photo;

	/** Opens the editor with a photo in the selected cell and presses the main bar button. */
	private IntentForResult press(int button) throws Exception {
		editor = TestSupport.openEditor(1);
		cell = editor.findViewById(R.id.img1);
		TestSupport.pickFromGallery(editor, cell, TestSupport.jpeg(80, 60, 0xFF996633));
		photo = TestSupport.shown(cell);
		editor.findViewById(button).performClick();
		return shadowOf(editor).getNextStartedActivityForResult();
	}

	/**
	 * The preview items are the children of the first child of the effectview container.
	 */
	private static ViewGroup strip(Activity screen) {
		return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.effectview)).getChildAt(0);
	}

	/**
	 * Colour of pixel 2, 2 of an item's background bitmap, which shows whether the item is
	 * selected.
	 */
	private static int background(View item) {
		return ((BitmapDrawable) item.getBackground()).getBitmap().getPixel(2, 2);
	}

	@Test
	public void effectPreviewsAdjustsAndPutsThePhotoBack() throws Exception {
		IntentForResult request = press(R.id.effect);
		// AsyncTasks run on the calling thread from here on, so the previews are built before the
		// checks.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		EditingEffectImage effect = Robolectric.buildActivity(EditingEffectImage.class, request.intent).setup().get();
		assertTrue(TestSupport.shown(EditingEffectImage.gpuImageView).getWidth() > 0);
		ViewGroup strip = strip(effect);
		// There are 29 effects, each with a preview. After the looper runs, the last preview is
		// 100 wide.
		assertEquals(29, strip.getChildCount());
		ShadowLooper.idleMainLooper();
		assertEquals(100, TestSupport.shown((ImageView) ((ViewGroup) strip.getChildAt(28)).getChildAt(0)).getWidth());

		// A one-element array lets the anonymous filter record the value it is given. Replacing
		// filter 0 routes the slider's value here.
		float[] contrast = {-1};
		effect.gpueffectAdapter.filterCollection[0] = new GPUImageContrastFilter(2f) {
			@Override
			public void setContrast(float value) {
				contrast[0] = value;
			}
		};
		strip.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, EditingEffectImage.adjuster.getVisibility());
		// The tapped item is highlighted and the slider is shown.
		assertEquals(0xFF33B5E5, background(strip.getChildAt(0)));
		EditingEffectImage.adjuster.setProgress(75);
		// Progress 75 must reach the filter as contrast 1.5.
		assertEquals(1.5f, contrast[0], 0.001);

		effect.findViewById(R.id.done).performClick();
		assertTrue(effect.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(effect).getResultCode());
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
		// The cell gets a new bitmap object with the same pixels.
		assertNotSame(photo, TestSupport.shown(cell));
		assertTrue(TestSupport.shown(cell).sameAs(photo));

		editor.findViewById(R.id.effect).performClick();
		Bitmap before = StaticItems.globalBitmap;
		effect = Robolectric.buildActivity(EditingEffectImage.class, request.intent).setup().get();
		effect.findViewById(R.id.done).performClick();
		// A second session that picks nothing leaves the same bitmap in StaticItems.
		assertSame("the earlier filter is not applied again", before, StaticItems.globalBitmap);
	}

	@Test
	public void effectCancelLeavesTheCell() throws Exception {
		IntentForResult request = press(R.id.effect);
		EditingEffectImage effect = Robolectric.buildActivity(EditingEffectImage.class, request.intent).setup().get();
		effect.findViewById(R.id.cancle).performClick();
		assertTrue(effect.isFinishing());
		shadowOf(editor).receiveResult(request.intent, shadowOf(effect).getResultCode(), null);
		// After Cancel, the cell keeps the very same bitmap object.
		assertSame(photo, TestSupport.shown(cell));

		StaticItems.globalBitmap = null;
		effect = Robolectric.buildActivity(EditingEffectImage.class).setup().get();
		strip(effect).getChildAt(0).performClick();
		effect.findViewById(R.id.done).performClick();
		// With no photo, Done reports RESULT_CANCELED even after a preview was tapped.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(effect).getResultCode());
	}

	@Test
	public void overlayPreviewsAndPutsThePhotoBack() throws Exception {
		IntentForResult request = press(R.id.overlay);
		EditingOverlayImage overlay = Robolectric.buildActivity(EditingOverlayImage.class, request.intent).setup().get();
		ViewGroup strip = strip(overlay);
		assertEquals(20, strip.getChildCount());
		View noOverlay = ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
		// The first item stands for no overlay and has its own background colour, distinct from
		// the selection highlight.
		assertEquals(0xFFBDBDBD, background(noOverlay));

		strip.getChildAt(19).performClick();
		// The last of the 20 items is index 19, stored in the static position.
		assertEquals(19, EditingOverlayImage.position);
		assertEquals(0xFF33B5E5, background(strip.getChildAt(19)));
		overlay.findViewById(R.id.done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertNotSame(photo, TestSupport.shown(cell));
		assertTrue(TestSupport.shown(cell).sameAs(photo));

		StaticItems.globalBitmap = null;
		overlay = Robolectric.buildActivity(EditingOverlayImage.class).setup().get();
		// A new overlay screen starts back at position 0.
		assertEquals("the earlier overlay is not applied again", 0, EditingOverlayImage.position);
		overlay.findViewById(R.id.done).performClick();
		assertTrue(overlay.isFinishing());
		// Without a photo, Done finishes with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(overlay).getResultCode());
	}
}
