/*
 * Hook interface that builds an info string for a context, releases, and receives activity entry
 * and exit.
 */
package org.welsalor.base.hook;

import android.app.Activity;
import android.content.Context;

public interface InfoProvider {
    String buildInfo(Context context);

    void release(Context context);

    void onActivityState(Activity activity, boolean isEntry);
}
