/*
 * A screen whose helper restores a user's backup from the network. Unless login can be skipped, a
 * missing user is first sent to login with request code 90, and only an OK result goes on.
 * setupSlidingMenu makes sure the extras carry a user id and then asks HttpManager for the backup
 * file info, with RestoreRequestListener handling the reply. Messages 0 and 1 on the handler close
 * the page and toast the restore result, and onRestoreFailed posts message 1.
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
import org.welsalor.base.http.HttpManager;

public class UserNetworkRestoreActivity extends BaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new UserNetworkRestoreDelegate(this);
    }

    class UserNetworkRestoreDelegate extends SlidingMenuActivity {
        public UserNetworkRestoreDelegate(Activity activity) {
            super(activity);
        }

        private void setupSlidingMenu() {
            // The settings pages hand on no "_user_id_": they restore the signed-in user's backup.
            if (!getExtras2().containsKey("_user_id_") && AppConfig.getInstance().hasUser())
                getExtras2().putLong("_user_id_", AppConfig.getInstance().getUser().getId());
            // Bundle.getLong returns 0 for a missing key, so with no extra and no signed-in user
            // the request goes out for id 0.
            HttpManager.me().sendBackupFileInfoRequest(
                    getExtras2().getLong("_user_id_"), new RestoreRequestListener(this));
        }

        /** Failed info request: handled as message 1 (hide progress, toast, close). */
        void onRestoreFailed() {
            handler.sendEmptyMessage(1);
        }

        @Override
        protected void onInit() {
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
            if (msg.what == 0) {
                hideProgress();
                // Here the page starts closing before the toast is shown, for success and failure
                // alike.
                finishWithAnimation();
                showToast(R.string.restore_special);
            } else if (msg.what == 1) {
                hideProgress();
                finishWithAnimation();
                showToast(R.string.restore_failed);
            } else
                return super.onHandleMessage(msg);
            return true;
        }

        @Override
        public void onInit(Bundle savedInstanceState) {
            super.onInit(savedInstanceState);
            // Login is requested only when it cannot be skipped and no user is signed in;
            // otherwise the request goes out right away.
            if (!AppConfig.getInstance().canSkipLogin()
                    && !AppConfig.getInstance().hasUser())
                getActivity().startActivityForResult(new Intent(getActivity(),
                        AppBase.getInstance().getUserLoginClass()), 90);
            else
                setupSlidingMenu();
        }
    }
}
