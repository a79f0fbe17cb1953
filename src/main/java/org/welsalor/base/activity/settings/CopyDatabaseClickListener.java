/*
 * Debug menu button that calls BaseDao.copyToSDCard on each click; the stored host is not used.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.dao.BaseDao;

class CopyDatabaseClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    CopyDatabaseClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        BaseDao.me().copyToSDCard();
    }
}
