/*
 * Forwards item clicks to ListPageActivity.onListItemClick. The cast holds because this listener
 * is only set on listView.
 */
package org.welsalor.base.activity.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListPageActivity host;

    ListItemClickListener(ListPageActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        this.host.onListItemClick((ListView) adapterView, v, position, id);
    }
}
