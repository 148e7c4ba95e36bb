package com.zaldevex.lock.wellaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wellaza.utilFolder.StaticItems;

/** Opens screens the way the app does and hands them photos. */
public class TestSupport {
	static final int[] PAGES = {R.id.grid_view1, R.id.grid_view2, R.id.grid_view3, R.id.grid_view4,
			R.id.grid_view5, R.id.grid_view6};

	/** The app's shared state as a fresh process has it. */
	public static void reset() {
		StaticItems.touch = false;
		StaticItems.globalBitmap = null;
		StaticItems.color = Color.RED;
		StaticItems.paintSize = 10;
	}

	/** Starts the grid picker, taps the thumbnail of gridNo and opens the editor it asks for. */
	public static CollageEditorScreen openEditor(int gridNo) {
		reset();
		CollageMainScreen main = Robolectric.buildActivity(CollageMainScreen.class).setup().get();
		((GridView) main.findViewById(PAGES[gridNo / 9])).performItemClick(null, gridNo % 9, gridNo % 9);
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(CollageEditorScreen.class, next).setup().get();
	}

	public static File jpeg(int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/** Taps the cell and picks the photo from the gallery; the gallery answers with its path. */
	public static void pickFromGallery(Activity editor, ImageView cell, File photo) {
		cell.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_gallery).performClick();
		Uri uri = Uri.parse("content://gallery/images/" + photo.getName());
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Collections.singletonList("_data"));
		cursor.setResults(new Object[][] {{photo.getAbsolutePath()}});
		shadowOf(editor.getContentResolver()).setCursor(uri, cursor);
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(uri));
	}

	/** A one-finger touch event at x, y of the view it is sent to. */
	public static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A two-finger event; action is ACTION_POINTER_DOWN, ACTION_MOVE or ACTION_POINTER_UP. */
	public static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		coords[0].x = x0;
		coords[0].y = y0;
		coords[1].x = x1;
		coords[1].y = y1;
		if (action != MotionEvent.ACTION_MOVE) {
			action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** Every view of the type under root, in layout order. */
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	/** Adds a text through the decoration bar's text dialog. */
	public static void addText(SecondBottom bar, String text) {
		bar.findViewById(R.id.addtext).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		all(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Sets the open colour picker's alpha, red, green and blue sliders and presses OK. */
	public static void pickColor(int color) {
		Dialog picker = ShadowDialog.getLatestDialog();
		List<SeekBar> sliders = all(picker.getWindow().getDecorView(), SeekBar.class);
		int[] parts = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
		for (int i = 0; i < 4; i++) sliders.get(i).setProgress(parts[i]);
		((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The bitmap that an ImageView shows. */
	public static Bitmap shown(ImageView view) {
		return ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
