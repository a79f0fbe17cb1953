/*
 * Criteria for ScheduleDao.queryByFilter; a value of -1, null or empty leaves that criterion
 * unapplied.
 */
package org.welsalor.dsw.schedule;

import java.util.List;

public class ScheduleFilter {
	public String titleKeyword;
	public List<Long> tagIds;
	public boolean topLevelOnly;
	public int finished = -1;
	public long dayStart = -1;
	public long dayEnd = -1;
	public long day = -1;
}
