/*
 * Checks the month calendar tab. Cells show schedule titles on the background colour given by each
 * schedule's colour index into AdsConfig.COLORS, and the weekday header starts at the day stored
 * in setting_week_first_day. Calling nextMonth on the calendar fragment loads the following
 * month's schedules. The screen fills in from a loader thread, so each test waits for a known
 * title before reading the text.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AdsConfig;
import org.welsalor.dsw.core.DSSettings;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarTest {

    @Test
    public void monthCellsShowTitlesInColourFromTheWeekStartSetting() throws Exception {
        // Standup, Early, Coffee and Fourth all start on day 10 at 11:00 or earlier; the test
        // expects Early and Coffee to show and Fourth to be left out of the cell.
        Schedules.add("Standup", 10, 9, 3);
        Schedules.add("Review", 10, 15, 0);
        Schedules.add("Early", 10, 8, 1);
        Schedules.add("Coffee", 10, 10, 1);
        Schedules.add("Fourth", 10, 11, 1); // a fourth morning title finds no line
        Schedule night = Schedules.add("Night", 11, 0, 2);
        // Shortened by 1800000 ms, half of the hour Schedules.add gives, and saved again through
        // save2 so the stored row carries the new end.
        night.endTime -= 1800000L; // 00:00 to 00:30
        ScheduleDao.getInstance3().save2(night);
        // Written before the tab opens so the first draw uses it; the order of SUN and MON in the
        // screen text shows its effect.
        DSSettings.getInstance().putIntPref("setting_week_first_day", 6); // Sunday
        ScheduleCalendarActivity a = (ScheduleCalendarActivity) Schedules.tab("Calendar");
        Ui.waitFor(() -> Ui.texts(a).contains("Review"));

        String texts = Ui.texts(a);
        assertTrue(texts, texts.indexOf("SUN") < texts.indexOf("MON"));
        TextView morning = Ui.byText(a, "Standup");
        assertEquals(AdsConfig.COLORS[3], ((ColorDrawable) morning.getBackground()).getColor());
        TextView afternoon = Ui.byText(a, "Review");
        assertEquals(AdsConfig.COLORS[0], ((ColorDrawable) afternoon.getBackground()).getColor());
        assertTrue(texts.contains("Early") && texts.contains("Coffee"));
        assertFalse(texts.contains("Fourth"));
        assertTrue(texts.contains("Night"));
    }

    @Test
    public void swipingToTheNextMonthLoadsItsSchedules() throws Exception {
        Schedules.add("Checkup", 12, 10, 1);
        // The five-argument add puts Dentist on day 12 of next month, so it must stay hidden until
        // the calendar moves on.
        Schedules.add("Dentist", 1, 12, 10, 1);
        ScheduleCalendarActivity a = (ScheduleCalendarActivity) Schedules.tab("Calendar");
        Ui.waitFor(() -> Ui.texts(a).contains("Checkup"));
        assertFalse(Ui.texts(a).contains("Dentist"));

        // The calendar is a support fragment held in the monthRecord container of the tab's
        // activity.
        ScheduleCalendarFragment cal = (ScheduleCalendarFragment) a.getSupportFragmentManager()
                .findFragmentById(org.welsalor.dsw.R.id.monthRecord);
        cal.nextMonth();
        Ui.waitFor(() -> Ui.texts(a).contains("Dentist"));
        assertTrue(Ui.texts(a).contains("Dentist"));
    }
}
