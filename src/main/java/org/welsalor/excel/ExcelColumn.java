package org.welsalor.excel;

/**
 * One exported column: its title, the field it reads and its position.
 */
class ExcelColumn {
	private final String title;
	private final String fieldName;
	private final int index;

	ExcelColumn(String title, String fieldName, int index) {
		this.title = title;
		this.fieldName = fieldName;
		this.index = index;
	}

	String getTitle() {
		return title;
	}

	String getFieldName() {
		return fieldName;
	}

	int getIndex() {
		return index;
	}
}
