/*
 * HTTP listener bound to an AppBase, adding no overrides to its base callbacks.
 */
package org.welsalor.base;

import org.welsalor.base.http.core.AbstractHttpListener;

class ActivityHttpListener extends AbstractHttpListener {
    final AppBase activity;

    ActivityHttpListener(AppBase activity) {
        this.activity = activity;
    }
}
