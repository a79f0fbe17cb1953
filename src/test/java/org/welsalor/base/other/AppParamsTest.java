/*
 * Drives AppServerSync against the test server and checks that server parameters are stored as
 * string prefs and a server time offset is recorded. AppBase.checkForUpdate then reads the stored
 * update_ver to choose between a toast and an update dialog. The test changes the parameters,
 * syncs again and expects the dialog to show update_desc. Last, it opens a page whose stat name is
 * in stat_list and waits for the server to count that stat once. The steps must run in this order
 * because each sync overwrites the prefs the next check reads.
 */
package org.welsalor.base.other;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.gdbase.activity.BackupListActivity;

@RunWith(RobolectricTestRunner.class)
public class AppParamsTest {
    @Rule
    public final Server.Running server = new Server.Running();

    @Test
    public void startFetchesParamsAndServerTimeThenUpdateCheckAndStats() throws Exception {
        server.setParam("update_ver", "1");
        server.setParam("stat_list", "restore,load_backup");
        Activity home = Ui.start(HomeActivity.class);
        AppServerSync.getInstance().syncWithServer(); // as a main page does 5 s after it shows
        // The wait covers two results of one sync: a stored stat_list and a nonzero time offset. A
        // zero offset counts as not yet set.
        Ui.waitFor(() -> AppConfig.getInstance().getStringPref("stat_list", null) != null
                && AppConfig.getInstance().getServerTimeDiff() != 0);
        assertEquals("1", AppConfig.getInstance().getStringPref("update_ver", null));
        assertNotEquals(0, AppConfig.getInstance().getServerTimeDiff());

        // With the server's update_ver at 1, the check only toasts that no newer version exists.
        AppBase.getInstance().checkForUpdate(home, true);
        assertEquals("You have the latest version.", Ui.toast());

        server.setParam("update_ver", "2");
        server.setParam("update_url", "http://127.0.0.1/new.apk");
        server.setParam("update_desc", "Faster calendar");
        // Resetting setting_last_check_date to 0 clears the date left by the first pass before
        // syncing again.
        AppConfig.getInstance().putLongPref("setting_last_check_date", 0L);
        AppServerSync.getInstance().syncWithServer();
        // Waiting for update_ver to reach 2 makes the check below read the second sync's
        // parameters, not the first's.
        Ui.waitFor(() -> "2".equals(AppConfig.getInstance().getStringPref("update_ver", null)));
        AppBase.getInstance().checkForUpdate(home, true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Faster calendar", ((TextView) dialog.findViewById(org.welsalor.base.R.id.msg)).getText().toString());

        Ui.start(BackupListActivity.class); // records "restore", a listed stat
        // The stat reaches the server asynchronously, so the count is polled; one page open must
        // give exactly one report.
        Ui.waitFor(() -> server.getStatCount("restore") == 1);
        assertEquals(1, server.getStatCount("restore"));
    }
}
