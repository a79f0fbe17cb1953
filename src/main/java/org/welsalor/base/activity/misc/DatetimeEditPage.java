/*
 * Edits one stored datetime row, made of a name, a day choice and a time of day. onPrepareItems
 * creates the three inputs, setupSlidingMenu fills them from the row with id editId or from
 * defaults, and onPreSave writes them back through DatetimeDao. A positive editId picks the edit
 * title and skips focusing the name.
 */
package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Calendar;

import org.welsalor.base.R;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.dao.DatetimeDao;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.util.DateUtil;

public class DatetimeEditPage extends EditPage{
	private ArrayPicker dayInput;
	private DatetimeItem timeInput;
	private TextItem nameInput;

	public DatetimeEditPage(Activity activity) {
		super(activity);
	}
	
	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		setTitleRes(editId > 0 ? R.string.mod_datetime : R.string.new_datetime);
	}
	
	@Override
	protected void onPreSave() {
		DatetimeDao.me().save(editId, nameInput.getValue(), dayInput.getValue(), timeInput.getHour(), timeInput.getMinute());
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		if(editId <= 0)
			nameInput.focusAndShowKeyboard();
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();
		nameInput = addTextInput(R.string.name, true);
		dayInput = addSpinnerItem(R.string.which_day, R.array.date_day_labels);
		timeInput = addDatetimeItem(R.string.time, 0);
	}

	@Override
	protected void setupSlidingMenu() {
		super.setupSlidingMenu();
		
		// A new row gets these defaults: day index 0, the current hour and minute, and no name.
		int day = 0;
		int hour, min;
		Calendar cal = Calendar.getInstance();
		hour = cal.get(Calendar.HOUR_OF_DAY);
		min = cal.get(Calendar.MINUTE);
		String name = null;
		
		Cursor cur = DatetimeDao.me().getById(editId);
		// The columns read are 1 name, 2 day, 3 hour and 4 minute. If no row is found, the
		// defaults stay.
		if(cur != null && cur.moveToNext()){
			name = cur.getString(1);
			hour = cur.getInt(3);
			min = cur.getInt(4);
			day = cur.getInt(2);
		}
		if(cur != null)
			cur.close();
		nameInput.setInputValue(name);
		dayInput.setInputValue(day);
		// The time input takes milliseconds, so hour 8 and minute 30 first become today at 08:30
		// through DateUtil.timeOfDay.
		long time = DateUtil.timeOfDay(hour, min).getTimeInMillis();
		timeInput.setInputValue(time);
	}

	@Override
	protected int getDefaultResult() {
		// Returns the prompt string id when the name is empty, and -1 when a name is present.
		if(nameInput.isValueEmpty())
			return R.string.please_input_name;
		return -1;
	}
}
