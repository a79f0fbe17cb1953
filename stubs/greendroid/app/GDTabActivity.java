// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

/**
 * TabActivity with the tab content over a tab strip. The activities in the tabs show their own
 * ActionBars, so this one's stays hidden (it still takes the calls).
 */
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
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TabWidget tabs = new TabWidget(this);
        tabs.setId(android.R.id.tabs);
        column.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout().setContent(host);
        getActionBarView().setVisibility(View.GONE);
    }

    public ActionBar getActionBarView() {
        return layout().actionBar;
    }

    public void addTab(String tag, int labelRes, Intent intent) {
        TabHost host = getTabHost();
        // A TabHost built in code has no layout for text-only indicators, so the label is a view.
        TextView label = new TextView(this);
        label.setText(labelRes);
        label.setGravity(Gravity.CENTER);
        host.addTab(host.newTabSpec(tag).setIndicator(label).setContent(intent));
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
