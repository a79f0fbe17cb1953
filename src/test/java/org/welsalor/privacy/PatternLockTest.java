/*
 * Sets a pattern password through the settings screens and unlocks with it. The pattern is fed
 * straight to each activity's onPatternDetected and drawn twice to set it. The stored value must
 * equal PatternUtils' SHA-1 string of the same cells. After the passed flag is cleared, the home
 * screen leads to the confirm page. That page rejects a shorter pattern, reports that no security
 * question is set, and finishes with RESULT_OK on the right pattern.
 */
package org.welsalor.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.base.ads.AdsManager;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.ds.activity.ScheduleSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    /**
     * Five cells on a 3 by 3 grid, given as row and column: the top row left to right, then the
     * centre, then the bottom-left corner.
     */
    private static final List<Cell> Z = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2),
            Cell.of(1, 1), Cell.of(2, 0));

    @Test
    public void setPatternThenUnlockOnlyWithIt() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Privacy");
        Activity privacy = Ui.follow(settings);
        AdsManager.getInstance().onActivityAction(privacy, 30); // points, given by the test
        Ui.clickText(privacy, "Password protection");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // pattern
        Ui.idle();
        Ui.clickText(privacy, "Set pattern");
        PatternSetActivity set = (PatternSetActivity) Ui.follow(privacy);
        // Drawing, Continue, the same drawing again, then Confirm follows the two-step set flow,
        // in which the second drawing repeats the first.
        set.onPatternDetected(Z);
        Ui.clickText(set, "Continue");
        set.onPatternDetected(Z);
        Ui.clickText(set, "Confirm");
        assertEquals(PatternUtils.patternToSha1String(Z), AppConfig.getInstance().getPatternPassword());

        AppConfig.getInstance().setPasswordPassed(false); // locked again, as after leaving the app
        PatternConfirmActivity confirm = (PatternConfirmActivity) Ui.follow(Ui.start(HomeActivity.class));
        // The first four cells alone form a different pattern, so the page must show the retry
        // message and stay open.
        confirm.onPatternDetected(Z.subList(0, 4));
        // Idles the main looper so the page's response to the drawing has run before the checks.
        Ui.idle();
        Ui.byText(confirm, "Wrong pattern, please retry");
        assertFalse(confirm.isFinishing());
        Ui.clickText(confirm, "Forgot pattern");
        // No question was set in this test, so the forgot link only shows a toast.
        assertEquals("No security question set", Ui.toast());
        confirm.onPatternDetected(Z);
        Ui.idle();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(AppConfig.getInstance().isPasswordPassed());
    }
}
