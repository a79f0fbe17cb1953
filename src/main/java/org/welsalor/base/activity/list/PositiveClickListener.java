/*
 * Dialog button handler that lets a paused permission request continue by calling execute on its
 * RequestExecutor, whatever button index it receives; NegativeClickListener, holding the same
 * executor, cancels instead.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

import com.yanzhenjie.permission.RequestExecutor;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final AlertWindowPermissionRationale parent;
    final RequestExecutor request;

    PositiveClickListener(AlertWindowPermissionRationale parent, RequestExecutor request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        request.execute();
    }
}
