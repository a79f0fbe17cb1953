/*
 * Plain data holder filled from the server's JSON. Each getter returns its public field, and
 * fields missing from the answer stay 0 or null.
 */
package org.welsalor.base.http.result;

/** One message of a feedback thread; isReply is 1 for an answer from the developer. */
public class Feedback {
	public long id;
	public long appId;
	public String appName;
	public String deviceId;
	public String dateTime;
	public String model;
	/**
	 * HttpManager.sendFeedbackAddRequest sends this value as 1 or 0.
	 */
	public int isReply;
	public int version;
	public String message;

	public long getId() {
		return id;
	}

	public long getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getModel() {
		return model;
	}

	public int getIsReply() {
		return isReply;
	}

	public int getVersion() {
		return version;
	}

	public String getMessage() {
		return message;
	}
}
