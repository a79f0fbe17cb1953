/*
 * A tappable labeled row that shows only its label and a trailing arrow, and passes taps to the
 * listener given at construction. It holds no value, so updating its value state does nothing and
 * its value type is the unassigned code 0.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.View;

import org.welsalor.base.R;

public class ButtonFormItem extends LabeledFormItem
{
    private View.OnClickListener clickListener;
    private boolean labelLeft;

    public ButtonFormItem(Context context, int labelResId, OnClickListener listener)
    {
        this(context, labelResId, false, listener);
    }

    public ButtonFormItem(Context context, int labelResId, boolean labelLeft, OnClickListener listener)
    {
        // The label text is resolved here, before buildView reads it through getLabel.
        super(context, labelResId);
        this.clickListener = listener;
        this.labelLeft = labelLeft;
    }

    @Override
    public void buildView()
    {
        setClickable(true);
        setBackgroundResource(R.drawable.list_item_background);

        // The content layout has to exist before the label and arrow are added to it. Padding
        // comes last because initLayout attaches the finished row to this item.
        createContentLayout();
        setLabelText(getLabel());
        if (labelLeft)
        {
            layoutLabelLeft();
        }
        else
        {
            layoutLabelRight();
        }
        createArrow();
        addArrow();
        applyDefaultPadding();
        setOnClickListener(clickListener);
    }

    @Override
    public void updateValueState()
    {
    }

    @Override
    protected int getValueType()
    {
        return 0;
    }
}
