/*
 * Switches the picker between lunar and solar mode when the type radio changes. It hides the day
 * in lunar mode and shows it otherwise, then rebuilds the wheels.
 */
package org.welsalor.base.picker;

import android.widget.RadioGroup;

import org.welsalor.base.R;

class LunarToggleListener implements RadioGroup.OnCheckedChangeListener
{
	private DateTimePicker picker;

	LunarToggleListener(DateTimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Reads the picker's typeGroup directly instead of the checkedId argument.
		picker.lunar = (picker.typeGroup.getCheckedRadioButtonId() == R.id.type_lunar);
		if(picker.lunar)
			picker.showDay = false;
		else
			picker.showDay = true;
		picker.refreshWheels();
	}
}
