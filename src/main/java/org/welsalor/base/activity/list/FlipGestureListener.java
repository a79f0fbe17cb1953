/*
 * Detects horizontal flings on a SlidingMenuActivity and turns them into menu slides or a Back key
 * press. The host passes each touch to onTouch, which feeds the GestureDetector only while
 * flipping is enabled and otherwise dispatches the event normally. onFling then filters each fling
 * by speed, distance and angle. init must run before onTouch because it creates the detector, and
 * saveState and init carry the enabled flag across recreation.
 */
package org.welsalor.base.activity.list;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.welsalor.base.AppBase;

public class FlipGestureListener implements GestureDetector.OnGestureListener {

    /**
     * Bundle key under which the enabled flag is saved.
     */
    private static String STATE_CAN_FLIP = "canFlip";

    private final SlidingMenuActivity host;

    private GestureDetectorCompat gestureDetector;
    /**
     * Stays false until setFlipEnabled is called, or until init restores it (default true) from a
     * non-null saved state.
     */
    private boolean flipEnabled;

    /**
     * These are static, so every init call overwrites them for all instances.
     */
    public static float distanceThreshold = 150;
    public static float velocityThreshold = 100;

    public FlipGestureListener(SlidingMenuActivity host) {
        this.host = host;
    }

    /**
     * Uses a separate thread because Instrumentation's synchronous key injection refuses to run on
     * the main thread.
     */
    public static void sendKey(final int keyCode) {
        new KeyEventThread(keyCode).start();
    }

    public void init(Bundle savedInstanceState) {
        ViewConfiguration configuration = ViewConfiguration.get(host.getActivity());
        // Set to the screen width times the host's behind offset. A zero width keeps the previous
        // value, which starts at 150.
        distanceThreshold = host.getResources2().getDisplayMetrics().widthPixels == 0 ? distanceThreshold : host.getResources2().getDisplayMetrics().widthPixels*host.getBehindOffset();
        // Three times the platform's scaled minimum fling velocity.
        velocityThreshold = configuration.getScaledMinimumFlingVelocity() * 3;
        gestureDetector = new GestureDetectorCompat(host.getActivity(), this);
        if (savedInstanceState != null) {
            setFlipEnabled(savedInstanceState.getBoolean(STATE_CAN_FLIP, true));
        }
    }

    public void setFlipEnabled(boolean enabled) {
        this.flipEnabled = enabled;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    public boolean onTouch(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final boolean ret = isFlipEnabled() && gestureDetector.onTouchEvent(event);
        // Only an ACTION_UP that the detector handled (a fling or a custom-back tap) is consumed.
        // Every other event is dispatched to the window as usual.
        if (ret && action == MotionEvent.ACTION_UP) {
            return true;
        } else {
            return host.getHost().callSuperDispatchTouchEvent(event);
        }
    }

    public void saveState(Bundle out) {
        out.putBoolean(STATE_CAN_FLIP, isFlipEnabled());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (e1 != null && e2 != null) {
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            float absDistanceX = Math.abs(distanceX);
            float absDistanceY = Math.abs(distanceY);
            // Angle of the swipe from horizontal, in degrees. For example, dx=200 and dy=100 gives
            // asin(100/223.6) ≈ 26.6, which rounds to 27 and passes. dx=dy=100 gives 45, which is
            // rejected.
            int degrees = Math
                    .round((float) ((Math.asin(absDistanceY
                            / Math.sqrt(absDistanceX * absDistanceX
                            + absDistanceY * absDistanceY)) / Math.PI) * 180));
            // The distance test uses host.getFlipDistanceThreshold(), not the static
            // distanceThreshold.
            if (Math.abs(velocityX) < velocityThreshold
                    || Math.abs(distanceX) <= host.getFlipDistanceThreshold()
                    || degrees >= 30) {
                return false;
            }
            // The menu gets the first chance. Otherwise Back is sent only on pages that are none
            // of main, quit-on-Back, full-screen or special.
            if (distanceX > 0) { // 向右滑动 2>1
                if (host.onMenuSlideEnd(distanceX)) {
                    return true;
                } else if (!host.isMainPage() && !host.isQuitOnBack() && !host.isFullScreen()
                        && !host.isSpecialPage()) {
                    AppBase.getInstance().recordStat("fling_back", new String[0]);
                    sendKey(KeyEvent.KEYCODE_BACK);
                    return true;
                }
            }
            // A leftward fling is offered to host.onMenuSlide.
            if (distanceX < 0) {
                if (host.onMenuSlide(distanceX)) {
                    return true;
                }
            }
        }
        // A rightward fling that neither the menu nor the Back rule handles also ends here.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // With custom Back on, any single tap counts as handled, so onTouch consumes its ACTION_UP
        // and the views do not receive the release.
        if(host.isCustomBack()){
            return true;
        }
        return false;
    }
}
