/*
 * Multi-choice dialog listener that writes each tick or untick into the checked field of the item
 * at that row. items must hold AppBase.ChoiceItem objects in dialog row order.
 */
package org.welsalor.base;

import android.content.DialogInterface;

import java.util.List;

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final AppBase offers;
    final List items;

    MultiChoiceListener(AppBase offers, List items) {
        this.offers = offers;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
        ((AppBase.ChoiceItem) items.get(i)).checked = b;
    }
}
