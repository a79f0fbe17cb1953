/*
 * Supplies the calendar widget with a grid adapter that draws month cells, and lets the start day
 * of the week be set.
 */
package org.welsalor.dsw.activity;

import org.welsalor.dsw.adapter.MonthCellAdapter;

public class ScheduleCalendarFragment extends com.roomorama.caldroid.CaldroidFragment {
    @Override
    public com.roomorama.caldroid.CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // extraData is the map handed over through setExtraData, such as the per-day schedule
        // lists built by CalendarDataLoader.
        com.roomorama.caldroid.CaldroidGridAdapter adapter = new MonthCellAdapter(
                getActivity(), month, year, getCaldroidData(), extraData);
        return adapter;
    }

    public void setStartDayOfWeek(int day) {
        startDayOfWeek = day;
    }
}
