/*
 * Resets a forgotten text password by typing part of a schedule title. With no security question
 * stored, the lock page's forgot link opens ScheduleResetPasswordActivity. Text matching no
 * schedule is refused and the old password stays. The first four characters of a title the app
 * created clear the password and open the change page.
 */
package org.welsalor.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.ds.activity.ScheduleResetPasswordActivity;
import org.welsalor.dsw.R;
import org.welsalor.gdbase.activity.ChangePasswordActivity;

@RunWith(RobolectricTestRunner.class)
public class ResetByTitleTest {

    @Test
    public void typingAScheduleTitleResetsThePassword() throws Exception {
        AppConfig.getInstance().putBooleanPref("setting_enable_privacy", true);
        AppConfig.getInstance().putIntPref("setting_password_type_new", 0);
        AppConfig.getInstance().setPassword("1234");
        Activity lock = Ui.follow(Ui.start(HomeActivity.class));
        Ui.clickText(lock, "Forgot password"); // no security question: the reset page opens
        Activity reset = Ui.follow(lock);
        assertEquals(ScheduleResetPasswordActivity.class, reset.getClass());

        Forms.fillAndSave(reset, "no such schedule");
        assertEquals("The text does not match", Ui.toast());
        assertEquals("1234", AppConfig.getInstance().getPassword());

        String title = reset.getString(R.string.schdule_tips_1); // a schedule the app created
        // Four characters are enough, so a part of a title matches, not just the whole title.
        Forms.fillAndSave(reset, title.substring(0, 4));
        assertEquals("Please set a password first", Ui.toast());
        // The password is cleared before the change page opens, so no password is stored until a
        // new one is set.
        assertNull(AppConfig.getInstance().getPassword());
        assertEquals(ChangePasswordActivity.class, Ui.follow(reset).getClass());
    }
}
