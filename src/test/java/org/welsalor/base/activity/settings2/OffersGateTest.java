/*
 * Checks that turning on password protection is gated by reward points. With none held, the click
 * opens the offers page, which names the feature and shows a count of 0. Backing out leaves
 * setting_enable_privacy false. After 30 points are credited through AdsManager, the same click
 * turns the setting on directly and leaves 0 points.
 */
package org.welsalor.base.activity.settings2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.ads.AdsManager;
import org.welsalor.ds.activity.ScheduleSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class OffersGateTest {

    @Test
    public void privacyNeedsPointsAndRunsOnceTheyAreHeld() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Privacy");
        Activity privacy = Ui.follow(settings);
        Ui.clickText(privacy, "Password protection");
        // peek leaves the request queued for follow; its intent is kept to return the offers
        // page's result.
        Intent gate = shadowOf(privacy).peekNextStartedActivityForResult().intent;
        Activity offers = Ui.follow(privacy);
        Ui.byText(offers, "Password protection needs points.");
        Ui.byText(offers, "0");
        // Backing out sets the result that is handed to the privacy page below.
        offers.onBackPressed();
        shadowOf(privacy).receiveResult(gate, shadowOf(offers).getResultCode(), shadowOf(offers).getResultIntent());
        Ui.idle();
        assertFalse(AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_enable_privacy"));

        // Credits 30 points on the privacy page, enough for the next click to pass the gate.
        AdsManager.getInstance().onActivityAction(privacy, 30);
        Ui.clickText(privacy, "Password protection");
        assertTrue(AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_enable_privacy"));
        assertEquals(0, AdsManager.getInstance().getRewardCount(privacy));
    }
}
