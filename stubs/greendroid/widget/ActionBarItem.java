// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/** An item of the ActionBar: a stock icon (Type) or a subclass that builds its own view and may carry text. */
public abstract class ActionBarItem {
    public enum Type {
        Add(android.R.drawable.ic_menu_add),
        Edit(android.R.drawable.ic_menu_edit),
        Refresh(android.R.drawable.ic_menu_rotate),
        Trashcan(android.R.drawable.ic_menu_delete),
        SortBySize(android.R.drawable.ic_menu_sort_by_size),
        List(android.R.drawable.ic_menu_agenda),
        Search(android.R.drawable.ic_menu_search);

        final int drawable;

        Type(int drawable) {
            this.drawable = drawable;
        }
    }

    protected CharSequence mText;
    protected View mItemView;
    protected Context mContext;
    protected ActionBar mActionBar;

    void setActionBar(ActionBar actionBar) {
        mActionBar = actionBar;
        mContext = actionBar.getContext();
    }

    public ActionBarItem setText(int resId) {
        return setText(mContext.getString(resId));
    }

    public ActionBarItem setText(CharSequence text) {
        mText = text;
        if (mItemView != null) {
            onTextChanged();
        }
        return this;
    }

    public View getItemView() {
        if (mItemView == null) {
            mItemView = createItemView();
            prepareItemView();
        }
        return mItemView;
    }

    protected abstract View createItemView();

    protected void prepareItemView() {
    }

    protected void onTextChanged() {
    }

    static ActionBarItem createWithType(ActionBar actionBar, final Type type) {
        ActionBarItem item = new ActionBarItem() {
            @Override
            protected View createItemView() {
                ImageButton button = new ImageButton(mContext);
                button.setImageResource(type.drawable);
                button.setBackgroundColor(0);
                button.setContentDescription(type.name());
                return button;
            }
        };
        item.setActionBar(actionBar);
        return item;
    }
}
