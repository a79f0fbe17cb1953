/*
 * Checks the side menu on the home screen's week tab. Five entries open named pages that each show
 * a known text, Rate this app starts an ACTION_VIEW intent and Quit finishes the page. Signed in,
 * the menu shows sync state, Sync records a sync time and Account opens the account page. A
 * ServerUrlClickListener starts the network restore page. open reopens the menu only when it is
 * closed, so it is called before every menu click.
 */
package org.welsalor.base.activity.list;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.backup.UserNetworkRestoreActivity;
import org.welsalor.base.AppConfig;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.ds.activity.WeekViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    @Rule
    public final Server.Running server = new Server.Running();

    /** The week tab's page, as the app's start shows it, with its side menu open. */
    static Activity openMenu() {
        HomeActivity home = Ui.start(HomeActivity.class);
        Activity week = home.getLocalActivityManager().getCurrentActivity();
        assertTrue(week instanceof WeekViewActivity);
        // Help is a menu entry, so its absence shows the menu starts closed.
        assertFalse(Ui.texts(week).contains("Help"));
        return open(week);
    }

    static Activity open(Activity week) {
        if (!Ui.texts(week).contains("Help")) {
            ArrayList<View> found = new ArrayList<>();
            // The menu button is found by its content description "Menu", not by visible text, and
            // the first match is clicked.
            week.getWindow().getDecorView().findViewsWithText(found, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            Ui.click(found.get(0));
        }
        return week;
    }

    @Test
    public void menuItemsOpenTheirPagesAndQuitCloses() throws Exception {
        Activity week = openMenu();
        // With no user signed in, the menu has no Account entry.
        assertFalse(Ui.texts(week).contains("Account"));
        // Each row holds the menu text, the simple class name of the page it must open, and a text
        // that page must show.
        String[][] pages = {{"Settings", "SettingsActivity", "Basic settings"},
            {"Help", "HelpListActivity", "Reminders of Day Schedule do not show?"},
            {"Feedback", "FeedbackActivity", "Send"}, {"Donate", "DonateActivity", "WeChat Pay"},
            {"About", "AboutActivity", "Email"}};
        for (String[] p : pages) {
            Ui.clickText(open(week), p[0]);
            Activity page = Ui.follow(week);
            assertEquals(p[1], page.getClass().getSimpleName());
            Ui.byText(page, p[2]);
        }
        Ui.clickText(open(week), "Rate this app");
        assertEquals(Intent.ACTION_VIEW, shadowOf(week).getNextStartedActivity().getAction());
        Ui.clickText(open(week), "Quit");
        assertTrue(week.isFinishing());
    }

    @Test
    public void signedInMenuOpensAccountAndSyncs() throws Exception {
        Server.register("dora@example.com");
        Ui.waitFor(() -> !SyncManager.me().isSyncing());
        // Resetting setting_sync_time to 0 after registration's sync makes the menu show the
        // never-synced text. It also lets the Sync click be detected by the time rising above 0.
        AppConfig.getInstance().putLongPref("setting_sync_time", 0L);

        Activity week = openMenu();
        Ui.byText(week, "Not synced yet");
        Ui.clickText(week, "Sync");
        Ui.waitFor(() -> AppConfig.getInstance().getLongPref("setting_sync_time", 0L) > 0);
        assertTrue(AppConfig.getInstance().getLongPref("setting_sync_time", 0L) > 0);
        // The menu is reopened so its sync line can be read again, now showing the last-sync text.
        assertTrue(Ui.texts(open(week)).contains("Last sync: "));
        Ui.clickText(open(week), "Account");
        Ui.byText(Ui.follow(week), "dora@example.com");
    }

    @Test
    public void debugRestoreItemOpensNetworkRestore() throws Exception {
        Activity week = openMenu();
        // The listener is built on the week page's activityHelper and clicked directly with a null
        // view, without going through the menu.
        new ServerUrlClickListener(((WeekViewActivity) week).activityHelper).onClick(null);
        assertEquals(UserNetworkRestoreActivity.class.getName(), shadowOf(week).getNextStartedActivity().getComponent().getClassName());
    }
}
