/*
 * Lists the server-side backups. Each clearPending resets pending state and sends a fresh
 * backup-list request, and BackupListHttpListener fills the list when the response arrives.
 * Tapping a row shows a confirmation alert, and confirming starts the restore activity with the
 * page's selectedId.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.http.HttpManager;
import org.welsalor.base.picker.ListTemplate;

public class BackupListPage extends BaseListActivity {
    public BackupListPage(Activity act) {
        super(act);
    }

    @Override
    public void clearPending() {
        // The state is reset before the request is sent, so the list rebuilt by the response
        // starts from a cleared state.
        resetPending();
        HttpManager.me().sendBackupAppListRequest(new BackupListHttpListener(this));
    }

    public boolean isSearchable() {
        return false;
    }

    @Override
    protected ListTemplate createListTemplate() {
        return new BackupAdapter(this);
    }

    @Override
    protected void onItemSingleClick(
            ListView l, View v, int position, long id) {
        super.onItemSingleClick(l, v, position, id);
        AppBase.getInstance().showSimpleAlert(getActivity(),
                getString2(R.string.network_restore_alert),
                new RestoreClickListener(this));
    }
}
