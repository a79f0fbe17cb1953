/*
 * Exports a list of objects as a single-sheet workbook through jxl. writeTo reads the ExcelContent
 * fields of the first element's class, sorts them into columns and writes a header row of resolved
 * titles. It then writes one row per element, using each field's toString. Sheet and column titles
 * come from the constructor's TitleResolver unless setSheetName gave an explicit sheet name.
 * writeFile only prepares the file stream and then delegates to writeTo.
 */
package org.welsalor.excel;

import android.text.TextUtils;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.excel.annotations.ExcelContent;
import org.welsalor.excel.annotations.ExcelSheet;

public class ExcelWriter {

	private String sheetName;
	private TitleResolver titleResolver;

	public ExcelWriter(TitleResolver titleResolver) {
		this.titleResolver = titleResolver;
	}

	/**
	 * The cache key is the field name alone. writeTo clears the cache before each data pass, so
	 * fields from a class written earlier are not reused.
	 */
	private Field getField(Class<?> cls, String name) throws Exception {
		Field field = null;
		if (fieldCache.containsKey(name)) {
			field = fieldCache.get(name);
		} else {
			field = cls.getDeclaredField(name);
			fieldCache.put(name, field);
		}
		field.setAccessible(true);
		return field;
	}

	/**
	 * Only fields declared in cls itself count, not inherited ones. Each annotated field's
	 * titleName is resolved to header text right away.
	 */
	private List<ExcelColumn> listColumns(Class<?> cls) {
		Field[] fields = cls.getDeclaredFields();
		List<ExcelColumn> cols = new ArrayList<ExcelColumn>();
		for (int i = 0; i < fields.length; i++) {
			ExcelContent an = fields[i].getAnnotation(ExcelContent.class);
			if (an != null) {
				cols.add(new ExcelColumn(titleResolver.getTitle(an.titleName()), fields[i].getName(), an.index()));
			}
		}
		Collections.sort(cols, new ColumnComparator(this));
		return cols;
	}

	/**
	 * A name set through setSheetName wins for every later write. Otherwise the class must carry
	 * ExcelSheet, or the export fails before any cell is written.
	 */
	private String resolveSheetName(Class<?> cls) {
		if (!TextUtils.isEmpty(sheetName)) {
			return sheetName;
		}
		ExcelSheet sheet = cls.getAnnotation(ExcelSheet.class);
		if (sheet == null) {
			throw new RuntimeException(cls.getSimpleName() + " : lost sheet name!");
		}
		return titleResolver.getTitle(sheet.sheetName());
	}

	public ExcelWriter setSheetName(String sheetName) {
		this.sheetName = sheetName;
		return this;
	}

	public boolean writeFile(File outFile, List<?> data) throws Exception {
		if (outFile.exists() && outFile.isDirectory()) {
		}
		File parentFile = outFile.getParentFile();
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		FileOutputStream fos = new FileOutputStream(outFile, false);
		try {
			return writeTo(fos, data);
		} finally {
			fos.close();
		}
	}

	/**
	 * On null or empty data this returns false without writing to or closing out. Elements after
	 * the first are read through the first element's fields.
	 */
	public boolean writeTo(OutputStream out, List<?> data) throws Exception {
		if (data == null || data.size() == 0) {
			return false;
		}
		Class<?> cls = data.get(0).getClass();
		String sheetName = resolveSheetName(cls);
		List<ExcelColumn> cols = listColumns(cls);
		WritableWorkbook book = null;
		Exception writeError = null;
		try {
			book = Workbook.createWorkbook(out);
			WritableSheet sheet = book.createSheet(sheetName, 0);
			for (int i = 0; i < cols.size(); i++) {
				// The header fills row 0, so element i lands in row i + 1; for example, the first
				// element goes in row 1.
				Label labelTitle = new Label(i, 0, cols.get(i).getTitle());
				sheet.addCell(labelTitle);
			}
			fieldCache.clear();
			for (int i = 0; i < data.size(); i++) {
				for (int j = 0; j < cols.size(); j++) {
					Field field = getField(cls, cols.get(j).getFieldName());
					Object value = field.get(data.get(i));
					String labelContent = value != null ? value.toString() : "";
					Label labelCell = new Label(j, i + 1, labelContent);
					sheet.addCell(labelCell);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// This runs even when writing throws. out is closed on every path past the empty
			// check; a workbook write failure is thrown after a normal run, a close failure of out is only printed.
			if (book != null) {
				try {
					book.write();
					book.close();
				} catch (IOException e) {
					e.printStackTrace();
					writeError = e;
				} catch (WriteException e) {
					e.printStackTrace();
					writeError = e;
				}
			}
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (writeError != null) {
			throw writeError;
		}
		return true;
	}

	public interface TitleResolver {

		String getTitle(int index);

	}

	Map<String, Field> fieldCache = new HashMap<String, Field>();
	private Map<Integer, String> titleCache = new HashMap<Integer, String>();
}
