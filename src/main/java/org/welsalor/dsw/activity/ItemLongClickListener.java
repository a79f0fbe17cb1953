/*
 * On a long press in a schedule list, stores the pressed row's schedule as the owner's selected
 * item and shows the popup for that view. Returning true consumes the press, so no ordinary click
 * follows it.
 */
package org.welsalor.dsw.activity;

import android.view.View;
import android.widget.AdapterView;

import org.welsalor.dsw.schedule.Schedule;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ScheduleListBaseActivity owner;

    ItemLongClickListener(ScheduleListBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.selectedItem = (Schedule) owner.getListAdapter2().getItem(position);
        owner.showPopup(null, view);
        return true;
    }
}
