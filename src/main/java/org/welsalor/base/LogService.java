/*
 * Clears logcat, then streams error-level entries on a reader thread and keeps only the lines that
 * mention this process id followed by ")". Each kept line goes to a LogHandler, and is also stored
 * through LogDao once the config is initialized. onCreate records the pid before starting the
 * thread. onDestroy sets the shared stop flag and destroys the logcat process to end the read.
 */
package org.welsalor.base;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.welsalor.base.dao.LogDao;
import org.welsalor.base.util.CommonUtils;

public class LogService extends BaseService {
    private LogcatReader logThread;
    private Handler handler = new LogHandler(this);
    public int pid;
    /**
     * Shared between the reader thread and onDestroy, hence volatile.
     */
    public volatile boolean stopped;
    private volatile Process logcatProcess;

    // Reads error-level logcat output and forwards lines of this process to the handler
    class LogcatReader extends Thread {
        @Override
        public void run() {
            try {
                Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
                Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "*:E"});
                logcatProcess = logcat;
                BufferedReader br = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                // The flag is checked only between lines, since readLine blocks until logcat emits
                // a line or its stream ends.
                while (!stopped) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    // With pid 1234, this matches any line containing "1234)" after its first
                    // character; a match at position 0 does not count.
                    if (line.indexOf(pid + ")") > 0) {
                        // Lines are stored only while isInitialized() is true, but every matching
                        // line still goes to the handler.
                        if (AppConfig.getInstance().isInitialized()) {
                            LogDao.me().add(5, "Error", line, System.currentTimeMillis());
                        }
                        Message msg = Message.obtain();
                        msg.obj = line;
                        handler.sendMessage(msg);
                    }
                }
                logcat.destroy();
                br.close();

            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.logDebug(this, "Logging error:" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // pid is set before the thread starts, so the first read already filters on it.
        pid = android.os.Process.myPid();
        logThread = new LogcatReader();
        logThread.start();
        super.onCreate();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the read loop and the logcat process.
        stopped = true;
        Process process = logcatProcess;
        if (process != null) {
            process.destroy();
        }
        logThread = null;
    }
}
