/*
 * Lists other apps from AppListAdapter, records a stat when the list opens and when an entry is
 * tapped, and opens the tapped app's store page. The adapter saved in createAdapter is the one
 * onListItemClick reads entries from.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.picker.AppListAdapter;

public class AuthorAppPage extends ActivityMenu {
	private AppListAdapter adapter;

	public AuthorAppPage(Activity p) {
		super(p);
	}

	@Override
	protected void onMenuItemClicked(int index) {
		super.onMenuItemClicked(index);
	}

	@Override
	protected BaseAdapter createAdapter() {
		adapter = new AppListAdapter(getActivity());
		return adapter;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		AppListAdapter.AppEntry info = (AppListAdapter.AppEntry) adapter.getItem(position);
		AppBase.getInstance().recordStat("click_author_app", new String[] { "name", getString2(info.nameRes) });
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The market scheme is tried first and only works if some app can handle it;
		// canHandleIntent decides whether a plain web address is used instead.
		i.setData(Uri.parse("market://details?id=" + info.packageName));
		// no market app installed: fall back to the web store page
		if (!AppBase.getInstance().canHandleIntent(i)) {
			String uri = "http://www.appchina.com/app/" + info.packageName + "/";
			i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		}
		startActivity2(i);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppBase.getInstance().recordStat("open_author_app", new String[0]);
	}

}
