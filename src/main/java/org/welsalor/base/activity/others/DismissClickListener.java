/*
 * Dialog button handler tied to the category page. Its onClick is empty, so a click here alters no
 * data or page state.
 */
package org.welsalor.base.activity.others;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CategoryListPage activity;

    DismissClickListener(CategoryListPage activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
