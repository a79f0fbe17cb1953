/*
 * Connects repeat rules to the DateResolver hook: next-fire dates come from
 * RepeatScheduler.nextFireTime, and the editing page is a new RepeatEditor.
 */
package org.welsalor.repeat;

import android.app.Activity;

import java.util.Date;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.hook.DateResolver;

public class RepeatFactory implements DateResolver {
    @Override
    public Date resolveDate(long id, long startTime, boolean isNow) {
        return RepeatScheduler.nextFireTime(id, startTime, isNow);
    }

    @Override
    public SlidingMenuActivity getPageConfig(Activity context) {
        return new RepeatEditor(context);
    }
}
