/*
 * Finish checkbox handler for one schedule row. It stores the opposite of the row's finished flag.
 */
package org.welsalor.dsw.adapter;

import android.view.View;

import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

class ScheduleItemClickListener implements View.OnClickListener{
    final ScheduleItemAdapter adapter;
    final Schedule item;

    ScheduleItemClickListener(ScheduleItemAdapter adapter, Schedule item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.finished is not changed here, so each click reads the flag captured when the row
        // was built.
        ScheduleDao.getInstance3().setFinished(item.scheduleId, !item.finished);
    }
}
