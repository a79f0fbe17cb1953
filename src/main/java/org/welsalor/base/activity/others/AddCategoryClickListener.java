/*
 * Dialog button handler that creates a new category from the text typed into the dialog's name
 * field, then refreshes the category page it was built for.
 */
package org.welsalor.base.activity.others;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.dao.BaseCategoryDao;

class AddCategoryClickListener implements DialogInterface.OnClickListener {
    final CategoryListPage activity;

    AddCategoryClickListener(CategoryListPage activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        TextView view = (TextView) ((Dialog) dialog).findViewById(R.id.name);
        // The category is filed under the app's current page type, and the typed text is passed on
        // as it stands.
        BaseCategoryDao.me().add(AppBase.getInstance().getPageType(), view.getText());
        AppBase.getInstance().recordStat("add_category", new String[0]);
        this.activity.clearPending();
    }
}
