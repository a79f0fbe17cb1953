// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Bar over the content: home button, title (or segmented tabs) and item buttons. */
public class ActionBar extends LinearLayout {
    public interface OnActionBarListener {
        int HOME_ITEM = -1;

        void onActionBarItemClicked(int position);
    }

    private final ImageButton home;
    private final TextView title;
    private final SegmentedControl segmentedControl;
    private final LinearLayout itemsView;
    private final List<ActionBarItem> items = new ArrayList<ActionBarItem>();
    private OnActionBarListener listener;

    public ActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF333333);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        home = new ImageButton(context);
        home.setBackgroundColor(0);
        home.setOnClickListener(new ItemClick(OnActionBarListener.HOME_ITEM));
        addView(home, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        segmentedControl = new SegmentedControl(context);
        segmentedControl.setVisibility(GONE);
        addView(segmentedControl, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        itemsView = new LinearLayout(context);
        addView(itemsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        showHomeAsBack();
    }

    public void setOnActionBarListener(OnActionBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setOnTitleViewClickListener(OnClickListener l) {
        title.setOnClickListener(l);
    }

    /** The home button goes back. */
    public void showHomeAsBack() {
        home.setImageResource(android.R.drawable.ic_menu_revert);
        home.setContentDescription("Back");
    }

    /** The home button opens the sliding menu. */
    public void showHomeAsMenu() {
        home.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        home.setContentDescription("Menu");
    }

    /** Shows the segmented tabs in place of the title. */
    public void showSegmentedControl() {
        title.setVisibility(GONE);
        segmentedControl.setVisibility(VISIBLE);
    }

    public SegmentedControl getSegmentedControl() {
        return segmentedControl;
    }

    public ActionBarItem newActionBarItem(Class<? extends ActionBarItem> klass) {
        try {
            ActionBarItem item = klass.newInstance();
            item.setActionBar(this);
            return item;
        } catch (Exception e) {
            throw new IllegalArgumentException(klass + " cannot be created", e);
        }
    }

    public ActionBarItem addItem(ActionBarItem.Type type) {
        return addItem(ActionBarItem.createWithType(this, type));
    }

    public ActionBarItem addItem(ActionBarItem item) {
        View view = item.getItemView();
        items.add(item);
        itemsView.addView(view);
        int id = getResources().getIdentifier("gd_action_bar_item", "id", getContext().getPackageName());
        View target = id != 0 ? view.findViewById(id) : null;
        (target != null ? target : view).setOnClickListener(new ItemClick(item));
        return item;
    }

    public ActionBarItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            itemsView.removeView(items.remove(position).getItemView());
        }
    }

    private class ItemClick implements OnClickListener {
        final Object item;

        ItemClick(Object item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            int position = item instanceof ActionBarItem ? items.indexOf(item) : OnActionBarListener.HOME_ITEM;
            if (listener != null) {
                listener.onActionBarItemClicked(position);
            }
        }
    }
}
