/*
 * Thin base over CursorAdapterBase that keeps the context and a layout inflater. Its bindView does
 * nothing and its newView returns null.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PickerCursorAdapter extends org.welsalor.adapter.CursorAdapterBase {
	protected Context context;
	protected LayoutInflater inflater;

	public PickerCursorAdapter(Context context, Cursor c) {
		// Uses true for autoRequery.
		this(context, c, true);
	}

	public PickerCursorAdapter(Context context, Cursor c, String key) {
		// This form passes a key to the superclass but does not set context or inflater, so both
		// stay null.
		super(context, c, true, key);
	}

	public PickerCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

}
