/*
 * Lists every config row from ConfigDao and lets a row be edited in place. A click reads the row's
 * key and type code and opens a dialog suited to that type. The dialog's callback saves the value
 * and calls startLoad to refresh the list.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.dao.ConfigDao;
import org.welsalor.base.picker.ListTemplate;

public class ConfigListPage extends BaseListActivity {
    public ConfigListPage(Activity activity) {
        super(activity);
    }

    @Override
    protected ListTemplate createListTemplate() {
        return new ConfigItemAdapter(this);
    }

    @Override
    protected void onItemSingleClick(ListView l, View v, int position, long id) {
        super.onItemSingleClick(l, v, position, id);
        Cursor c = (Cursor) this.selectedItem;
        // Column 1 holds the key and column 2 the type code that PrefValueInputListener later maps
        // to a long, int or string setter.
        String key = c.getString(1);
        int type = c.getInt(2);
        // Type 6 is a boolean value; other types are edited as text
        if (type == 6) {
            AppBase.getInstance().showListDialog(getActivity(), R.string.mod, new String[]{"True", "False"}, new BooleanPrefClickListener(this, key));
        } else {
            // The text dialog opens empty, and the type travels with the key so the callback knows
            // how to parse the input.
            AppBase.getInstance().showTextInputDialogWithFlag(getActivity(), R.string.mod, "", "", true, new PrefValueInputListener(this, type, key));
        }
    }

    @Override
    protected Cursor getCursor() {
        return ConfigDao.me().getAll();
    }
}
