/*
 * Server reply used during sync. SyncManager reads only lastUpdateDate: it compares it with the
 * stored sync time to choose download or upload, and saves it as the new sync time after an
 * upload.
 */
package org.welsalor.base.http.result;

import java.util.Date;

public class SyncVersion {
	private Date lastUpdateDate;
	private String module;
	private Long uid;
	private Integer version;

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public String getModule() {
		return module;
	}

	public Long getUid() {
		return uid;
	}

	public Integer getVersion() {
		return version;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

}
