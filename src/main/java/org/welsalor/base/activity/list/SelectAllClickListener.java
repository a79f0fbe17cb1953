/*
 * Toggles selection of every adapter row, then refreshes the select-all label and asks the adapter
 * to redraw.
 */
package org.welsalor.base.activity.list;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final ActivityMenu menu;

    SelectAllClickListener(ActivityMenu m) {
        menu = m;
    }

    @Override
    public void onClick(View v) {
        // Example: with 2 of 5 rows selected, selectAll is true and every row is selected without
        // duplicates; with 5 of 5, every row is deselected.
        final boolean selectAll = menu.selectedItems == null
                || menu.selectedItems.size() != menu.adapter.getCount();
        for (int i = 0; i < menu.adapter.getCount(); i++) {
            menu.setItemSelected(menu.adapter.getItem(i), selectAll);
        }
        menu.updateSelectButton();
        menu.adapter.notifyDataSetChanged();
    }
}
