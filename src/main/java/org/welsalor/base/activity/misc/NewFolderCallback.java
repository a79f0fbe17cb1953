package org.welsalor.base.activity.misc;

import android.app.Activity;

import java.io.File;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

class NewFolderCallback implements AppBase.TextInputCallback {
	final NewFolderClickListener parent;

	NewFolderCallback(NewFolderClickListener newFolderClickListener) {
		this.parent = newFolderClickListener;
	}

	@Override
	public void onTextEntered(String folderName) {
		// An empty name is refused with a toast and the selector stays open.
		if((folderName == null) || (folderName.length() == 0)) {
            SlidingMenuActivity.showToast(R.string.folder_name_not_valid);
            return;
        }
        // The name is appended as typed, and mkdirs creates any missing folders along it. Once the
        // folder exists, its path is returned as the result and the selector closes.
        String folderPath = parent.selector.currentPath + "/" + folderName;
        File newDir = new File(folderPath);
        if(!newDir.mkdirs() && !newDir.isDirectory()) {
            SlidingMenuActivity.showToast(R.string.folder_name_not_valid);
            return;
        }
        parent.selector.getIntentData().putExtra("RESULT_PATH", folderPath);
		parent.selector.getActivity().setResult(Activity.RESULT_OK, parent.selector.getIntentData());
        parent.selector.finishWithAnimation();
	}
}
