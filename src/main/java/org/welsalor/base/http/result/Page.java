/*
 * Generic holder for one page of results. It carries the page number and page size, the total
 * count, the records of type T, two string arrays for ascending and descending sort columns, and
 * two flags about the count query. It has no logic: every member is a plain getter or setter over
 * its own field.
 */
package org.welsalor.base.http.result;

import java.util.List;

public class Page<T> {

	private String[] ascs;
	private long current;
	private String[] descs;
	/**
	 * The field keeps its is prefix, but its accessors are isSearchCount and setSearchCount, so
	 * JavaBeans-based mappers see a property named searchCount.
	 */
	private boolean isSearchCount;
	private boolean optimizeCountSql;
	private List<T> records;
	private long size;
	private long total;

	public String[] getAscs() {
		return ascs;
	}

	public long getCurrent() {
		return current;
	}

	public String[] getDescs() {
		return descs;
	}

	public List<T> getRecords() {
		return records;
	}

	public long getSize() {
		return size;
	}

	public long getTotal() {
		return total;
	}

	public boolean isOptimizeCountSql() {
		return optimizeCountSql;
	}

	public boolean isSearchCount() {
		return isSearchCount;
	}

	public void setAscs(String[] ascs) {
		this.ascs = ascs;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	public void setDescs(String[] descs) {
		this.descs = descs;
	}

	public void setOptimizeCountSql(boolean optimizeCountSql) {
		this.optimizeCountSql = optimizeCountSql;
	}

	public void setRecords(List<T> records) {
		this.records = records;
	}

	public void setSearchCount(boolean isSearchCount) {
		this.isSearchCount = isSearchCount;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
