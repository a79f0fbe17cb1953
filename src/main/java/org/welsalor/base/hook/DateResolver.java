package org.welsalor.base.hook;

import android.app.Activity;

import java.util.Date;

import org.welsalor.base.activity.list.SlidingMenuActivity;

public interface DateResolver {
    SlidingMenuActivity getPageConfig(Activity activity);

    /**
     * Resolves a date for parent pid within moduleId. validateEndDate asks for an end-date check.
     */
    Date resolveDate(long pid, long moduleId, boolean validateEndDate);
}
