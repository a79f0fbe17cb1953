/*
 * A ToastProvider backed by the SuperToasts library. showActionToast builds a button-type
 * SuperActivityToast, and onSaveState and onRestoreState pass the bundle to SuperActivityToast's
 * static save and restore calls so that action toasts can be carried across activity recreation.
 */
package org.welsalor.toast;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import org.welsalor.base.hook.ToastProvider;

public class SupportToastProvider implements ToastProvider {
    @Override
    public void onSaveState(Activity activity, Bundle bundle) {
        SuperActivityToast.onSaveState(bundle);
    }

    @Override
    public void showActionToast(Activity activity, String text, String action, View.OnClickListener listener) {
        // A button toast sits at the bottom of the activity.
        SuperActivityToast toast = new SuperActivityToast(activity,
                SuperToast.Type.BUTTON);
        toast.setText(text);
        // Duration in milliseconds: 4500 keeps the toast up for four and a half seconds.
        toast.setDuration(4500);
        toast.setButtonText(action);
        // The action text also serves as the wrapper's tag, and a click reaches the caller's
        // listener through SupportToastClickListener.
        toast.setOnClickWrapper(new OnClickWrapper(action, new SupportToastClickListener(this, listener)));
        toast.show();
    }

    @Override
    public void onRestoreState(Activity activity, Bundle bundle) {
        SuperActivityToast.onRestoreState(bundle, activity);
    }
}
