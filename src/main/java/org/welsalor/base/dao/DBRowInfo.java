/*
 * One exported table row, given as its list of column values.
 */
package org.welsalor.base.dao;

import java.util.List;

public class DBRowInfo {
	public List<DBColumnInfo> columns;
}
