/*
 * On each tag selection change, saves the selected ids as a string under "ds_tag_select" and calls
 * clearPending. The tag list then follows the new selection, and the search screen restores it.
 */
package org.welsalor.dsw.activity;

import org.welsalor.base.AppConfig;
import org.welsalor.base.editor.FormItem;

class TagChangeListener implements FormItem.ValueChangeListener {
    final TagSchedulesPage owner;

    TagChangeListener(TagSchedulesPage owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(FormItem item, Object preValue, Object currentValue) {
        AppConfig.getInstance().putStringPref("ds_tag_select", owner.tagField.getSelectedTagIdsStr());
        owner.clearPending();
    }
}
