/*
 * Moves a FloatingView's window as the finger drags across its view, and treats a press that ends
 * near where it started as a click. It writes the FloatingView's shared layout params directly. On
 * each move it pushes them to the window through that FloatingView's WindowManager.
 */
package org.welsalor.base.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class DragTouchListener implements View.OnTouchListener {
	/**
	 * Finger position within the view at the press, and below, the window position at the press.
	 */
	float downX = 0 ;
	float downY = 0 ;
	int startX = 0;
	int startY = 0;
	final FloatingView floating;
	DragTouchListener(FloatingView floating) {
	    this.floating = floating;
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				{
					downX = event.getX();
					downY = event.getY();
					startX = this.floating.params.x;
					startY = this.floating.params.y;
	
					break;
				}
			case MotionEvent.ACTION_MOVE:
				{
					float moveX = event.getX();
					float moveY = event.getY();
					// The delta from the press point is divided by 3 and added on every move, so a
					// finger 30 px right of that point moves the window 10 px. The compound
					// assignment truncates to int, so x of 100 plus 3.7 becomes 103.
					this.floating.params.x += (moveX - downX) / 3;
					this.floating.params.y += (moveY - downY) / 3;
					if(null != this.floating.view){
						this.floating.windowManager.updateViewLayout(this.floating.view, this.floating.params);
					}
	
					break;
				}
			case MotionEvent.ACTION_UP:
				{
					// The click test compares window positions, not finger positions, allowing up
					// to 20 px of drift on each axis, inclusive.
					int dx = this.floating.params.x;
					int dy = this.floating.params.y;
					// barely moved since the press: treat it as a click
					if (Math.abs(dx - startX) <= 20 && Math.abs(dy - startY) <= 20 && null != this.floating.clickListener)
					{
						this.floating.clickListener.onClick(this.floating.view);
					}
				}
				break;
		}
		// Consuming every event, including the press, is what makes the move and release events
		// keep arriving at this listener.
		return true;
	}
}
