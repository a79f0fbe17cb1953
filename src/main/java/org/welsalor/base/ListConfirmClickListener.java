/*
 * Confirm-button listener that hands the whole items list to onItemsSelected unchanged. When the
 * same list is given to MultiChoiceListener, the checked fields it set are already in place.
 */
package org.welsalor.base;

import android.content.DialogInterface;

import java.util.List;

class ListConfirmClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final AppBase.ChoiceResultCallback listener;
    final List items;

    ListConfirmClickListener(AppBase offers, AppBase.ChoiceResultCallback listener, List items) {
        this.offers = offers;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onItemsSelected(items);
    }
}
