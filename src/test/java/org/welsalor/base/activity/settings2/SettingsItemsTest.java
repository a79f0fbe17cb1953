/*
 * Checks that each settings entry opens its page. Each table row holds the entry's text, the
 * expected activity's simple name and a text that page must show. Rate this app instead starts a
 * view intent whose link ends in /app/<package>/.
 */
package org.welsalor.base.activity.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.ds.activity.ScheduleSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsItemsTest {

    @Test
    public void entriesOpenTheirPages() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        String[][] pages = {
            {"Account", "UserLoginActivity", "Log in"},
            {"Privacy", "PrivacySettingsActivity", "Password protection"},
            {"Backup and restore", "BackupSettingsActivity", "Restore local backup"},
            {"Feedback", "FeedbackActivity", "Send"},
            {"Donate", "DonateActivity", "WeChat Pay"},
            {"Help", "HelpListActivity", "Reminders of Day Schedule do not show?"},
            {"About", "AboutActivity", "Email"},
        };
        for (String[] p : pages) {
            Ui.clickText(settings, p[0]);
            Activity page = Ui.follow(settings);
            // The entry text is the assertion message, so a failure names the entry whose page was
            // wrong.
            assertEquals(p[0], p[1], page.getClass().getSimpleName());
            Ui.byText(page, p[2]);
        }
        Ui.clickText(settings, "Rate this app");
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the link's ending is checked, not the host before it.
        assertTrue(rate.getDataString().endsWith("/app/" + settings.getPackageName() + "/"));
    }
}
