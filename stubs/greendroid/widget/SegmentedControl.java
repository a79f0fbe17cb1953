// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Row of text tabs shown in the ActionBar in place of the title; tab i has the id i. */
public class SegmentedControl extends RadioGroup {
    private int textSize = 14;
    private ColorStateList colors = ColorStateList.valueOf(0xFFFFFFFF);

    public SegmentedControl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setTextSize(int sp) {
        textSize = sp;
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setTextSize(sp);
        }
    }

    public void setTabColors(int normalColor, int checkedColor) {
        colors = new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}},
                new int[] {checkedColor, normalColor});
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setTextColor(colors);
        }
    }

    public void setTabArray(String[] names) {
        removeAllViews();
        for (int i = 0; i < names.length; i++) {
            RadioButton tab = new RadioButton(getContext());
            tab.setId(i);
            tab.setText(names[i]);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(textSize);
            tab.setTextColor(colors);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
