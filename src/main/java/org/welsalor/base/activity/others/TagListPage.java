/*
 * Lists the tags from TagDao and lets the user add, rename, delete, reorder and show or hide them.
 * Add and rename open a text-input dialog whose callback saves through TagDao, posts
 * TagChangedEvent and reloads the page. A single tap always opens rename. Delete posts
 * TagChangedEvent, and context-menu item 100 flips the selected tag's hide flag.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.event.TagChangedEvent;
import org.welsalor.base.picker.ListTemplate;

public class TagListPage extends BaseListActivity {
    public TagListPage(Activity act) {
        super(act);
    }

    @Override
    protected void onItemDelete(long itemId) {
        super.onItemDelete(itemId);
        // The base handling runs first, then the row is removed from TagDao and listeners are told
        // through TagChangedEvent.
        TagDao.me().delete(itemId);
        AppBase.getInstance().postEvent(new TagChangedEvent());
    }

    @Override
    protected void onItemMoved(long itemId, int oldPos, int newPos) {
        super.onItemMoved(itemId, oldPos, newPos);
        // The new order is stored in TagDao by the rows' stored positions (list indices start at 0,
        // positions at 1). Unlike delete, no TagChangedEvent is posted.
        ListAdapter ca = getListAdapter2();
        TagDao.me().updatePosition(itemId, ((TagInfo) ca.getItem(oldPos)).position, ((TagInfo) ca.getItem(newPos)).position);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        TagInfo info = (TagInfo) selectedItem;
        // The label offers the opposite of the current state: "show" for a hidden tag, "hide" for
        // a visible one.
        menu.add(0, 100, 0, info.hide ? R.string.show : R.string.hide);
    }

    @Override
    protected ListTemplate createListTemplate() {
        return new TagAdapter(this);
    }

    public boolean isSortable() {
        return true;
    }

    @Override
    protected void openAddPage() {
        AppBase.getInstance().showTextInputDialog(getActivity(),
                R.string.add_tag, null, new AddTagCallback(this));
    }

    @Override
    protected void onItemSingleClick(
            ListView l, View v, int position, long id) {
        super.onItemSingleClick(l, v, position, id);
        // onRenameRequested reads the item at selectedPosition, not the position argument of this
        // click.
        onRenameRequested();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 100) {
            TagInfo info = (TagInfo) selectedItem;
            // Stores the opposite of the in-memory flag; no TagChangedEvent is posted for this
            // change.
            TagDao.me().updateVisibility(info.id, !info.hide);
        }
        // super still runs for item 100, so base menu handling sees every item.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onRenameRequested() {
        ListAdapter ca = getListAdapter2();
        TagInfo info = (TagInfo) (ca.getItem(selectedPosition));
        // The current name is prefilled, and RenameTagCallback gets this same TagInfo and
        // overwrites its name.
        AppBase.getInstance().showTextInputDialog(getActivity(),
                R.string.mod_tag,
                info.name,
                new RenameTagCallback(this, info));
    }

    @Override
    protected List loadItemsList() {
        // Returns every tag, in whatever order TagDao gives.
        return TagDao.me().getAll();
    }
}
