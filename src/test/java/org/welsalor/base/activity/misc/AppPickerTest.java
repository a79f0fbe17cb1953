/*
 * Registers one launcher app with the Robolectric package manager, then opens the app picker and
 * taps that app's row. The picker must finish with RESULT_OK and return the app's package and
 * label in the _pkg_ and _name_ extras.
 */
package org.welsalor.base.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.welsalor.Ui;
import org.welsalor.gdbase.activity.SelectAppActivity;

@RunWith(RobolectricTestRunner.class)
public class AppPickerTest {

    @Test
    public void tappingAnAppReturnsItsPackage() throws Exception {
        // The ResolveInfo carries the label in nonLocalizedLabel and the package in both its
        // ActivityInfo and that ActivityInfo's ApplicationInfo.
        ResolveInfo notes = new ResolveInfo();
        notes.nonLocalizedLabel = "Notes";
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.Main";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        // The app is only returned for an intent with the MAIN action and the LAUNCHER category.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), notes);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the list loads in the background
        SelectAppActivity picker = Ui.start(SelectAppActivity.class);
        View row = Ui.byText(picker, "Notes");
        ListView list = picker.getListView();
        // The matched text view sits inside the row. Climbing parents until reaching the
        // ListView's direct child gives the view that getPositionForView needs.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int pos = list.getPositionForView(row);
        // performItemClick with the row, its position and its id acts as a tap and fires the
        // list's item-click listener.
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        Ui.idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("com.example.notes", shadowOf(picker).getResultIntent().getStringExtra("_pkg_"));
        assertEquals("Notes", shadowOf(picker).getResultIntent().getStringExtra("_name_"));
    }
}
