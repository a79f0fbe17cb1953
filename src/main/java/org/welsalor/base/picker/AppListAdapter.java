/*
 * Supplies a list view with rows for a fixed set of eight sibling apps, each with an icon, a name,
 * a short description and a long description. The constructor fills the list through addApp in a
 * set order and leaves out any entry whose package name matches the running app's own package. Row
 * positions therefore follow the addApp order, minus that one entry. getView fills each row from
 * the AppEntry at its position.
 */
package org.welsalor.base.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.welsalor.base.R;

public class AppListAdapter extends BaseAdapter {
	private ArrayList<AppEntry>	apps;
	private Context context;

	public AppListAdapter(Context context) {
		apps = new ArrayList<AppEntry>();
		// The context has to be set before the addApp calls below, because addApp reads the
		// running package name from it.
		this.context = context;
		addApp(R.drawable.app_icon_pb, R.string.app_name_pb, R.string.app_short_pb, R.string.app_desc_pb, "org.welsalor.pb");
		addApp(R.drawable.app_icon_mm, R.string.app_name_mm, R.string.app_short_mm, R.string.app_desc_mm, "org.welsalor.mm");
		addApp(R.drawable.app_icon_tt, R.string.app_name_tt, R.string.app_short_tt, R.string.app_desc_tt, "org.welsalor.tt");
		addApp(R.drawable.app_icon_aa, R.string.app_name_aa, R.string.app_short_aa, R.string.app_desc_aa, "org.welsalor.aa");
		addApp(R.drawable.app_icon_fm, R.string.app_name_fm, R.string.app_short_fm, R.string.app_desc_fm, "org.welsalor.fm");
		addApp(R.drawable.app_icon_rss, R.string.app_name_rss, R.string.app_short_rss, R.string.app_desc_rss,
				"org.welsalor.rss");
		addApp(R.drawable.app_icon_tl, R.string.app_name_tl, R.string.app_short_tl, R.string.app_desc_tl, "org.welsalor.tl");
		addApp(R.drawable.app_icon_fb, R.string.app_name_fb, R.string.app_short_fb, R.string.app_desc_fb, "org.welsalor.fb");
	}

	// Skips the app that is currently running
	private void addApp(int iconRes, int nameRes, int shortDescRes, int descRes, String packageName) {
		// The match ignores case, so a package name that differs only in letter case also drops
		// the entry.
		if (context.getPackageName().equalsIgnoreCase(packageName)) {
			return;
		}
		AppEntry entry = new AppEntry();
		entry.iconRes = iconRes;
		entry.nameRes = nameRes;
		entry.shortDescRes = shortDescRes;
		entry.descRes = descRes;
		entry.packageName = packageName;
		apps.add(entry);
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions. They stay stable because entries are only added while the
		// constructor runs.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row with no parent, then fills its four views from the entry at
		// that position.
		convertView = inflater.inflate(R.layout.app_list_item, null);
		AppEntry item = (AppEntry) getItem(position);

		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.iconRes);
		((TextView) convertView.findViewById(R.id.name)).setText(item.nameRes);
		((TextView) convertView.findViewById(R.id.sdesc)).setText(item.shortDescRes);
		((TextView) convertView.findViewById(R.id.desc)).setText(item.descRes);

		return convertView;
	}

	public static class AppEntry {
		public int iconRes;
		public int nameRes;
		public int shortDescRes;
		public int descRes;
		/**
		 * Stored alongside the display resources, but getView does not show it.
		 */
		public String packageName;
	}
}
