/*
 * Edits one preference: a name, a type chosen from String, Integer, Float, Date and Bool, and a
 * value, which is written through AppConfig on save. onPrepareItems builds the form,
 * setupSlidingMenu fills it from intent extras, finishEditing shows the value field that matches
 * the type, and onPreSave picks the AppConfig putter by the same type index. String, Integer and
 * Float share stringValue, Date uses dateValue and Bool uses boolValue.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.text.TextUtils;

import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.editor.EditPage;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.editor.TextItem;

public class SettingEditActivity extends EditPage {
    /**
     * Its index follows the option array built in onPrepareItems (0 String, 1 Integer, 2 Float, 3
     * Date, 4 Bool), and every branch in this class relies on that order.
     */
    private org.welsalor.base.editor.ArrayPicker typeSelector;
    private org.welsalor.base.editor.TextItem nameField;
    private CheckBoxFormItem localOnly;
    private CheckBoxFormItem boolValue;
    private TextItem stringValue;
    private DatetimeItem dateValue;

    public SettingEditActivity(Activity activity) {
        super(activity);
    }

    // Shows only the value field that matches the selected type.
    final void finishEditing() {
        // Hiding all three first means a change of type leaves no earlier value field visible.
        boolValue.hide();
        stringValue.hide();
        dateValue.hide();
        if (typeSelector.getValue() == 0) {
            stringValue.show();
            stringValue.setLabel("String\u503c");
        }
        if (typeSelector.getValue() == 1) {
            stringValue.show();
            stringValue.setNumeric();
            stringValue.setLabel("Integer\u503c");
        }
        if (typeSelector.getValue() == 2) {
            stringValue.show();
            stringValue.setNumeric();
            stringValue.setLabel("Float\u503c");
        }
        if (typeSelector.getValue() == 3) {
            dateValue.show();
        }
        if (typeSelector.getValue() == 4) {
            boolValue.show();
        }
    }

    @Override
    protected void onPreSave() {
        String name = nameField.getValue();
        if (typeSelector.getValue() == 0) {
            if (localOnly.getValue()) {
                AppConfig.getInstance().putStringPref(name, stringValue.getValue());
            } else {
                AppConfig.getInstance().putStringPref(name, stringValue.getValue());
            }
        } else if (typeSelector.getValue() == 1) {
            if (localOnly.getValue()) {
                // Integer and Float values come from the same text field, parsed with getIntFormat
                // and getFloatFormat respectively.
                AppConfig.getInstance().putIntPref(name, stringValue.getIntFormat());
            } else {
                AppConfig.getInstance().putIntPref(name, stringValue.getIntFormat());
            }
        } else if (typeSelector.getValue() == 2) {
            if (localOnly.getValue()) {
                AppConfig.getInstance().putFloatPref(name, stringValue.getFloatFormat());
            } else {
                AppConfig.getInstance().putFloatPref(name, stringValue.getFloatFormat());
            }
        } else if (typeSelector.getValue() == 3) {
            if (localOnly.getValue()) {
                // Date values are stored as a long, the same type that a "long" extra maps to on
                // load.
                AppConfig.getInstance().putLongPref(name, dateValue.getValue());
            } else {
                AppConfig.getInstance().putLongPref(name, dateValue.getValue());
            }
        } else if (typeSelector.getValue() == 4) {
            if (localOnly.getValue()) {
                AppConfig.getInstance().putBooleanPref(name, boolValue.getValue());
            } else {
                AppConfig.getInstance().putBooleanPref(name, boolValue.getValue());
            }
        }
    }

    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();
        nameField = addCheckedTextItem("");
        typeSelector = addListItem("", new String[]{"String", "Integer", "Float", "Date", "Bool"});
        // The value-change listener is attached before the value fields below are created.
        typeSelector.addValueChangeListener(new SettingValueChangeListener(this));

        boolValue = addLinkItem("Bool\u503c");
        stringValue = addCheckedTextItem("String\u503c");
        dateValue = addTextItem("Date\u503c", 2);
        localOnly = addLinkItem("\u53ea\u4fdd\u5b58\u5230\u672c\u5730\u8bbe\u7f6e\u4e2d");
    }

    @Override
    protected void setupSlidingMenu() {
        super.setupSlidingMenu();
        // Extras are optional: an empty _name_ or _type_ leaves the field untouched, and an
        // unrecognised type leaves the selector at its default.
        final String name = getExtras2().getString("_name_");
        if (!TextUtils.isEmpty(name)) {
            nameField.setInputValue(name);
        }
        final String type = getExtras2().getString("_type_");
        final String value = getExtras2().getString("_value_");
        if (!TextUtils.isEmpty(type)) {
            if ("int".equalsIgnoreCase(type)) {
                typeSelector.setInputValue(1);
                stringValue.setInputValue(value);
            } else if ("long".equalsIgnoreCase(type)){
                typeSelector.setInputValue(3);
                // Long.valueOf throws NumberFormatException when _value_ is missing or not a whole
                // number such as "12.5". A value of "1500" selects index 3 and on save becomes
                // putLongPref(name, 1500).
                dateValue.setInputValue(Long.valueOf(value).longValue());
            } else if ("bool".equalsIgnoreCase(type)) {
                typeSelector.setInputValue(4);
                // Boolean.valueOf yields true only for "true" in any letter case; null or any
                // other text gives false.
                boolValue.setInputValue(Boolean.valueOf(value).booleanValue());
            } else if ("string".equalsIgnoreCase(type)) {
                typeSelector.setInputValue(0);
                stringValue.setInputValue(value);
            } else if ("float".equalsIgnoreCase(type)) {
                typeSelector.setInputValue(2);
                stringValue.setInputValue(value);
            }
        }
        // getBoolean returns false when _tag_ is absent.
        localOnly.setInputValue(getExtras2().getBoolean("_tag_"));
    }

    @Override
    protected void removeBackgroundListener() {
        super.removeBackgroundListener();
        // After the base work, finishEditing runs again so the visible value field follows the
        // current type selection.
        finishEditing();
    }
}
