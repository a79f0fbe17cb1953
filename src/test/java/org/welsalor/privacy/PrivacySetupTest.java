/*
 * Turns privacy on from the settings screens and sets a text password, then a security question.
 * The test grants points through AdsManager first, because enabling protection spends them. It
 * then picks the text type in the dialog and fills each form through Forms. A mismatched
 * confirmation leaves the password unset, while a matching one saves it and leads on to the
 * question page.
 */
package org.welsalor.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.base.ads.AdsManager;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.ScheduleSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacySetupTest {

    @Test
    public void enablePrivacySetPasswordThenQuestion() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Privacy");
        Activity privacy = Ui.follow(settings);
        AdsManager.getInstance().onActivityAction(privacy, 30); // points, given by the test
        Ui.clickText(privacy, "Password protection"); // spends them, then asks the type
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // text password
        Ui.idle();
        Activity setup = Ui.follow(privacy);

        // Mismatched fields give a toast and store nothing, so the same page can be filled again.
        Forms.fillAndSave(setup, "1234", "1235");
        assertEquals("The passwords do not match", Ui.toast());
        assertNull(AppConfig.getInstance().getPassword());
        Forms.fillAndSave(setup, "1234", "1234");
        assertEquals("1234", AppConfig.getInstance().getPassword());

        // Once the password saves, the setup page leads straight to the question page.
        Activity question = Ui.follow(setup);
        Ui.byText(question, "Set security question");
        Forms.fillAndSave(question, "First pet?", "Rex");
        assertEquals("First pet?", AppConfig.getInstance().getSecurityQuestion());
        assertEquals("Rex", AppConfig.getInstance().getSecurityAnswer());
        assertTrue(AppConfig.getInstance().isPrivacyEnabled());
        // Type 0 is the text password picked at item 0 of the dialog.
        assertEquals(0, AppConfig.getInstance().getPasswordType());
    }
}
