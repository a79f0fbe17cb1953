/*
 * Runs the list screen of saved backups: a BackupDao cursor fills BackupCursorAdapter, and rows,
 * row buttons and three action-bar items start the work. Import scans MC_Backup/<package name> on
 * external storage and registers subfolders the database does not yet hold. Restore either hands a
 * new-style folder, one that contains the backup data file, to BackupHelper.restoreFromDir, or
 * passes the database or XML files of an older folder to BackupHelper.restoreDatabase. Each job
 * runs in a raw AsyncTask that shows progress before it starts and reports when it ends. A
 * successful restore schedules RestartReciver, which ends the process and launches the app again.
 */
package org.welsalor.backup;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.picker.PickerCursorAdapter;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DateUtil;

public abstract class BackupListActivityWrapper extends ActivityMenu {

    public BackupListActivityWrapper(Activity activity) {
        super(activity);
    }

    /**
     * Sets a one-shot wake-up alarm 3000 ms ahead that broadcasts to RestartReciver, so the
     * process ends about three seconds after a restore succeeds, while its result message is still
     * on screen. With request code 0 and no flags, a repeated call gets the matching
     * PendingIntent, and AlarmManager.set then replaces the earlier alarm instead of adding a
     * second one.
     */
    public static void scheduleRestart(Context context) {
        AlarmManager mgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(AppConfig.getInstance().getContext(),
                RestartReciver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                AppConfig.getInstance().getContext(), 0, myIntent, 0);
        mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3000,
                pendingIntent);
    }

    @Override
    public void onActionBarItemClick(int position) {
        // Position 0 scans storage for backups, 1 lets the user pick a folder by hand, and 2 opens
        // the backup page; any other position does nothing.
        if (position == 0) {
            AppBase.getInstance().recordStat("load_backup");
            new ImportBackupTask().execute(new Void[0]);
        } else if (position == 1) {
            AppBase.getInstance().recordStat("restore_manuly");
            Intent intent = new Intent(getActivity(), AppBase.getInstance().getFileSelectorClass());
            // SELECTION_MODE and START_PATH go to the host's file selector, and request code 100
            // is matched in onActivityResult.
            intent.putExtra("SELECTION_MODE", 1);
            File backupDir = new File(Environment.getExternalStorageDirectory(),
                    "MC_Backup");
            // Both folder levels are created if missing so that the picker can start inside them.
            if (!backupDir.exists())
                backupDir.mkdirs();
            File menuConfigBackupDir = new File(backupDir, getAppFolderName());
            if (!menuConfigBackupDir.exists()) {
                menuConfigBackupDir.mkdirs();
            }

            intent.putExtra("START_PATH",
                    menuConfigBackupDir.getAbsolutePath());
            intent.putExtra("title", getString2(R.string.select_backup_dir));
            getActivity().startActivityForResult(intent, 100);
        } else if (position == 2) {
            // Item 2 opens the backup page (BackupEditActivity), which returns to this list.
            startActivity2(new Intent(getActivity(), AppBase.getInstance().getBackupPageResultActivityClass()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result from the request-100 picker is handled, and the chosen path
        // serves both as the folder to probe and as the folder to list in restoreFromPath.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String path = intent
                    .getStringExtra("RESULT_PATH");
            restoreFromPath(path, path);
        }
    }

    @Override
    public void onCreate2(Bundle onSavedInstanceState) {
        super.onCreate2(onSavedInstanceState);
        setTitleRes(R.string.all_backup);
        getListView2().setBackgroundColor(Color.parseColor("#E3E3E3"));
    }

    @Override
    public void onListItemClick(ListView view, View item, int position, long id) {
        // Cursor columns used throughout this class: 0 is the id, 1 the date in milliseconds, 2
        // the comment, and 3 and 4 the two stored paths.
        Cursor cursor = (Cursor) adapter.getItem(position);
        String restorePath = cursor.getString(3);
        String oldRestorePath = cursor.getString(4);
        // Nothing is restored until the user confirms; RestoreConfirmOkListener receives this
        // screen and both paths, with column 4 first.
        showDialog2(getString2(R.string.restore_alert),
                new RestoreConfirmOkListener(this, oldRestorePath, restorePath));
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        Intent intent = getIntentData();
        // A caller can open this screen with the boolean extra _import_ set to run the same
        // storage scan as action item 0 on arrival.
        if (intent != null && intent.getBooleanExtra("_import_", false)) {
            new ImportBackupTask().execute(new Void[0]);
        }
    }

    /** Folder under MC_Backup that holds this app's backups: the package name. */
    protected String getAppFolderName() {
        return getAppContext().getPackageName();
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Each new adapter is built on a fresh BackupDao.getAll cursor.
        return new BackupCursorAdapter(getAppContext(), getCursor());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppBase.getInstance().recordStat("restore");
    }

    @Override
    protected Cursor getCursor() {
        return BackupDao.me().getAll();
    }

    /**
     * Picks the restore format by probing for <path>/<configured backup data name>. If that file
     * exists, the whole folder goes to RestoreBackupTask. Otherwise showPath is treated as an
     * older folder layout and is searched for files to restore.
     */
    void restoreFromPath(final String path, String showPath) {
        String fullBackupPath = path + "/" + AppConfig.getInstance().getBackupDataName(getAppContext());
        if (BackupHelper.debug)
            CommonUtils.logDebug(this, "Backup data path " + fullBackupPath);
        if (new File(fullBackupPath).exists()) {
            if (BackupHelper.debug)
                CommonUtils.logDebug(this, "New restore mode");
            new RestoreBackupTask().execute(new String[]{path});
        } else {
            if (BackupHelper.debug)
                CommonUtils.logDebug(BackupListActivityWrapper.this, "Old restore mode");
            restoreFromDirectory(path, showPath);
        }
    }

    /**
     * Builds the second argument for BackupHelper.restoreDatabase. When showPath is a directory
     * with several matching files, their absolute paths are joined by commas, so a.db and b.xml in
     * /d give "/d/a.db,/d/b.xml". When it has exactly one match, or when showPath is not a
     * directory, showPath itself is passed. A directory with no matches ends here with a toast
     * that names the database.
     */
    private void restoreFromDirectory(String path, String showPath) {
        File backupDir = new File(showPath);
        if (BackupHelper.debug)
            CommonUtils.logDebug(this, "Restore path:" + showPath);
        if (backupDir.isDirectory()) {
            FilenameFilter filter = new DbOrXmlFilenameFilter(this);
            String[] list = backupDir.list(filter);
            if (list == null || list.length == 0) {
                AppBase.getInstance().showLongToastText(getStringFormatted(R.string.no_backup_file, BaseDao.me().getDbName()));
                return;
            }
            if (BackupHelper.debug)
                CommonUtils.logDebug(this, "File length:" + list.length);
            // A single matching file skips the join and falls through to the call at the end,
            // which passes showPath.
            if (list != null && list.length > 1) {
                StringBuilder dbPath = null;
                for (String str : list) {
                    String fullDbPath = backupDir.getAbsolutePath() + "/" + str;
                    // dbPath starts as null so that the first path gets no leading comma.
                    if (dbPath == null) {
                        dbPath = new StringBuilder();
                        dbPath.append(fullDbPath);
                    } else {
                        dbPath.append(",").append(fullDbPath);
                    }
                }
                new RestoreMultiBackupTask().execute(new String[]{path, dbPath.toString()});
                return;
            }
        }
        new RestoreMultiBackupTask().execute(new String[]{path, showPath});
    }

    // Registers backup folders found on external storage that are not yet in the database.
    class ImportBackupTask extends AsyncTask {
        /**
         * Returns the number of folders registered. A subdirectory is skipped when its name
         * matches a stored backup, when it is AutoBackup and the database already holds an auto
         * backup, or when its name is neither dashed, AutoBackup nor a number. Plain files are
         * ignored, and the result is 0 when storage is not mounted or either folder is missing.
         */
        protected Integer importBackups(Void... params) {
            boolean sdCardReady = Environment.getExternalStorageState()
                    .equalsIgnoreCase(Environment.MEDIA_MOUNTED);
            int count = 0;
            if (sdCardReady) {
                File backupDir = new File(Environment.getExternalStorageDirectory(),
                        "MC_Backup");
                if (backupDir.exists()) {
                    File menuConfigDir = new File(backupDir, getAppFolderName());
                    if (menuConfigDir.exists()) {
                        // Built only at the first subdirectory, so a folder that holds nothing but
                        // files never queries the database.
                        Map<String, Long> dbBackupTimes = null;

                        String[] childs = menuConfigDir.list();
                        for (String name : childs) {
                            File child = new File(menuConfigDir, name);
                            if (child.isDirectory()) {
                                if (dbBackupTimes == null) {
                                    dbBackupTimes = new LinkedHashMap<String, Long>();
                                    Cursor cursor = BackupDao.me().getAll();
                                    while (cursor != null && cursor.moveToNext()) {
                                        long id = cursor.getLong(0);
                                        long date = cursor.getLong(1);
                                        // Each stored backup is keyed twice, by its millisecond
                                        // date as text and by its minute-precision
                                        // yyyy-MM-dd-HH-mm form, matching the two folder-name
                                        // forms parsed below; both keys map to the row id.
                                        String date2 = DateUtil.formatDate(date, "yyyy-MM-dd-HH-mm");
                                        dbBackupTimes.put(date + "", id);
                                        dbBackupTimes.put(date2, id);
                                    }
                                    if (cursor != null)
                                        cursor.close();
                                }
                                if (!dbBackupTimes.containsKey(name)) {
                                    // AutoBackup gets through only when the database has no auto
                                    // backup yet; the same test below then selects the auto
                                    // branch.
                                    if (!name.equalsIgnoreCase("AutoBackup")
                                            || !BackupDao.me().hasAutoBackup()) {
                                        boolean autoBackup = false;
                                        File meta = new File(child,
                                                AppConfig.getInstance().getBackupMetaName(getAppContext()));
                                        // The meta date and comment are the defaults, and dashed
                                        // or numeric folder names override the date.
                                        BackupHelper.BackupMeta metaInfo = BackupHelper
                                                .readBackupMeta(getAppContext(), meta);
                                        long date = metaInfo.date;
                                        String comment = metaInfo.comment;

                                        // A five-part dashed name, year-month-day-hour-minute,
                                        // becomes the date: a month part of 12 becomes Calendar
                                        // month 11 because Calendar months count from 0. Seconds
                                        // and milliseconds are not set, so they keep the values
                                        // from the moment Calendar.getInstance ran. A dashed name
                                        // with any other number of parts keeps the meta date.
                                        if (name.indexOf("-") > 0) {
                                            String[] array = name.split("-");
                                            if (array != null && array.length == 5) {
                                                Calendar calendar = Calendar.getInstance();
                                                calendar.set(Calendar.YEAR,
                                                        Integer.valueOf(array[0]));
                                                calendar.set(Calendar.MONTH,
                                                        Integer.valueOf(array[1]) - 1);
                                                calendar.set(Calendar.DATE,
                                                        Integer.valueOf(array[2]));
                                                calendar.set(Calendar.HOUR_OF_DAY,
                                                        Integer.valueOf(array[3]));
                                                calendar.set(Calendar.MINUTE,
                                                        Integer.valueOf(array[4]));
                                                date = calendar.getTimeInMillis();
                                            }
                                        } else if (name.equalsIgnoreCase("AutoBackup")
                                                && !BackupDao.me().hasAutoBackup()) {
                                            if (TextUtils.isEmpty(metaInfo.comment)) {
                                                comment = getString2(R.string.auto_backup);
                                            }
                                            // A negative meta date is replaced by the folder's
                                            // last-modified time.
                                            if (date < 0) {
                                                date = child.lastModified();
                                            }
                                            // Both path arguments get the folder path and the
                                            // final true marks it as the auto backup; autoBackup
                                            // then keeps the plain add below from adding it a
                                            // second time.
                                            BackupDao.me().add(child.getAbsolutePath(),
                                                    child.getAbsolutePath(), comment, date, true);
                                            autoBackup = true;

                                        } else {
                                            try {
                                                // Any other name must be a millisecond timestamp; a
                                                // non-numeric name is skipped and not counted.
                                                date = Long.valueOf(name);
                                            } catch (Exception e) {
                                                continue;
                                            }
                                        }
                                        if (!autoBackup) {
                                            // With no comment the two-argument add is used;
                                            // otherwise the five-argument form stores the folder
                                            // path twice with the auto flag false.
                                            if (TextUtils.isEmpty(comment))
                                                BackupDao.me().add(child.getAbsolutePath(), date);
                                            else
                                                BackupDao.me().add(child.getAbsolutePath(),
                                                        child.getAbsolutePath(), comment, date,
                                                        false);
                                        }
                                        count++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return count;
        }

        /**
         * Runs on the main thread after the scan: it closes the progress shown in onPreExecute,
         * reports the count and then calls clearPending.
         */
        protected void onImportResult(Integer result) {
            super.onPostExecute(result);
            hideProgress();
            infoLog(getStringFormatted(R.string.imports_result, result));
            clearPending();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(getString2(R.string.imports_waiting));
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        protected void onPostExecute(Object x) {
            // The raw AsyncTask delivers results as Object, so the count is cast back to Integer
            // here.
            onImportResult((Integer) x);
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        protected Object doInBackground(Object[] params) {
            // execute receives a Void[] directly, so the params array really is one and the cast
            // holds.
            return importBackups((Void[]) params);
        }
    }

    /**
     * Binds each backup row and gives its three buttons listeners built from that row's id and
     * paths; the listeners are replaced on every bind, so a recycled view acts on the row it
     * currently shows.
     */
    class BackupCursorAdapter extends PickerCursorAdapter {
        final BackupListActivityWrapper wrapper = BackupListActivityWrapper.this;

        private LayoutInflater inflater;

        public BackupCursorAdapter(Context context, Cursor c) {
            super(context, c, "_id");
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // The inflater is fetched on the first newView and then reused.
            if (inflater == null)
                inflater = (LayoutInflater) BackupListActivityWrapper.this.getSystemService2("layout_inflater");
            return inflater.inflate(R.layout.backup_item, null);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView date = (TextView) view.findViewById(R.id.date);
            date.setText(DateUtil.formatDateTime(cursor.getLong(1)));

            String comment = cursor.getString(2);
            TextView commentView = (TextView) view.findViewById(R.id.comment);
            // GONE rather than INVISIBLE, so an empty comment takes up no space in the row.
            if (!TextUtils.isEmpty(comment)) {
                commentView.setText(comment);
                commentView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);
            }

            long id = cursor.getLong(0);
            String restorePath = cursor.getString(3);
            String oldRestorePath = cursor.getString(4);
            // Delete gets the row id and column 3, restore gets both paths with column 4 first,
            // and send gets column 4 only.
            Button button = (Button) view.findViewById(R.id.delBtn);
            button.setOnClickListener(new DeleteBackupClickListener(this, id, restorePath));
            button = (Button) view.findViewById(R.id.restoreBtn);
            button.setOnClickListener(
                    new RestoreBackupClickListener(this, oldRestorePath, restorePath));
            button = (Button) view.findViewById(R.id.sendBtn);
            button.setOnClickListener(new OpenBackupFileClickListener(this, oldRestorePath));
        }
    }

    /**
     * Restores older-style backups; its params are the backup folder plus either one path or the
     * comma-joined list built by restoreFromDirectory.
     */
    class RestoreMultiBackupTask extends AsyncTask {
        protected String restore(String... params) {
            if (!BackupHelper.getInstance().restoreDatabase(getAppContext(), params[0],
                    params[1])) {
                return getString2(R.string.restore_failed);
            } else {
                // The restart is queued before returning, so the success message is shown during
                // the three-second delay before the process ends.
                scheduleRestart(getAppContext());
                return getString2(R.string.restore_special);
            }
        }

        /**
         * Runs on failure as well as success, so the restore broadcast goes out in both cases.
         */
        protected void onRestoreResult(String message) {
            super.onPostExecute(message);
            hideProgress();
            infoLog(message);
            sendBroadcast2(new Intent("org.welsalor.base.ACION_RESTORE"));
        }

        @Override
        protected void onPreExecute() {
            showProgress(getString2(R.string.restore_waiting));
        }

        @Override
        protected void onPostExecute(Object x) {
            onRestoreResult((String) x);
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        protected Object doInBackground(Object[] params) {
            return restore((String[]) params);
        }
    }

    /**
     * Same flow as RestoreMultiBackupTask, but for new-style folders: BackupHelper.restoreFromDir
     * receives only the folder path.
     */
    class RestoreBackupTask extends AsyncTask {
        protected String restore(String... params) {
            if (!BackupHelper.getInstance().restoreFromDir(getAppContext(), params[0])) {
                return getString2(R.string.restore_failed);
            } else {
                scheduleRestart(getAppContext());
                return getString2(R.string.restore_special);
            }
        }

        protected void onRestoreResult(String message) {
            super.onPostExecute(message);
            hideProgress();
            infoLog(message);
            sendBroadcast2(new Intent("org.welsalor.base.ACION_RESTORE"));
        }

        @Override
        protected void onPreExecute() {
            showProgress(getString2(R.string.restore_waiting));
        }

        @Override
        protected void onPostExecute(Object x) {
            onRestoreResult((String) x);
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        protected Object doInBackground(Object[] params) {
            return restore((String[]) params);
        }
    }

    // Relaunches the app shortly after a restore and ends the current process.
    public static class RestartReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds the app's launch intent; FLAG_CANCEL_CURRENT with request code 123456
            // replaces any earlier PendingIntent of that code with a fresh one.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(
                    context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent mPendingIntent = PendingIntent.getActivity(context,
                    123456, i, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The launch is set 100 ms ahead and the process then exits at once; the alarm is held
            // by the system, so it still fires and starts the app again.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                    mPendingIntent);
            System.exit(0);
        }
    }
}
