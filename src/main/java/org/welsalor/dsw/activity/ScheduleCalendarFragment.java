package org.welsalor.dsw.activity;

import org.welsalor.dsw.adapter.MonthCellAdapter;

/**
 * Supplies a MonthCellAdapter for each month and year the calendar asks for.
 */
public class ScheduleCalendarFragment extends com.roomorama.caldroid.a_2 {
    @Override
    public com.roomorama.caldroid.f a(int month, int year) {
        com.roomorama.caldroid.f adapter = new MonthCellAdapter(
                getActivity(), month, year, c(), v);
        return adapter;
    }
}
