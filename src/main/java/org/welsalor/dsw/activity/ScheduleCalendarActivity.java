/*
 * Month calendar screen for schedules. The activity only sets its layout. CalendarController
 * builds a Caldroid fragment in onCreate2, and setupSlidingMenu clears the fragment's per-day
 * data, redraws it and starts CalendarDataLoader on a new thread. That reload runs on clearPending
 * and whenever a ScheduleEvent arrives; the event also reapplies the first-weekday setting.
 * onCreate2 must run before either of them, because both use calendarView.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Calendar;
import java.util.HashMap;

import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.ScheduleEvent;
import org.welsalor.dsw.core.DSSettings;

public class ScheduleCalendarActivity extends BaseActivity{

    @Override
    protected SlidingMenuActivity createHelper() {
        return new CalendarController(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.schedule_month_calendar);
    }

    public class CalendarController extends SlidingMenuActivity{
        protected int year;
        protected int month;

        ScheduleCalendarFragment calendarView;
        /**
         * Created along with the controller and attached to the fragment in setupMenuItems.
         */
        private CaldroidListener listener = new CalendarEventListener(this);

        public CalendarController(Activity activity) {
            super(activity);
        }

        final void setupSlidingMenu(){
            // Clearing the extra data first makes the grid redraw with no events while the loader
            // thread runs.
            calendarView.setExtraData((HashMap<String, Object>) null);
            calendarView.refreshView();

            new Thread(new CalendarDataLoader(this)).start();
        }

        private void setupMenuItems(){
            calendarView = new ScheduleCalendarFragment();
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so one is added: March is 2 and is passed as 3.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            // The stored first-day setting, default 0, is mapped to a Calendar weekday by
            // DateUtil.
            args.putInt("startDayOfWeek", DateUtil.toCalendarWeekDay(
                    DSSettings.getInstance().getIntPref("setting_week_first_day", 0)));
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);

            calendarView.setArguments(args);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Places the fragment in the monthRecord container of the schedule_month_calendar
            // layout.
            ft.replace(R.id.monthRecord, calendarView);
            ft.commit();
            calendarView.setCaldroidListener(listener);
        }

        @Override
        public void clearPending() {
            // Reloads the calendar data before the base class handles its pending work.
            setupSlidingMenu();
            super.clearPending();
        }

        @Override
        public void onCreate2(Bundle savedInstanceState) {
            super.onCreate2(savedInstanceState);

            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // The same 1-12 month conversion as in the fragment arguments.
            month = c.get(Calendar.MONTH) + 1;

            setupMenuItems();

            setGestureEnabled(false);
        }

        public void onEventMainThread(ScheduleEvent event){
            // The first-day setting may have changed, so the start day and the weekday header
            // adapter are rebuilt before the reload.
            calendarView.setStartDayOfWeek(DateUtil.toCalendarWeekDay(DSSettings.getInstance().getIntPref("setting_week_first_day", 0)));
            calendarView.getWeekdayGridView().setAdapter(calendarView.getNewWeekdayAdapter(calendarView.getThemeResource()));
            setupSlidingMenu();
        }
    }
}
