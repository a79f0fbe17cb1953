/*
 * Checks the ongoing notification with id 10006 that shows the next unfinished schedule. The test
 * finishes every schedule stored before it, stores one a minute ahead and one a day ahead, and
 * starts the home screen, which posts the notification and arms an alarm for
 * UpdateNotificationReceiver. The finish button's intent is then run through
 * WidgetItemRequestDispatchActivity, moving the notification to the next schedule. Firing the
 * refresh alarm with the today-only setting on switches the text to no more schedules today.
 */
package org.welsalor.dsw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.activity.WidgetItemRequestDispatchActivity;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.dsw.util.UpdateNotificationReceiver;

@RunWith(RobolectricTestRunner.class)
public class PersistentNotificationTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

    /**
     * Stores a schedule whose day equals its start time, with every other field left at Schedule's
     * defaults.
     */
    private static Schedule schedule(String title, long start, long end) {
        Schedule s = new Schedule();
        s.title = title;
        s.scheduleDay = s.startTime = start;
        s.endTime = end;
        s.scheduleId = ScheduleDao.getInstance3().save2(s);
        return s;
    }

    /**
     * Reads notification 10006, asserts it is ongoing and inflates its RemoteViews into a view
     * tree so its text can be read.
     */
    private View shown() {
        Notification n = shadowOf(nm).getNotification(10006);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        return n.contentView.apply(ctx, null);
    }

    /**
     * Text of the TextView with this id inside the inflated notification view.
     */
    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void nextScheduleNotificationWithFinishButton() throws Exception {
        // Loops until getNextUnfinished returns null, so only this test's schedules can be next.
        for (Schedule s; (s = ScheduleDao.getInstance3().getNextUnfinished()) != null; ) {
            ScheduleDao.getInstance3().setFinished(s.scheduleId, true); // the first-start tips
        }
        long now = System.currentTimeMillis();
        Schedule today = schedule("Dentist", now + 60000, now + 120000);
        schedule("Flight", now + 86400000L, now + 86400000L + 3600000L);
        AppConfig.getInstance().putBooleanPref("ds_tab_state_show", true);
        Ui.start(HomeActivity.class);
        // Advances the main looper six seconds so work the home screen posts with a delay has run
        // before the notification is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View v = shown();
        assertEquals("Dentist", text(v, R.id.title));
        ScheduledAlarm refresh = null;
        // Keeps the last alarm whose intent targets UpdateNotificationReceiver.
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            if (UpdateNotificationReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                refresh = a;
            }
        }
        // The refresh is due one minute after Dentist ends: now + 120000 + 60000.
        assertEquals(today.endTime + 60000, refresh.getTriggerAtMs());

        v.findViewById(R.id.finish).performClick();
        // The button starts an activity; the test takes that intent and starts
        // WidgetItemRequestDispatchActivity with it.
        Intent finish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Ui.start(WidgetItemRequestDispatchActivity.class, finish);
        assertTrue(ScheduleDao.getInstance3().getById(today.scheduleId).finished);
        v = shown();
        assertEquals("Flight", text(v, R.id.title));
        // now + 90000000 is one day plus one hour, Flight's end time.
        assertTrue(text(v, R.id.time).endsWith(DateUtil.formatTime(now + 86400000L) + " - " + DateUtil.formatTime(now + 90000000L)));

        // the today-only variant, refreshed by its alarm's receiver
        AppConfig.getInstance().putBooleanPref("setting_persist_notification_TODAY", true);
        // Cancelled before sending, as a one-shot alarm is dropped when it fires; the receiver
        // then redraws with the new setting.
        am.cancel(refresh.operation);
        refresh.operation.send();
        Ui.idle();
        // Flight is tomorrow, so the today-only variant has nothing left to show today.
        assertEquals("No more schedules today", text(shown(), R.id.time));
    }
}
