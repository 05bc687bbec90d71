/*
 * Holds the details attached to a debit: an integer account id, an email, recharge details and
 * notes, each mapped to a short JSON key and stored exactly as given.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DebitInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The type is Integer, not Long, so a JSON number beyond Integer.MAX_VALUE cannot bind to this
	 * field.
	 */
	@JsonProperty("acntid")
	private Integer accountId;

	@JsonProperty("mail")
	private String emailId;

	@JsonProperty("rchdtls")
	private String rechargeDetails;

	@JsonProperty("ns")
	private String notes;

	public String getRechargeDetails() {
		return rechargeDetails;
	}

	public void setRechargeDetails(String rechargeDetails) {
		this.rechargeDetails = rechargeDetails;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
