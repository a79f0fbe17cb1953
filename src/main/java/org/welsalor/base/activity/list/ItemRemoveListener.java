/*
 * Drag-sort remove handler. Instead of removing the row at once, it records the row's id and
 * top-left text and opens the same delete confirmation used by the other delete paths.
 */
package org.welsalor.base.activity.list;

import com.mobeta.android.dslv.DragSortListView;

class ItemRemoveListener implements DragSortListView.RemoveListener {

    final BaseListActivity owner;

    ItemRemoveListener(BaseListActivity baseListActivity) {
        this.owner = baseListActivity;
    }

    @Override
    public void remove(int which) {
        owner.selectedId = owner.listTemplate.getItemId(owner.adapter.getItem(which));
        owner.selectedName = owner.listTemplate.getTopLeft(owner.adapter.getItem(which)).text;
        owner.showDeleteConfirm();
    }
}
