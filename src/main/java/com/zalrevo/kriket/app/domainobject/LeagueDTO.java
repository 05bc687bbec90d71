/*
 * Describes a league: its id, name, a UserDTO, creation Calendar, member count and a key string,
 * with a full constructor, an empty constructor and plain accessors. toString leaves out count and
 * user.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.Calendar;

public class LeagueDTO implements Serializable
{
	
	/**
	 * Public compile-time string constants, so their values are inlined wherever other code
	 * references them.
	 */
	public static final String	LEAGUE_NAME	= "leagueName";
	public static final String LEAGUE_DTO_KEY = "leagueDTO";
	public static final String LEAGUE_MEMBER_KEY = "leaguemembers";
	private static final long serialVersionUID = 1L;
	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	private String leagueId;
	private  String leagueName;
	private Long count;
	private UserDTO user;
	private Calendar createdAt;

	/**
	 * Leaves count unset, so getCount returns null until setCount is called.
	 */
	public LeagueDTO(String leagueId, String leagueName, UserDTO user, Calendar createdAt, String leagueSecretKey) {
		this.leagueId = leagueId;
		this.leagueName = leagueName;
		this.user = user;
		this.createdAt = createdAt;
		this.leagueSecretKey = leagueSecretKey;
	}

	/**
	 * Needed alongside the five-argument constructor, since declaring that one removes Java's
	 * implicit no-argument constructor.
	 */
	public LeagueDTO(){}
	
	public String getLeagueId() {
		return leagueId;
	}

	public void setLeagueId(String leagueId) {
		this.leagueId = leagueId;
	}

	public String getLeagueName() {
		return leagueName;
	}

	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}

	public UserDTO getUser() {
		return user;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
	}

	public String getLeagueSecretKey() {
		return leagueSecretKey;
	}

	public void setLeagueSecretKey(String leagueSecretKey) {
		this.leagueSecretKey = leagueSecretKey;
	}

	private String leagueSecretKey;

	@Override
	public String toString() {
		return "LeagueDTO{" +
				"leagueId='" + leagueId + '\'' +
				", leagueName='" + leagueName + '\'' +
				", createdAt=" + createdAt +
				", leagueSecretKey='" + leagueSecretKey + '\'' +
				'}';
	}
}
