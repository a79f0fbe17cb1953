/*
 * Records a "select_repeat_end_type" usage statistic whenever the end type changes. The statistic
 * is labelled with the end-type label at the index the editor's endTypeInput now holds.
 */
package org.welsalor.repeat;

import org.welsalor.base.AppBase;
import org.welsalor.base.editor.FormItem;

class EndTypeListener implements FormItem.ValueChangeListener {
    final RepeatEditor editor;

    EndTypeListener(RepeatEditor editor2) {
        editor = editor2;
    }

    @Override
    public void onValueChanged(FormItem formItem, Object oldData,
                               Object newData) {
        AppBase.getInstance().recordStat("select_repeat_end_type",
                new String[]{"type", editor.getResources2().getStringArray(
                        R.array.end_type_labels)[editor.endTypeInput.getValue()]});
    }
}
