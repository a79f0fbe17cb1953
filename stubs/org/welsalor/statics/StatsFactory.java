// Stand-in for the statistics service (not served): logs only.
package org.welsalor.statics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.welsalor.base.hook.StatsTracker;

/**
 * Stand-in for the statistics service (not available here): writes page and event statistics to
 * the log and sends nothing.
 */
public class StatsFactory implements StatsTracker {
    private static final String TAG = "Stats";

    @Override
    public void onActivityState(Activity activity, boolean isEntry) {
        Log.d(TAG, (isEntry ? "enter " : "state ") + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityLeave(Activity activity, boolean isEntry) {
        Log.d(TAG, "leave " + activity.getClass().getSimpleName());
    }

    @Override
    public void onEvent(Context context, String event, Map<String, String> values) {
        Log.d(TAG, event + " " + values);
    }

    @Override
    public void release(Context context) {
    }
}
