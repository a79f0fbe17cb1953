/*
 * Reports single taps on this layout or any of its children to an OnTapListener, while every touch
 * still reaches the children normally. dispatchTouchEvent feeds each event to a gesture detector
 * before the usual dispatch. Because of this, a child that consumes the touch does not hide the
 * tap. Of the gesture callbacks, only onSingleTapUp does anything.
 */
package org.welsalor.base.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BannerContainer extends RelativeLayout implements GestureDetector.OnGestureListener {
	private GestureDetectorCompat gestureDetector;
	public BannerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetectorCompat(context, this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's result is ignored, so gesture detection never changes which view receives
		// the event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {

	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (listener != null) {
			listener.onTap();
		}
		// Returning false has no effect on dispatch, because dispatchTouchEvent discards the
		// detector's result.
		return false;
	}
	/**
	 * Stays null until setListener is called; taps are then detected but ignored.
	 */
	private OnTapListener listener;
	public void setListener(OnTapListener listener) {
		this.listener = listener;
	}

	public static interface OnTapListener {
		void onTap();
	}
}
