/*
 * Receives the multi-choice result for log filters and writes each item's checked state, unchecked
 * items included, for its text through LogFilterDao.enableClass. It then calls clearPending on the
 * log list once.
 */
package org.welsalor.base.activity.settings;

import java.util.List;

import org.welsalor.base.AppBase.ChoiceItem;
import org.welsalor.base.AppBase.ChoiceResultCallback;
import org.welsalor.base.dao.LogFilterDao;

class LogFilterCallback implements ChoiceResultCallback {
    final AutoRefreshLogActivity owner;

    LogFilterCallback(AutoRefreshLogActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemsSelected(List<ChoiceItem> items) {
        for (ChoiceItem item : items) {
            LogFilterDao.me().enableClass(item.text, item.checked);
        }
        owner.clearPending();
    }
}
