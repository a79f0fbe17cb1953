/*
 * Opens a text input dialog for a new folder name with an empty default. NewFolderCallback then
 * creates the folder and returns its path.
 */
package org.welsalor.base.activity.misc;

import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class NewFolderClickListener implements View.OnClickListener{
	final FileSelectorActivity selector;

	NewFolderClickListener(FileSelectorActivity selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		AppBase.getInstance().showTextInputDialog(selector.getActivity(), R.string.new_folder, "", new NewFolderCallback(this));
	}
}
