/*
 * Checks the privacy lock from launch: with privacy on and a password stored, starting the home
 * screen must lead to the login screen. That screen must reject a wrong password with a toast and
 * stay open, then accept the right one, finish with RESULT_OK and record the password as passed.
 */
package org.welsalor.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.gdbase.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    @Test
    public void openingTheAppAsksForThePassword() throws Exception {
        // These prefs are written before Ui.start so the home screen finds them on its first
        // launch.
        AppConfig.getInstance().putBooleanPref("setting_enable_privacy", true);
        AppConfig.getInstance().putIntPref("setting_password_type_new", 0);
        AppConfig.getInstance().setPassword("1234");
        Activity home = Ui.start(HomeActivity.class);
        Activity lock = Ui.follow(home);
        assertEquals(LoginActivity.class, lock.getClass());

        Forms.fillAndSave(lock, "1111");
        assertEquals("Wrong password", Ui.toast());
        assertFalse(lock.isFinishing());
        // A failed attempt must leave the flag unset, or the later check that the right password
        // sets it would prove nothing.
        assertFalse(AppConfig.getInstance().isPasswordPassed());

        Forms.fillAndSave(lock, "1234");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertTrue(AppConfig.getInstance().isPasswordPassed());
    }
}
