/*
 * Dialog button handler for the category page whose onClick is empty, so pressing it changes no
 * data or page state.
 */
package org.welsalor.base.activity.others;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CategoryListPage activity;

    CancelClickListener(CategoryListPage activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
