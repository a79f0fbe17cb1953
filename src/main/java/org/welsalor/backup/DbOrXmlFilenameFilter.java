/*
 * Accepts names that start with the database name or end with ".xml", so database and preference
 * files pass the same filter.
 */
package org.welsalor.backup;

import java.io.File;
import java.io.FilenameFilter;

import org.welsalor.base.dao.BaseDao;

class DbOrXmlFilenameFilter implements FilenameFilter {
	DbOrXmlFilenameFilter(BackupListActivityWrapper activity) {
		this.activity = activity;
	}

	final BackupListActivityWrapper activity;

	@Override
	public boolean accept(File dir, String filename) {
		return filename.startsWith(BaseDao.me().getDbName())
				|| filename.endsWith(".xml");
	}
}
