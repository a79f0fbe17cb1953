/*
 * Holds one schedule as six string fields for spreadsheet export. ExcelWriter reads the annotated
 * fields by reflection, and the public setters fill them in.
 */
package org.welsalor.dsw.util;

import org.welsalor.excel.annotations.ExcelContent;

public class ScheduleRow {

	/**
	 * index is passed into the ExcelColumn that listColumns sorts, and titleName is the number
	 * handed to the writer's TitleResolver for the header text.
	 */
	@ExcelContent(index = 3, titleName = 1)
	public String code;

	@ExcelContent(index = 1, titleName = 3)
	public String time;

	@ExcelContent(index = 2, titleName = 4)
	public String date;

	@ExcelContent(index = 4, titleName = 5)
	public String state;

	@ExcelContent(index = 5, titleName = 2)
	public String place;

	@ExcelContent(index = 0, titleName = 0)
	public String remark;

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPlace(String place) {
		this.place = place;
	}
}
