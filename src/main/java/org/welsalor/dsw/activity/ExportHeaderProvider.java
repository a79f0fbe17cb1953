/*
 * Gives the spreadsheet column titles, looked up as localized strings through the export page.
 */
package org.welsalor.dsw.activity;

import org.welsalor.dsw.R;
import org.welsalor.excel.ExcelWriter;

class ExportHeaderProvider implements ExcelWriter.TitleResolver {
    ExportHeaderProvider(ExcelExportTask excelExportTask) {
        this.task = excelExportTask;
    }

    final ExcelExportTask task;

    @Override
    public String getTitle(int i) {
        // Indexes 0 to 5 map to date, content, comment, start time, end time and tag. Any other
        // index falls through and returns null.
        switch (i) {
            case 0:
                return task.activity.getString2(R.string.date);
            case 1:
                return task.activity.getString2(R.string.content);
            case 2:
                return task.activity.getString2(R.string.comment);
            case 3:
                return task.activity.getString2(R.string.start_time);
            case 4:
                return task.activity.getString2(R.string.end_time);
            case 5:
                return task.activity.getString2(R.string.tag);
        }
        return null;
    }
}
