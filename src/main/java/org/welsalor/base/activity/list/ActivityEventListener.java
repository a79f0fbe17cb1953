package org.welsalor.base.activity.list;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

/**
 * What a page (SlidingMenuActivity) needs from the host activity that forwards to it: the
 * framework defaults (callSuper*), the host's list and tabs, and whether it is a main page.
 */
public interface ActivityEventListener {
	/** Shows the names in the host's segmented control; hosts without one show nothing. */
	default void setSegments(String names[], int selected, SegmentListener listener) {
	}

	public TabHost getTabHost();

	/** True on a main (entry) page, which shows no home/back arrow. */
	public boolean isHomeDisabled();

	public CharSequence getCustomTitle();

	/** True where Back goes through the quit handling as on a main page. */
	public boolean isBackIntercepted();

	public void callSuperBackPressed();

	public void callSuperFinish();

	public boolean callSuperKeyDown(int keyCode, KeyEvent event);

	public boolean callSuperDispatchKeyEvent(KeyEvent event);

	public boolean callSuperDispatchTouchEvent(MotionEvent event);

	public boolean callSuperKeyUp(int keyCode, KeyEvent event);

	public ListView getListView();

	public ListAdapter getListAdapter();
	public void setListAdapter(ListAdapter adapter);

	/** Text for an empty list; null keeps the page's own. */
	default CharSequence getEmptyText() {
		return null;
	}

	/** Touches on a tab bar reach the views unchanged. */
	default boolean dispatchTabTouch(MotionEvent event) {
		return callSuperDispatchTouchEvent(event);
	}

	default void requestPermissionsWithCallback(String[] permissions, int requestCode, PermissionResult callback) {
	}
}
