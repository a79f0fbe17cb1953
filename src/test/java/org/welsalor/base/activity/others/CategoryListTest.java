/*
 * Exercises the category list page. Three categories are added through the action bar's add item
 * and the name dialog. They are reordered by calling the drag-sort list's drop listener directly,
 * and one is deleted through its long-press menu and a confirm dialog. After each stage stored()
 * reads the categories back from BaseCategoryDao for the current page type, so the assertions
 * check stored order rather than the screen.
 */
package org.welsalor.base.activity.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.dao.CategoryInfo;
import org.welsalor.gdbase.activity.CategoryList;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    /**
     * Joins names in DAO order with a trailing comma; for example Home, Office and Gym give
     * "Home,Office,Gym,".
     */
    private static String stored() {
        StringBuilder b = new StringBuilder();
        for (CategoryInfo c : BaseCategoryDao.me().getAllList(AppBase.getInstance().getPageType())) {
            b.append(c.name).append(',');
        }
        return b.toString();
    }

    /**
     * Expects the name dialog to be the latest dialog shown; fills its name field and presses the
     * positive button.
     */
    private static void type(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.name)).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    @Test
    public void addSortDelete() throws Exception {
        CategoryList page = Ui.start(CategoryList.class);
        page.onHandleActionBarItemClick(null, 0);
        Ui.idle();
        type("Home");
        page.onHandleActionBarItemClick(null, 0);
        Ui.idle();
        type("Office");
        page.onHandleActionBarItemClick(null, 0);
        Ui.idle();
        type("Gym");
        assertEquals("Home,Office,Gym,", stored());
        // The drop listener is a private field of DragSortListView, so reflection reaches it to
        // simulate a drag without touch events.
        Field drop = DragSortListView.class.getDeclaredField("mDropListener");
        drop.setAccessible(true);
        ((DragSortListView.DropListener) drop.get(page.getListView())).drop(0, 2);
        Ui.idle();
        assertEquals("Office,Gym,Home,", stored());
        View row = Ui.byText(page, "Home");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        Ui.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Menu item 0 is taken as delete; it opens a confirmation whose positive button removes
        // the row.
        shadowOf(menu).clickOnItem(0);
        Ui.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("Office,Gym,", stored());
    }
}
