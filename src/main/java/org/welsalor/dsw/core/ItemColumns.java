/*
 * Fixed list of the 21 column names of a schedule record, from id to deleteMeAfterSync, in one set
 * order.
 */
package org.welsalor.dsw.core;

public class ItemColumns {

    public static final String[] COLUMNS = new String[]{
            "id", "title", "scheduleDay", "scheduleDayDate", "startTime", "startTimeDate", "endTime",
            "endTimeDate", "color", "remindTime", "remind", "alarmId",
            "finished", "finishTime", "parentId", "comment", "repeatEndDate", "remindEnd", "remindEndTime",
            "syncMe",
            "deleteMeAfterSync",
    };

}
