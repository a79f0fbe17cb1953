/*
 * Shows the details of one schedule. onInit reads the id from the "_id_" extra. clearPending loads
 * that schedule, or closes the page if it no longer exists. It then lists the title, date and
 * time, comment, tags, and the remind and finish times when present. Below these it adds the edit,
 * finish toggle, copy/move and delete buttons.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.DetailPage;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

public class ScheduleDetailActivity extends DetailPage {

    /**
     * Set in onInit from the "_id_" extra. clearPending and ToggleFinishClickListener both read
     * it.
     */
    long scheduleId;

    @Override
    public void onInit(Bundle params) {
        super.onInit(params);
        scheduleId = getExtras2().getLong("_id_");
    }

    public ScheduleDetailActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void clearPending() {
        final Schedule item = ScheduleDao.getInstance3().getById(scheduleId);
        // A missing schedule, for example one deleted elsewhere, closes the page before any item
        // is added.
        if (item == null) {
            finishWithAnimation();
            return;
        }
        AppBase.getInstance().checkAutoSync(getActivity());
        setupMenuItems();
        addTextItem(item.title);
        String dateTime = DateUtil.formatDateWithWeekday(getActivity(),
                item.scheduleDay, false) + "  " + DateUtil.formatTime(item.startTime)
                + " - " + DateUtil.formatTime(item.endTime);
        addItemFromRes(R.string.date, dateTime);
        addItemFromRes(R.string.comment, item.comment);
        String tags = "";
        // Tags whose lookup returns null are skipped. Each remaining name is followed by one
        // space, so no tags gives an empty string.
        for (Long tagId : TagItemsDao.me().getItemTags(item.scheduleId)) {
            TagInfo tagInfo = TagDao.me().getById(tagId);
            if (tagInfo == null)
                continue;
            tags += tagInfo.name + " ";
        }
        addItemFromRes(R.string.tag, tags);
        if (item.remind) {
            addItemFromRes(R.string.remind_time,
                    DateUtil.formatDateTime(item.remindTime));
        }
        if (item.finished) {
            addItemFromRes(R.string.finished_time,
                    DateUtil.formatDateTime(item.finishTime));
        }
        addColoredButton(R.string.edit, new EditClickListener(this, item));
        // The label is chosen from the current state: a finished item shows "unfinish", and an
        // unfinished one shows "finish".
        addColoredButton(item.finished ? R.string.unfinish : R.string.finish
                , new ToggleFinishClickListener(this));
        addColoredButton(R.string.copy_move, new CopyMoveClickListener(this, item));
        addColoredButton(R.string.delete, new DeleteClickListener(this));
        saveQuickEntryPosition();
        super.clearPending();
    }

}
