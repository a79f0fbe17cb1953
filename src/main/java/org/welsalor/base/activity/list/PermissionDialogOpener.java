/*
 * Builds a numbered explanation of the requested permissions and shows it in a help dialog
 * anchored at the bottom. When that dialog is dismissed, PermissionRetryCallback reads this
 * object's fields and requests the same permissions again.
 */
package org.welsalor.base.activity.list;

import android.Manifest;
import android.view.Gravity;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class PermissionDialogOpener implements AppBase.Action {
    final SlidingMenuActivity owner;
    /**
     * Shared with PermissionRetryCallback, which re-requests exactly this array on dismiss.
     */
    final String[] permissions;

    PermissionDialogOpener(SlidingMenuActivity owner, String[] permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        sb.append(owner.getString2(R.string.permission_dialog_message));
        sb.append("\n");
        // Counts only recognised permissions, so unknown ones leave no gaps: [CAMERA,
        // RECORD_AUDIO, ACCESS_FINE_LOCATION] yields "1." with the camera text and "2." with the
        // location text.
        int count = 1;

        for (String permission : permissions) {
            // Names are compared ignoring case; a permission outside these four adds no line, and
            // if none match only the header line is shown.
            if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                sb.append(count++).append(".").append(owner.getString2(
                        R.string.permission_dialog_message_camera)).append("\n");
            }
            else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                sb.append(count++).append(".").append(owner.getString2(R.string.permission_dialog_message_storage))
                        .append("\n");
            }
            else if (permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                sb.append(count++).append(".").append(
                        owner.getString2(R.string.permission_dialog_message_state)).append("\n");
            }
            else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                sb.append(count++).append(".").append(
                        owner.getString2(R.string.permission_dialog_message_location)).append("\n");
            }
        }

        // The dismiss callback receives this opener, so the retry uses the same owner and
        // permissions.
        AppBase.getInstance().showHelpDialog(owner.getActivity(), owner.getString2(R.string.tips),
                sb.toString(), new PermissionRetryCallback(this), Gravity.BOTTOM);
    }
}
