/*
 * Turns the upload response into a handler message: 0 when the result's bstatus code is 0, and 1
 * for any other code or a failed request. Each callback first calls the AbstractHttpListener
 * version. With a null handler, the outcome is not reported.
 */
package org.welsalor.backup;

import android.os.Handler;

import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.http.core.BaseHttpResult;

class BackupUploadListener extends AbstractHttpListener {
    BackupUploadListener(BackupHelper helper, Handler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    final BackupHelper helper;
    final Handler handler;

    @Override
    public void onFailed(BaseHttpResult result) {
        super.onFailed(result);
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        BaseHttpResult result = (BaseHttpResult) obj;
        if (result.bstatus.code == 0) {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

}
