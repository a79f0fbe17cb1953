/*
 * Saves the search screen's tag selection as a string under "ds_tag_select" on each change. Unlike
 * TagChangeListener, it does not refresh the list, which waits for the search button.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.AppConfig;
import org.welsalor.base.editor.FormItem;

class TagSelectListener implements FormItem.ValueChangeListener {
    final SearchActivity owner;

    TagSelectListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(FormItem item, Object preValue, Object currentValue) {
        AppConfig.getInstance().putStringPref("ds_tag_select", owner.tagField.getSelectedTagIdsStr());
    }
}
