package org.welsalor.base.hook;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Receives usage statistics: page enter/leave and named events with values.
 */
public interface StatsTracker {
    void onActivityState(Activity activity, boolean isEntry);

    void onActivityLeave(Activity activity, boolean isEntry);

    void onEvent(Context context, String event, Map<String, String> values);

    void release(Context context);
}
