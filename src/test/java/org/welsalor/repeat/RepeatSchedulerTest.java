/*
 * Checks the next fire time that AppBase.calcNextTime computes for stored repeat rules. Rules are
 * saved through AlarmDao with their settings packed into a LayoutConfig, then asked for the first
 * time after a given instant. Each rule type and both kinds of end are covered, and so is a daily
 * rule whose clock time has passed today. Results are compared as formatted "yyyy-MM-dd HH:mm"
 * strings, with null meaning the rule has no more fire times.
 */
package org.welsalor.repeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.base.AppBase;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.other.LayoutConfig;
import org.welsalor.base.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class RepeatSchedulerTest {

    /**
     * Month is 1-based here and shifted to Calendar's 0-based month; clear() zeroes seconds and
     * milliseconds so expected times match exactly.
     */
    private static long at(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min);
        return c.getTimeInMillis();
    }

    /** A rule stored the way RepeatEditor stores it: starting at {@code start}. */
    private static long rule(long start, int type, String weeks, int monthType, boolean lunar, int interval,
            int endType, int endCount, long endDate) {
        // The rule's settings travel in LayoutConfig fields: start in endTime, type in width,
        // weekdays in subtitle, month type in row, lunar in enabled, interval in column, end type
        // in sortOrder, end count in color and end date in lastUpdateTime.
        LayoutConfig c = new LayoutConfig();
        c.endTime = start;
        c.width = type;
        c.subtitle = weeks;
        c.row = monthType;
        c.enabled = lunar;
        c.column = interval;
        c.sortOrder = endType;
        c.color = endCount;
        c.lastUpdateTime = endDate;
        c.height = 1;
        return AlarmDao.me().save(c);
    }

    /**
     * Gives null when calcNextTime finds no further time, so ended rules compare with assertNull.
     */
    private static String next(long rule, long from) {
        Date d = AppBase.getInstance().calcNextTime(rule, from, false);
        return d == null ? null : DateUtil.formatDateTime(d.getTime());
    }

    @Test
    public void nextFireTimeFollowsEachRule() {
        long wed = at(2027, 3, 10, 8, 30); // a Wednesday, the 2nd of its month
        // Type 0 with interval 3 from Wednesday 10th: the next time after the 11th is 10 + 3 =
        // 13th.
        assertEquals("2027-03-13 08:30", next(rule(wed, 0, null, 0, false, 3, 0, 0, 0), at(2027, 3, 11, 0, 0)));
        // Type 1 from Friday 12th at 09:00 passes Saturday 13th and Sunday 14th and fires Monday
        // 15th.
        assertEquals("2027-03-15 08:30", next(rule(wed, 1, null, 0, false, 1, 0, 0, 0), at(2027, 3, 12, 9, 0)));
        // Type 2 passes Thursday 11th and fires Friday 12th.
        assertEquals("2027-03-12 08:30", next(rule(wed, 2, null, 0, false, 1, 0, 0, 0), at(2027, 3, 10, 9, 0)));
        // Type 3 fires the very next day, Thursday 11th.
        assertEquals("2027-03-11 08:30", next(rule(wed, 3, null, 0, false, 1, 0, 0, 0), at(2027, 3, 10, 9, 0)));
        // Weekday "6" counts from Monday as 0, so it is Sunday 14th.
        assertEquals("2027-03-14 08:30", next(rule(wed, 4, "6", 0, false, 1, 0, 0, 0), at(2027, 3, 10, 9, 0)));
        // Type 5 repeats on the same day of month: 10 March, then 10 April.
        assertEquals("2027-04-10 08:30", next(rule(wed, 5, null, 0, false, 1, 0, 0, 0), at(2027, 3, 11, 0, 0)));
        // by weekday: 6 June 2027 is the 1st Sunday (in the 2nd calendar week), so July gives the 1st Sunday
        assertEquals("2027-07-04 08:30",
                next(rule(at(2027, 6, 6, 8, 30), 5, null, 1, false, 1, 0, 0, 0), at(2027, 6, 7, 0, 0)));
        // Type 6 repeats on the same date each year.
        assertEquals("2028-03-10 08:30", next(rule(wed, 6, null, 0, false, 1, 0, 0, 0), at(2027, 3, 10, 9, 0)));
        // lunar new year: 6 Feb 2027, then 26 Jan 2028
        assertEquals("2028-01-26 08:30",
                next(rule(at(2027, 2, 6, 8, 30), 6, null, 0, true, 1, 0, 0, 0), at(2027, 2, 6, 9, 0)));
    }

    @Test
    public void endedRuleGivesNoFireTime() {
        long wed = at(2027, 3, 10, 8, 30);
        // End type 1 with count 2: the 11th and 12th still fire, then nothing follows.
        long twice = rule(wed, 0, null, 0, false, 1, 1, 2, 0);
        assertEquals("2027-03-11 08:30", next(twice, at(2027, 3, 10, 9, 0)));
        assertEquals("2027-03-12 08:30", next(twice, at(2027, 3, 11, 9, 0)));
        assertNull(next(twice, at(2027, 3, 12, 9, 0)));
        // End type 2 with end date 12th 00:00: 08:30 on the 12th still fires, so the whole end day
        // counts.
        long untilFriday = rule(wed, 0, null, 0, false, 1, 2, 0, at(2027, 3, 12, 0, 0));
        assertEquals("2027-03-12 08:30", next(untilFriday, at(2027, 3, 11, 9, 0)));
        assertNull(next(untilFriday, at(2027, 3, 12, 9, 0)));
    }

    @Test
    public void dailyRuleFromNowFiresAfterNow() {
        long now = System.currentTimeMillis();
        long daily = rule(now - 60000L, 0, null, 0, false, 0, 0, 0, 0); // its clock time passed a minute ago
        // Asked from a day ago, the answer must still lie after now, not at the already-passed
        // minute one day after the start.
        Date next = AppBase.getInstance().calcNextTime(daily, now - 86400000L);
        assertTrue(next.getTime() > now);
    }
}
