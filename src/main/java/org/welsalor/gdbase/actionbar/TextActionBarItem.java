/*
 * Shows an action-bar entry as a text label instead of an icon. createItemView inflates the text
 * layout, and both prepareItemView and onTextChanged copy mText into the TextView and its content
 * description, so accessibility services read the same text.
 */
package org.welsalor.gdbase.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import greendroid.widget.ActionBarItem;

import org.welsalor.gdbase.R;

public class TextActionBarItem extends ActionBarItem {
    @Override
    protected View createItemView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing false keeps the inflated view detached; mActionBar only supplies the layout
        // parameters for inflation.
        View view = layoutInflater.inflate(R.layout.gd_action_bar_item_text, mActionBar, false);
        return view;
    }

    @Override
    protected void prepareItemView() {
        super.prepareItemView();
        TextView btn = (TextView) mItemView.findViewById(R.id.gd_action_bar_item);
        btn.setText(mText);
        btn.setContentDescription(mText);
    }

    @Override
    protected void onTextChanged() {
        super.onTextChanged();
        TextView btn = (TextView) mItemView.findViewById(R.id.gd_action_bar_item);
        btn.setText(mText);
        btn.setContentDescription(mText);
    }
}
