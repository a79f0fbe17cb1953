/*
 * An EditPage helper created by DatetimeMainActivity, which keeps that owning activity in outer
 * beside the Activity it hands to its base.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;

import org.welsalor.base.activity.editor.EditPage;

class DatetimeActivityDelegate extends EditPage {
    final DatetimeMainActivity outer;

    DatetimeActivityDelegate(DatetimeMainActivity outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }
}
