/*
 * Declares lookups for four per-activity page configs, numbered first to fourth, and for the
 * classes of the first three pages.
 */
package org.welsalor.base.hook;

import android.app.Activity;

public interface PageProvider {

    org.welsalor.base.activity.list.SlidingMenuActivity getFirstConfig(Activity activity);

    org.welsalor.base.activity.list.SlidingMenuActivity getSecondConfig(Activity activity);

    org.welsalor.base.activity.list.SlidingMenuActivity getThirdConfig(Activity activity);

    org.welsalor.base.activity.list.SlidingMenuActivity getFourthConfig(Activity activity);

    Class getFirstClass();

    Class getSecondClass();

    Class getThirdClass();

}
