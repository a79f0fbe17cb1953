/*
 * Checks the home screen's first-start licence flow. Home opens the licence page for a result.
 * Disagree finishes home and stores no agreement, while Agree keeps home open and stores
 * setting_license_agree. Once the agreement is stored, a later start opens no licence page.
 * answer() runs one round of that exchange and passes the licence page's result code back to home.
 */
package org.welsalor.base.activity.others;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyLicenseTest {

    /** Answers the licence screen the home screen opened, and hands the answer back to home. */
    private static void answer(Activity home, String button) throws Exception {
        // get removes the request from the queue, so a later check sees only requests started
        // after it.
        IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PrivacyLicenseActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity licence = Ui.follow(home);
        Ui.byText(licence, "The app stores your schedules on this device. Synced data is sent only to the app's server.");
        Ui.clickText(licence, button);
        assertTrue(licence.isFinishing());
        // No result intent is passed; home has to act on the result code alone.
        shadowOf(home).receiveResult(asked.intent, shadowOf(licence).getResultCode(), null);
        Ui.idle();
    }

    @Test
    public void firstStartAsksOnceAgreeContinuesDisagreeCloses() throws Exception {
        Activity home = Ui.start(HomeActivity.class);
        answer(home, "Disagree");
        // the week tab's page is a main page too, but leaves the licence to home
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertTrue(home.isFinishing());
        assertFalse(AppConfig.getInstance().hasPref("setting_license_agree"));

        home = Ui.start(HomeActivity.class);
        answer(home, "Agree");
        assertFalse(home.isFinishing());
        assertTrue(AppConfig.getInstance().hasPref("setting_license_agree"));

        home = Ui.start(HomeActivity.class);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The next started activity may be none or another page; only the licence page is ruled
        // out.
        assertTrue(next == null || !PrivacyLicenseActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
