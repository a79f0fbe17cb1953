package org.welsalor.toast;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.Style;

import org.welsalor.base.hook.ToastProvider;

/**
 * ToastProvider backed by SuperActivityToast. The save and restore hooks pass straight to
 * SuperActivityToast's static state methods, so toasts can be carried across activity recreation.
 */
public class SupportToastProvider implements ToastProvider {
    @Override
    public void onSaveState(Activity activity, Bundle bundle) {
        SuperActivityToast.onSaveState(bundle);
    }

    @Override
    public void showActionToast(Activity activity, String text, String action, View.OnClickListener listener) {
        SuperActivityToast toast = new SuperActivityToast(activity,
                Style.a(), 2);
        toast.b(text);
        toast.b(Gravity.BOTTOM);
        toast.a(4500);
        toast.a(action);
        // The caller's listener is wrapped because SuperActivityToast expects its own button
        // listener type.
        toast.setOnButtonClickListener(action, null, new SupportToastClickListener(this, listener));
        toast.o();
    }

    @Override
    public void onRestoreState(Activity activity, Bundle bundle) {
        SuperActivityToast.onRestoreState(activity, bundle);
    }
}
