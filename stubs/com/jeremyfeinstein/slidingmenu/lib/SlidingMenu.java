// Stand-in for SlidingMenu (not served): a small menu view that slides out beside the content; only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;
    private boolean showing;
    private boolean slidingEnabled = true;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float downX, downY;
    private final int touchSlop;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(View.INVISIBLE);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The mode is ignored in this stub, so the menu always sits on the left; the library's setMode
     * chooses left, right or both sides.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setShadowWidthRes(int res) {
        contentFrame.setElevation(getResources().getDimensionPixelSize(res));
    }

    /** The shadow comes from the content's elevation. */
    public void setShadowDrawable(int res) {
    }

    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
        menuFrame.setPadding(0, 0, behindOffset, 0);
    }

    /**
     * Ignored in this stub; in the library it sets how much the menu fades while it slides.
     */
    public void setFadeDegree(float degree) {
    }

    public void setOnOpenedListener(OnOpenedListener l) {
        openedListener = l;
    }

    public void setOnClosedListener(OnClosedListener l) {
        closedListener = l;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /** Moves the activity's content view into this menu and puts the menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        if (content != null) {
            parent.removeView(content);
            contentFrame.addView(content);
        }
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        menuFrame.removeAllViews();
        menuFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showContent() {
        showContent(true);
    }

    public void toggle(boolean animate) {
        if (showing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    private void showMenu(boolean animate) {
        if (showing) {
            return;
        }
        showing = true;
        menuFrame.setVisibility(View.VISIBLE);
        slideTo(getWidth() - behindOffset, animate);
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    private void showContent(boolean animate) {
        if (!showing) {
            return;
        }
        showing = false;
        menuFrame.setVisibility(View.INVISIBLE);
        slideTo(0, animate);
        if (closedListener != null) {
            closedListener.onClosed();
        }
    }

    private void slideTo(float x, boolean animate) {
        contentFrame.animate().cancel();
        if (animate) {
            contentFrame.animate().translationX(x).setDuration(250).start();
        } else {
            contentFrame.setTranslationX(x);
        }
    }

    /** A tap on the content beside an open menu closes it; a sideways drag on the content opens it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = ev.getY();
                return showing && x >= contentFrame.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                if (!showing && canOpenByDrag() && x - downX > touchSlop
                        && Math.abs(x - downX) > Math.abs(ev.getY() - downY)) {
                    showMenu(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean canOpenByDrag() {
        if (!slidingEnabled || touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        return touchModeAbove == TOUCHMODE_FULLSCREEN || downX < getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && showing && ev.getX() >= contentFrame.getTranslationX()) {
            showContent(true);
        }
        return true;
    }
}
