/*
 * Carries application settings: an id, a minimum supported version, two team-count limits, flags
 * for paid clubs and player images, and a disclaimer text. Values pass in and out through getters
 * and setters with no checks, and toString prints every instance field.
 */
package com.zalrevo.kriket.app.domainobject;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class KriketSettingsVO  implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String id;

	
	private Long minSupportedVersion;
	/**
	 * Limits are boxed Integer, so an unset limit is null rather than 0; compare with care before
	 * unboxing.
	 */
	private Integer maxPublicFreeClubTeamsLimit;
	/**
	 * @return the paidClubEnabled
	 */
	public boolean isPaidClubEnabled() {
		return paidClubEnabled;
	}

	/**
	 * @param paidClubEnabled the paidClubEnabled to set
	 */
	public void setPaidClubEnabled(boolean paidClubEnabled) {
		this.paidClubEnabled = paidClubEnabled;
	}

	private Integer maxTeamsLimit;
	
	/**
	 * Primitive flag, so it defaults to false until setPaidClubEnabled is called.
	 */
	private boolean  paidClubEnabled;
	
	private boolean playerImgShow;
	
	private String disclaimer;
	
	public Long setMinSupportedVersion()
	{
		return minSupportedVersion;
	}

	public void setMinSupportedVersion(Long minSupportedVersion)
	{
		this.minSupportedVersion = minSupportedVersion;
	}
	/**
	 * JsonIgnore on the getter keeps id out of the JSON Jackson writes for this object, while
	 * setId still stores it in memory.
	 */
	@JsonIgnore
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public Long getMinSupportedVersion()
	{
		return minSupportedVersion;
	}

	/**
	 * @return the maxPublicFreeClubTeamsLimit
	 */
	public Integer getMaxPublicFreeClubTeamsLimit() {
		return maxPublicFreeClubTeamsLimit;
	}

	/**
	 * @param maxPublicFreeClubTeamsLimit the maxPublicFreeClubTeamsLimit to set
	 */
	public void setMaxPublicFreeClubTeamsLimit(Integer maxPublicFreeClubTeamsLimit) {
		this.maxPublicFreeClubTeamsLimit = maxPublicFreeClubTeamsLimit;
	}

	/**
	 * @return the maxTeamsLimit
	 */
	public Integer getMaxTeamsLimit() {
		return maxTeamsLimit;
	}

	/**
	 * @param maxTeamsLimit the maxTeamsLimit to set
	 */
	public void setMaxTeamsLimit(Integer maxTeamsLimit) {
		this.maxTeamsLimit = maxTeamsLimit;
	}


	public boolean isPlayerImgShow()
	{
		return playerImgShow;
	}

	/**
	 * Writes the same playerImgShow field as setPlayerImgShow, so either setter changes what
	 * isPlayerImgShow returns.
	 */
	public void setIsPlayerImgShow(boolean playerImgShow)
	{
		this.playerImgShow = playerImgShow;
	}

	public void setPlayerImgShow(boolean playerImgShow) {
		this.playerImgShow = playerImgShow;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	@Override
	public String toString() {
		return "KriketSettingsVO{" +
				"id='" + id + '\'' +
				", minSupportedVersion=" + minSupportedVersion +
				", maxPublicFreeClubTeamsLimit=" + maxPublicFreeClubTeamsLimit +
				", maxTeamsLimit=" + maxTeamsLimit +
				", paidClubEnabled=" + paidClubEnabled +
				", playerImgShow=" + playerImgShow +
				", disclaimer='" + disclaimer + '\'' +
				'}';
	}
}
