/*
 * Exercises the privacy page with protection on and a text password already passed. It checks the
 * pattern-visibility toggle and switching the password type. Choosing type 0 stores it without
 * opening a setup page and swaps the Set pattern entry for Set text password. It then changes the
 * security question and turns protection off, which hides the question entry.
 */
package org.welsalor.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.ScheduleSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {

    @Test
    public void typeQuestionAndPatternVisibility() throws Exception {
        AppConfig.getInstance().putBooleanPref("setting_enable_privacy", true);
        AppConfig.getInstance().setPassword("1234");
        // Marking the password passed lets the settings screens open without the lock page in
        // between.
        AppConfig.getInstance().setPasswordPassed(true);
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Privacy");
        Activity privacy = Ui.follow(settings);
        // No password type preference is written in this test, and the page lists Set pattern.
        assertTrue(Ui.texts(privacy).contains("Set pattern"));

        Ui.clickText(privacy, "Show pattern while drawing");
        // true is passed as the default, so a missing preference would fail the check and only a
        // stored false passes.
        assertFalse(AppConfig.getInstance().getBooleanPref("setting_enable_pattern_visible", true));
        Ui.clickText(privacy, "Password type");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // a text password is stored
        Ui.idle();
        // Choosing type 0 starts no activity here, where a text password is already stored.
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertEquals(0, AppConfig.getInstance().getPasswordType());
        assertTrue(Ui.texts(privacy).contains("Set text password"));
        assertFalse(Ui.texts(privacy).contains("Set pattern"));

        Ui.clickText(privacy, "Change security question");
        Activity question = Ui.follow(privacy);
        Forms.fillAndSave(question, "First pet?", "");
        assertEquals("Please enter the answer", Ui.toast());
        Forms.fillAndSave(question, "First pet?", "Rex");
        assertEquals("Rex", AppConfig.getInstance().getSecurityAnswer());

        // Tapping protection while it is on turns it off and removes the question entry from the
        // page.
        Ui.clickText(privacy, "Password protection");
        assertFalse(AppConfig.getInstance().isPrivacyEnabled());
        assertFalse(Ui.texts(privacy).contains("Change security question"));
    }
}
