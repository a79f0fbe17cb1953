/*
 * Dialog button handler that renames the category page's selected category to the text in the
 * dialog's name field, then refreshes the page.
 */
package org.welsalor.base.activity.others;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.dao.BaseCategoryDao;

class RenameCategoryClickListener implements DialogInterface.OnClickListener {
    final CategoryListPage activity;

    RenameCategoryClickListener(CategoryListPage activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The stat is recorded before the check, so an empty name still counts as an attempt.
        AppBase.getInstance().recordStat("mod_category", new String[0]);
        TextView view = (TextView) ((Dialog) dialog).findViewById(R.id.name);
        CharSequence text = view.getText();
        // Null or empty text shows a rename-failed toast and leaves both the name and the page
        // untouched.
        if (text == null || text.length() == 0) {
            SlidingMenuActivity.showToast(R.string.rename_failed);
            return;
        }
        // Renames the category whose id the page holds in selectedId.
        BaseCategoryDao.me().updateName(this.activity.selectedId, view.getText());
        this.activity.clearPending();
    }
}
