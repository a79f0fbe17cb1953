/*
 * Drives list pages that take their rows and row behavior from a ListTemplate, which the subclass
 * creates in onCreate2. Taps, long-press popups, context menus and drag removes first record the
 * chosen row in the selected fields. Rename, delete and edit commands, by ids 3, 2 and 5, then act
 * on that record, and deletes go through a confirmation dialog to onItemDelete. refreshMenu
 * rebuilds the action bar from the template's multi choice and checkable flags, canAdd and the
 * list mode, and toggleMultiChoice calls it after each switch. The adapter comes from a cursor if
 * one exists, otherwise from loadItemsList.
 */
package org.welsalor.base.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;
import com.shehabic.droppy.DroppyMenuPopup;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.picker.ListTemplate;
import org.welsalor.base.picker.TemplateCursorAdapter;
import org.welsalor.base.picker.TemplateListAdapter;
import org.welsalor.base.other.ActionBarHost;
import org.welsalor.base.other.ListItem;

public abstract class BaseListActivity extends ActivityMenu {
	/**
	 * The drop and remove listeners are attached only when the template is groupable. Otherwise
	 * onCreate2 turns dragging off.
	 */
	private DragSortListView.DropListener dropListener = new ItemDropListener(this);
	private DragSortListView.RemoveListener removeListener = new ItemRemoveListener(this);
	/**
	 * selectedId, selectedItem, selectedPosition and selectedName describe the row last picked.
	 * The delete dialog, DeleteOkListener and openEditPage all read these values.
	 */
	public long selectedId;
	protected Object selectedItem;
	protected int selectedPosition;
	protected String selectedName;
	public ListTemplate listTemplate;

	public BaseListActivity(Activity activity) {
		super(activity);
	}

	@Override
	protected void onMenuItemClicked(int buttonID) {
		super.onMenuItemClicked(buttonID);
		// 2: delete, 3: rename, 5: edit
		switch (buttonID) {
		case 3:
			onRenameRequested();
			break;
		case 2:
			onDeleteRequested();
			break;
		case 5:
			openEditPage();
		}
	}

	@Override
	public void onActionBarItemClick(int position) {
		// Item 0 leaves multi choice if it is on. Otherwise it opens the add page in list mode 0,
		// or enters multi choice when items are selectable.
		if (position == 0) {
			if (!listTemplate.isMultiChoice()) {
				// In list mode 1 the add action lives on the floating button. So when items are
				// selectable, item 0 switches multi choice on instead of opening the add page.
				if (canAdd() && getListMode() == 0) {
					openAddPage();
				} else if (listTemplate.isSelectable()) {
					toggleMultiChoice();
				}
			} else {
				toggleMultiChoice();
			}
		}
		// Item 1 always toggles multi choice.
		if (position == 1) {
			toggleMultiChoice();
		}
	}

	protected void onItemMoved(long id, int from, int to) {
	}

	@Override
	public void notifyAction(long id, String name) {
		// The given id and name replace the current selection, then the normal delete request
		// runs, which by default shows the confirmation.
		selectedId  = id;
		selectedName = name;
		onDeleteRequested();
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// The template has to exist before anything below reads it, including the listener setup
		// and refreshMenu.
		this.listTemplate = createListTemplate();
		this.listTemplate.setCallback(this);
		// getListView2 must return a DragSortListView; any other list fails this cast.
		final DragSortListView listView = (DragSortListView) getListView2();
		registerContextMenu(listView);
		if (listTemplate.isGroupable()) {
			listView.setDropListener(this.dropListener);
			listView.setRemoveListener(removeListener);
		} else {
			listView.setDragEnabled(false);
		}
		listView.getAdapter();
		refreshMenu();
		// In mode 1 the add action is on the floating button, and refreshMenu shows that button
		// instead of the action bar add.
		if (getListMode() == 1) {
			setFabClickListener(new FabClickListener(this));
		}
		// Checkable lists start loading as soon as the page is created.
		if (this.listTemplate.isCheckable()) {
			startLoad();
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
									ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// The row is recorded before the items are added, so a later onContextItemSelected acts on
		// this row. A missing top-left cell gives a null name, which the dialog shows as the
		// no-name message.
		this.selectedPosition = info.position;
		this.selectedItem = getListAdapter2().getItem(info.position);
		ListItem topLeft = listTemplate.getTopLeft(selectedItem);
		this.selectedId = clickedItemId = listTemplate.getItemId(selectedItem);
		selectedName = topLeft != null ? topLeft.text : null;
		if (canRename()) {
			menu.add(0, 3, 0, R.string.rename);
		}
		if (canEdit()) {
			menu.add(0, 5, 0, R.string.edit);
		}
		if (listTemplate.canSelect()) {
			menu.add(0, 2, 0, R.string.delete);			
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public final void onListItemClick(ListView list, View v, int position,
			long id) {
		Object item = this.adapter.getItem(position);
		if (this.listTemplate.isMultiChoice()) {
			long itemId = this.listTemplate.getItemId(item);
			// In multi choice a tap passes the opposite of canDelete(item) for the item's id. In
			// checkable mode a tap does the same for selection, using canSelect.
			setItemToDelete(itemId, !canDelete(item));
		} else {
			if (this.listTemplate.isCheckable()) {
				setItemSelected(item, !canSelect(item));
			} else {
				// Plain taps return here and skip the redraw below, which only the two marking
				// branches need.
				onItemSingleClick(list, v, position, id);
				return;
			}
		}
		this.adapter.notifyDataSetChanged();
	}

	protected void startActivityWithId(Class<?> clz, final long id) {
		Intent intent = new Intent(getActivity(), clz);
		// The id goes under the _id_ extra; openEditPage relies on this to open the add page for
		// an existing item.
		intent.putExtra("_id_", id);
		startActivity2(intent);
	}

	@Override
	public boolean onCreateMenu(Menu menu) {
		int addTitleRes = getAddTitleRes();
		// A negative result from getAddTitleRes, such as its default of -1, falls back to the
		// plain add title.
		if (addTitleRes < 0) {
			addTitleRes = R.string.add;
		}
		if (canAdd()) {
			// Ids 1 and 4 here are the ones onMenuItemSelected handles.
			menu.add(0, 1, 0, addTitleRes);			
		}
		if (listTemplate.isSelectable()) {
			menu.add(0, 4, 0, R.string.batch_delete);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			openAddPage();
			return true;
		case 4:
			toggleMultiChoice();
			return true;
		default:
			return false;
		}
	}

	protected int getAddTitleRes() {
		return -1;
	}

	protected boolean canRename() {
		return false;
	}

	protected boolean isEditOnClickEnabled() {
		return true;
	}

	@Override
	protected boolean onPopupPrepare(DroppyMenuPopup.Builder menu, int position) {
		this.selectedPosition = position;
		this.selectedItem = this.adapter.getItem(position);
		ListItem topLeft = listTemplate.getTopLeft(selectedItem);
		this.selectedId = clickedItemId = this.listTemplate.getItemId(this.selectedItem);
		selectedName = topLeft != null ? topLeft.text : null;
		boolean hasItem = false;
		if (canRename()) {
			addPopupItemRes(menu, 3, R.drawable.file_small, R.string.rename);
			hasItem = true;
		}
		if (canEdit()) {
			addPopupItemRes(menu, 5, R.drawable.edit, R.string.edit);
			hasItem = true;
		}
		if (listTemplate.canSelect()) {
			addPopupItemRes(menu, 2, R.drawable.red_circle_delete, R.string.delete);
			hasItem = true;
		}

		// The non-short-circuit & still lets super prepare the popup. The result is false when no
		// item was added, for example when rename, edit and delete are all off.
		return super.onPopupPrepare(menu, position) & hasItem;
	}

	protected void onToggleMultiChoice() {
		toggleMultiChoice();
	}

	public boolean canAdd() {
		return true;
	}

	public boolean canEdit() {
		return false;
	}

	public int getListMode() {
		return 0;
	}

	protected void openAddPage() {
		startActivity3(getAddPageClass());
	}

	protected void refreshMenu() {
		// Where Back quits, the action bar is left as it is.
		if (isQuitOnBack()) {
			return;
		}
		// In multi choice with adding allowed, batch actions replace the normal ones and the
		// floating button is hidden. Select actions show in both multi choice branches.
		if (listTemplate.isMultiChoice()) {
			if (canAdd()) {
				getActionBarHost().showBatchActions();
				getActionBarHost().hideActions();
				this.fab.hide();
			} else {
				getActionBarHost().hideActions();
			}
			getActionBarHost().showSelectActions();
		} else if (listTemplate.isCheckable()) {
			getActionBarHost().showSelectActions();
		} else {
			getActionBarHost().showNormalActions();
			if (canAdd()) {
				// Add appears in the action bar in mode 0 and on the floating button in any other
				// mode.
				if (getListMode() == 0) {
					getActionBarHost().showAddAction();
				} else {
					this.fab.show();
				}
			}
			if (listTemplate.isSelectable()) {
				getActionBarHost().showBatchDelete();
			}
		}
	}

	protected ActionBarHost getActionBarHost() {
		return (ActionBarHost) getActivity();
	}

	protected void showDeleteConfirm() {
		// The dialog is shown on the parent activity when shouldUseParentDialog says so. A null
		// selectedName gives the generic message; otherwise the name is formatted into the delete
		// message.
		AppBase.getInstance().showMessageAlert(
				shouldUseParentDialog() ? getActivity().getParent() : getActivity(),
				getString2(R.string.ok),
				selectedName == null ? getString2(R.string.msg_delete_no_name)
						: String.format(getString2(R.string.msg_delete),
								selectedName), R.string.ok, R.string.cancel, new
								DeleteOkListener(this), new DeleteCancelListener(this));
	}

	protected Class getAddPageClass() {
		Class<?> routeClass = AppBase.getInstance()
				.getListAddPageClass();
		return routeClass;
	}

	protected void onItemSingleClick(ListView list, View v, int position, long id) {
		this.selectedItem = this.adapter.getItem(position);
		this.selectedId = listTemplate.getItemId(selectedItem);
		ListItem topLeft = listTemplate.getTopLeft(selectedItem);
		// Unlike the context menu path, a null top-left cell keeps the previously recorded name.
		if (topLeft != null) {
			selectedName = topLeft.text;
		}
		selectedPosition = position;
		// A tap opens rename only when renaming is allowed and edit-on-click is on, which it is by
		// default.
		if (canRename() && isEditOnClickEnabled()) {
			onRenameRequested();
		}
	}

	@Override
	public boolean onPrepareMenu(Menu menu) {
		MenuItem item = menu.findItem(4);
		if (item != null) {
			// Batch delete is hidden while multi choice is already on.
			item.setVisible(!this.listTemplate.isMultiChoice());
		}
		return super.onPrepareMenu(menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			onDeleteRequested();
			return true;
		case 5:
			openEditPage();
			return true;
		case 3:
			onRenameRequested();
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	protected void openEditPage() {
		startActivityWithId(getAddPageClass(), this.selectedId);
	}

	protected void onRenameRequested() {
	}

	protected void onDeleteRequested() {
		showDeleteConfirm();
	}

	@Override
	public long getItemId(Object item) {
		return listTemplate.getItemId(item);
	}

	@Override
	protected final BaseAdapter createAdapter() {
		// A cursor takes priority; the list from loadItemsList is used only when there is none.
		if (getCursor() != null) {
			return new TemplateCursorAdapter(getActivity(), getCursor(),
					this.listTemplate);
		}
		return new TemplateListAdapter(loadItemsList(), this.listTemplate,
				getActivity());
	}

	@Override
	protected boolean isAddTipsVisible() {
		return canAdd();
	}

	protected abstract ListTemplate createListTemplate();

	/**
	 * Leaving multi choice hides the delete-selected and select-all buttons, and entering it shows
	 * select-all. Pending state is cleared before the menu is rebuilt.
	 */
	protected void toggleMultiChoice() {
		int visibility = View.VISIBLE;
		if (this.listTemplate.isMultiChoice()) {
			this.listTemplate.setMultiChoice(false);
			this.deleteSelectedBtn.setVisibility(View.GONE);
			visibility = View.GONE;
		} else {
			this.listTemplate.setMultiChoice(true);
		}
		this.selectAllBtn.setVisibility(visibility);
		clearPending();
		refreshMenu();
	}
}
