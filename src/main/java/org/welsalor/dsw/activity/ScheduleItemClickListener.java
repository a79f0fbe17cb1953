/*
 * Opens the detail page for a tapped list row. The row's schedule id is passed under "_id_", the
 * key ScheduleDetailActivity.onInit reads.
 */
package org.welsalor.dsw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.schedule.Schedule;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    ScheduleItemClickListener(ScheduleListActivity scheduleListActivity) {
        this.owner = scheduleListActivity;
    }

    final ScheduleListActivity owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long lng) {
        // The row position indexes the list's adapter, which holds Schedule objects.
        final Schedule item = (Schedule) owner.adapter.getItem(position);
        Intent intent = new Intent(owner.getActivity(), AppBase.getInstance()
                .getDetailsActivityClass());
        intent.putExtra("_id_", item.scheduleId);
        owner.startActivity2(intent);
    }
}
