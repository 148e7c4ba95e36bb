package wellaza.customFolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ViewAnimator;

import com.zaldevex.lock.wellaza.CollageMainScreen;

/**
 * Shows one page of the grid picker at a time; a horizontal swipe turns to the next or previous
 * page and tells CollageMainScreen which page (0 first) now shows.
 */
public class PageSwitcher extends ViewAnimator {
	private final int slop;
	private float downX;

	public PageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		// A sideways move is a swipe; anything else stays with the grid under the finger.
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > slop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float distance = event.getX() - downX;
			int page = getDisplayedChild() + (distance < -slop ? 1 : distance > slop ? -1 : 0);
			if (page != getDisplayedChild() && page >= 0 && page < getChildCount()) {
				setDisplayedChild(page);
				CollageMainScreen.onScreenChange(page);
			}
		}
		return true;
	}
}
