package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.dao.DatetimeDao;
import org.welsalor.base.picker.ListTemplate;

/**
 * List of stored datetime entries. Subclasses name the editor class that opens for new and
 * existing rows.
 */
public abstract class DatetimeListActivity2 extends BaseListActivity {
	public DatetimeListActivity2(Activity activity) {
		super(activity);
	}

	@Override
	protected void deleteItem(long id){
		DatetimeDao.me().delete(id);
	}
	
	@Override
	protected ListTemplate getListTemplate(){
		return new DatetimeItemFactory(this);
	}
	
	@Override
	protected int getTitleRes(){
		return R.string.new_datetime;
	}
	
	protected abstract Class getTargetClass();

	/**
	 * No add button is shown, but openNewItem still starts the editor without an "_id_" extra.
	 */
	@Override
	protected boolean hasAddButton() {
		return false;
	}
	
	@Override
	protected Cursor loadCursor(){
		return DatetimeDao.me().getAll();
	}

	@Override
	protected void openNewItem() {
		Intent in = new Intent(getActivity(), getTargetClass());
		startActivity2(in);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent in = new Intent(getActivity(), getTargetClass());
		// Passes the row id (cursor column 0) under "_id_". A new item carries no id.
		in.putExtra("_id_", listTemplate.getItemId(getListAdapter2().getItem(position)));
		startActivity2(in);
	}
}
