/*
 * Drives the tag list reached from schedule settings through add, rename, hide, reorder and
 * delete, checking the stored tags after each group of steps. stored() lists TagDao's tags in
 * order and marks hidden ones, and dialog() returns the latest dialog. type() fills that dialog's
 * text field and confirms. row() climbs to a list row, and longPressAndPick() opens a row's menu
 * and picks an item. The six default tags are the starting point.
 */
package org.welsalor.base.activity.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.Ui;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.ds.activity.ScheduleSettingsActivity;
import org.welsalor.gdbase.activity.TagListActivity;

@RunWith(RobolectricTestRunner.class)
public class TagListTest {

    private static String stored() {
        StringBuilder b = new StringBuilder();
        for (TagInfo t : TagDao.me().getAll()) {
            // A hidden tag named Life appears as "Life(hidden),".
            b.append(t.name).append(t.hide ? "(hidden)" : "").append(',');
        }
        return b.toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Serves both the add and the rename dialog, each taken as the latest dialog holding the
     * textInput field.
     */
    private static void type(String text) {
        ((EditText) dialog().findViewById(org.welsalor.base.R.id.textInput)).setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    /**
     * Returns the ListView's direct child holding the text, since click and position calls need
     * the row, not the text view.
     */
    private static View row(Activity a, String text) {
        View v = Ui.byText(a, text);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void longPressAndPick(Activity a, String text, int item) {
        row(a, text).performLongClick();
        Ui.idle();
        shadowOf(dialog()).clickOnItem(item);
        Ui.idle();
    }

    @Test
    public void addRenameHideSortDelete() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Tags");
        TagListActivity tags = (TagListActivity) Ui.follow(settings);
        assertEquals("Work,Life,Study,Family,Health,Other,", stored());

        tags.onHandleActionBarItemClick(null, 0); // the add item
        Ui.idle();
        type("Sport");
        ListView list = tags.getListView();
        int pos = list.getPositionForView(row(tags, "Work"));
        // A plain click opens the rename dialog, so Work becomes Job in place, while the added
        // Sport sits at the end.
        list.performItemClick(row(tags, "Work"), pos, list.getItemIdAtPosition(pos));
        Ui.idle();
        type("Job");
        longPressAndPick(tags, "Life", 1); // Delete, Hide
        assertEquals("Job,Life(hidden),Study,Family,Health,Other,Sport,", stored());

        // Reflection reaches DragSortListView's private drop listener to simulate a drag.
        Field drop = DragSortListView.class.getDeclaredField("mDropListener");
        drop.setAccessible(true);
        ((DragSortListView.DropListener) drop.get(list)).drop(0, 2);
        Ui.idle();
        assertEquals("Life(hidden),Study,Job,Family,Health,Other,Sport,", stored());

        // Item 0 is delete; the positive button of its confirm dialog removes Study.
        longPressAndPick(tags, "Study", 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("Life(hidden),Job,Family,Health,Other,Sport,", stored());
    }
}
