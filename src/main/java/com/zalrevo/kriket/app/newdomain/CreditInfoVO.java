/*
 * Pairs a reference order id with a referred user id, each mapped to a short JSON key; both are
 * plain strings, null until set and stored without checks.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CreditInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("rfrodrid")
	private String referenceOrderId;
	@JsonProperty("rfrusrid")
	private String referredUserId;

	public String getReferenceOrderId() {
		return referenceOrderId;
	}

	public void setReferenceOrderId(String referenceOrderId) {
		this.referenceOrderId = referenceOrderId;
	}

	public String getReferredUserId() {
		return referredUserId;
	}

	public void setReferredUserId(String referredUserId) {
		this.referredUserId = referredUserId;
	}
}
