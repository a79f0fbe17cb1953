/*
 * Confirm handler for the clear-logs alert: it deletes every log row through LogDao and then calls
 * clearPending on the owning log list.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.dao.LogDao;

class ClearLogsListener implements DialogInterface.OnClickListener {
    final AutoRefreshLogActivity owner;

    ClearLogsListener(AutoRefreshLogActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        LogDao.me().deleteAll();
        owner.clearPending();
    }
}
