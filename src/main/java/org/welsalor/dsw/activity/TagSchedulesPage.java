/*
 * Lists schedules that carry the selected tags. A tag field in the list header holds the
 * selection, restored from "ds_tag_select". TagChangeListener saves each change and calls
 * clearPending, after which loadItemsList queries by the selected tag ids. A TagChangedEvent
 * reloads the field's tag choices.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.editor.TagSelectItem;
import org.welsalor.base.event.TagChangedEvent;
import org.welsalor.dsw.R;
import org.welsalor.dsw.adapter.ScheduleItemAdapter;
import org.welsalor.dsw.schedule.ScheduleDao;

public class TagSchedulesPage extends ScheduleListBaseActivity {
	/**
	 * Package-visible because TagChangeListener reads its selection string.
	 */
	TagSelectItem tagField;

	public TagSchedulesPage(Activity p) {
		super(p);
	}

	final void openAddSchedule() {
		startActivity3(AppBase.getInstance().getEditActivityClass());
	}

	private void refreshTags() {
		tagField.reloadTags();
	}

	@Override
	public void onCreate2(Bundle savedState) {
		super.onCreate2(savedState);

		// The floating add button opens the editor and records "tag" as its source.
		setFabClickListener(new TagAddScheduleClickListener(this));

		applyListStyle();

		tagField = addTagItem(R.string.tag);
		tagField.setReadOnly(true);
		tagField.buildView();
		tagField.addValueChangeListener(new TagChangeListener(this));
		// Restores the selection shared with the search screen through the same preference key.
		tagField.setSelectedTagIds(AppConfig.getInstance().getStringPref("ds_tag_select", null));

		// The header starts hidden in the layout's use here. It is made visible only once it holds
		// the tag field.
		final ViewGroup listHeader = (ViewGroup) findViewById2(R.id.listHeader);
		listHeader.setBackgroundColor(getResources2().getColor(R.color.light_gray));
		listHeader.addView(tagField);
		listHeader.setVisibility(View.VISIBLE);

	}

	@Override
	public CharSequence getEmptyMessage() {
		return getString2(R.string.no_tag_list);
	}

	@Override
	public void onInit(Bundle savedInstance) {
		super.onInit(savedInstance);
	}

	/**
	 * Event-bus callback on the main thread. It reloads the tag choices after tags change
	 * elsewhere.
	 */
	public void onEventMainThread(TagChangedEvent setting) {
		refreshTags();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ScheduleItemAdapter(getActivity(), loadItemsList()).setShowDate(true);
	}

	@Override
	protected List loadItemsList() {
		// The second argument is the "setting_repeat_once" preference, false when unset, as in
		// FilterListActivity.
		return ScheduleDao.getInstance3().queryByTagIds(tagField.getSelectedTagIds(),
			AppConfig.getInstance().getBooleanPref("setting_repeat_once", false));
	}

}
