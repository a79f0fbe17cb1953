/*
 * Sets the file filter to the checked radio id and reloads the folder on screen. The path length
 * does not change, so no scroll position is restored.
 */
package org.welsalor.base.activity.misc;

import android.widget.RadioGroup;

class FileSelectorRadioListener implements RadioGroup.OnCheckedChangeListener {

	final FileSelectorActivity fileSelector;

	FileSelectorRadioListener(FileSelectorActivity fileSelector) {
		this.fileSelector = fileSelector;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.fileSelector.fileFilter = checkedId;
		this.fileSelector.loadDirectory(this.fileSelector.currentPath);
	}
}
