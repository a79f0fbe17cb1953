// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

/** ListActivity with an ActionBar over the layout from createLayout(), which holds android.R.id.list. */
public class GDListActivity extends ListActivity implements ActionBar.OnActionBarListener {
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
        int res = createLayout();
        if (res != 0) {
            setActionBarContentView(res);
        } else {
            ListView list = new ListView(this);
            list.setId(android.R.id.list);
            setActionBarContentView(list);
        }
    }

    /** Layout of the content; 0 gives a plain list. */
    public int createLayout() {
        // Returns 0 in this stub, so onCreate builds a bare ListView in code; GreenDroid's own
        // createLayout returns its list layout resource.
        return 0;
    }

    /** The ActionBar; it shows once the content is set in onCreate. */
    public ActionBar getActionBarView() {
        return layout().actionBar;
    }

    public void setActionBarContentView(int layoutRes) {
        layout().setContent(layoutRes);
    }

    public void setActionBarContentView(View view) {
        layout().setContent(view);
    }

    public void addActionBarItem(ActionBarItem item) {
        getActionBarView().addItem(item);
    }

    public void addActionBarItem(ActionBarItem.Type type) {
        getActionBarView().addItem(type);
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
