/*
 * Callback behind the clear-data alert that ignores which, so any button it is attached to
 * triggers BaseDao.clearDatabase.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.dao.BaseDao;

class ClearDataConfirmListener implements DialogInterface.OnClickListener {
    final ClearDataClickListener host;

    ClearDataConfirmListener(ClearDataClickListener clearDataClickListener) {
        this.host = clearDataClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseDao.me().clearDatabase();
    }
}
