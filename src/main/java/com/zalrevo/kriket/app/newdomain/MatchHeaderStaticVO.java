/*
 * Holds the fixed facts about one match for JSON exchange through Jackson: ids, series,
 * description, match type, both teams, host team id, venue, start time, two group labels and
 * stage. Each field is read and written under the short key in its @JsonProperty, so renaming a
 * key changes the JSON contract while renaming the Java field does not. Getters and setters only
 * store and return references, with no checks and no copying.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

/**
 * NON_NULL drops every null field from the output, so a reader sees a missing key rather than an
 * explicit null, and a key missing from input leaves the field null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MatchHeaderStaticVO implements Serializable{

	/**
	 * Java serialization compares this value on read, so changing it makes instances serialized
	 * with the old value fail to load.
	 */
	private static final long serialVersionUID = 1L;
	@JsonProperty("mid")
	private Long matchId;
	@JsonProperty("ymid")
	private Long yahooMatchId;
	@JsonProperty("sers")
	private SeriesVO series;
	@JsonProperty("mds")
	private String matchDescription;
	@JsonProperty("mtyp")
	private MatchTypeVO matchType;
	@JsonProperty("t1")
	private TeamVO team1;
	@JsonProperty("t2")
	private TeamVO team2;
	/**
	 * Only an id is kept here, and nothing in this class checks that it equals the id of team1 or
	 * team2.
	 */
	@JsonProperty("ht")
	private Long hostTeamId;
	@JsonProperty("vn")
	private VenueVO venue;
	/**
	 * Calendar is mutable and the getter returns the stored instance, so a caller that changes it
	 * also changes this object.
	 */
	@JsonProperty("sdt")
	private Calendar startDateTime;
	@JsonProperty("mgp")
	private String matchGroup;
	@JsonProperty("tgp")
	private String teamGroup;
	@JsonProperty("st")
	private MatchStageVO stage;

	
	public Long getMatchId() {
		return matchId;
	}
	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}
	public Long getYahooMatchId() {
		return yahooMatchId;
	}
	public void setYahooMatchId(Long yahooMatchId) {
		this.yahooMatchId = yahooMatchId;
	}
	public SeriesVO getSeries() {
		return series;
	}
	public void setSeries(SeriesVO series) {
		this.series = series;
	}
	public String getMatchDescription() {
		return matchDescription;
	}
	public void setMatchDescription(String matchDescription) {
		this.matchDescription = matchDescription;
	}
	public MatchTypeVO getMatchType() {
		return matchType;
	}
	public void setMatchType(MatchTypeVO matchType) {
		this.matchType = matchType;
	}
	public TeamVO getTeam1() {
		return team1;
	}
	public void setTeam1(TeamVO team1) {
		this.team1 = team1;
	}
	public TeamVO getTeam2() {
		return team2;
	}
	public void setTeam2(TeamVO team2) {
		this.team2 = team2;
	}
	public Long getHostTeamId() {
		return hostTeamId;
	}
	public void setHostTeamId(Long hostTeamId) {
		this.hostTeamId = hostTeamId;
	}
	public VenueVO getVenue() {
		return venue;
	}
	public void setVenue(VenueVO venue) {
		this.venue = venue;
	}
	public Calendar getStartDateTime() {
		return startDateTime;
	}
	public void setStartDateTime(Calendar startDateTime) {
		this.startDateTime = startDateTime;
	}
	public String getMatchGroup() {
		return matchGroup;
	}
	public void setMatchGroup(String matchGroup) {
		this.matchGroup = matchGroup;
	}
	public String getTeamGroup() {
		return teamGroup;
	}
	public void setTeamGroup(String teamGroup) {
		this.teamGroup = teamGroup;
	}
	public MatchStageVO getStage() {
		return stage;
	}
	public void setStage(MatchStageVO stage) {
		this.stage = stage;
	}
	
	
	
	
}
