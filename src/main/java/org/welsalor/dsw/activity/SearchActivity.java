/*
 * Search screen for schedules. The keyword, date range, state and tag fields live in a popup built
 * from the search_dialog layout. Pressing search sets searched, dismisses the popup and calls
 * clearPending. The list then comes from loadItemsList, which turns the field values into a
 * ScheduleFilter. Before the first search clearPending does nothing, and the action bar item
 * reopens the popup.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.List;

import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.editor.TagSelectItem;
import org.welsalor.base.editor.TextItem;
import org.welsalor.base.view2.ViewPresets;
import org.welsalor.dsw.R;
import org.welsalor.dsw.adapter.ScheduleItemAdapter;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.dsw.schedule.ScheduleFilter;

public class SearchActivity extends ScheduleListBaseActivity {
	private TextItem keywordField;
	private ArrayPicker stateField;
	/**
	 * Package-visible because TagSelectListener reads its selection.
	 */
	TagSelectItem tagField;
	private DatetimeItem fromDateField;
	private DatetimeItem toDateField;

	/**
	 * Package-visible so SearchClickListener can dismiss it. It stays null until the first
	 * showTip().
	 */
	com.orhanobut.dialogplus.DialogPlus tipPopup;

	/**
	 * Stays false until the search button is first pressed. While it is false, clearPending
	 * returns early.
	 */
	boolean searched;

	private LinearLayout searchLayout;

	public SearchActivity(Activity p) {
		super(p);
	}

	/**
	 * The popup is built on the first call only and reused after that. The isShowing() check stops show()
	 * from being called again when the popup is already showing.
	 */
	private void showTip() {
		if(tipPopup == null) {
			tipPopup = com.orhanobut.dialogplus.DialogPlus.newDialog(getActivity())
				.setContentHolder(new com.orhanobut.dialogplus.ViewHolder(searchLayout))
				.setGravity(48)
				.setContentWidth(AppConfig.getInstance().getDialogWidth())
				.setContentHeight(-2)
				.create();
		}
		if(tipPopup.isShowing())
			return;
		tipPopup.show();
	}

	@Override
	public void clearPending() {
		// Before any search, both the empty text and the base clearPending are skipped.
		if(!searched)
			return;
		// Sets the no-result text before the base refresh, so an empty result shows it.
		findViewHelper(R.id.emptyMessage).setText2(!searched ? " " : getString2(R.string.no_search_result));
		super.clearPending();
	}

	@Override
	public void onActionBarItemClick(int position) {
		super.onActionBarItemClick(position);
		showTip();
	}

	@Override
	public void onCreate2(Bundle savedState) {
		super.onCreate2(savedState);

		keywordField = addTextInput(R.string.keyword);
		// Each field's view is built before it is moved into the popup container below.
		keywordField.buildView();
		keywordField.setHint(R.string.keyword_hint);


		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 1);

		fromDateField = addDatetimeItem(R.string.from_date_label, 1);
		fromDateField.buildView();

		toDateField = addDatetimeItem(R.string.to_date_label, 1);
		toDateField.buildView();

		// The state spinner restores its last choice from "ds_input_show" and falls back to index
		// 0.
		stateField = addSpinnerItem(R.string.state, R.array.show_filter_labels);
		stateField.setPreferedValueKey("ds_input_show");
		stateField.setDefaultValue(0);
		stateField.buildView();
		stateField.applyPreferedOrDefault();

		tagField = addTagItem(R.string.tag);
		tagField.buildView();
		// Saves every tag change under "ds_tag_select". The list only refreshes on the next
		// search.
		tagField.addValueChangeListener(new TagSelectListener(this));
		// Restores the selection that TagSelectListener saves under "ds_tag_select".
		// TagSchedulesPage reads and writes the same key, so both screens share one selection.
		tagField.setSelectedTagIds(AppConfig.getInstance().getStringPref("ds_tag_select", null));

		// The tag field is hidden when no tags exist. Its empty selection still goes into the
		// filter.
		if (!TagItemsDao.me().hasTagItems()) {
			tagField.hide();
		}

		// Inflated without a parent, because showTip wraps this layout in the DialogPlus holder.
		searchLayout = (LinearLayout) getInflater().inflate(R.layout.search_dialog, null);
		final LinearLayout container = (LinearLayout) searchLayout.findViewById(R.id.container);

		container.addView(keywordField);
		ViewPresets.createImageInLayout(getAppContext(), container);

		container.addView(fromDateField);
		ViewPresets.createImageInLayout(getAppContext(), container);

		container.addView(toDateField);
		ViewPresets.createImageInLayout(getAppContext(), container);

		container.addView(stateField);
		ViewPresets.createImageInLayout(getAppContext(), container);

		container.addView(tagField);
		ViewPresets.createImageInLayout(getAppContext(), container);

		// Opens the popup as soon as the screen is created.
		showTip();

		// After showTip(): DialogPlus sets its own click listener on every view with an id.
		searchLayout.findViewById(R.id.search).setOnClickListener(new SearchClickListener(this));

		// Focuses the keyword field and opens the keyboard, so typing can start at once.
		this.keywordField.focusAndShowKeyboard();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ScheduleItemAdapter(getActivity(), loadItemsList()).setShowDate(true);
	}

	@Override
	protected List loadItemsList() {
		ScheduleFilter filter = new ScheduleFilter();
		// -1: any state, 1: finished, 0: unfinished
		filter.finished = -1;
		// Spinner index 1 maps to finished 1 and index 2 to unfinished 0. Index 0 and any other
		// index keep -1.
		if(stateField.getValue() == 1)
			filter.finished = 1;
		if(stateField.getValue() == 2)
			filter.finished = 0;

		filter.tagIds = tagField.getSelectedTagIds();

		// An empty date field leaves that bound unset, so the range can be open on either side.
		if(!fromDateField.isValueEmpty()) {
			long startDate = fromDateField.getValue();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(startDate);
			// Moves the start to 00:00 of the picked day. Seconds and milliseconds stay those of
			// the picked value.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			filter.dayStart = calendar.getTimeInMillis();
		}
		if(!toDateField.isValueEmpty()) {
			long endDate = toDateField.getValue();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(endDate);
			// Moves the end to 23:59 of its day, so schedules later that day fall inside the
			// range.
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			filter.dayEnd = calendar.getTimeInMillis();
		}

		// The keyword goes in as typed, with no trimming here.
		filter.titleKeyword = keywordField.getValue();

		return ScheduleDao.getInstance3().queryByFilter(filter);
	}
}
