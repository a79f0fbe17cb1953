/*
 * Opens search from the More tab's settings page, types a keyword into the first visible EditText
 * and checks that only matching titles are listed. It then returns to the form through the action
 * bar and checks the no-result message for a keyword no title holds.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.ds.activity.SearchViewActivity;
import org.welsalor.dsw.R;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void findsSchedulesByKeywordFromTheSettingsEntry() throws Exception {
        Schedules.add("Call plumber", 8, 10, 1);
        Schedules.add("Call mom", 9, 10, 1);
        Activity settings = ((android.app.ActivityGroup) Schedules.tab("More")).getLocalActivityManager().getCurrentActivity();
        Ui.clickText(settings, settings.getString(R.string.search));
        Activity a = Ui.follow(settings);
        // The keyword field has no id in this test, so it is found by walking the view tree.
        EditText keyword = find(a.getWindow().getDecorView());
        keyword.setText("plumber");
        // The button carries the same search string as the settings entry that opened the page.
        Ui.clickText(a, a.getString(R.string.search));
        String texts = Ui.texts(a);
        assertTrue(texts, texts.contains("Call plumber"));
        assertFalse(texts, texts.contains("Call mom"));

        // After the action bar's first item brings back the form, the same keyword field is filled
        // again.
        Ui.click(((SearchViewActivity) a).getActionBarView().getItem(0).getItemView()); // the form again
        keyword.setText("dentist");
        Ui.clickText(a, a.getString(R.string.search));
        assertTrue(Ui.texts(a).contains(a.getString(R.string.no_search_result)));
    }

    /**
     * Depth-first search for the first EditText on a visible branch; a view that is not VISIBLE is
     * skipped along with everything under it, so a field on a hidden form is never returned.
     * Returns null when none is found.
     */
    private static EditText find(android.view.View v) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
