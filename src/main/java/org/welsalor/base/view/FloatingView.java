/*
 * Shows a view in its own application window above the activity and lets the user drag it. The
 * constructor sets wrap-content, non-focusable params with top-left gravity, starting at half the
 * screen width and 200 px above the screen's bottom edge. setView attaches a DragTouchListener,
 * which edits these same params. show and hide add or remove the window once each, tracked by
 * attached, and setView must come before show.
 */
package org.welsalor.base.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.welsalor.base.AppConfig;

public class FloatingView {
	private boolean attached = false;
    private Context context;
    /**
     * These four fields are package-private so that DragTouchListener can read and update them
     * during a drag.
     */
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    View view;
    ClickListener clickListener;
    public FloatingView(Context context) {
    	this.context = context;
        windowManager =(WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        params =new WindowManager.LayoutParams();

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The window takes no key focus, so the activity underneath keeps keyboard input.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	    // With top-left gravity, x and y are offsets from the screen's top-left corner, which is
	    // what the drag deltas add to.
	    params.gravity = Gravity.LEFT | Gravity.TOP;
        params.format = PixelFormat.RGBA_8888;
        params.x = AppConfig.getInstance().getScreenWidth() / 2;
        // On a 1080 by 1920 screen the window starts at (540, 1720).
        params.y = AppConfig.getInstance().getScreenHeight() - 200;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

	/**
	 * Only changes params; on a window already shown, the new position appears at the next layout
	 * update, such as a drag move.
	 */
	public FloatingView setPosition(int x, int y) {
		params.x = x;
		params.y = y;
		return this;
    }
	
	public FloatingView setView(View view) {
		this.view = view;
		view.setOnTouchListener(new DragTouchListener(this));
		return this;
	}
	
	public void show() {
		// A second show is ignored, because adding a view that is already attached to the window
		// manager fails.
		if (attached) {
			return;
		}
		windowManager.addView(view, params);
		attached = true;
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Reflects drags, since DragTouchListener writes the same params object.
	 */
	public int getX() {
		return params.x;
	}

	public int getY() {
		return params.y;
	}
	public void hide() {
		if (windowManager != null && attached) {
			windowManager.removeView(view);
			attached = false;
		}
	}
    
	public interface ClickListener {
		void onClick(View v);
	}
}
