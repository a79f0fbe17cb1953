/*
 * Hands the typed text, wrapped in a SqlExecuteTask, to the debug menu's runTask, so the SQL runs
 * inside the task rather than in this callback.
 */
package org.welsalor.base.activity.settings;

import org.welsalor.base.AppBase;

class SqlInputCallback implements AppBase.TextInputCallback {
    final InputClickListener host;

    SqlInputCallback(InputClickListener inputClickListener) {
        this.host = inputClickListener;
    }

    @Override
    public void onTextEntered(String value) {
        this.host.host.runTask(new SqlExecuteTask(this, value));
    }
}
