/*
 * A collapsible row whose booleanValue means expanded. When expanded it shows all of its child
 * items; when collapsed it hides those that shouldHideChild accepts. A tap notifies click
 * listeners, flips the flag, applies child visibility, then persists the state and notifies
 * listeners through refreshDisplayValue. Hiding the group also hides its children. Showing the
 * group again leaves the children as they are until the next update.
 */
package org.welsalor.base.editor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.R;

public abstract class GroupFormItem extends FormItem
{
    protected List<FormItem> children;

    public GroupFormItem(Context context)
    {
        super(context);
    }

    /**
     * Expanded shows every child. Collapsed hides only the children shouldHideChild accepts, which
     * by default is all of them.
     */
    private void refreshChildVisibility()
    {
        if (children != null && children.size() > 0)
        {
            for (FormItem item : children)
            {
                if (booleanValue)
                {
                    item.show();
                }
                else
                {
                    if (shouldHideChild(item))
                    {
                        item.hide();
                    }
                }
            }
        }
    }

    /**
     * Keeps the group out of dirty tracking, so isDirty is always false for it.
     */
    @Override
    protected boolean isValidatable()
    {
        return false;
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        refreshChildVisibility();
    }

    protected void toggleExpanded()
    {
        booleanValue = !booleanValue;
        updateValueState();
        refreshDisplayValue();
    }

    @Override
    public void buildView()
    {
        setClickable(true);
        setBackgroundResource(R.drawable.list_item_background);

        createContentLayout();
        // The label view is created without text; the visible text is the "more options" value
        // view.
        createLabel();
        layoutLabelLeft();
        setValueText(getContext().getString(R.string.more_options));
        attachValueView();

        createArrow();
        addArrow();
        applyDefaultPadding();
    }

    public void addChild(FormItem item)
    {
        if (children == null)
        {
            children = new ArrayList<FormItem>();
        }
        children.add(item);
    }

    protected void hideChildren()
    {
        if (children != null)
        {
            for (FormItem item : children)
            {
                if (shouldHideChild(item))
                {
                    item.hide();
                }
            }
        }
    }

    protected boolean shouldHideChild(FormItem item)
    {
        // Subclasses can return false to keep a child visible while the group is collapsed.
        return true;
    }

    @Override
    public void updateValueState()
    {
        refreshChildVisibility();
    }

    public boolean getValue()
    {
        return booleanValue;
    }

    @Override
    public boolean performClick()
    {
        boolean handled = super.performClick();

        notifyClicked();
        toggleExpanded();
        return handled;
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (!visible)
        {
            // Showing the group does not re-show its children.
            hideChildren();
        }
    }

    @Override
    public void hide()
    {
        super.hide();
        hideChildren();
    }
}
