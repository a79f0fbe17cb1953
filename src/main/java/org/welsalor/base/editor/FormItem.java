/*
 * Base for one form row: a vertical LinearLayout holding a horizontal content row and, unless the
 * row is last in its ItemGroup, a 1-pixel divider. The content row holds the label container, an
 * optional value text and an optional arrow. Subclasses choose one of four typed value slots
 * through getValueType. Emptiness, string conversion, preference load and save, dirty checking and
 * state saving all switch on that code. Each slot has a saved twin holding the last loaded or
 * explicitly set value, and comparing the two gives isValueModified. buildView must run before
 * anything touches labelView, valueView, contentLayout or tipView.
 */
package org.welsalor.base.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view2.ViewFactory;

public abstract class FormItem extends LinearLayout
{
    /**
     * Read by createLabel, createValueView and setEnable according to the enabled flag. These are
     * public statics, so a change affects every item that colors its views afterwards.
     */
    public static int enabledLabelColor = Color.parseColor("#4A4A4A");
    public static int disabledLabelColor = Color.parseColor("#979595");

    public static int enabledTextColor = Color.parseColor("#385487");
    public static int disabledTextColor = Color.parseColor("#8093B5");

    /**
     * A single counter shared by all items. nextViewId returns 100 first, then 101, and so on.
     */
    private static int nextViewId = 100;

    /**
     * Applied to label and value text. TextView.setTextSize(float) treats the number as sp.
     */
    protected static int textSize = 16;

    protected TextView labelView;
    protected TextView valueView;
    protected LinearLayout contentLayout;

    protected LinearLayout labelContainer;

    private String tips;
    private List<ClickListener> clickListeners;
    private List<ValueChangeListener> valueChangeListeners;
    /**
     * When true and the value is empty, updateLabelColor paints the label red.
     */
    private boolean mustFill;

    /**
     * Kept as a string and parsed by setValueString for the item's type when
     * applyPreferedOrDefault uses it.
     */
    private String defaultValue;
    private boolean applyDefaultValue;
    protected ImageView arrowView;
    private boolean enabled = true;

    protected boolean forceShowValid;

    /**
     * -1 marks int and long as unset. isValueEmpty treats negative ints and non-positive longs as
     * empty, so an int of 0 counts as filled but a long of 0 does not.
     */
    protected int intValue = -1;
    protected boolean booleanValue;
    protected String stringValue;
    protected long longValue = -1;

    /**
     * Set together with the current slot on load or explicit set, but not when a subclass changes
     * the current slot directly. isValueModified compares against these.
     */
    protected int savedIntValue = -1;
    protected boolean savedBooleanValue;
    protected String savedStringValue;
    protected long savedLongValue = -1;

    private ItemGroup inputGroup;
    /**
     * Part of the key used by saveState and restoreState, so items within one activity need
     * distinct indexes.
     */
    private int index;

    protected InputValidator inputValidator;
    protected String preferedValueKey;
    protected String disableTips;
    /**
     * Set by notifyClicked and merged in on restore; isDirty requires it.
     */
    boolean interacted;
    protected boolean forceReadPreferedValue;
    protected String forceValue;
    private boolean modified;
    /**
     * True once a value was set explicitly; applyPreferedOrDefault treats an unset item as needing
     * a value.
     */
    private boolean valueSet;
    protected boolean readOnly;
    private boolean valueFromDefault;
    private boolean errorShown;
    private Map<String, Object> extras = new LinkedHashMap<>();

    public interface InputValidator
    {
    }

    public interface ClickListener
    {
        void onClick();
    }

    public interface ValueChangeListener
    {
        /**
         * oldValue and newValue are boxed from the slot chosen by getValueType.
         */
        void onValueChanged(FormItem item, Object oldValue, Object newValue);
    }

    // 1 = int, 2 = boolean, 3 = string, 4 = long
    protected abstract int getValueType();

    /**
     * A null listener is ignored. Adding the same listener twice makes it run twice. Returns this
     * for chaining.
     */
    public FormItem addClickListener(ClickListener listener)
    {
        if (listener == null)
        {
            return this;
        }
        if (clickListeners == null)
        {
            clickListeners = new ArrayList<ClickListener>();
        }
        clickListeners.add(listener);
        return this;
    }

    /**
     * The list is created on first use; returns this for chaining.
     */
    public FormItem addValueChangeListener(ValueChangeListener callback)
    {
        if (valueChangeListeners == null)
        {
            valueChangeListeners = new ArrayList<ValueChangeListener>();
        }
        valueChangeListeners.add(callback);
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    public FormItem(Context context)
    {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Text whose width, as measured by CommonUtils.getStringWidth, is 10 or less is shown as is.
     * Anything wider is ellipsized to that limit.
     */
    protected static void setLimitedText(TextView view, String text)
    {
        int limitLength = 10;
        if (CommonUtils.getStringWidth(text) <= limitLength)
        {
            view.setText(text);
        }
        else
        {
            view.setText(CommonUtils.ellipsize(text, limitLength));
        }
    }

    private void notifyValueChanged(Object oldValue, Object newValue)
    {
        // The label is recolored before listeners run, so a must-fill label tracks the new value
        // even when there are no listeners.
        updateLabelColor();
        if (valueChangeListeners == null)
        {
            return;
        }
        for (ValueChangeListener l : valueChangeListeners)
        {
            l.onValueChanged(this, oldValue, newValue);
        }
    }

    /**
     * Parsing writes both the current and the saved slot, so isValueModified is false right after
     * an explicit set.
     */
    private void setValueStringInternal(String value)
    {
        setValueString(value);
        updateValueState();
        valueSet = true;
    }

    protected void notifyClicked()
    {
        // Marks the item as touched, which isDirty requires, and clears any error look before
        // listeners run.
        interacted = true;
        clearErrorState();
        if (clickListeners == null)
        {
            return;
        }
        for (ClickListener l : clickListeners)
        {
            l.onClick();
        }
    }

    protected void clearErrorState()
    {
        // Only undoes what showError did: black label and normal arrow.
        if (errorShown)
        {
            if (labelView != null)
            {
                labelView.setTextColor(Color.BLACK);
            }
            if (arrowView != null)
            {
                arrowView.setImageResource(R.drawable.right_arrow);
            }
            errorShown = false;
        }
    }

    protected void updateLabelColor()
    {
        // Red when the item must be filled and is empty, black otherwise. Nothing happens before
        // the label exists.
        if (mustFill && isValueEmpty())
        {
            if (labelView == null)
            {
                return;
            }
            labelView.setTextColor(Color.RED);
        }
        else
        {
            if (labelView == null)
            {
                return;
            }
            labelView.setTextColor(Color.BLACK);
        }
    }

    public void onPrepare()
    {
    }

    public boolean canExpand()
    {
        return false;
    }

    /**
     * Does nothing unless a default was given (any setDefaultValue overload) or
     * setApplyDefaultValue(true) was called. Acts when the value is empty, not explicitly set, or
     * bound to a preference key. If the key has a stored preference, or reading is forced, the
     * stored value is loaded into both slots. The default is then applied if the value is still
     * empty or if no preference was read.
     */
    public void applyPreferedOrDefault()
    {
        if (!applyDefaultValue)
        {
            return;
        }
        boolean needApplyDefault = true;

        if (isValueEmpty() || !valueSet || preferedValueKey != null)
        {
            if (preferedValueKey != null)
            {
                if (AppConfig.getInstance().hasPref(preferedValueKey) || forceReadPreferedValue)
                {
                    needApplyDefault = false;
                    loadPreferedValue();
                    if (!isValueEmpty())
                    {
                        updateValueState();
                        valueSet = true;
                        valueFromDefault = true;
                    }
                }
            }
            // Example: an int item with key "k" and default 5. If "k" is absent from preferences,
            // needApplyDefault stays true and 5 is set, even over an explicitly set value. If "k"
            // holds -1, that load leaves the item empty, so 5 is still set.
            if (isValueEmpty() || needApplyDefault)
            {
                String value = defaultValue;
                if (value != null)
                {
                    setValueStringInternal(value);
                    valueFromDefault = true;
                }
            }
        }
    }

    public boolean isValueEmpty()
    {
        switch (getValueType())
        {
            case 1:
                return intValue < 0;
            case 3:
                return TextUtils.isEmpty(stringValue);
            // A boolean item is never empty, so must-fill never turns its label red.
            case 2:
                return false;
            case 4:
                return longValue <= 0;
        }
        // Value type 0 and unknown codes fall back to the string slot.
        return TextUtils.isEmpty(stringValue);
    }

    /**
     * Writes the current value to the preference key, if any, and notifies listeners. The saved
     * slot is passed as the old value. The saved slot itself is not updated here, so it stays at
     * the last loaded or set value. Type 0 does nothing.
     */
    protected void refreshDisplayValue()
    {
        switch (getValueType())
        {
            case 1:
                saveIntValue(savedIntValue, intValue);
                break;
            case 3:
                saveStringValue(savedStringValue, stringValue);
                break;
            case 2:
                saveBooleanValue(savedBooleanValue, booleanValue);
                break;
            case 4:
                saveLongValue(savedLongValue, longValue);
                break;
        }
    }

    protected boolean isValidatable()
    {
        return true;
    }

    /**
     * Loads into both slots, so a loaded value never counts as modified. With no key, int and long
     * become -1, the string becomes null and the boolean becomes false.
     */
    protected void loadPreferedValue()
    {
        switch (getValueType())
        {
            case 1:
                savedIntValue = getPreferedInt();
                intValue = savedIntValue;
                break;
            case 3:
                savedStringValue = getPreferedString();
                stringValue = savedStringValue;
                break;
            case 2:
                savedBooleanValue = getPreferedBoolean();
                booleanValue = savedBooleanValue;
                break;
            case 4:
                savedLongValue = getPreferedLong();
                longValue = savedLongValue;
                break;
        }
    }

    protected boolean isValueModified()
    {
        switch (getValueType())
        {
            case 1:
                return intValue != savedIntValue;
            case 3:
                return !TextUtils.equals(stringValue, savedStringValue);
            case 2:
                return booleanValue != savedBooleanValue;
            case 4:
                return longValue != savedLongValue;
        }
        // Type 0 and unknown codes never count as modified.
        return false;
    }

    public void onUpdate()
    {
    }

    public abstract void buildView();

    public abstract void updateValueState();

    /**
     * Each savePref method does nothing when no preference key is set.
     */
    protected void savePrefInt(int value)
    {
        if (preferedValueKey == null)
        {
            return;
        }
        AppConfig.getInstance().putIntPref(preferedValueKey, value);
    }

    protected void savePrefString(String value)
    {
        if (preferedValueKey == null)
        {
            return;
        }
        AppConfig.getInstance().putStringPref(preferedValueKey, value);
    }

    public boolean isItemEnabled()
    {
        return enabled;
    }

    public boolean isForceShowValid()
    {
        return forceShowValid;
    }

    public void showTip()
    {
        // tipView exists only after initLayout has run on an item with a label container.
        tipView.setVisibility(VISIBLE);
    }

    protected boolean getPreferedBoolean()
    {
        if (preferedValueKey == null)
        {
            return false;
        }
        return AppConfig.getInstance().getBooleanPref(preferedValueKey, false);
    }

    /**
     * The fallback of -1 matches the unset marker that isValueEmpty checks.
     */
    protected int getPreferedInt()
    {
        if (preferedValueKey == null)
        {
            return -1;
        }
        return AppConfig.getInstance().getIntPref(preferedValueKey, -1);
    }

    protected long getPreferedLong()
    {
        if (preferedValueKey == null)
        {
            return -1;
        }
        return AppConfig.getInstance().getLongPref(preferedValueKey, -1L);
    }

    protected String getPreferedString()
    {
        if (preferedValueKey == null)
        {
            return null;
        }
        return AppConfig.getInstance().getStringPref(preferedValueKey, null);
    }

    /**
     * Returns the text shown in valueView, not the stored value; null before a value view exists.
     */
    public String getText()
    {
        if (valueView != null)
        {
            return String.valueOf(valueView.getText());
        }
        return null;
    }

    /**
     * Int and long give their numbers even when unset, for example "-1". Type 0 returns the string
     * slot.
     */
    public String getValueString()
    {
        switch (getValueType())
        {
            case 1:
                return String.valueOf(intValue);
            case 3:
                return stringValue;
            case 2:
                return String.valueOf(booleanValue);
            case 4:
                return String.valueOf(longValue);
        }
        return stringValue;
    }

    public void hideTip()
    {
        tipView.setVisibility(GONE);
    }

    public void hideValue()
    {
        // Hides labelView; valueView is left as it is.
        if (labelView != null)
        {
            labelView.setVisibility(GONE);
        }
    }

    public void showError()
    {
        // errorShown lets the next clearErrorState, run by notifyClicked, undo the red label and
        // error icon.
        errorShown = true;
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        startAnimation(shake);
        if (labelView != null)
        {
            labelView.setTextColor(Color.RED);
        }
        if (arrowView != null)
        {
            arrowView.setImageResource(R.drawable.error);
        }
    }

    /**
     * setInputGroup must have been called. The item is added to the group before isLastItem is
     * asked. The divider goes into this item's own vertical layout, so it sits below the content
     * row only if initLayout has already added that row.
     */
    public void addToInputGroup()
    {
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        inputGroup.addView(this, params);
        if (!inputGroup.isLastItem(this))
        {
            View line = new View(getContext());
            boolean nightMode = AppConfig.getInstance().isNightMode();
            // Night mode uses a flat color instead of the line drawable.
            if (nightMode)
            {
                line.setBackgroundColor(Color.parseColor("#081d2e"));
            }
            else
            {
                line.setBackgroundResource(R.drawable.shape_line);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
    }

    protected void createLabel()
    {
        // Each call also makes a fresh labelContainer, so both replace any earlier pair and must
        // be laid out again.
        labelView = new TextView(getContext());
        labelView.setTextSize(textSize);
        labelView.setTextColor(enabled ? enabledLabelColor : disabledLabelColor);

        labelContainer = ViewFactory.newLinearLayout(getContext()).setVertical().setGravityCenterVertical().asLinearLayout();
    }

    protected void initValueView()
    {
        valueView = createValueView();
    }

    protected TextView createValueView()
    {
        TextView view = new TextView(getContext());
        view.setTextSize(textSize);
        view.setTextColor(enabled ? enabledTextColor : disabledTextColor);
        // Single line with a middle ellipsis, so both ends of a long value stay visible.
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        return view;
    }

    protected void createArrow()
    {
        arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.drawable.right_arrow);
        // Gets a unique id from the shared counter.
        arrowView.setId(nextViewId());
    }

    protected void addArrow()
    {
        // A 20 dp square with an 8 dp gap on its left, placed after whatever the content row
        // already holds.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(20), dpToPx(20));
        params.leftMargin = dpToPx(8);
        contentLayout.addView(arrowView, params);
    }

    protected void createContentLayout()
    {
        contentLayout = ViewFactory.newLinearLayout(getContext()).setGravityCenterVertical().asLinearLayout();
    }

    protected void layoutLabelLeft()
    {
        // Zero width with weight 1 makes the label container take the spare width, which pushes
        // any value view and arrow added later to the right end.
        LinearLayout.LayoutParams contentLayoutLp = new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1);
        contentLayout.addView(labelContainer, contentLayoutLp);

        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        labelContainer.addView(labelView, tvLp);
    }

    protected void layoutLabelRight()
    {
        LinearLayout.LayoutParams contentLayoutLp = new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1);
        // Same as layoutLabelLeft, except that the container's layout params carry RIGHT gravity.
        contentLayoutLp.gravity = Gravity.RIGHT;
        contentLayout.addView(labelContainer, contentLayoutLp);

        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        labelContainer.addView(labelView, tvLp);
    }

    protected void onReadOnlyChanged(boolean readOnly)
    {
    }

    protected void saveIntValue(int oldValue, int newValue)
    {
        // Each save method writes the preference first, then notifies.
        savePrefInt(newValue);
        notifyValueChanged(oldValue, newValue);
    }

    protected void saveStringValue(String oldValue, String newValue)
    {
        savePrefString(newValue);
        notifyValueChanged(oldValue, newValue);
    }

    protected void savePrefLong(long aValue)
    {
        if (preferedValueKey == null)
        {
            return;
        }
        AppConfig.getInstance().putLongPref(preferedValueKey, aValue);
    }

    protected void savePrefBoolean(boolean aValue)
    {
        if (preferedValueKey == null)
        {
            return;
        }
        AppConfig.getInstance().putBooleanPref(preferedValueKey, aValue);
    }

    protected void saveLongValue(long oldValue, long newValue)
    {
        savePrefLong(newValue);
        notifyValueChanged(oldValue, newValue);
    }

    protected void saveBooleanValue(boolean oldValue, boolean newValue)
    {
        savePrefBoolean(newValue);
        notifyValueChanged(oldValue, newValue);
    }

    protected int dpToPx(int dp)
    {
        return CommonUtils.dpToPx(getContext(), dp);
    }

    protected void initLayout(int verticalPadding, int horizontalPadding)
    {
        // The given padding is in dp and is converted here. The content row is attached to this
        // item, so label, value and arrow should already be in it.
        LayoutParams contentLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        int vPadding = dpToPx(verticalPadding);
        int hPadding = dpToPx(horizontalPadding);
        contentLayout.setPadding(hPadding, vPadding, hPadding, vPadding);
        addView(contentLayout, contentLayoutLp);

        // The tip view goes under the label inside the container. It stays hidden unless tips were
        // set before this point; later changes need updateTips.
        if (labelContainer != null)
        {
            tipView = ViewFactory.newTextView(getContext())
                    .setText2(tips)
                    .setTextColorRes(R.color.light_gray)
                    .setTextStyle(12)
                    .maxLines(2)
                    .setGone()
                    .asTextView();

            LayoutParams tipLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            labelContainer.addView(tipView, tipLp);
            if (!TextUtils.isEmpty(tips))
            {
                tipView.setVisibility(VISIBLE);
            }
        }
    }

    protected Button createButton(int resId)
    {
        Button btn = CommonUtils.createButton(getContext(), getContext().getString(resId));
        btn.setPadding(dpToPx(8), 0, dpToPx(8), 0);
        return btn;
    }

    public void restoreState(Activity activity, Bundle savedInstanceState)
    {
        // The key is the activity's simple class name plus "_" plus index, for example
        // "EditActivity_3".
        String key = activity.getClass().getSimpleName() + "_" + index;
        String value = savedInstanceState.getString(key);
        if (value != null)
        {
            // The restored value becomes the saved value too, so isValueModified is false
            // afterwards. The restored modified flag is what keeps a pending change dirty.
            setValueString(value);
            updateValueState();
        }
        modified = savedInstanceState.getBoolean(key + "_Modified");
        // OR-ed, so a touch made before restoring is kept.
        interacted |= savedInstanceState.getBoolean(key + "_Interacted");
        mustFill = savedInstanceState.getBoolean(key + "_MustFill");
    }

    public void updateTips(String tips)
    {
        this.tips = tips;
        // Needs tipView from initLayout. The tip's visibility is left unchanged.
        tipView.setText(tips);
    }

    public void saveState(Activity activity, Bundle outState)
    {
        String key = activity.getClass().getSimpleName() + "_" + index;
        String value = getValueString();
        // An empty string item stores nothing, so restoreState leaves its value untouched.
        if (value != null)
        {
            outState.putString(key, value);
        }
        // Folds the current unsaved difference into the flag, because after restore the two slots
        // match.
        outState.putBoolean(key + "_Modified", modified || isValueModified());
        outState.putBoolean(key + "_Interacted", interacted);
        outState.putBoolean(key + "_MustFill", mustFill);
    }

    protected void attachLabelToContent()
    {
        // Unlike layoutLabelLeft, the container is only as wide as its content and the label is
        // added to it first.
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        labelContainer.addView(labelView, tvLp);

        LinearLayout.LayoutParams contentLayoutLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        contentLayout.addView(labelContainer, contentLayoutLp);
    }

    protected void attachValueView()
    {
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        contentLayout.addView(valueView, tvLp);
    }

    protected void setLabelText(String text)
    {
        // Builds a new label view each time; setLabel changes text without rebuilding.
        createLabel();
        labelView.setText(text);
    }

    protected void setValueText(String text)
    {
        // Creates a new value view each call; attachValueView must follow for it to appear.
        initValueView();
        setLimitedText(valueView, text);
    }

    protected int nextViewId()
    {
        return nextViewId++;
    }

    protected void applyDefaultPadding()
    {
        // 15 dp vertical and 8 dp horizontal.
        initLayout(15, 8);
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void show()
    {
        setVisibility(VISIBLE);
    }

    public void hide()
    {
        setVisibility(GONE);
    }

    public boolean isDirty()
    {
        // Dirty only if the item takes part in validation, was touched, and has a changed value
        // now or carried over from saved state. Example: loaded with 3, tapped and changed to 4,
        // so it is dirty.
        return isValidatable() && interacted && (modified || isValueModified());
    }

    protected TextView tipView;

    public void setApplyDefaultValue(boolean applyDefaultValue)
    {
        this.applyDefaultValue = applyDefaultValue;
    }

    public void setDefaultValue(int value)
    {
        // Each overload turns default application on and stores the value as a string for later
        // parsing.
        setApplyDefaultValue(true);
        defaultValue = String.valueOf(value);
    }

    public void setDefaultValue(long value)
    {
        setApplyDefaultValue(true);
        defaultValue = String.valueOf(value);
    }

    public void setDefaultValue(String value)
    {
        setApplyDefaultValue(true);
        defaultValue = value;
    }

    public void setDefaultValue(boolean value)
    {
        setApplyDefaultValue(true);
        defaultValue = String.valueOf(value);
    }

    public void setDisableTips(String disableTips)
    {
        this.disableTips = disableTips;
    }

    public void setEnable(boolean enable)
    {
        // Colors views that already exist; views created later read the flag. Clicks are not
        // blocked here; SelectFormItem checks isItemEnabled itself.
        this.enabled = enable;
        if (labelView != null)
        {
            labelView.setTextColor(enable ? enabledLabelColor : disabledLabelColor);
        }
        if (valueView != null)
        {
            valueView.setTextColor(enabled ? enabledTextColor : disabledTextColor);
        }
    }

    public void setForceReadPreferedValue(boolean value)
    {
        this.forceReadPreferedValue = value;
    }

    public void setForceShowValid(boolean forceShowValid)
    {
        this.forceShowValid = forceShowValid;
    }

    public void setForceValue(int value)
    {
        this.forceValue = String.valueOf(value);
    }

    public void setForceValue(long value)
    {
        this.forceValue = String.valueOf(value);
    }

    public void setForceValue(String value)
    {
        this.forceValue = value;
    }

    public void setForceValue(boolean value)
    {
        this.forceValue = String.valueOf(value);
    }

    public void setInputGroup(ItemGroup group)
    {
        this.inputGroup = group;
    }

    public void setInputValue(float value)
    {
        // Each overload clears valueFromDefault and routes through setValueStringInternal, so the
        // string must parse for the item's type. The value becomes the saved value too.
        valueFromDefault = false;
        setValueStringInternal(String.valueOf(value));
    }

    public void setInputValue(int value)
    {
        valueFromDefault = false;
        setValueStringInternal(String.valueOf(value));
    }

    public void setInputValue(long value)
    {
        valueFromDefault = false;
        setValueStringInternal(String.valueOf(value));
    }

    public void setInputValue(String value)
    {
        valueFromDefault = false;
        setValueStringInternal(value);
    }

    public void setInputValue(boolean value)
    {
        valueFromDefault = false;
        setValueStringInternal(String.valueOf(value));
    }

    public void setInputValueValidator(InputValidator inputValidator)
    {
        this.inputValidator = inputValidator;
    }

    public void setIntoImg(int icon)
    {
        if (null != arrowView)
        {
            arrowView.setImageResource(icon);
        }
    }

    public void setLabel(int resId)
    {
        if (labelView != null)
        {
            labelView.setText(resId);
        }
    }

    public void setLabel(String label)
    {
        if (labelView != null)
        {
            labelView.setText(label);
        }
    }

    public void setLabelColor(int color)
    {
        if (labelView != null)
        {
            labelView.setTextColor(color);
        }
    }

    public void setMustFill(boolean mustFill)
    {
        this.mustFill = mustFill;
        // Recolors the label at once.
        updateLabelColor();
    }

    public void setPreferedValueKey(String prevKey)
    {
        this.preferedValueKey = prevKey;
    }

    public void setReadOnly(boolean readOnly)
    {
        // The hook runs only on an actual change.
        if (this.readOnly != readOnly)
        {
            this.readOnly = readOnly;
            onReadOnlyChanged(readOnly);
        }
    }

    public void setText(int textResId)
    {
        if (valueView != null)
        {
            valueView.setText(textResId);
        }
    }

    public void setText(String text)
    {
        if (valueView != null)
        {
            valueView.setText(text);
        }
    }

    public void setTextColor(int color)
    {
        if (valueView != null)
        {
            valueView.setTextColor(color);
        }
    }

    public void setTextWithLimit(String text)
    {
        if (valueView != null)
        {
            setLimitedText(valueView, text);
        }
    }

    public void setTips(int tipsResId)
    {
        tips = getContext().getString(tipsResId);
    }

    public void setTips(String tips)
    {
        this.tips = tips;
    }

    protected void setValueString(String value)
    {
        // Integer.valueOf and Long.valueOf throw NumberFormatException on text that is not a
        // number. Boolean.valueOf returns true only for "true", ignoring case. Type 0 stores
        // nothing.
        switch (getValueType())
        {
            case 1:
                savedIntValue = Integer.valueOf(value);
                intValue = savedIntValue;
                break;
            case 3:
                savedStringValue = value;
                stringValue = savedStringValue;
                break;
            case 2:
                savedBooleanValue = Boolean.valueOf(value);
                booleanValue = savedBooleanValue;
                break;
            case 4:
                savedLongValue = Long.valueOf(value);
                longValue = savedLongValue;
                break;
        }
    }

    public void setVisible(boolean visible)
    {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isSelectable()
    {
        return false;
    }
}
