/*
 * Binds rows of a log cursor to the log_item layout: the message text coloured by level, plus the
 * class name and the formatted time. Columns are read by index, so the query must return the
 * message at 1, the class at 2, the time in milliseconds at 3 and the level at 4.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.util.DateUtil;

public class LogCursorAdapter extends PickerCursorAdapter
{
	/**
	 * Created on the first newView from that call's context and reused afterwards.
	 */
	private LayoutInflater inflater2;

	public LogCursorAdapter(Context context, Cursor c)
	{
		super(context, c);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		TextView content = (TextView) view.findViewById(R.id.content);
		// level 5 entries are shown in red
		content.setTextColor(cursor.getInt(4) == 5 ? Color.RED
				: Color.BLACK);
		content.setText(cursor.getString(1));
		// clz
		((TextView) view.findViewById(R.id.clz)).setText(cursor
				.getString(2));
		// time
		((TextView) view.findViewById(R.id.time))
				.setText(DateUtil.formatDateTime(cursor.getLong(3)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		if(inflater2 == null)
			inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater2.inflate(R.layout.log_item,  null);
	}

}
