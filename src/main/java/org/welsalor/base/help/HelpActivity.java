/*
 * Lists the help items that AppBase supplies, drawing each as a rounded row with its title and an
 * arrow. A tap on a row is handled by HelpItemClickListener, which reads from the same adapter.
 * onInit stores a flag showing that help was opened. onResume records a "help" stat each time the
 * page comes to the front.
 */
package org.welsalor.base.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.picker.ListPickerAdapter;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view2.ViewPresets;

public class HelpActivity extends SlidingMenuActivity {
	public HelpActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		ListView list = (ListView) findViewById2(android.R.id.list);
		// The click listener is given this same adapter, so a tap reads the item from the list
		// that is shown.
		HelpAdapter adapter = new HelpAdapter(getAppContext(), AppBase.getInstance().getHelpItems(getActivity()));
		list.setAdapter(adapter);
		setTitleRes(R.string.help);
		list.setOnItemClickListener(new HelpItemClickListener(this, adapter));
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// Set to true on every init; nothing here sets it back.
		AppConfig.getInstance().putBooleanPref("flag_enter_help", true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recorded on every resume, not only the first, and with no extra arguments.
		AppBase.getInstance().recordStat("help", new String[0]);
	}

	/**
	 * getView ignores the view passed in and builds a new row layout on every call.
	 */
	class HelpAdapter extends ListPickerAdapter {

		public HelpAdapter(Context context, List<?> list) {
			super(context, list);
		}
	
		@Override
		public View getView(int position, View view, ViewGroup viewgroup) {
			// Every list item must be an AppBase.HelpItem, or this cast throws.
			AppBase.HelpItem hi = (AppBase.HelpItem) getItem(position);
			LinearLayout layout = ViewFactory.newLinearLayout(context).setBackgroundResource(R.drawable.round_body_bg).setPaddingAll(10).asLinearLayout();
			LinearLayout row = ViewFactory.newLinearLayout(context).addTo(layout).matchWidthWrapHeight(layout).setGravityCenterVertical().asLinearLayout();
			// A weight of one lets the title take the free width, which pushes the arrow to the
			// end of the row.
			ViewPresets.createCenteredText(context).setText2(hi.title).addTo(row).setWeightOne();
			ViewPresets.createArrowImageInLayout(context, row);
			return layout;
		}
	}

	@Override
	protected String getPageName()
	{
		return "setting";
	}
}
