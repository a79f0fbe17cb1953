/*
 * Works through ScheduleSettingsActivity, clicking options and checking that the matching pref or
 * DSSettings getter reads back the chosen value. The shown summary must follow the same value. The
 * hidden-hours option opens its own page, and the widget option opens a page that offers Date
 * range.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.ScheduleSettingsActivity;
import org.welsalor.dsw.core.DSSettings;

@RunWith(RobolectricTestRunner.class)
public class DisplaySettingsTest {

    @Test
    public void valuesSavedAreTheValuesRead() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Days shown");
        // Item 2 of the days list is stored as 5, so list positions and stored counts differ. The
        // default 3 passed to getIntPref would expose a missed save.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Ui.idle();
        assertEquals(5, AppConfig.getInstance().getIntPref("ds_show_days", 3));
        Ui.byText(settings, "5 days");

        Ui.clickText(settings, "Create repeats once");
        assertTrue(AppConfig.getInstance().getBooleanPref("setting_repeat_once", false));
        Ui.clickText(settings, "Hide finished schedules in the calendar");
        assertTrue(AppConfig.getInstance().getBooleanPref("setting_calednar_hide_finished", false));
        Ui.clickText(settings, "Vibrate");
        // These two switches start on, so one click turns each off.
        assertFalse(DSSettings.getInstance().isRemindVibrate());
        Ui.clickText(settings, "Reminder sound");
        assertFalse(DSSettings.getInstance().isRemindRingtone());
        // With the sound off, the ringtone row is no longer shown.
        assertFalse(Ui.texts(settings).contains("Ringtone\n"));

        Ui.clickText(settings, "Hidden hours");
        Activity hide = Ui.follow(settings);
        Ui.clickText(hide, "Hide until");
        // Item 9 is stored as hour 9, and the summary reads "9 :00" with that spacing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9); // the hours from 0 on
        Ui.idle();
        assertEquals(9, DSSettings.getInstance().getHideEnd());
        Ui.byText(hide, "9 :00");
        assertTrue(DSSettings.getInstance().getHiddenHours().startsWith("10,")); // what the week view shows
        Ui.clickText(hide, "Hide until");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(23); // the last hour is offered too
        Ui.idle();
        // Hiding until 23, the last hour, leaves getHiddenHours empty.
        assertEquals("", DSSettings.getInstance().getHiddenHours());
        Ui.clickText(hide, "Hide hours");
        assertFalse(DSSettings.getInstance().isHideEnabled());
        // With hiding off, getHiddenHours lists all 24 hours again.
        assertEquals(24, DSSettings.getInstance().getHiddenHours().split(",").length);

        NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning on today's-only posts one persistent notification at once. Turning off the
        // parent switch cancels it, clears setting_persist_notification and hides the dependent
        // option.
        Ui.clickText(settings, "Only today's schedules");
        assertTrue(AppConfig.getInstance().getBooleanPref("setting_persist_notification_TODAY", false));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Ui.clickText(settings, "Next schedule in the status bar");
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertFalse(AppConfig.getInstance().getBooleanPref("setting_persist_notification", true));
        assertFalse(Ui.texts(settings).contains("Only today's schedules"));
        Ui.clickText(settings, "First day of week");
        // Item 6 is stored as 6 and shown as Sunday.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        assertEquals(6, DSSettings.getInstance().getIntPref("setting_week_first_day", 0));
        Ui.byText(settings, "Sunday");

        Ui.clickText(settings, "Widget settings");
        Ui.byText(Ui.follow(settings), "Date range");
    }
}
