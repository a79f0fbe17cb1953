/*
 * Tests reminder alarms for repeating schedules. repeating stores an alarm rule through AlarmDao
 * and a schedule that reminds three seconds from now, then arms it with ScheduleManager; reminders
 * finds the armed alarms by their NOTIFY_ action ending in the schedule id, and fire cancels and
 * sends one as the system would. The tests check the alarm's extras, the notification it posts,
 * the next date each repeat type re-arms for, and the cases that give no alarm or no notification.
 * BootRearmTest reuses repeating and reminders.
 */
package org.welsalor.dsw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.welsalor.Ui;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.other.LayoutConfig;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One day in milliseconds, used as the daily step between reminders and to date a rule back.
     */
    static final long DAY = 86400000L;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The every-weekday rule starting now, ending on endDate when that is above 0.
     */
    static Schedule repeating(String title, long endDate) throws InterruptedException {
        return repeating(title, 4, 0, endDate);
    }

    /**
     * A schedule that starts and reminds a few seconds from now; its rule of {@code type} (4: every
     * weekday) began {@code daysAgo} days ago and ends on {@code endDate} when that is > 0.
     */
    static Schedule repeating(String title, int type, int daysAgo, long endDate) throws InterruptedException {
        // Waits while the second is 50 or later, so t, three seconds ahead, always lands before
        // second 53 of the current minute.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 50) {
            Thread.sleep(1000); // keeps the reminder in this minute
        }
        long t = System.currentTimeMillis() + 3000;
        LayoutConfig rule = new LayoutConfig();
        // The rule's start, daysAgo days before the reminder; daysAgo 1 gives a rule that began
        // yesterday at the same time of day.
        rule.endTime = t - daysAgo * DAY;
        rule.width = type;
        rule.subtitle = "0,1,2,3,4,5,6";
        rule.height = 1;
        rule.column = 1;
        // sortOrder is 2 with an end date and 0 without; lastUpdateTime carries the end date
        // itself.
        rule.sortOrder = endDate > 0 ? 2 : 0;
        rule.lastUpdateTime = endDate;
        Schedule s = new Schedule();
        s.title = title;
        s.scheduleDay = s.startTime = s.remindTime = t;
        s.endTime = t + 3600000L;
        s.remind = true;
        // The rule is saved first so the schedule can hold its id in alarmId.
        s.alarmId = AlarmDao.me().save(rule);
        s.repeatEndDate = endDate;
        s.scheduleId = ScheduleDao.getInstance3().save2(s);
        // Arms the first reminder, so reminders finds one alarm for this schedule as soon as this
        // returns.
        ScheduleManager.getInstance2().scheduleReminder(RuntimeEnvironment.getApplication(), s);
        return s;
    }

    /** The reminder alarms armed for schedule {@code id}. */
    static List<ScheduledAlarm> reminders(long id) {
        // An action must start with NOTIFY_ and end in _ plus the id, so id 5 does not also match
        // an action ending in 15.
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getAction().endsWith("_" + id) && i.getAction().startsWith("NOTIFY_")) {
                found.add(a);
            }
        }
        return found;
    }

    /** Fires the alarm as Android does: a one-shot alarm is dropped and its broadcast sent. */
    static void fire(ScheduledAlarm alarm) throws Exception {
        ((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        alarm.operation.send();
        // Idles the main looper so the receiver's work, including any re-arm, is done before the
        // caller checks.
        Ui.idle();
    }

    @Test
    public void reminderFiresOpensDetailsAndRearms() throws Exception {
        Schedule s = repeating("Standup", 0);
        List<ScheduledAlarm> armed = reminders(s.scheduleId);
        assertEquals(1, armed.size());
        assertEquals(s.remindTime, armed.get(0).getTriggerAtMs());
        Intent extras = shadowOf(armed.get(0).operation).getSavedIntent();
        assertTrue(extras.getBooleanExtra("_vibrate_", false)); // the settings' defaults
        assertEquals(-1, extras.getLongExtra("_ringtone_id_", 0)); // the default sound

        fire(armed.get(0));
        // The reminder notification is posted under the schedule id cast to int.
        Notification n = shadowOf(nm).getNotification((int) s.scheduleId);
        assertEquals("Schedule starts", shadowOf(n).getContentTitle());
        assertEquals("Standup", shadowOf(n).getContentText());
        assertTrue((n.defaults & Notification.DEFAULT_VIBRATE) != 0);
        // the next day's reminder is armed and stored
        armed = reminders(s.scheduleId);
        assertEquals(1, armed.size());
        // With all seven day indexes in the rule, the next reminder is expected exactly DAY later,
        // both in the alarm and in the stored remindTime.
        assertEquals(s.remindTime + DAY, armed.get(0).getTriggerAtMs());
        assertEquals(s.remindTime + DAY, ScheduleDao.getInstance3().getById(s.scheduleId).remindTime);

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // Starts the activity named in the notification's content intent with that intent, as a
        // tap would.
        Activity details = Ui.start(Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap);
        assertTrue(Ui.texts(details).contains("Standup"));
    }

    @Test
    public void reminderFollowsRingtoneAndVibrateSettings() throws Exception {
        // Both settings are written before repeating arms the alarm, whose extras the test then
        // reads.
        DSSettings.getInstance().putBooleanPref("ds_remind_vibrate", false);
        DSSettings.getInstance().putBooleanPref("ds_remind_ringtone", false);
        Schedule s = repeating("Quiet", 0);
        Intent armed = shadowOf(reminders(s.scheduleId).get(0).operation).getSavedIntent();
        assertFalse(armed.getBooleanExtra("_vibrate_", true));
        // The ringtone id is 0 with the ringtone off, against -1 for the default sound.
        assertEquals(0, armed.getLongExtra("_ringtone_id_", -1));
        fire(reminders(s.scheduleId).get(0));
        Notification n = shadowOf(nm).getNotification((int) s.scheduleId);
        assertEquals(0, n.defaults & Notification.DEFAULT_VIBRATE);
    }

    @Test
    public void dailyMonthlyAndYearlyRemindersRearmTheirNextDate() throws Exception {
        Schedule daily = repeating("Walk", 0, 1, 0); // every day since yesterday
        fire(reminders(daily.scheduleId).get(0));
        // Type 0 re-arms for the same time on the next day.
        assertEquals(daily.remindTime + DAY, reminders(daily.scheduleId).get(0).getTriggerAtMs());

        Schedule monthly = repeating("Rent", 5, 0, 0); // on this day of every month
        fire(reminders(monthly.scheduleId).get(0));
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(monthly.remindTime);
        int day = month.get(Calendar.DAY_OF_MONTH);
        // Builds the expected date from the 1st, stepping a month at a time until one has at least
        // this day, then setting the day; a reminder on 31 January skips February and lands on 31
        // March at the same time.
        do { // the next month that has this day
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, 1);
        } while (month.getActualMaximum(Calendar.DAY_OF_MONTH) < day);
        month.set(Calendar.DAY_OF_MONTH, day);
        assertEquals(month.getTimeInMillis(), reminders(monthly.scheduleId).get(0).getTriggerAtMs());
        // The next date is also written back to the stored schedule's remindTime.
        assertEquals(month.getTimeInMillis(), ScheduleDao.getInstance3().getById(monthly.scheduleId).remindTime);

        // The yearly case: its expected time is remindTime plus one calendar year as Calendar adds
        // it.
        Schedule yearly = repeating("Birthday", 6, 0, 0);
        fire(reminders(yearly.scheduleId).get(0));
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(yearly.remindTime);
        next.add(Calendar.YEAR, 1);
        assertEquals(next.getTimeInMillis(), reminders(yearly.scheduleId).get(0).getTriggerAtMs());
    }

    @Test
    public void pastOrLateReminderAndEndedRuleGiveNoReminder() throws Exception {
        Schedule past = repeating("Past", 0);
        // Re-arming with a remindTime a minute in the past is expected to drop the alarm repeating
        // armed, leaving none.
        past.remindTime = System.currentTimeMillis() - 60000;
        ScheduleManager.getInstance2().scheduleReminder(ctx, past);
        assertTrue(reminders(past.scheduleId).isEmpty());

        // delivered 20 minutes after its time (the phone was off): no notification
        Schedule late = repeating("Late", 0);
        // Only the stored remindTime moves 20 minutes back; the alarm still fires, and the
        // receiver is expected to post nothing for it.
        ScheduleDao.getInstance3().updateRemindTime(late.scheduleId, System.currentTimeMillis() - 1200000);
        fire(reminders(late.scheduleId).get(0));
        assertNull(shadowOf(nm).getNotification((int) late.scheduleId));

        // the rule ends today: the reminder shows, but none is armed for tomorrow
        Schedule ending = repeating("Ending", System.currentTimeMillis());
        fire(reminders(ending.scheduleId).get(0));
        assertNotNull(shadowOf(nm).getNotification((int) ending.scheduleId));
        // After firing, no alarm is left for the next day because the rule's end date has passed.
        assertTrue(reminders(ending.scheduleId).isEmpty());
    }
}
