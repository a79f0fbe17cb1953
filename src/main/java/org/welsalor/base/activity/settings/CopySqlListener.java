/*
 * Copies the MySQL create statement that BaseDao generates onto the system clipboard, then shows
 * the copy-success toast.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.dao.BaseDao;

class CopySqlListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    CopySqlListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Uses android.content.ClipboardManager, whose setText places the statement on the
        // clipboard as plain text.
        ClipboardManager cm = (ClipboardManager) owner.getSystemService2(Activity.CLIPBOARD_SERVICE);
        cm.setText(BaseDao.me().generateMySQLCreateStatement());
        SlidingMenuActivity.showToast(R.string.copy_success);
    }
}
