/*
 * Tests the debug page found through AppBase's getConfigClass, whose buttons are children of the
 * container layout picked by index. Button 2 posts a notification whose tap intent targets the
 * details page with _from_notification_ set. Button 10 lists parameter names fetched from the test
 * server and opens the chosen value as an intent's data. Button 5 opens the config list, where
 * confirming an edit keeps an int setting at 5. The last test checks that the log page's timed
 * refresh leaves no task on the main looper once the page is destroyed.
 */
package org.welsalor.base.activity.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.other.AppServerSync;
import org.welsalor.ds.activity.HomeActivity;

/** The debug page, opened by the side menu's debug item (getConfigClass). */
@RunWith(RobolectricTestRunner.class)
public class DebugPageTest {
    @Rule
    public final Server.Running server = new Server.Running();

    /**
     * button is a child index in R.id.container, so adding or moving views in that layout changes
     * which action each test hits.
     */
    private static Activity openAndClick(int button) {
        Activity debug = Ui.start(AppBase.getInstance().getConfigClass().asSubclass(Activity.class));
        Ui.click(((LinearLayout) debug.findViewById(R.id.container)).getChildAt(button));
        return debug;
    }

    @Test
    public void notificationButtonPostsNotificationThatOpensDetails() throws Exception {
        openAndClick(2);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on the click having posted the only notification so far in this test.
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AppBase.getInstance().getDetailsActivityClass().getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("_from_notification_", false));
    }

    @Test
    public void paramListButtonListsFetchedParamsAndOpensTheChosenValue() throws Exception {
        server.setParam("help_page", "dayschedule://help");
        Ui.start(HomeActivity.class);
        // Fetches params now rather than waiting for the main page's delayed sync; the wait below
        // holds until at least one name is known.
        AppServerSync.getInstance().syncWithServer(); // as a main page does 5 s after it shows
        Ui.waitFor(() -> AppServerSync.getInstance().getParamNames().length > 0);
        openAndClick(10);
        ListView names = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("help_page", names.getItemAtPosition(0));
        // Clicking the first name, help_page, starts an activity whose data is its value.
        shadowOf(names).performItemClick(0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("dayschedule://help", opened.getDataString());
    }

    @Test
    public void configListKeepsANumberSettingWhenTheValueIsNoNumber() throws Exception {
        AppConfig.getInstance().saveIntSetting("snooze_minutes", 5);
        // follow opens the config list that button 5 started.
        Activity list = Ui.follow(openAndClick(5));
        View row = Ui.byText(list, "snooze_minutes");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView rows = (ListView) row.getParent();
        // The edit dialog is confirmed as shown, and the setting must still read 5 afterwards.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals(5, AppConfig.getInstance().getIntSetting("snooze_minutes", 0));
    }

    @Test
    public void logPageStopsItsTimedRefreshWhenClosed() throws Exception {
        // setup runs create, start and resume so the options item handler has a live page.
        ActivityController<?> log = Robolectric.buildActivity(
                AppBase.getInstance().getLogClass().asSubclass(Activity.class)).setup();
        log.get().onOptionsItemSelected(new RoboMenuItem(0)); // timed refresh on
        log.pause().stop().destroy();
        // Advancing 30 seconds runs any refresh still pending; Robolectric reports Duration.ZERO
        // when the main looper has no scheduled task left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
