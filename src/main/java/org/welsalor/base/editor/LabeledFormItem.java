/*
 * Holds the label for a form item, either resolved from a string resource at construction or given
 * directly.
 */
package org.welsalor.base.editor;

import android.content.Context;

public abstract class LabeledFormItem extends FormItem
{
    protected int labelResId;
    protected String label;

    public LabeledFormItem(Context context, int labelResId)
    {
        super(context);
        this.labelResId = labelResId;
        // An id of 0 or below leaves label null.
        if (labelResId > 0)
        {
            label = context.getString(labelResId);
        }
    }

    public LabeledFormItem(Context context, String label)
    {
        super(context);
        this.label = label;
    }

    protected String getLabel()
    {
        return label;
    }
}
