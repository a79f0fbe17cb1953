/*
 * Base class for list widget services whose rows come from a database cursor. The inner factory
 * queries a cursor in onCreate, closes it and queries again on each data change, and closes it on
 * destroy. Subclasses supply queryCursor. Row ids are the positions, and there is one view type.
 */
package org.welsalor.base.other;

import android.database.Cursor;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

public abstract class CursorWidgetService extends RemoteViewsService {
	
	public abstract class CursorFactory implements
	RemoteViewsService.RemoteViewsFactory {
	
	/**
	 * Null until onCreate runs, and getCount and onDataSetChanged use it without a check.
	 */
	Cursor cursor;
	
	protected CursorFactory() {
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public RemoteViews getViewAt(int position) {
		return null;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public RemoteViews getLoadingView() {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getCount() {
		// Reads the count from the held cursor.
		return cursor.getCount();
	}
	
	protected abstract Cursor queryCursor();
	
	@Override
	public void onCreate() {
		cursor = queryCursor();
	}
	
	@Override
	public void onDataSetChanged() {
		// Closed before it is replaced, so the old cursor does not stay open.
		cursor.close();
		cursor = queryCursor();
	}
	
	@Override
	public void onDestroy() {
		if (cursor != null)
			cursor.close();
	}
}
}
