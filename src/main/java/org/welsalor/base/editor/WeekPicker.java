/*
 * A form item for choosing a set of weekdays, stored as a comma-separated string of day indices
 * where Monday is 0 and Sunday is 6. selectedDays holds the state, dayButtons holds one toggle
 * button per day, and optional group labels select preset sets of days. buildView must run before
 * updateValueState, which reads the string into the map and the buttons. getValue rebuilds the
 * string from the map, and getValueLabels turns it into day names.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.view2.ViewFactory;

public class WeekPicker extends LabeledFormItem {
	/**
	 * Short label resources indexed by day, so WEEKLABEL[0] is Monday's label and WEEKLABEL[6] is
	 * Sunday's.
	 */
	private static int[] WEEKLABEL = new int[]{ R.string.week1_num_short, R.string.week2_num_short, R.string.week3_num_short, R.string.week4_num_short, R.string.week5_num_short, R.string.week6_num_short, R.string.week7_num_short };
	private List<DayGroupHandler> dayGroups;
    /**
     * Maps a day index to its selected flag; a missing entry counts as not selected, and readers
     * loop over 0 to 6 rather than relying on insertion order.
     */
    private Map<Integer, Boolean> selectedDays = new LinkedHashMap<>();
    /**
     * buildView fills this list so that list position equals day index, even though Sunday is laid
     * out first.
     */
    private List<DayButton> dayButtons = new ArrayList<>();
    private LinearLayout groupLayout;

    public WeekPicker(Context context, int labelResId) {
        super(context, labelResId);
    }

    private void refreshGroups() {
        // Group labels exist only when buildView ran with a resource label and simple mode is off.
        if (dayGroups == null) {
            return;
        }

        for (DayGroupHandler groupHandler : dayGroups) {
            groupHandler.applyNormalStyle();
        }
    }

    private DayButton createDayButton(int day, int strId, boolean checked) {
    	int res = checked ? R.drawable.week_btn_pressed : R.drawable.week_btn_normal;
        DayButton dayButton = new DayButton(getContext(), day, checked);
        dayButton.setText(strId);
        dayButton.setBackgroundResource(res);
        dayButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return dayButton;
    }

    private void addDayGroup(int nameResId, int[] days) {
        TextView groupButton = new TextView(getContext());
        groupButton.setText(nameResId);
        groupButton.setPadding(dpToPx(10), dpToPx(2),  0, dpToPx(2));
        groupLayout.addView(groupButton);
        if (dayGroups == null) {
            dayGroups = new ArrayList<>();
        }
        dayGroups.add(new DayGroupHandler(groupButton, days));
    }

    class DayGroupHandler implements View.OnClickListener {
        private int[] days;
        private TextView label;

        DayGroupHandler(TextView label, int[] days) {
            this.label = label;
            this.days = days;
            label.setOnClickListener(this);

            applyNormalStyle();
        }

        public void applyNormalStyle() {
            int normalColor = Color.GRAY;
            this.label.setTextColor(normalColor);
            this.label.setTextSize(13);
        }

        public void applyHighlightStyle() {
            int highlightColor = Color.BLUE;
            this.label.setTextColor(highlightColor);
            this.label.setTextSize(14);
        }

        @Override
        public void onClick(View v) {
            // Every button is unchecked and every group label reset first, so the group replaces
            // the previous choice instead of adding to it.
            refreshButtons();

            refreshGroups();

            for(int day : days) {
                selectedDays.put(day, true);
                DayButton dayButton = dayButtons.get(day);
                if (dayButton != null) {
                    // After the reset the button is unchecked, so toggle checks it, writes true
                    // again and recomputes stringValue.
                    dayButton.toggle();
                }
            }

            // This style is applied last so it survives the reset above; only the clicked group
            // ends up highlighted.
            applyHighlightStyle();
        }
    }

    @Override
    public boolean isValueModified() {
    	// The current value is rebuilt from the map before comparing. Example: saved "0,2" and
    	// current "0,2,4" differ, so the item counts as modified; with nothing saved, any
    	// non-empty selection counts.
    	stringValue = getValue();
        boolean modified = false;
        if (savedStringValue == null) {
        	modified = stringValue != null && stringValue.length() > 0;
        } else {
            modified = stringValue != null && !savedStringValue.equalsIgnoreCase(stringValue);
        }
        return modified;
    }

	@Override
	protected int getValueType() {
		return 3;
	}

	class DayButton extends Button {
		int dayIndex = 0;
		boolean checked = false;

        public DayButton(Context context, int dayIndex, boolean checked) {
			super(context);
			this.dayIndex = dayIndex;
			this.checked = checked;
		}

		/**
		 * Recomputes the current value; the saved one stays the loaded value.
		 */
		public void toggle() {
            checked = !checked;
            // Writes false instead of removing the entry, which getValue treats the same as a
            // missing day.
            selectedDays.put(dayIndex, checked);
            stringValue = getValue();
			refreshDisplayValue();
			setBackgroundResource(checked ? R.drawable.week_btn_pressed : R.drawable.week_btn_normal);
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
			setBackgroundResource(checked ? R.drawable.week_btn_pressed : R.drawable.week_btn_normal);
		}

		@Override
		public boolean performClick() {
			boolean result = super.performClick();
			notifyClicked();
			toggle();
            // After a manual day change, all group labels return to normal style, dropping any
            // group highlight.
            refreshGroups();
			return result;
		}
	}

	public void refreshButtons() {
		for (DayButton btn : dayButtons) {
			// Toggling only the checked buttons clears them and records false for each one in the
			// map.
			if(btn.checked)
				btn.toggle();
		}
	}
	
	@Override
	protected void setValueString(String string) {
		// Defaults to today, with Monday as 0
		if(string == null) {
			// Calendar numbers Sunday as 1 and Monday as 2, so Wednesday (4) becomes 2, and Sunday
			// (1) becomes -1, which is remapped to 6.
			int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
			if(day < 0)day = 6;					//sunday
			string = String.valueOf(day);
		}
		stringValue = string;
		// Setting both values makes a freshly loaded value read as unmodified.
		savedStringValue = string;
	}

	@Override
	public void buildView() {
        if (labelResId > 0) {
            groupLayout = new LinearLayout(getContext());
            addView(groupLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            groupLayout.setGravity(Gravity.CENTER_VERTICAL);
            ViewFactory.wrapView(groupLayout).setMargins(8, 8, 0, 0);

            setLabelText(getLabel());
            groupLayout.addView(labelView);

            if (!AppConfig.getInstance().isSimpleMode()) {
                addDayGroup(R.string.work_days, new int[] { 0, 1, 2, 3, 4 });
                addDayGroup(R.string.weekend, new int[] { 5, 6 });
                addDayGroup(R.string.week_short_135, new int[] { 0, 2, 4 });
                addDayGroup(R.string.week_short_24, new int[] { 1, 3 });
            }
        }
		createContentLayout();
		
		// Sunday is shown first but kept at index 6
		Boolean flag = selectedDays.get(6);
		DayButton sundayButton = createDayButton(6, WEEKLABEL[6], flag != null && flag);
		contentLayout.addView(sundayButton);
		for(int i = 0; i < 6; i++) {
            Boolean value = selectedDays.get(i);
			DayButton dayButton = createDayButton(i, WEEKLABEL[i], value != null && value);
            contentLayout.addView(dayButton);
            dayButtons.add(dayButton);
		}

        // Sunday is appended after Monday to Saturday so that dayButtons.get(6) is Sunday,
        // matching the map and the group day arrays.
        dayButtons.add(sundayButton);
		
		applyDefaultPadding();

        ViewFactory.wrapView(contentLayout).gravity(3);
	}

	@Override
	public void updateValueState() {
		if(stringValue != null) {
			// Example: "1,3" marks Tuesday and Thursday true; days not listed keep whatever entry
			// the map already had, and empty pieces from stray commas are skipped.
			String[] values = stringValue.split(",");
			for(int i=0; i < values.length; i++) {
				if(values[i] != null && values[i].length() > 0)
                    selectedDays.put(Integer.valueOf(values[i]), true);
			}
			for(int i=0; i < 7; i++) {
                Boolean flag = selectedDays.get(i);
                if(flag != null) {
                    // This indexes dayButtons directly, so buildView must have filled it first.
                    dayButtons.get(i).setChecked(flag);
                }
			}
		}
	}
	
	public String getValue() {
        int count = 0;
        StringBuilder strDays = new StringBuilder();
		// The ascending scan gives a canonical string; for example, selections for 6, 0 and 2
		// yield "0,2,6", and no selection yields an empty string.
		for(int i=0;i<7;i++) {
			if(selectedDays.get(i) != null && selectedDays.get(i)) {
				if(count > 0) {
					strDays.append(",");
				}
				strDays.append(i);
				count++;
			}
		}
		
		return strDays.toString();
	}

	public String getValueLabels() {
		Context context = getContext();
		int count = 0;
        StringBuilder strDays = new StringBuilder();
        // An empty value splits into one empty piece, which is skipped, so the result is an empty
        // string.
        String[] days = getValue().split(",");
        for (int i = 0; i < days.length; i++) {
            if (days[i] == null || days[i].length() == 0) {
                continue;
            }
            int current = Integer.valueOf(days[i]);
            int strId = 0;
			if(count > 0) {
                // The separator comes from a string resource and goes before every label after the
                // first.
                strDays.append(context.getText(R.string.comma1));
            }
			switch(current) {
			case 0:strId = R.string.week1;break;
			case 1:strId = R.string.week2;break;
			case 2:strId = R.string.week3;break;
			case 3:strId = R.string.week4;break;
			case 4:strId = R.string.week5;break;
			case 5:strId = R.string.week6;break;
			case 6:strId = R.string.week7;break;
			}
			if(strId > 0)
				strDays.append(context.getText(strId));
				++count;
        }
		return strDays.toString();
	}
}
