/*
 * Plain bean for a user: account, email, phone, password, grade, registration, last-login and
 * expiry dates, and two long ids. Object fields default to null and the ids default to 0 until
 * they are set.
 */
package org.welsalor.base.http.result;

import java.util.Date;

/**
 * 后台返回的用户结构体
 *
 */
public class User {
	private String account;
	private String email;
	private Date expireDate;
	private Integer grade;
	/**
	 * SyncManager appends this value as the uid filter when it selects changed rows for upload, so
	 * an unset id filters on uid=0.
	 */
	private long id;
	private Date lastLoginDate;
	private long oldId;
	private String password;
	private Date registerDate;
	private String tel;

	public String getAccount() {
		return account;
	}

	public String getEmail() {
		return email;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public Integer getGrade() {
		return grade;
	}

	public long getId() {
		return id;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public long getOldId() {
		return oldId;
	}

	public String getPassword() {
		return password;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public String getTel() {
		return tel;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExpireDate(Date expire) {
		this.expireDate = expire;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public void setOldId(long oldId) {
		this.oldId = oldId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
