/*
 * Click listener that closes its DialogActivity through dismissDialog, which also stops media
 * playback.
 */
package org.welsalor.base.activity;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final DialogActivity activity;

    DialogCloseListener(final DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
    }

}
