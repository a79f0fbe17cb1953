/*
 * Answer listing backups; getBackups never returns null and gives a new empty list instead.
 */
package org.welsalor.base.http.result;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.http.core.BaseHttpResult;

public class BackupListHttpResult extends BaseHttpResult {
	public List<Backup> backups;

	public List<Backup> getBackups() {
		return backups != null ? backups : new ArrayList<Backup>();
	}
}
