/*
 * Simulates a reboot: every scheduled alarm is cancelled and the app's stored context is cleared,
 * then the application is created again and sent BOOT_COMPLETED. The test expects
 * DSStartupReceiver to receive the broadcast and arm exactly one reminder for the stored repeating
 * schedule at its remindTime.
 */
package org.welsalor.dsw.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.welsalor.Ui;
import org.welsalor.base.AppBase;
import org.welsalor.dsw.schedule.Schedule;

@RunWith(RobolectricTestRunner.class)
public class BootRearmTest {

    @Test
    public void bootArmsTheRemindersAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Arms one reminder through ScheduleManager, which the loop below then cancels along with
        // any other alarm.
        Schedule s = ReminderTest.repeating("Standup", 0);
        // a reboot drops every alarm and the app's process
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            am.cancel(a.operation);
        }
        // Cleared so that what app.onCreate sets up is not left over from the first start.
        AppBase.getInstance().appContext = null;

        // Android starts the process for the boot broadcast, then delivers it
        app.onCreate();
        // The broadcast is limited to the app's own package, as the system delivers it to
        // registered receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        Ui.idle();
        // Confirms the receiver registered for the boot broadcast is DSStartupReceiver.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED)).get(0) instanceof DSStartupReceiver);
        assertEquals(1, ReminderTest.reminders(s.scheduleId).size());
        // The rearmed alarm triggers at the schedule's stored remindTime, the same moment as
        // before the reboot.
        assertEquals(s.remindTime, ReminderTest.reminders(s.scheduleId).get(0).getTriggerAtMs());
    }
}
