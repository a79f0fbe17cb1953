package org.welsalor.base.hook;

import android.app.Activity;

import java.util.Date;

import org.welsalor.base.activity.list.SlidingMenuActivity;

public interface DateResolver {
    SlidingMenuActivity getPageConfig(Activity activity);

    /**
     * The next fire time of repeat rule alarmId at or after startTime; fromNow moves a past
     * startTime up to now.
     */
    Date resolveDate(long alarmId, long startTime, boolean fromNow);
}
