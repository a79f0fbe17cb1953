/*
 * Plain data holder: a message, its date, a version number and a reply flag.
 */
package org.welsalor.base.dao;

public class FeedbackInfo {
	public boolean isReply;
	public String date;
	public int version;
	public String message;
}
