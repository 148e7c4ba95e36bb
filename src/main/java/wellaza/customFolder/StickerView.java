package wellaza.customFolder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker laid full size over the collage. The image is drawn at its own place and size;
 * dragging it moves it, and touches outside it go through to what is under it.
 */
public class StickerView extends ImageView {
	private final Drawable sticker;
	private final Rect bounds = new Rect();
	private float lastX, lastY;

	public StickerView(Context context, int drawableId, RelativeLayout parent) {
		super(context);
		sticker = context.getResources().getDrawable(drawableId, null);
		// A quarter of the collage's width, in its middle.
		int side = parent.getWidth() / 4;
		bounds.set(0, 0, side, side);
		bounds.offset((parent.getWidth() - side) / 2, (parent.getHeight() - side) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		sticker.setBounds(bounds);
		sticker.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN
				&& !bounds.contains((int) event.getX(), (int) event.getY())) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			bounds.offset(Math.round(event.getX() - lastX), Math.round(event.getY() - lastY));
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
