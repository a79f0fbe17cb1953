/*
 * Reacts to a change in the list's month picker. It starts a background thread that expands
 * repeats for the new month, then reloads the list at once.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.editor.FormItem;

class MonthChangeListener implements FormItem.ValueChangeListener {
    MonthChangeListener(ScheduleListActivity scheduleListActivity) {
        this.owner = scheduleListActivity;
    }

    final ScheduleListActivity owner;

    @Override
    public void onValueChanged(FormItem item, Object oldValue,
                               Object newValue) {
        new Thread(new MonthReloadRunnable(this)).start();
        // clearPending runs on the calling thread right away, without waiting for the thread
        // started above.
        owner.clearPending();
    }
}
