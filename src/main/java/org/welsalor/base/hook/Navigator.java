/*
 * Hook interface whose single method, navigate, acts on a given Activity.
 */
package org.welsalor.base.hook;

import android.app.Activity;

public interface Navigator {
    void navigate(Activity activity);
}
