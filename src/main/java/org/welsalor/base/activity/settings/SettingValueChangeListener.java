/*
 * Form listener that ends editing on the host SettingEditActivity as soon as any value changes;
 * the item and the old and new values are not inspected.
 */
package org.welsalor.base.activity.settings;

import org.welsalor.base.editor.FormItem;

class SettingValueChangeListener implements FormItem.ValueChangeListener {
    final SettingEditActivity host;

    SettingValueChangeListener(SettingEditActivity settingEditActivity) {
        this.host = settingEditActivity;
    }

    @Override
    public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
        this.host.finishEditing();
    }
}
