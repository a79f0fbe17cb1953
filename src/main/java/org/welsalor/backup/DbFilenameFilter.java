/*
 * Accepts names that begin with the current database name, so the main database file and any other
 * file sharing that prefix pass.
 */
package org.welsalor.backup;

import java.io.File;
import java.io.FilenameFilter;

import org.welsalor.base.dao.BaseDao;

class DbFilenameFilter implements FilenameFilter {
	DbFilenameFilter(BackupHelper helper) {
		this.helper = helper;
	}

	final BackupHelper helper;

	@Override
	public boolean accept(File dir, String filename) {
		return filename.startsWith(BaseDao.me().getDbName());
	}
}
