// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

/** TabActivity with an ActionBar over a tab strip and the tab content. */
public class GDTabActivity extends TabActivity implements ActionBar.OnActionBarListener {
    private ActionBarLayout layout;

    private ActionBarLayout layout() {
        if (layout == null) {
            layout = new ActionBarLayout(this, this);
        }
        return layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost host = new TabHost(this);
        host.setId(android.R.id.tabhost);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabs = new TabWidget(this);
        tabs.setId(android.R.id.tabs);
        column.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        host.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout().setContent(host);
    }

    public ActionBar getActionBarView() {
        return layout().actionBar;
    }

    public void addTab(String tag, int labelRes, Intent intent) {
        TabHost host = getTabHost();
        host.addTab(host.newTabSpec(tag).setIndicator(getString(labelRes)).setContent(intent));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getActionBarView().setTitle(title);
    }

    @Override
    public void onActionBarItemClicked(int position) {
        if (position == HOME_ITEM) {
            onHomeClicked();
        } else {
            onHandleActionBarItemClick(getActionBarView().getItem(position), position);
        }
    }

    protected void onHomeClicked() {
    }

    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        return false;
    }
}
