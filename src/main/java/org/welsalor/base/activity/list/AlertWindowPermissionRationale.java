/*
 * Shows a rationale alert before a permission request goes on, reaching the activity and strings
 * through the owning PermissionRequestAction's owner. The positive button resumes the request
 * through PositiveClickListener. The negative button cancels it through NegativeClickListener, and
 * both listeners get the same executor.
 */
package org.welsalor.base.activity.list;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class AlertWindowPermissionRationale implements Rationale<Void> {
    final PermissionRequestAction owner;

    AlertWindowPermissionRationale(PermissionRequestAction owner) {
        this.owner = owner;
    }

    @Override
    public void showRationale(Context context, Void data, RequestExecutor executor) {
        AppBase.getInstance().showMessageAlert(owner.owner.getActivity(), owner.owner.getString2(R.string.tips),
                owner.owner.getString2(R.string.permission_message_alertwindow), R.string.to_setting, R.string.cancel, new PositiveClickListener(this, executor),
                new NegativeClickListener(this, executor));
    }
}
