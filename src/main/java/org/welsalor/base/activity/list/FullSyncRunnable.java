/*
 * Runnable that asks AppBase for a full sync, on whatever thread runs it.
 */
package org.welsalor.base.activity.list;

import org.welsalor.base.AppBase;

class FullSyncRunnable implements Runnable {
    final SlidingMenuActivity owner;

    FullSyncRunnable(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void run() {
        AppBase.getInstance().requestFullSync();
    }
}
