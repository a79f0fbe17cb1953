/*
 * Forwards a tap on the save-code button to DonatePage.removeBackgroundListener, which stores the
 * current QR image.
 */
package org.welsalor.base.activity.common;

import android.view.View;

final class DonateSaveCodeClickListener implements View.OnClickListener{

    private final DonatePage owner;

    DonateSaveCodeClickListener(DonatePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.removeBackgroundListener();
    }
}
