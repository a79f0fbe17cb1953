/*
 * Checks the privacy preference screen. Clicking Password protection stores setting_enable_privacy
 * as true. Picking the first Password type entry stores "0" and opens the change-password page.
 */
package org.welsalor.base.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.gdbase.activity.ChangePasswordActivity;
import org.welsalor.gdbase.activity.PrivacySettingsMainActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPreferencesTest {

    /**
     * Clicks go through the list so the preference's own click handling runs; the loop climbs to
     * the list's direct child, whose position the click needs.
     */
    private static void clickRow(PreferenceActivity a, String text) {
        View v = Ui.byText(a, text);
        ListView list = a.getListView();
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        Ui.idle();
    }

    @Test
    public void privacyPreferencesStoreAndOpenSetup() throws Exception {
        PreferenceActivity prefs = Ui.start(PrivacySettingsMainActivity.class);
        clickRow(prefs, "Password protection");
        assertTrue(AppConfig.getInstance().getBooleanPref("setting_enable_privacy", false));

        clickRow(prefs, "Password type");
        // clickOnItem(0) picks the first entry of the type list, which is stored as the string
        // "0".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Ui.idle();
        assertEquals("0", AppConfig.getInstance().getStringPref("setting_password_type", null));
        // follow opens the activity that choosing the type started.
        assertEquals(ChangePasswordActivity.class, Ui.follow(prefs).getClass());
    }
}
