/*
 * On click, hides the sync button, shows the loading indicator and sets the tip text to the
 * loading message, then starts a sync through SyncManager's shared instance. The views change
 * first, so the loading state is already shown when the sync begins.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.R;
import org.welsalor.base.http.sync.SyncManager;

class SyncClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    SyncClickListener(SlidingMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getTitleBar(R.id.syncBtn).setGone();
        owner.getTitleBar(R.id.syncLoading).setVisible();
        owner.findViewHelper(R.id.syncTips).setText2(owner.getString2(R.string.sync_loading));
        SyncManager.me().sync();
    }
}
