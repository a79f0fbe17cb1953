/*
 * Debug menu button that prompts for free text and hands it to SqlInputCallback, which runs it as
 * SQL in a task on the host.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class InputClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    InputClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().showTextInputDialog(this.host.getActivity(), R.string.please_input_content, null, null, new SqlInputCallback(this));
    }
}
