/*
 * Carries one bank account entry for a user between the app and its JSON clients. Each field is
 * written and read under a short key set by @JsonProperty. It has no logic: setters store values
 * exactly as given, and the only constructor is the implicit no-argument one that a JSON mapper
 * uses.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

public class BankAccountVO implements Serializable {

	private static final long		serialVersionUID	= 1L;
	/**
	 * Jackson uses the annotated name as the key, so accountId travels as aid. The getter and
	 * setter named for accountId bind to that same key.
	 */
	@JsonProperty(value = "aid")
	private Integer					accountId;
	@JsonProperty(value = "ahname")
	private String					accountHolderName;
	@JsonProperty(value = "bn")
	private String					bankName;
	@JsonProperty(value = "anum")
	private String					accountNumber;
	@JsonProperty(value = "ifsc")
	private String					bankIFSCCode;
	@JsonProperty(value = "branch")
	private String					branch;
	@JsonProperty(value = "cat")
	private Calendar				createdAt;
	/**
	 * A boxed Boolean, so a body without the def key leaves null rather than false. Its accessors
	 * getIsDefault and setIsDefault use the implicit name isDefault, which matches the field, so
	 * they also map to def.
	 */
	@JsonProperty(value = "def")
	private Boolean					isDefault;	
	@JsonProperty(value="msg")
	private String message;
	/**
	 * approvedStatus is a free-form String, and no set of allowed values is checked here.
	 */
	@JsonProperty(value="approved")
	private String approvedStatus;	
	@JsonProperty(value = "uid")
	private String userRefId;

	public String getUserRefId() {
		return userRefId;
	}

	public void setUserRefId(String userRefId) {
		this.userRefId = userRefId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getAccountHolderName() {
		return accountHolderName;
	}

	public void setAccountHolderName(String accountHolderName) {
		this.accountHolderName = accountHolderName;
	}


	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public String getBankIFSCCode() {
		return bankIFSCCode;
	}

	public void setBankIFSCCode(String bankIFSCCode) {
		this.bankIFSCCode = bankIFSCCode;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}
	
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getApprovedStatus() {
		return approvedStatus;
	}

	public void setApprovedStatus(String approvedStatus) {
		this.approvedStatus = approvedStatus;
	}
}
