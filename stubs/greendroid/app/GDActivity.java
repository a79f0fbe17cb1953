// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.app;

import android.app.Activity;
import android.view.View;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

/** Activity with an ActionBar over its content. */
public class GDActivity extends Activity implements ActionBar.OnActionBarListener {
    private ActionBarLayout layout;

    private ActionBarLayout layout() {
        if (layout == null) {
            layout = new ActionBarLayout(this, this);
        }
        return layout;
    }

    /** The ActionBar (getActionBar() is the framework's own). */
    public ActionBar getActionBarView() {
        return layout().attach().actionBar;
    }

    public void setActionBarContentView(int layoutRes) {
        layout().setContent(layoutRes);
    }

    /** A whole layout set by the page goes below the ActionBar, as GreenDroid's host layout holds it. */
    @Override
    public void setContentView(int layoutRes) {
        setActionBarContentView(layoutRes);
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

    /** Called when the home button is clicked. */
    protected void onHomeClicked() {
    }

    public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
        return false;
    }
}
