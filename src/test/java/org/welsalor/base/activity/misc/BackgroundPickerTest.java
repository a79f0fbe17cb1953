/*
 * Opens the background picker and checks both ways to set a background. Confirming the shown
 * preset sets image 0. Choosing Color and accepting its dialog sets the colour to green and the
 * image to -1. Each choice starts HomeActivity again.
 */
package org.welsalor.base.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.gdbase.activity.SelectBkImageActivity;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPickerTest {

    @Test
    public void presetOrColourAppliesAndRestartsTheApp() throws Exception {
        SelectBkImageActivity picker = Ui.start(SelectBkImageActivity.class);
        // Action-bar item 0 confirms the preset currently shown.
        picker.onHandleActionBarItemClick(null, 0); // OK on the shown (free) preset
        Ui.idle();
        assertEquals(0, AppConfig.getInstance().getBkImage());
        assertEquals(HomeActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        Ui.clickText(picker, "Color");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals(Color.GREEN, AppConfig.getInstance().getBkColor());
        // Once a colour is chosen, the image index reads -1, so no preset is used.
        assertEquals(-1, AppConfig.getInstance().getBkImage());
        assertEquals(HomeActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
