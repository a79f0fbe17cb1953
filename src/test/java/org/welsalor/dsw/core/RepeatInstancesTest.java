/*
 * Checks how repeating schedules produce child instances. The first test saves a repeat rule and a
 * parent schedule, then starts the home screen. It polls the DAO until the children dated in the
 * current month match the Tuesdays and Thursdays it computes itself after the first of the month.
 * It then opens the day view for one child's day. The second test saves a monthly rule whose end
 * date has passed, asks ScheduleManager to expand the current month directly, and expects no
 * children.
 */
package org.welsalor.dsw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.Ui;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.other.LayoutConfig;
import org.welsalor.base.util.DateUtil;
import org.welsalor.ds.activity.DayViewActivity;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class RepeatInstancesTest {

    @Test
    public void shownMonthGetsTheRepeatInstances() throws Exception {
        // Anchors the series at 09:00:00.000 on the first of the current month, so every instance
        // should also start at 09:00. The expected strings are built from clones of this calendar.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 9);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        // The repeat rule travels as a LayoutConfig saved through AlarmDao, and the id that save
        // returns links it to the schedule through alarmId.
        LayoutConfig rule = new LayoutConfig();
        rule.endTime = first.getTimeInMillis();
        rule.width = 3; // Tue/Thu
        rule.height = 1;
        rule.column = 1;
        Schedule s = new Schedule();
        s.title = "Gym";
        s.scheduleDay = s.startTime = first.getTimeInMillis();
        s.endTime = s.startTime + 3600000L;
        s.alarmId = AlarmDao.me().save(rule);
        // save2 returns the parent's id, which getChildren later uses to find the generated
        // instances.
        long id = ScheduleDao.getInstance3().save2(s);

        // Only starting the home screen leads to expansion in this test; nothing here calls the
        // expander directly, hence the polling below.
        Ui.start(HomeActivity.class);
        List<String> expected = new ArrayList<>();
        Calendar d = (Calendar) first.clone();
        // The loop adds a day before its first check, so the parent's own day is never expected,
        // and it stops at the first day of the next month. Example: if the 1st is a Tuesday, the
        // first expected entry is Thursday the 3rd.
        for (d.add(Calendar.DATE, 1); d.get(Calendar.MONTH) == first.get(Calendar.MONTH); d.add(Calendar.DATE, 1)) {
            int w = d.get(Calendar.DAY_OF_WEEK);
            if (w == Calendar.TUESDAY || w == Calendar.THURSDAY) {
                expected.add(DateUtil.formatDateTime(d.getTimeInMillis()));
            }
        }
        List<String> made = new ArrayList<>();
        // Polls up to 200 times at 100 ms, about 20 seconds, and clears the list each round so
        // children are never counted twice. It stops as soon as enough children in the shown month
        // appear.
        for (int i = 0; i < 200 && made.size() < expected.size(); i++) {
            Thread.sleep(100);
            made.clear();
            for (Schedule c : ScheduleDao.getInstance3().getChildren(id)) {
                // Only children in the parent's year and month are compared, so instances
                // generated for other months do not affect the equality below.
                if (DateUtil.formatYearMonth(c.startTime).equals(DateUtil.formatYearMonth(s.startTime))) made.add(DateUtil.formatDateTime(c.startTime));
            }
        }
        // Equality on lists also checks order, so getChildren must return this month's children in
        // date order.
        assertEquals(expected, made);
        // the day list of an instance's day shows it
        long day = ScheduleDao.getInstance3().getChildren(id).get(0).scheduleDay;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DayViewActivity.class).putExtra("_date_", day);
        String shown = Ui.texts(Ui.start(DayViewActivity.class, i));
        // The expected text is the 09:00 - 10:00 range, from the one-hour start and end, followed
        // by the title on the next line.
        assertTrue(shown.contains("09:00 - 10:00\nGym"));
    }

    @Test
    public void monthlyRuleThatHasEndedMakesNoInstance() {
        // Starts two months back and ends one month back, so the whole series lies before the
        // month being expanded.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -2);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, -1);
        LayoutConfig rule = new LayoutConfig();
        rule.endTime = start.getTimeInMillis();
        rule.width = 5; // monthly on the same day
        rule.height = 1;
        rule.sortOrder = 2; // ends on a date
        // The same end date goes into the rule's lastUpdateTime and the schedule's repeatEndDate,
        // so the series ends a month ago whichever field governs.
        rule.lastUpdateTime = end.getTimeInMillis();
        Schedule s = new Schedule();
        s.title = "Rent";
        s.scheduleDay = s.startTime = start.getTimeInMillis();
        s.endTime = s.startTime + 3600000L;
        s.alarmId = AlarmDao.me().save(rule);
        s.repeatEndDate = end.getTimeInMillis();
        long id = ScheduleDao.getInstance3().save2(s);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 passes the current month as a number from 1 to
        // 12.
        ScheduleManager.getInstance2().expandRepeatsForMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertTrue(ScheduleDao.getInstance3().getChildren(id).isEmpty());
    }
}
