package org.welsalor.base.hook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shows a toast with an action button; its state is carried across activity recreation.
 */
public interface ToastProvider {
    void onSaveState(Activity activity, Bundle bundle);

    void onRestoreState(Activity activity, Bundle bundle);

    void showActionToast(Activity activity, String text, String action, View.OnClickListener listener);
}
