package org.welsalor.base.activity.list;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

/**
 * Callbacks a host activity forwards to a list page: list attach and detach, key and touch events,
 * and access to its list, adapter and tabs.
 */
public interface ActivityEventListener {
	public void onChoice(String items[], int selected, ListItemCallback callback);

	public void onListAttached();

	public TabHost getTabHost();

	public boolean isListEmpty();

	public CharSequence getListTitle();

	public void onListDetached();

	public boolean onKeyEvent(int keyCode, KeyEvent event);

	public boolean onBackKey(KeyEvent event);

	public boolean onTouchEvent(MotionEvent event);

	public boolean onKeyEventUp(int keyCode, KeyEvent event);

	public ListView getListView();

	public boolean isTabMode();
	public ListAdapter getListAdapter();
	public void setListAdapter(ListAdapter adapter);
}
