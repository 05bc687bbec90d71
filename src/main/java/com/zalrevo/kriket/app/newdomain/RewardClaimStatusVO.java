package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The status of a reward claim (RewardClaimHistoryVO "csts"), sent as JSON under the keys "stscd"
 * and "stsdesc".
 */
public class RewardClaimStatusVO implements Serializable {
	private static final long serialVersionUID = 1L;
	@JsonProperty("stscd")
	private Long statusCode;
	@JsonProperty("stsdesc")
	private String statusDescription;

	public RewardClaimStatusVO() {
	}

	public Long getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Long statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
}
