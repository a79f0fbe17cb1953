/*
 * Toggles the picker's manage button between two modes, tracked by picker.weekVisible.
 */
package org.welsalor.base.picker;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class ManageToggleListener implements View.OnClickListener
{

	private DateTimePicker picker;

	ManageToggleListener(DateTimePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onClick(View v)
	{
		boolean weekVisible = true;
		if (picker.weekVisible)
		{
			// While the week view shows, this replaces it with the list of saved date events and
			// clears the flag. Otherwise it opens the date-time list screen and sets the flag, so
			// the next click reloads the events.
			picker.listView.setAdapter(picker.new EventAdapter(
					picker.context, picker.loadDateEvents()));
			picker.manageButton.setText(R.string.manage_my_time);
			weekVisible = false;
		}
		else
		{
			Intent intent = new Intent(picker.context, AppBase.getInstance().getDatetimeListClass());
			// Lets startActivity work even when picker.context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			picker.context.startActivity(intent);
			picker.manageButton.setText(R.string.reload_my_time);
		}
		picker.weekVisible = weekVisible;
	}

}
