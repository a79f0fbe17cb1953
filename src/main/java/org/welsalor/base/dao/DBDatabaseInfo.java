package org.welsalor.base.dao;

import java.util.List;

/** A whole database as exported to / imported from a JSON backup. */
public class DBDatabaseInfo {
	public String name;
	public List<DBTableInfo> tables;
}
