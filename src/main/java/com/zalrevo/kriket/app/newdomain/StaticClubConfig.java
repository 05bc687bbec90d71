package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Holds the club info for private and paid clubs.
 */
public class StaticClubConfig implements Serializable{

	/**
	 * The JSON keys differ from the field names; clients use "pvtClub" and "paidClub".
	 */
	@JsonProperty("pvtClub")
	private String privateClubInfo;

	@JsonProperty("paidClub")
	private String paidClubInfo;

	/**
	 * 
	 * @return Club info for private clubs
	 * 
	 * @see	#setPrivateClubInfo(String)
	 */
	public String getPrivateClubInfo() {
		return privateClubInfo;
	}

	public void setPrivateClubInfo(String privateClubInfo) {
		this.privateClubInfo = privateClubInfo;
	}

	/**
	 * 
	 * @return Club info for paid clubs
	 * @see	#setPaidClubInfo(String)
	 */
	public String getPaidClubInfo() {
		return paidClubInfo;
	}

	public void setPaidClubInfo(String paidClubInfo) {
		this.paidClubInfo = paidClubInfo;
	}

	/**
	 * Log lines show the prefix ClubConfig, not this class's name, so search logs by that prefix.
	 */
	@Override
	public String toString() {
		return "ClubConfig{" +
				"privateClubInfo='" + privateClubInfo + '\'' +
				", paidClubInfo='" + paidClubInfo + '\'' +
				'}';
	}
}
