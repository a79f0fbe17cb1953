/*
 * Serializable bean for one order: creation time, module, order number, price, state, transaction
 * number and owning user id. Price, state and uid are boxed Integer and Long fields, so a value
 * that was never set reads as null rather than zero.
 */
package org.welsalor.base.http.result;

import java.io.Serializable;
import java.util.Date;

public class Order implements Serializable {
	/**
	 * Keeping this fixed lets instances serialized earlier still deserialize as long as the field
	 * set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Date createTime;
	private String module;
	private String orderNo;
	private Integer price;
	private Integer state;
	private String transactionId; //  交易单号
	private Long uid;

	public Date getCreateTime() {
		return createTime;
	}

	public String getModule() {
		return module;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public Integer getPrice() {
		return price;
	}

	public Integer getState() {
		return state;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public Long getUid() {
		return uid;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

}
