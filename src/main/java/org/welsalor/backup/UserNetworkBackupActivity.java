/*
 * A screen whose helper uploads a backup for the signed-in user. Without a user it first opens the
 * login screen with request code 90; an OK result starts the backup, and any other result closes
 * the page. The backup shows progress and runs BackupTask on a new thread, and messages 0 and 1 on
 * the handler then hide the progress, toast success or failure and close the page.
 */
package org.welsalor.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class UserNetworkBackupActivity extends BaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new UserNetworkBackupDelegate(this);
    }

    class UserNetworkBackupDelegate extends SlidingMenuActivity {
        public UserNetworkBackupDelegate(Activity activity) {
            super(activity);
        }

        private void setupSlidingMenu() {
            showProgress(getString2(R.string.backup_waiting));
            new Thread(new BackupTask(this)).start();
        }

        @Override
        protected void onInit() {
            // The no-argument onInit closes the page; the Bundle overload below is where the
            // backup or the login starts.
            super.onInit();
            finishWithAnimation();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 90) {
                if (resultCode == Activity.RESULT_OK) {
                    setupSlidingMenu();
                } else
                    finishWithAnimation();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        protected boolean onHandleMessage(Message msg) {
            // Message 0 means success and 1 means failure; all other codes go to the base handler.
            if (msg.what == 0) {
                hideProgress();
                showToast(R.string.backup_success);
                finishWithAnimation();
            } else if (msg.what == 1) {
                hideProgress();
                showToast(R.string.backup_failed);
                finishWithAnimation();
            } else
                return super.onHandleMessage(msg);
            return true;
        }

        @Override
        public void onInit(Bundle savedInstanceState) {
            super.onInit(savedInstanceState);
            if (AppConfig.getInstance().hasUser())
                setupSlidingMenu();
            else
                getActivity().startActivityForResult(new Intent(getActivity(),
                        AppBase.getInstance().getUserLoginClass()), 90);
        }
    }
}
