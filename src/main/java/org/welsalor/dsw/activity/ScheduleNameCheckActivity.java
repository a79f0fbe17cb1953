/*
 * Checks a name entered in the base text-input screen by querying schedules with that title:
 * validate returns true only when the query returns at least one row, and it closes the cursor
 * either way.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.database.Cursor;

import org.welsalor.base.activity.common.TextInputActivity;
import org.welsalor.dsw.schedule.ScheduleDao;

public class ScheduleNameCheckActivity extends TextInputActivity {

	public ScheduleNameCheckActivity(Activity context) {
		super(context);
	}
	
	@Override
	protected boolean validate(String name) {
		Cursor c = ScheduleDao.getInstance3().queryByTitle(name);
		boolean result = c!=null && c.getCount()>0;
		if (c != null) {
			c.close();
		}
		return result;
	}

}
