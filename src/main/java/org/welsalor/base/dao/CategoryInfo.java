/*
 * Holder of a category's id and name, with fields set directly.
 */
package org.welsalor.base.dao;

public class CategoryInfo {
	public long id;
	public String name;
}
