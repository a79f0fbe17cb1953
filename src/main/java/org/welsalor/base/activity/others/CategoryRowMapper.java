/*
 * Maps category cursor rows for the list template. Column 0 gives the row id and column 1 the
 * displayed name, and rows can be selected and grouped.
 */
package org.welsalor.base.activity.others;

import android.database.Cursor;

import org.welsalor.base.AppBase;
import org.welsalor.base.other.ListItem;
import org.welsalor.base.picker.ListTemplate;

class CategoryRowMapper extends ListTemplate {
    final CategoryListPage activity;

    CategoryRowMapper(CategoryListPage activity) {
        this.activity = activity;
    }

    @Override
    public ListItem getTopLeft(Object data) {
        Cursor cursor = (Cursor) data;
        ListItem item = new ListItem(cursor.getString(1));
        return item;
    }

    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public boolean isGroupable() {
        return true;
    }

    @Override
    public long getItemId(Object data) {
        return ((Cursor) data).getLong(0);
    }

    @Override
    public ListItem getCenterLeft(Object data) {
        long id = getItemId(data);
        // A delay of zero or more is shown as a caption, so 3 becomes "3". A negative value falls
        // back to the template's default center-left item.
        int count = AppBase.getInstance().getRemindDelay(id);
        if (count >= 0) {
            return ListItem.createCaption(String.valueOf(count));
        } else {
            return super.getCenterLeft(data);
        }
    }
}
