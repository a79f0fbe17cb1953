/*
 * Orders ExcelColumn objects ascending by index, so sorting places lower-indexed columns first.
 */
package org.welsalor.excel;

import java.util.Comparator;

/**
 * Orders columns by their index.
 */
class ColumnComparator implements Comparator<ExcelColumn> {
	final ExcelWriter writer;

	ColumnComparator(ExcelWriter writer) {
		this.writer = writer;
	}

	@Override
	public int compare(ExcelColumn a, ExcelColumn b) {
		// Negative when a comes first: indexes 2 and 5 give -3.
		return a.getIndex() - b.getIndex();
	}
}
