/*
 * Runs one account through its life against the server rule. It registers from the Account entry
 * in settings and views the account page. It changes the password, first with a wrong current one
 * and then the right one, and logs out through a confirm dialog. Finally it checks that
 * re-registering the same account fails and that login refuses an empty password and the old
 * password but accepts the new one. The current user in AppConfig is the signal most steps wait
 * on.
 */
package org.welsalor.base.activity.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.ds.activity.ScheduleSettingsActivity;
import org.welsalor.gdbase.activity.AccountActivity;
import org.welsalor.gdbase.activity.UserLoginActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final Server.Running server = new Server.Running();

    @Test
    public void registerLoginInfoChangePasswordLogout() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Account");
        Activity login = Ui.follow(settings);
        Ui.clickText(login, "New user? Register");
        Activity reg = Ui.follow(login);
        Ui.fill(reg, "ann@example.com", "pw1", "pw1");
        Ui.clickText(reg, "Register");
        // Registering also signs the user in: the wait ends once AppConfig holds a user, and that
        // user's account must be the one entered.
        Ui.waitFor(() -> AppConfig.getInstance().getUser() != null);
        assertEquals("ann@example.com", AppConfig.getInstance().getUser().getAccount());
        assertTrue(reg.isFinishing());

        Ui.clickText(settings, "Account");
        Activity account = Ui.follow(settings);
        assertTrue(account instanceof AccountActivity);
        Ui.byText(account, "ann@example.com");
        Ui.clickText(account, "Change password");
        Activity change = Ui.follow(account);
        // The first field is the current password. With a wrong one, the page is still open after
        // the server has answered, so the change was refused.
        Ui.fill(change, "wrong", "pw2", "pw2");
        Ui.clickText(change, "Change");
        Server.settle();
        assertFalse(change.isFinishing());
        Ui.fill(change, "pw1", "pw2", "pw2");
        Ui.clickText(change, "Change");
        Ui.waitFor(change::isFinishing);
        assertTrue(change.isFinishing());

        Ui.clickText(account, "Log out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog's positive button signs out, which clears the user in AppConfig.
        Ui.waitFor(() -> AppConfig.getInstance().getUser() == null);
        assertNull(AppConfig.getInstance().getUser());

        reg = Ui.start(org.welsalor.gdbase.activity.UserRegisterActivity.class);
        Ui.fill(reg, "ann@example.com", "pw9", "pw9");
        Ui.clickText(reg, "Register");
        Ui.waitFor(() -> "Registration failed".equals(Ui.toast())); // the account exists
        assertEquals("Registration failed", Ui.toast());
        assertFalse(reg.isFinishing());

        login = Ui.start(UserLoginActivity.class);
        Ui.fill(login, "ann@example.com", "");
        Ui.clickText(login, "Log in");
        // The empty-password toast is checked right after the click with no wait, so it appears
        // before any server request.
        assertEquals("Please enter the password", Ui.toast());
        // The password is now pw2, so this login with pw1 must leave no user set and keep the page
        // open.
        Ui.fill(login, "ann@example.com", "pw1");
        Ui.clickText(login, "Log in");
        Server.settle();
        assertNull(AppConfig.getInstance().getUser());
        Ui.waitFor(() -> "wrong password".equals(Ui.toast()));
        assertEquals("wrong password", Ui.toast());
        assertFalse(login.isFinishing());
        Ui.fill(login, "ann@example.com", "pw2");
        Ui.clickText(login, "Log in");
        Ui.waitFor(() -> AppConfig.getInstance().getUser() != null);
        assertEquals("ann@example.com", AppConfig.getInstance().getUser().getAccount());
        // Login starts a sync, and the test ends only once isSyncing is false.
        Ui.waitFor(() -> !SyncManager.me().isSyncing()); // the sync a login starts
    }
}
