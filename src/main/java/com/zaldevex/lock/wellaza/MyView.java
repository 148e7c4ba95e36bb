package com.zaldevex.lock.wellaza;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wellaza.utilFolder.StaticItems;

/**
 * Doodle layer over the grid. While StaticItems.isPaint is set a touch draws a stroke in the
 * current colour and size; otherwise touches go through to the cells below.
 */
public class MyView extends View {
	private final List<Path> paths = new ArrayList<>();
	private final List<Paint> paints = new ArrayList<>();

	public MyView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < paths.size(); i++) {
			canvas.drawPath(paths.get(i), paints.get(i));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!StaticItems.isPaint) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Each stroke keeps the colour and size it was started with.
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setColor(StaticItems.color);
			paint.setStrokeWidth(StaticItems.paintSize);
			Path path = new Path();
			path.moveTo(event.getX(), event.getY());
			paths.add(path);
			paints.add(paint);
		} else if (!paths.isEmpty()) {
			paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
		}
		invalidate();
		return true;
	}
}
