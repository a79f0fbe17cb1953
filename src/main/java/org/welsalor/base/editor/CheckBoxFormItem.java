/*
 * A labeled row with a 24 dp check icon that flips booleanValue on each tap. A tap runs the base
 * click handling and then notifies click listeners. It then inverts the flag, redraws the icon and
 * calls the optional CheckedChangeListener. Finally it goes through refreshDisplayValue, which
 * writes the value under the preference key if one is set and fires the value-change listeners.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.widget.ImageView;

import org.welsalor.base.R;
import org.welsalor.base.view2.ViewFactory;

public class CheckBoxFormItem extends LabeledFormItem
{
    public CheckBoxFormItem(Context context, int labelResId)
    {
        super(context, labelResId);
    }

    public CheckBoxFormItem(Context context, String label)
    {
        super(context, label);
    }

    private ImageView cb;
    private CheckedChangeListener checkedL;

    /**
     * Needs cb, which only exists after buildView, and must run after every change to
     * booleanValue.
     */
    private void updateCheckIcon()
    {
        cb.setImageResource(booleanValue ? R.drawable.cb_checked
                : R.drawable.cb_checked_disable);
    }

    private void onCheckToggled()
    {
        updateValueState();
        if (checkedL != null)
        {
            checkedL.onCheckedChanged(booleanValue);
        }
        refreshDisplayValue();
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        updateCheckIcon();
    }

    @Override
    public void buildView()
    {
        setClickable(true);

        createContentLayout();
        setLabelText(getLabel());
        layoutLabelLeft();
        cb = new ImageView(getContext());
        // A 24 dp square, converted to pixels for the current screen density.
        int s = dpToPx(24);
        LayoutParams cp = new LayoutParams(s, s);
        contentLayout.addView(cb, cp);
        applyDefaultPadding();
        ViewFactory.wrapView(contentLayout).setPaddingVertical(12);
    }

    @Override
    protected int getValueType()
    {
        return 2;
    }

    @Override
    public void updateValueState()
    {
        updateCheckIcon();
    }

    public boolean getValue()
    {
        return booleanValue;
    }

    @Override
    public boolean performClick()
    {
        boolean handled = super.performClick();

        // The flag is inverted only after notifyClicked, so click listeners still see the old
        // value. The CheckedChangeListener and the value-change listeners see the new one.
        notifyClicked();
        booleanValue = !booleanValue;
        onCheckToggled();
        return handled;
    }

    public interface CheckedChangeListener
    {
        void onCheckedChanged(boolean value);
    }

    public void setListener(CheckedChangeListener l)
    {
        checkedL = l;
    }
}
