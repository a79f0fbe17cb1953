/*
 * One table's rows in transit: SyncManager puts the module name in n and one list of Column cells
 * per row in r.
 */
package org.welsalor.base.http.result;

import java.util.List;

public class TableData {
	private String n;
	private List<List<Column>> r;
	private long uid;

	public String getN() {
		return n;
	}

	public List<List<Column>> getR() {
		return r;
	}

	public long getUid() {
		return uid;
	}

	public void setN(String n) {
		this.n = n;
	}

	public void setR(List<List<Column>> r) {
		this.r = r;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
