/*
 * Dialog button listener that reads the EditText's current text when a button is pressed and
 * passes it to onTextEntered.
 */
package org.welsalor.base;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

class TextInputClickListener implements DialogInterface.OnClickListener {
    final AppBase offers;
    final EditText editText;
    final AppBase.TextInputCallback listener;

    TextInputClickListener(AppBase offers, EditText editText, AppBase.TextInputCallback listener) {
        this.offers = offers;
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        Editable editable = editText.getText();
        // getText can return null, so the callback may get null, while an empty field gives an
        // empty string.
        String text = editable != null ? editable.toString() : null;
        listener.onTextEntered(text);
    }
}
