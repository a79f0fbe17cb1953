/*
 * Holds one cell of a synced row (column name, type code and text value) and turns that value into
 * a SQL literal for the insert and update statements that SyncManager builds.
 */
package org.welsalor.base.http.result;

import org.welsalor.base.util.DateUtil;

public class Column {
	private String n;
	private int t;
	private String v;

	public String getN() {
		return n;
	}

	public int getT() {
		return t;
	}

	public String getV() {
		return v;
	}

	public void setN(String n) {
		this.n = n;
	}

	public void setT(int t) {
		this.t = t;
	}

	public void setV(String v) {
		this.v = v;
	}

	/**
	 * For t_pm_product's lastUpdateTime the text is parsed back to epoch milliseconds. Type codes
	 * 4 and 2 are always quoted, with quotes doubled, so "O'Brien" gives 'O''Brien'. Other values
	 * are left bare only when they match the numeric pattern, so "-1.5e3" stays bare and "12a" is
	 * quoted. A null value returns null.
	 */
	public String wrapValue(String tableName) {
		if (tableName.equalsIgnoreCase("t_pm_product")
				&& n.equalsIgnoreCase("lastUpdateTime")) {
			return String.valueOf(DateUtil.parseDate(v,
					"yyyy-MM-dd HH:mm:ss").getTime());
		}
		if (t == 4 || t == 2) {
			// 单引号转义后作为SQL字符串字面量
			return v == null ? null : "'" + v.replace("'", "''") + "'";
		}
		if (v == null || isNumericLiteral(v)) {
			return v;
		}
		return "'" + v.replace("'", "''") + "'";
	}

	private static boolean isNumericLiteral(String value) {
		return value.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?");
	}
}
