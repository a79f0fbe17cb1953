/*
 * Dialog button handler that cancels the pending permission request through its RequestExecutor,
 * whatever button index it receives. It pairs with PositiveClickListener, which holds the same
 * executor and resumes the request instead.
 */
package org.welsalor.base.activity.list;

import android.content.DialogInterface;

import com.yanzhenjie.permission.RequestExecutor;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final AlertWindowPermissionRationale parent;
    final RequestExecutor request;

    NegativeClickListener(AlertWindowPermissionRationale parent, RequestExecutor request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        request.cancel();
    }
}
