// Stand-in for GreenDroid (not served): the action bar over the content, shared by the GD activities.
package greendroid.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import greendroid.widget.ActionBar;

final class ActionBarLayout {
    final Activity activity;
    final ActionBar actionBar;
    final LinearLayout root;
    final FrameLayout content;
    private boolean attached;

    ActionBarLayout(Activity activity, ActionBar.OnActionBarListener listener) {
        this.activity = activity;
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new ActionBar(activity);
        actionBar.setOnActionBarListener(listener);
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new FrameLayout(activity);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    ActionBarLayout attach() {
        if (!attached) {
            attached = true;
            activity.setContentView(root);
        }
        return this;
    }

    void setContent(int layoutRes) {
        setContent(activity.getLayoutInflater().inflate(layoutRes, content, false));
    }

    void setContent(View view) {
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attached) {
            activity.onContentChanged();
        } else {
            attach();
        }
    }
}
