/*
 * Builds the about page: it wires the icon and app name only when the layout has them, hooks the
 * donate button, and fills the contact container with three rows. Each row comes from
 * addContactRow as a padded horizontal layout. The row holds a bold title, then a gray single-line
 * value, then an underlined copy link whose listener gets the same value.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.view2.ViewFactory;

public class AboutPage extends SlidingMenuActivity {
	int sequence;

	public AboutPage(Activity act) {
		super(act);
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		logEvent("enter_about");
		// The icon and app name are looked up and wired only when present, so a layout without
		// them still loads.
		if (findViewById2(R.id.icon) != null) {
			findViewById2(R.id.icon).setOnClickListener(new LaunchClassClickListener(this));
		}
		if (findViewById2(R.id.appname) != null) {
			findViewById2(R.id.appname).setOnClickListener(new CounterClickListener(this));
			findViewById2(R.id.appname).setOnLongClickListener(new HiddenEntryLongClickListener(this));
		}
		getTitleBar(R.id.donate).setOnClickListener(new DonateClickListener(this));
		
		LinearLayout container = (LinearLayout) findViewById2(R.id.contact_root);
		
		addContactRow(container, R.string.qq_label, "");
		addContactRow(container, R.string.wx_label, "");
		addContactRow(container, R.string.mail_label, "");
	}
	
	private void addContactRow(LinearLayout container, int titleRes, String content) {
		LinearLayout row = ViewFactory.newLinearLayout(getAppContext())
				.setPaddingAll(10)
				.matchWidthWrapHeight(container)
				.addTo(container)
				.asLinearLayout();
		
		ViewFactory.newTextView(getAppContext())
				.setTextRes(titleRes)
				.setBold()
				.setGravityCenterVertical2()
				.wrapLinear(row)
				.addTo(row);
		
		// Weight one gives the value whatever width the title and the copy link leave over.
		ViewFactory.newTextView(getAppContext())
			.setText2(content)
			.setSingleLine2()
			.setTextGray()
			.setGravityCenterVertical2()
			.setWeightOne()
			.addTo(row);
		
		ViewFactory.newTextView(getAppContext())
				.setTextRes(R.string.copy_account)
				.underline()
				.setTextColorRes(R.color.blue_deep)
				.wrapLinear(row)
				.addTo(row)
				.setOnClickListener(new CopyTextClickListener(this, content));
	}
	
	@Override
	protected String getPageName() {
		return "setting";
	}

}
