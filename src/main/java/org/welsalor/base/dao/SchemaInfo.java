/*
 * One t_schema row; url holds the uri column as SchemaDao.toList fills it.
 */
package org.welsalor.base.dao;

public class SchemaInfo {
	public long id;
	public String name;
	public String url;
}
