/*
 * Drag-sort drop handler, attached only for groupable lists.
 */
package org.welsalor.base.activity.list;

import com.mobeta.android.dslv.DragSortListView;

class ItemDropListener implements DragSortListView.DropListener {
    final BaseListActivity owner;

    ItemDropListener(BaseListActivity baseListActivity) {
        this.owner = baseListActivity;
    }

    @Override
    public void drop(int from, int to) {
        // The id is read from the adapter at the old position, so onItemMoved learns which item
        // moved and between which positions. Pending state is cleared afterwards.
        owner.onItemMoved(owner.listTemplate.getItemId(owner.adapter.getItem(from)), from, to);
        owner.clearPending();
    }
}
