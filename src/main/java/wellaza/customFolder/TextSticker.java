package wellaza.customFolder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A line of text laid full size over the collage. The text can be dragged and touches outside it
 * go through; the current sticker (draw set) shows an outline.
 */
public class TextSticker extends TextView {
	/** True while this is the sticker that colour and font changes go to. */
	public boolean draw = true;
	private float dx, dy, lastX, lastY;
	private final Paint outline = new Paint();

	public TextSticker(Context context, RelativeLayout parent, String text) {
		super(context);
		setText(text);
		setTextSize(30);
		// Starts a quarter in from the left, halfway down the collage.
		dx = parent.getWidth() / 4f;
		dy = parent.getHeight() / 2f;
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(3);
		outline.setColor(Color.WHITE);
	}

	/** Where the text stands in this view. */
	private RectF textBounds() {
		float left = getPaddingLeft() + dx, top = getPaddingTop() + dy;
		return new RectF(left, top, left + getPaint().measureText(getText().toString()), top + getLineHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (draw) {
			canvas.drawRect(textBounds(), outline);
		}
		canvas.save();
		canvas.translate(dx, dy);
		super.onDraw(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN
				&& !textBounds().contains(event.getX(), event.getY())) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			dx += event.getX() - lastX;
			dy += event.getY() - lastY;
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
