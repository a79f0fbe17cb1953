/*
 * Plain holder for the values a prepay request sends; WxPayManager.requestPrepay reads body,
 * attach and total fee from it to build request parameters.
 */
package org.welsalor.base.util.pay;

public class PayOrder {
	private String body;
	private String attach;
	private int totalFee;

	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}

	public int getTotalFee() {
		return totalFee;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getAttach() {
		return attach;
	}
}
