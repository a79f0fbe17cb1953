package org.welsalor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

/**
 * Cursor adapter whose cursor can be swapped for a fresh query; key names the data it shows.
 */
public abstract class CursorAdapterBase extends CursorAdapter {
	protected String key;

	public CursorAdapterBase(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	public CursorAdapterBase(Context context, Cursor c, boolean autoRequery, String key) {
		super(context, c, autoRequery);
		this.key = key;
	}

	/** Shows the new cursor and closes the old one. */
	public void updateCursor(Cursor cursor) {
		changeCursor(cursor);
	}
}
