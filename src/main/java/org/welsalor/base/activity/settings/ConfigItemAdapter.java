/*
 * Row template for the config list, where each row's data is a Cursor from ConfigDao.getAll. The
 * top-left title comes from column 1, the key ConfigListPage reads on click, and the top-right
 * from column 3.
 */
package org.welsalor.base.activity.settings;

import android.database.Cursor;

import org.welsalor.base.other.ListItem;
import org.welsalor.base.picker.ListTemplate;

class ConfigItemAdapter extends ListTemplate {
    final ConfigListPage host;

    ConfigItemAdapter(ConfigListPage configListPage) {
        this.host = configListPage;
    }

    @Override
    public ListItem getTopLeft(Object data) {
        Cursor c = (Cursor) data;
        return ListItem.createTitle(c.getString(1));
    }

    @Override
    public ListItem getTopRight(Object data) {
        Cursor c = (Cursor) data;
        return ListItem.createTitle(c.getString(3));
    }
}
