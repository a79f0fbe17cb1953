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
		if (findView(R.id.icon) != null) {
			findView(R.id.icon).setOnClickListener(new LaunchClassClickListener(this));
		}
		if (findView(R.id.appname) != null) {
			findView(R.id.appname).setOnClickListener(new CounterClickListener(this));
			findView(R.id.appname).setOnLongClickListener(new HiddenEntryLongClickListener(this));
		}
		viewById(R.id.donate).clickListener(new DonateClickListener(this));
		
		LinearLayout container = (LinearLayout) findView(R.id.contact_root);
		
		addContactRow(container, R.string.qq_label, "");
		addContactRow(container, R.string.wx_label, "");
		addContactRow(container, R.string.mail_label, "");
	}
	
	private void addContactRow(LinearLayout container, int titleRes, String content) {
		LinearLayout row = ViewFactory.newLinearLayout(getAppContext())
				.padding(10)
				.fillIn(container)
				.addTo(container)
				.build();
		
		ViewFactory.newTextView(getAppContext())
				.textRes(titleRes)
				.bold()
				.centerVertical()
				.layoutIn(row)
				.addTo(row);
		
		ViewFactory.newTextView(getAppContext())
			.text(content)
			.singleLine()
			.secondaryColor()
			.centerVertical()
			.weight()
			.addTo(row);
		
		ViewFactory.newTextView(getAppContext())
				.textRes(R.string.copy_account)
				.underline()
				.textColorRes(R.color.blue_deep)
				.layoutIn(row)
				.addTo(row)
				.clickListener(new CopyTextClickListener(this, content));
	}
	
	@Override
	protected String getPageName() {
		return "setting";
	}

}
