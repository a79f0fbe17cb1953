/*
 * Enables privacy with a text password and a security question, opens the home screen to reach the
 * lock page, and walks the forgot-password path. The answer page rejects an empty and a wrong
 * answer with toasts and stays open. It accepts the right answer typed in a different case, then
 * leads to the change page, which stores the new password and closes.
 */
package org.welsalor.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void rightAnswerLetsTheUserSetANewPassword() throws Exception {
        AppConfig.getInstance().putBooleanPref("setting_enable_privacy", true);
        AppConfig.getInstance().putIntPref("setting_password_type_new", 0);
        AppConfig.getInstance().setPassword("1234");
        AppConfig.getInstance().setSecurityQuestion("First pet?");
        AppConfig.getInstance().setSecurityAnswer("Rex");
        // Privacy on with type 0, a text password, makes the home screen lead to the lock page,
        // which Ui.follow opens.
        Activity lock = Ui.follow(Ui.start(HomeActivity.class));
        Ui.clickText(lock, "Forgot password");
        Activity answer = Ui.follow(lock);
        Ui.byText(answer, "First pet?");

        Forms.fillAndSave(answer, "First pet?", "");
        assertEquals("Please enter the answer", Ui.toast());
        Forms.fillAndSave(answer, "First pet?", "Max");
        assertEquals("Wrong answer", Ui.toast());
        assertFalse(answer.isFinishing());
        // The stored answer is Rex, yet rex is accepted, so the answer comparison ignores case.
        Forms.fillAndSave(answer, "First pet?", "rex");

        Activity change = Ui.follow(answer);
        Ui.byText(change, "Change password");
        // The new password is typed into both fields of the change page.
        Forms.fillAndSave(change, "5678", "5678");
        assertEquals("5678", AppConfig.getInstance().getPassword());
        assertTrue(change.isFinishing());
    }
}
