package wellaza.utilFolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Touch handler of a cell holding a photo: one finger pans the photo and two pinch-zoom it,
 * through the cell's image matrix. A touch makes the cell the selected one.
 */
public class Zoom implements View.OnTouchListener {
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	/** The collage of the latest editor, searched by select(). */
	private static RelativeLayout collage;
	private static View marked;

	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float startDistance;
	private int mode = NONE;

	public Zoom(Context context, RelativeLayout collage) {
		Zoom.collage = collage;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			StaticItems.selectimageView = view;
			StaticItems.id = view.getId();
			select();
			savedMatrix.set(view.getImageMatrix());
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			if (startDistance > 10f) {
				savedMatrix.set(view.getImageMatrix());
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == NONE) {
				break;
			}
			Matrix matrix = new Matrix(savedMatrix);
			if (mode == DRAG) {
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else {
				float scale = distance(event) / startDistance;
				matrix.postScale(scale, scale, mid.x, mid.y);
			}
			view.setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	/**
	 * Outlines the cell whose id is StaticItems.id and clears the outline of the one before.
	 */
	public static void select() {
		if (marked != null) {
			marked.setForeground(null);
		}
		marked = collage == null ? null : collage.findViewById(StaticItems.id);
		if (marked != null) {
			GradientDrawable outline = new GradientDrawable();
			outline.setStroke(4, Color.YELLOW);
			marked.setForeground(outline);
		}
	}
}
