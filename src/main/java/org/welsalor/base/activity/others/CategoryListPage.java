/*
 * Manages the categories that BaseCategoryDao stores for the current page type: lists them from a
 * cursor and supports delete, reorder, rename and add. Adding and renaming use two legacy dialogs
 * built in onCreateDialogLegacy from the same rename layout, ids 3 and 2. onPrepareDialog fills
 * the name field before each showing. For rename it also records the row's id in selectedId.
 * Delete, move and destroy each record a usage statistic through AppBase.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.picker.ListTemplate;

public class CategoryListPage extends BaseListActivity {
    public CategoryListPage(Activity act) {
        super(act);
    }

    // Dialog 2 renames the selected category, dialog 3 adds a new one.
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (id == 2) {
            EditText name = (EditText) dialog.findViewById(R.id.name);
            if (name != null) {
                ListAdapter ada = getListAdapter2();
                if (ada != null) {
                    // Cursor rows are read with column 0 as the category id and column 1 as its
                    // name, taken at selectedPosition. If the adapter or the row is missing, the
                    // field and selectedId are left untouched.
                    Cursor c = (Cursor) ada.getItem(selectedPosition);
                    if (c != null) {
                        name.setText(c.getString(1));
                        // The whole name is selected, so typing replaces it.
                        name.selectAll();
                        selectedId = c.getLong(0);
                    }
                }
            }
        } else if (id == 3) {
            EditText name = (EditText) dialog.findViewById(R.id.name);
            if (name != null) {
                // Emptied before showing, so each add starts with a blank field.
                name.setText("");
            }
        }
    }

    @Override
    protected void onItemDelete(long categoryId) {
        AppBase.getInstance().recordStat("del_category");
        BaseCategoryDao.me().delete(categoryId);
    }

    @Override
    protected void onItemMoved(long categoryId, int oldPos, int newPos) {
        AppBase.getInstance().recordStat("sort_category");
        // oldPos and newPos go to the DAO unchanged. TagListPage, by contrast, maps list indices
        // to stored positions first.
        BaseCategoryDao.me().updatePosition(categoryId, oldPos, newPos);
    }

    @Override
    protected ListTemplate createListTemplate() {
        ListTemplate rm = new CategoryRowMapper(this);
        rm.setCallback(this);
        return rm;
    }

    @Override
    protected int getAddTitleRes() {
        return R.string.new_category;
    }

    @Override
    public boolean canAdd() {
        return true;
    }

    @Override
    protected void openAddPage() {
        // Adding goes through dialog 3 instead of opening a separate page.
        showDialogById(3);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // The count is read from the DAO after the base teardown and recorded as a string.
        AppBase.getInstance().recordStat("update_category_count", "count", String.valueOf(BaseCategoryDao.me().getCount()));
    }

    @Override
    protected void onRenameRequested() {
        showDialogById(2);
    }

    @Override
    protected Cursor getCursor() {
        // Only categories of the page type reported by AppBase are listed.
        return BaseCategoryDao.me().getAll(AppBase.getInstance().getPageType());
    }

    @Override
    public Dialog onCreateDialogLegacy(int id) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = null;
        View layout;
        switch (id) {
            case 3:
                layout = LayoutInflater.from(getActivity())
                        .inflate(R.layout.rename, null);
                // When shouldUseParentDialog() is true, the dialog is built on the parent activity
                // instead of this one.
                builder = new AlertDialog.Builder(shouldUseParentDialog() ? getActivity().getParent() : getActivity())
                        .setTitle(R.string.new_category)
                        .setView(layout)
                        .setPositiveButton(R.string.ok, new AddCategoryClickListener(this))
                        .setNegativeButton(R.string.cancel, new CancelClickListener(this));
                dialog = builder.create();
                // Shows the soft keyboard at once and resizes the window, so the name field stays
                // visible above the keyboard.
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;
            case 2:
                layout = LayoutInflater.from(getActivity())
                        .inflate(R.layout.rename, null);
                builder = new AlertDialog.Builder(shouldUseParentDialog() ? getActivity().getParent() : getActivity())
                        .setTitle(R.string.rename)
                        .setView(layout)
                        .setPositiveButton(R.string.ok, new RenameCategoryClickListener(this))
                        .setNegativeButton(R.string.cancel, new DismissClickListener(this));
                dialog = builder.create();
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;
            default:
                break;
        }
        // Any id other than 2 or 3 yields null.
        return dialog;
    }
}
