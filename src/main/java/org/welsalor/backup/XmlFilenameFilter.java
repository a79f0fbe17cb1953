/*
 * Accepts names ending in ".xml"; restoreDatabase uses it to find the preference files to delete.
 */
package org.welsalor.backup;

import java.io.File;
import java.io.FilenameFilter;

class XmlFilenameFilter implements FilenameFilter {
	XmlFilenameFilter(BackupHelper helper) {
		this.helper = helper;
	}

	final BackupHelper helper;

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".xml");
	}

}
