/*
 * Records a "select_repeat_type" usage statistic whenever the repeat type changes. The statistic
 * is labelled with the repeat-type label at the index the editor's repeatTypeInput now selects.
 */
package org.welsalor.repeat;

import org.welsalor.base.AppBase;
import org.welsalor.base.editor.FormItem;

class RepeatTypeListener implements FormItem.ValueChangeListener {
    final RepeatEditor editor;

    RepeatTypeListener(RepeatEditor repeatEditor) {
        editor = repeatEditor;
    }

    @Override
    public void onValueChanged(FormItem formItem, Object oldData,
                               Object newData) {
        AppBase.getInstance().recordStat("select_repeat_type",
                new String[]{"type", editor.getResources2().getStringArray(
                        R.array.repeat_type_labels)[editor.repeatTypeInput.getValue()]});
    }
}
