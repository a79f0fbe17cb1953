package org.welsalor.base.dao;

/** One exported column value (type code as in DBColumnMeta). */
public class DBColumnInfo {
	public String name;
	public int type;
	public String value;
}
