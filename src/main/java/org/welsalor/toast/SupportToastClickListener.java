/*
 * Adapts a plain View.OnClickListener to the SuperToast click callback by passing the clicked view
 * on and ignoring the Parcelable argument.
 */
package org.welsalor.toast;

import android.os.Parcelable;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperToast;

class SupportToastClickListener implements SuperToast.OnClickListener {
    final SupportToastProvider provider;
    final View.OnClickListener listener;

    SupportToastClickListener(SupportToastProvider provider, View.OnClickListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onClick(View view, Parcelable parcelable) {
        listener.onClick(view);
    }
}
