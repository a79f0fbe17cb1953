/*
 * Base screen for a sectioned list with a side index column. onCreate2 first lets subclasses add
 * menu items. It then binds the list view and side index from the layout and gives the list a
 * pinned header. Last, it obtains the adapter from setupSlidingMenu and attaches it. loadData
 * fills the adapter and rebuilds the side index, so it must run after onCreate2 has created the
 * adapter.
 */
package org.welsalor.base.filterlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public abstract class FilterListActivity<T> extends SlidingMenuActivity implements AdapterView.OnItemClickListener {
	protected FilterListView listView;
	protected LinearLayout sideIndex;
	public GroupedListAdapter adapter;

	public FilterListActivity(Activity activity) {
		super(activity);
	}

	private void populateSideIndex() {
		sideIndex.removeAllViews();
		sideIndex.getViewTreeObserver().addOnGlobalLayoutListener(new SideIndexLayoutListener(this));

		List<Pair<String, List<T>>> sections = adapter.getSectionList();
		for (int i = 0; i < sections.size(); i++) {
			TextView tmpIndex = new TextView(getActivity());
			tmpIndex.setText(adapter.getSectionKey(sections.get(i).first));
			tmpIndex.setGravity(Gravity.CENTER);
			tmpIndex.setTextColor(0xff1ba9ba);
			tmpIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			// Each label gets weight 1, so all sections share the column height equally.
			// IndexTouchDelegate relies on this when it divides the touch y by one section height.
			tmpIndex.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			sideIndex.addView(tmpIndex);
		}
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// The order matters: removeBackgroundListener sets the adapter on listView, which
		// saveQuickEntryPosition must have found first.
		setupMenuItems();
		saveQuickEntryPosition();
		removeBackgroundListener();
	}

	protected void loadData(Object data) {
		adapter.setData(data);
        populateSideIndex();
	}

	@Override
	public void hideKeyboard() {
		// Any failure is swallowed and the keyboard stays as it is, such as when getCurrentFocus
		// returns null because no view has focus.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService2(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {}
	}

	// Creates the adapter for the list.
	protected abstract GroupedListAdapter setupSlidingMenu();

	protected void setupMenuItems() {

	}

	protected void saveQuickEntryPosition() {
		listView = (FilterListView) findViewById2(R.id.data_list);
		sideIndex = (LinearLayout) findViewById2(R.id.side_index);

		listView.setOnItemClickListener(this);

		listView.setDivider(new ColorDrawable(0xffc7ced4));
		listView.setDividerHeight(1);

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View headerView = inflater.inflate(R.layout.filter_list_item_header, listView, false);
		// FilterListView draws the header row inflated here above the list as the pinned section
		// header.
		listView.setPinnedHeaderView(headerView);
	}

	protected void removeBackgroundListener() {
		adapter = setupSlidingMenu();
		listView.setAdapter(adapter);
	}

}
