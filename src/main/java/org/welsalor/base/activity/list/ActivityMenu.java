/*
 * Base list screen that installs an adapter, refreshes it from either an item list or a managed
 * cursor, and runs a select-and-delete mode. Subclasses supply data through createAdapter,
 * loadItemsList or getCursor, and map items to ids with getItemId. Checkbox state reaches
 * itemsToDelete through setItemToDelete. DeleteSelectedTask passes each id flagged true to
 * onItemDelete on a background thread, and DeleteAllTask does the same for every adapter row. Both
 * tasks finish on the UI thread by refreshing through clearPending and leaving selection mode; the
 * button and confirm listeners in this package start them.
 */
package org.welsalor.base.activity.list;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.adapter.CursorAdapterBase;
import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.picker.ActionCallback;
import org.welsalor.base.picker.ListPickerAdapter;
import org.welsalor.base.setting.ItemChangeEvent;

public class ActivityMenu extends SlidingMenuActivity implements ActionCallback {
    public BaseAdapter adapter;
    protected Button deleteAllBtn;
    protected Button selectAllBtn;
    protected Button deleteSelectedBtn;
    protected Button finishBtn;
    /**
     * Items currently chosen, created on the first setItemSelected call; setItemSelected keeps it
     * free of duplicates, and isAllSelected compares its size with the adapter count.
     */
    protected List<Object> selectedItems;
    /**
     * Maps item id to a delete flag and is created on the first setItemToDelete call. Insertion
     * order is kept, so DeleteSelectedTask deletes ids in the order they were first marked.
     * Entries set to false stay in the map until it is cleared after a delete.
     */
    protected Map<Long, Boolean> itemsToDelete;
    protected boolean selectMode;

    public ActivityMenu(Activity activity) {
        super(activity);
    }

    @Override
    protected void onMenuItemClicked(int item) {
        // 511: toggles the clicked item's portal entry
        if (item == 511) {
            AppBase.getInstance().onSyncTick(clickedItemId, !AppBase.getInstance().canRetryLoad(clickedItemId));
        } else {
            super.onMenuItemClicked(item);
        }
    }

    @Override
    public void clearPending() {
        if (adapter == null) {
            adapter = createAdapter();
            if (adapter != null) {
                setListAdapter2(adapter);
            }
        } else {
            refreshAdapter();
        }
        super.clearPending();
        restoreDragPosition();
    }

    protected void onItemDelete(long itemId) {
    }

    @Override
    public void notifyAction(long resourceId, String title) {
    }

    public void setItemToDelete(long itemId, boolean toDelete) {
        if (itemsToDelete == null) {
            itemsToDelete = new LinkedHashMap<Long, Boolean>();
        }
        itemsToDelete.put(itemId, toDelete);
        Log.d("CFJ", "ListActivityWrapper checkItemToDelete " + itemsToDelete.size());
        // Counts only entries still flagged true, because unchecking stores false rather than
        // removing the key. Example: {5=true, 7=false} gives 1 and shows the button; a later
        // setItemToDelete(5, false) gives 0 and hides it.
        int count = 0;
        Iterator<Long> iter = itemsToDelete.keySet().iterator();
        while (iter.hasNext()) {
            Long itemId2 = iter.next();
            if (itemsToDelete.get(itemId2)) {
                count++;
            }
        }
        deleteSelectedBtn.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        registerContextMenu(getListView2());
        View emptyView = findViewById2(R.id.empty);
        if (emptyView != null) {
            getListView2().setEmptyView(emptyView);
        }
        TextView emptyText = (TextView) findViewById2(R.id.emptyMessage);
        if (emptyText != null) {
            // A subclass's getEmptyMessage takes precedence; when it returns null, the host's
            // default empty text is shown.
            emptyText.setText(getEmptyMessage() != null ? getEmptyMessage() : getHost().getEmptyText());
        }
        applyListStyle();
        // Each action button is optional here, but resetSelectMode and updateSelectButton use them
        // without null checks, so screens that use selection mode need all four in their layout.
        deleteSelectedBtn = (Button) findViewById2(R.id.deleteSelectedBtn);
        if (deleteSelectedBtn != null) {
            deleteSelectedBtn.setOnClickListener(new DeleteSelectedClickListener(this));
        }

        deleteAllBtn = (Button) findViewById2(R.id.deleteAllBtn);
        if (deleteAllBtn != null) {
            deleteAllBtn.setOnClickListener(new DeleteAllClickListener(this));
        }

        selectAllBtn = (Button) findViewById2(R.id.selectAllBtn);
        if (selectAllBtn != null) {
            selectAllBtn.setOnClickListener(new SelectAllClickListener(this));
        }

        finishBtn = (Button) findViewById2(R.id.finishBtn);
        if (finishBtn != null) {
            finishBtn.setOnClickListener(new FinishClickListener(this));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Only the position is recorded here. The 511 entry is added only when AppBase reports
        // sync disabled and the subclass supports the portal, and its label follows canRetryLoad
        // for clickedItemId.
        clickedPosition = info.position;
        if (AppBase.getInstance().isSyncDisabled() && supportsPortal()) {
            menu.add(0, 511, 0,
                    AppBase.getInstance().canRetryLoad(clickedItemId) ? R.string.remove_from_portal
                            : R.string.add_to_portal);
        }
    }

    @Override
    protected void setFabClickListener(View.OnClickListener listener) {
        super.setFabClickListener(listener);
        // Attaching the floating button to the list lets it react to the list's scrolling.
        fab.attachToListView(getListView2());
    }

    /**
     * Runs createAdapter on a background thread, with a progress message shown before it starts;
     * the result is stored and installed on the UI thread.
     */
    class LoadItemsTask extends AsyncTask {
        protected BaseAdapter loadAdapter(Void... params) {
            return createAdapter();
        }

        protected void onAdapterLoaded(BaseAdapter adapter) {
            super.onPostExecute(adapter);
            hideProgress();
            ActivityMenu.this.adapter = adapter;
            setListAdapter2(adapter);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadAdapter((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onAdapterLoaded((BaseAdapter) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(getString2(R.string.waiting_in_progress));
        }
    }

    class DeleteAllTask extends AsyncTask {
        /**
         * Runs off the UI thread. Each adapter position is turned into an id by getItemId, which
         * returns -1 unless a subclass overrides it, and that id is passed to onItemDelete.
         */
        protected Void deleteAll(Void... params) {
            for (int i = 0; i < adapter.getCount(); i++) {
                onItemDelete(getItemId(adapter.getItem(i)));
            }
            return null;
        }

        protected void onPostDelete(Void result) {
            hideProgress();
            // clearPending reloads the data, and resetSelectMode then hides the remaining buttons
            // and calls clearPending again.
            clearPending();
            deleteAllBtn.setVisibility(View.GONE);
            onDeleteAllDone();
            resetSelectMode();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return deleteAll((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostDelete((Void) result);
        }

        @Override
        protected void onPreExecute() {
            showProgress(getString2(R.string.waiting_in_progress));
        }
    }

    class DeleteSelectedTask extends AsyncTask {
        protected Void deleteSelected(Void... params) {
            Iterator<Long> iter = itemsToDelete.keySet().iterator();
            while (iter.hasNext()) {
                Long itemId = iter.next();
                // Only ids flagged true are deleted; the false entries left by unchecking are
                // skipped.
                if (itemsToDelete.get(itemId)) {
                    onItemDelete(itemId);
                }
            }
            return null;
        }

        protected void onPostDelete(Void result) {
            hideProgress();
            showToast(R.string.delete_success);
            // Clearing the map stops already-deleted ids from being counted or deleted again on
            // the next run.
            itemsToDelete.clear();
            clearPending();
            deleteSelectedBtn.setVisibility(View.GONE);
            onDeleteSelectedDone();
            resetSelectMode();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return deleteSelected((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostDelete((Void) result);
        }

        @Override
        protected void onPreExecute() {
            showProgress(getString2(R.string.waiting_in_progress));
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        clickedPosition = position;
        // Saving the scroll position lets restoreDragPosition return to it after the next
        // clearPending.
        saveListPosition();
    }

    public void setItemSelected(Object item, boolean b) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<Object>();
        }
        if (b) {
            // canSelect is true when the item is already in the list, so each item is added at
            // most once; removing an item that is absent changes nothing.
            if (!canSelect(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
        updateSelectButton();
    }

    @Override
    public boolean canSelect(Object item) {
        return selectedItems != null && selectedItems.indexOf(item) >= 0;
    }

    protected void applyListStyle() {
        AppBase.getInstance().styleListView(getListView2());
    }

    protected void resetSelectMode() {
        selectMode = false;
        deleteSelectedBtn.setVisibility(View.GONE);
        deleteAllBtn.setVisibility(View.GONE);
        finishBtn.setVisibility(View.GONE);
        selectAllBtn.setVisibility(View.GONE);
        clearPending();
    }

    public void startLoad() {
        LoadItemsTask task = new LoadItemsTask();
        // Unlike clearPending, this always replaces the current adapter with a freshly built one.
        task.execute(new Void[0]);
    }

    protected BaseAdapter createAdapter() {
        return null;
    }

    protected void refreshAdapter() {
        if (adapter == null) {
            return;
        }
        if (adapter instanceof ListPickerAdapter) {
            // List-backed adapters take fresh items from loadItemsList; if it returns null, the
            // adapter is rebuilt from createAdapter instead.
            List experiencers = loadItemsList();
            if (experiencers != null) {
                ((ListPickerAdapter) adapter).setItems(experiencers);
            } else {
                adapter = createAdapter();
                if (adapter != null) {
                    setListAdapter2(adapter);
                }
            }
        } else {
            // Any adapter that is not a ListPickerAdapter is cast to CursorAdapterBase, so
            // cursor-based subclasses must use that type. A null cursor leaves the old data in
            // place.
            Cursor cursor = getManagedCursor();
            if (cursor != null) {
                ((CursorAdapterBase) adapter).updateCursor(cursor);
            }
        }
    }

    protected void onDeleteSelectedDone() {
    }

    protected void onDeleteAllDone() {
    }

    public CharSequence getEmptyMessage() {
        return null;
    }

    public long getItemId(Object item) {
        // Returns -1 for every item, so subclasses must override it for deletion and canDelete to
        // tell items apart.
        return -1;
    }

    protected void restoreDragPosition() {
        // Only drag-sortable lists restore the saved scroll position after a refresh.
        if (getListView2() instanceof DragSortListView) {
            restoreListPosition();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 511) {
            // The new state sent to onSyncTick is the negated canRetryLoad result, the same value
            // that picks the menu label. Returning true ends menu handling.
            AppBase.getInstance().onSyncTick(clickedItemId, !AppBase.getInstance().canRetryLoad(clickedItemId));
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public boolean canDelete(Object item) {
        if (itemsToDelete == null) {
            return false;
        }
        long id = getItemId(item);
        // An item counts as marked only if its id maps to true; a missing entry or a false flag
        // means it is not marked.
        Boolean selected = itemsToDelete.get(id);
        boolean result = selected != null && selected;
        if (result) {
            Log.d("CFJ",
                    "ListActivityWrapper isItemToBeDeleted " + getItemLabel(item) + "," + itemsToDelete.size());
        }
        return result;
    }

    public String getItemLabel(Object item) {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add tip is built only when the subclass gives no custom empty message. It names
        // right_bottom when the floating button is visible and right_top otherwise, and it is
        // shown on the main page or when back quits.
        if (getEmptyMessage() == null) {
            String tips = getStringFormatted(
                    R.string.add_tips,
                    new Object[] { getString2(fab != null && fab.getVisibility() == View.VISIBLE ? R.string.right_bottom : R.string.right_top),
                            getString2(R.string.app_object_name) });
            if (findViewById2(R.id.add_tips) != null) {
                findViewHelper(R.id.add_tips).setText2(tips).setVisibility2(isAddTipsVisible() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "list";
    }

    protected Cursor getCursor() {
        return null;
    }

    protected List loadItemsList() {
        return null;
    }

    protected final Cursor getManagedCursor() {
        Cursor cursor = getCursor();
        if (cursor != null) {
            // startManagingCursor hands the cursor's lifecycle to the hosting Activity.
            getActivity().startManagingCursor(cursor);
        }
        return cursor;
    }

    protected boolean isAddTipsVisible() {
        return isMainPage() || isQuitOnBack();
    }

    protected boolean isAllSelected() {
        // Example: with 3 of 3 rows selected this is true and the button reads unselect_all; with
        // 2 of 3 it reads select_all. The adapter must be non-null.
        return selectedItems != null && selectedItems.size() >= adapter.getCount();
    }

    protected void updateSelectButton() {
        // The button is hidden only when an adapter exists and has no rows.
        selectAllBtn.setVisibility(adapter != null && adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        selectAllBtn.setText(isAllSelected() ? R.string.unselect_all : R.string.select_all);
    }

    public void onEventMainThread(ItemChangeEvent event) {
        // The event object itself is looked up in selectedItems with indexOf; if it is found, the
        // remembered click position is reset to -1.
        if (canSelect(event)) {
            clickedPosition = -1;
        }
    }
}
