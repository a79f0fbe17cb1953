/*
 * One exported table, given by its name and its rows.
 */
package org.welsalor.base.dao;

import java.util.List;

public class DBTableInfo {
	public String name;
	public List<DBRowInfo> rows;

	public String getName() {
		return name;
	}
}
