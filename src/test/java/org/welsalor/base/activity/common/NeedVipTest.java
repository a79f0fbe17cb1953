/*
 * Follows an unpaid registered user from the VIP-required page through the upgrade page, which
 * shows the monthly price, to the pay page. Pressing Pay ends in a toast. After it the pay page
 * stays open, the user is still not VIP, and the first page has not set RESULT_OK.
 */
package org.welsalor.base.activity.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class NeedVipTest {
    @Rule
    public final Server.Running server = new Server.Running();

    @Test
    public void unpaidUserIsRefusedAndPayIsCancelled() throws Exception {
        Server.register("bob@example.com");

        Activity vip = Ui.start(NeedVipActivity.class);
        Ui.clickText(vip, "Upgrade account");
        Activity up = Ui.follow(vip);
        Ui.byText(up, "1.9 per month");
        Ui.clickText(up, "Upgrade account");
        Activity pay = Ui.follow(up);
        Ui.byText(pay, "\uFFE55.7");
        Ui.clickText(pay, "Pay");
        // The pay result arrives after the click, so the test waits until any toast has been shown
        // before reading its text.
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("\u53D6\u6D88\u4E86\u652F\u4ED8", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertFalse(AppConfig.getInstance().isVipGrade());
        // The VIP page never set RESULT_OK, so the page that opened it sees no upgrade.
        assertNotEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
    }
}
