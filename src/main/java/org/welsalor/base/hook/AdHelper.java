/*
 * Hook interface with a single method, release, which takes a Context.
 */
package org.welsalor.base.hook;

import android.content.Context;

public interface AdHelper {
    void release(Context context);
}
