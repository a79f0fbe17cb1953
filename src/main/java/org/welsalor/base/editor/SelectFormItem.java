/*
 * A labeled row that shows placeholder text and an arrow, and passes selection to the subclass
 * through onSelect on each tap. A disabled item skips listeners and onSelect, and shows
 * disableTips as a long toast when they are set. Read-only hides the arrow and stops taps.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.text.TextUtils;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.AppConfig;

public abstract class SelectFormItem extends LabeledFormItem
{
    public SelectFormItem(Context context, int labelResId)
    {
        super(context, labelResId);
    }

    public SelectFormItem(Context context, String label)
    {
        super(context, label);
    }

    protected String buildPromptText()
    {
        // Outside Chinese a space separates the prompt from the label.
        boolean needSpace = AppConfig.getInstance().isNotChinese();
        return getContext().getText(R.string.please_select)
                + (needSpace ? " " : "")
                + getLabel();
    }

    @Override
    public void buildView()
    {
        setClickable(true);
        setBackgroundResource(R.drawable.list_item_background);

        createContentLayout();
        setLabelText(getLabel());
        layoutLabelLeft();
        setValueText(getContext().getString(getDefaultTextRes()));
        attachValueView();
        createArrow();
        addArrow();
        applyDefaultPadding();
    }

    protected abstract void onSelect();

    @Override
    protected void onReadOnlyChanged(boolean readOnly)
    {
        super.onReadOnlyChanged(readOnly);
        if (readOnly)
        {
            if (arrowView != null)
            {
                arrowView.setVisibility(GONE);
            }
            // A non-clickable view no longer turns taps into performClick.
            setClickable(false);
        }
        else
        {
            if (arrowView != null)
            {
                arrowView.setVisibility(VISIBLE);
            }
            setClickable(true);
        }
    }

    protected int getDefaultTextRes()
    {
        return R.string.not_select;
    }

    @Override
    public boolean performClick()
    {
        // The base result is returned whichever branch runs.
        boolean handled = super.performClick();
        if (isItemEnabled())
        {
            notifyClicked();
            onSelect();
        }
        else
        {
            if (!TextUtils.isEmpty(disableTips))
            {
                AppBase.getInstance().showLongToastText(disableTips);
            }
        }
        return handled;
    }
}
