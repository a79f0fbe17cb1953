/*
 * Lists every DatetimeDao row and opens the editor class that a subclass names through
 * getTargetClass. A tap passes the row's column-0 id as the _id_ extra, the add path passes no
 * extra, and deleting removes the row by id.
 */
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

public abstract class DatetimeListPage extends BaseListActivity {
	public DatetimeListPage(Activity activity) {
		super(activity);
	}

	@Override
	protected void onItemDelete(long id){
		DatetimeDao.me().delete(id);
	}
	
	@Override
	protected ListTemplate createListTemplate(){
		return new DatetimeItemFactory(this);
	}
	
	@Override
	protected int getAddTitleRes(){
		return R.string.new_datetime;
	}
	
	/**
	 * Each subclass names the editor page that both tapped rows and the add path open.
	 */
	protected abstract Class getTargetClass();

	/**
	 * No add button is shown, but openAddPage still starts the editor without an "_id_" extra.
	 */
	@Override
	public boolean canAdd() {
		return false;
	}
	
	@Override
	protected Cursor getCursor(){
		return DatetimeDao.me().getAll();
	}

	@Override
	protected void openAddPage() {
		Intent in = new Intent(getActivity(), getTargetClass());
		startActivity2(in);
	}

	@Override
	protected void onItemSingleClick(ListView l, View v, int position, long id) {
		super.onItemSingleClick(l, v, position, id);
		Intent in = new Intent(getActivity(), getTargetClass());
		// The id comes from the template rather than the id argument, so it is the row's database
		// id.
		in.putExtra("_id_", listTemplate.getItemId(getListAdapter2().getItem(position)));
		startActivity2(in);
	}
}
