/*
 * Exercises the Week tab's ScheduleWeekView: the ds_show_days setting, the today button that shows
 * after moving away and hides after returning, event colours, and the listeners that open details,
 * show the long-press menu and start a new schedule. The view is drawn onto a canvas backed by a
 * bitmap so it lays out and updates as on screen, and the listeners are called directly instead of
 * through touch.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.alamkanak.weekview.ScheduleWeekView;
import com.alamkanak.weekview.WeekViewEvent;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.ScheduleDetailsActivity;
import org.welsalor.ds.activity.ScheduleEditActivity;
import org.welsalor.ds.activity.WeekViewActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class WeekViewTest {

    @Test
    public void eventsShowInColourAndOpenDetailsPopupOrNewSchedule() throws Exception {
        Schedule done = Schedules.add("Gym", 10, 9, 2);
        ScheduleDao.getInstance3().setFinished(done.scheduleId, true);
        Schedule meeting = Schedules.add("Meeting", 10, 14, 4);
        // Written before the tab opens, then read back as the view's visible day count.
        AppConfig.getInstance().putIntPref("ds_show_days", 5);
        WeekViewActivity a = (WeekViewActivity) Schedules.tab("Week");
        ScheduleWeekView view = a.findViewById(R.id.weekView);
        assertEquals(5, view.getNumberOfVisibleDays());
        // The bitmap only gives draw a target; its size is the test's choice.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertTrue(view.getFirstVisibleHour() >= 8); // hours 0-7 are hidden by default
        android.view.View today = a.findViewById(R.id.today);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 20);
        view.goToDate(later);
        view.draw(canvas);
        view.draw(canvas);
        // Twenty days ahead lies outside the visible days, so the today button is shown; clicking
        // it returns the view to today and hides the button.
        assertEquals(android.view.View.VISIBLE, today.getVisibility());
        Ui.click(today);
        view.draw(canvas);
        view.draw(canvas);
        assertEquals(android.view.View.GONE, today.getVisibility());

        Calendar now = Calendar.getInstance();
        // onMonthChange takes a one-based month, hence Calendar's zero-based MONTH plus 1.
        List<? extends WeekViewEvent> events = view.getMonthChangeListener()
                .onMonthChange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        WeekViewEvent gym = find(events, "Gym");
        WeekViewEvent meet = find(events, "Meeting");
        assertEquals(AdsConfig.COLORS[4], meet.getColor());
        // Gym was finished, and finished events are expected in grey instead of its colour index
        // 2.
        assertEquals(android.graphics.Color.GRAY, gym.getColor());

        // A tap on an event starts the details page with the schedule id in _id_.
        view.getEventClickListener().onEventClick(meet, new RectF(0, 0, 10, 10));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ScheduleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(meeting.scheduleId, details.getLongExtra("_id_", 0));

        // A long press opens a menu whose finish entry marks the schedule finished in the store.
        view.getEventLongPressListener().onEventLongPress(meet, new RectF(0, 0, 10, 10));
        Ui.clickText(a, a.getString(R.string.finish));
        assertTrue(ScheduleDao.getInstance3().getById(meeting.scheduleId).finished);

        // A tap on empty space starts the edit page with the tapped time in the _day_ extra.
        view.getEmptyViewClickListener().onEmptyViewClicked(now);
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(ScheduleEditActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(now.getTimeInMillis(), add.getLongExtra("_day_", 0));
    }

    /**
     * Returns the first event with exactly this name, or fails the test.
     */
    private static WeekViewEvent find(List<? extends WeekViewEvent> events, String name) {
        for (WeekViewEvent e : events) {
            if (name.equals(e.getName())) {
                return e;
            }
        }
        throw new AssertionError("no event " + name);
    }
}
