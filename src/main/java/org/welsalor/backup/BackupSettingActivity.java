/*
 * A form page with a comment field and an auto-backup checkbox whose save button, labelled with
 * the backup string, runs a backup. Saving goes through saveQuickEntryPosition to saveAndBackup,
 * which stores the checkbox value, sets the db_restored preference, shows progress and starts
 * BackupSettingTask with the comment. The task calls BackupHelper.backup off the main thread, then
 * reports the result on the main thread, opens the backup list and closes this page.
 */
package org.welsalor.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.editor.SavablePage;
import org.welsalor.base.editor.CheckBoxFormItem;
import org.welsalor.base.editor.TextItem;

public class BackupSettingActivity extends SavablePage {
    private TextItem commentField;
    private CheckBoxFormItem autoBackupField;

    public BackupSettingActivity(Activity activity) {
        super(activity);
    }

    private void saveAndBackup() {
        logEvent("backup", "mode", autoBackupField.getValue() ? "auto" : "normal");
        AppConfig.getInstance().setAutoBackup(autoBackupField.getValue());
        // db_restored is set to true before the backup starts, whatever the backup's outcome.
        AppConfig.getInstance().putBooleanPref("db_restored", true);
        showProgress(getString2(R.string.backup_waiting));
        new BackupSettingTask().execute(new String[]{commentField.getValue()});
    }

    @Override
    public void onInit(Bundle onSavedInstanceState) {
        super.onInit(onSavedInstanceState);
    }

    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();
        commentField = addTextInput(R.string.comment, true);
        ensureInputGroup();
        autoBackupField = addCheckBoxItem(R.string.auto_backup);
    }

    @Override
    protected String getPageName() {
        return "setting";
    }

    @Override
    protected void setupSlidingMenu() {
        super.setupSlidingMenu();
        // Relies on onPrepareItems having created autoBackupField; it loads the stored auto-backup
        // setting into the checkbox.
        autoBackupField.setInputValue(AppConfig.getInstance()
                .isAutoBackup());
    }

    @Override
    public int getSaveButtonText() {
        return R.string.backup;
    }

    @Override
    protected void saveQuickEntryPosition() {
        saveAndBackup();
    }

    class BackupSettingTask extends AsyncTask {
        protected String runBackup(String... params) {
            // A null return from backup counts as failure and any other value as success.
            if (BackupHelper.getInstance().backup(getAppContext(), params[0], false) != null) {
                return getString2(R.string.backup_success);
            } else {
                return getString2(R.string.backup_failed);
            }
        }

        protected void onBackupResult(String message) {
            super.onPostExecute(message);
            hideProgress();
            infoLog(message);
            // The backup list opens whether the backup succeeded or failed, and this page then
            // closes.
            Intent intent = new Intent(getActivity(),
                    AppBase.getInstance().getBackupListClass());
            startActivity2(intent);
            finishWithAnimation();
        }

        @Override
        protected void onPostExecute(Object x) {
            onBackupResult((String) x);
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        protected Object doInBackground(Object[] params) {
            return runBackup((String[]) params);
        }
    }
}
