/*
 * Opens a schedule's details, taps Copy / move and follows into the page that offers the choices.
 * It then picks copy or move, optionally Whole day, and a target of next week or a picked date.
 * The assertions index rows in the order Rows.titled returns them, so they depend on that order.
 * Whole day also carries the day's other schedules, as the Sauna count shows.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class CopyMoveScheduleTest {

    /**
     * One week in milliseconds: 7 × 24 × 3,600,000 = 604,800,000.
     */
    static final long WEEK = 7 * 24 * 3600000L;

    /**
     * Returns the page started from the details screen's Copy / move button, on which the copy and
     * move choices are clicked.
     */
    static Activity copyDialog(Schedule s) throws Exception {
        Activity d = ScheduleDetailTest.details(s.scheduleId);
        Ui.clickText(d, "Copy / move");
        return Ui.follow(d);
    }

    @Test
    public void copyThenMoveFromDetailsToNextWeek() throws Exception {
        Schedule s = Rows.add("Gym", 10, 11);
        Activity home = copyDialog(s);
        Ui.clickText(home, "Copy");
        Ui.clickText(home, "Next week");
        List<Schedule> rows = Rows.titled("Gym");
        assertEquals(2, rows.size());
        assertEquals(s.startTime + WEEK, rows.get(1).startTime);
        assertEquals(s.endTime + WEEK, rows.get(1).endTime);
        assertEquals(s.startTime, rows.get(0).startTime);

        home = copyDialog(s);
        Ui.clickText(home, "Move");
        Ui.clickText(home, "Next week");
        // Move keeps the same id and shifts the start by a week. The row count stays at two: the
        // moved original plus the earlier copy.
        assertEquals(s.startTime + WEEK, ScheduleDao.getInstance3().getById(s.scheduleId).startTime);
        assertEquals(2, Rows.titled("Gym").size());
        assertEquals("Moved", Ui.toast());
    }

    @Test
    public void wholeDayCopyToPickedDate() throws Exception {
        Schedule s = Rows.add("Gym", 10, 11);
        s.comment = "Bring towel";
        ScheduleDao.getInstance3().save2(s);
        Rows.add("Sauna", 12, 13);
        Activity home = copyDialog(s);
        Ui.clickText(home, "Whole day");
        Ui.clickText(home, "Copy");
        Ui.clickText(home, "Pick a date");
        DeleteScheduleTest.ok(); // the picker opens on today
        List<Schedule> rows = Rows.titled("Gym");
        assertEquals(2, rows.size());
        assertTrue(DateUtil.isSameDay(System.currentTimeMillis(), rows.get(0).startTime));
        assertEquals(s.startTime, rows.get(1).startTime);
        // The comment saved before copying is carried to the copy.
        assertEquals("Bring towel", rows.get(0).comment);
        assertEquals(2, Rows.titled("Sauna").size());
        assertEquals("Copied", Ui.toast());
    }

    @Test
    public void copyAndWholeDayMoveToPickedDateInAnotherMonth() throws Exception {
        Schedule s = Rows.addOn(40, "Dentist", 10, 11, 0); // 40 days on is always another month
        Activity home = copyDialog(s);
        Ui.clickText(home, "Copy");
        Ui.clickText(home, "Pick a date");
        DeleteScheduleTest.ok(); // the picker opens on today
        // Copying to the picker's default date places the copy on today, although the original
        // lies 40 days on.
        assertTrue(DateUtil.isSameDay(System.currentTimeMillis(), Rows.titled("Dentist").get(0).startTime));

        home = copyDialog(s);
        Ui.clickText(home, "Whole day");
        Ui.clickText(home, "Move");
        Ui.clickText(home, "Pick a date");
        DeleteScheduleTest.ok();
        assertTrue(DateUtil.isSameDay(System.currentTimeMillis(), ScheduleDao.getInstance3().getById(s.scheduleId).startTime));
    }
}
