/*
 * Jackson maps one match row onto this bean by the JSON keys in the annotations, either into the
 * fields or through the setters. The venue is read as a nested Place and each entry of "Team" as a
 * TeamResult. Nothing is computed here: the getters return what was read, or Java's defaults (0
 * for the ids, null for the rest) when a key is absent.
 */
package com.zalrevo.kriket.domain.yahoo.match;

import com.zalrevo.kriket.domain.yahoo.match.facts.Place;
import com.zalrevo.kriket.domain.yahoo.match.facts.TeamResult;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.Date;
import java.util.List;

/**
 * One row of cricket.past_matches and cricket.upcoming_matches: the match, its series, where and
 * when it is played, and its teams with whether each won (upcoming matches have no winner yet).
 */
@JsonRootName("Match")
public class Match {

    /**
     * A long, so ids beyond the int range still fit. An absent "matchid" leaves 0, which looks the
     * same as an id of 0.
     */
    @JsonProperty("matchid")
    private long matchId;

    @JsonProperty("series_id")
    private long seriesId;

    @JsonProperty("series_name")
    private String seriesName;

    /**
     * Kept as text, not as a number, so the label is stored unchanged.
     */
    @JsonProperty("MatchNo")
    private String matchNo;

    @JsonProperty("mtype")
    private String matchType;

    /**
     * Default Jackson Date handling applies: epoch milliseconds, or an ISO-8601 style string.
     */
    @JsonProperty("StartDate")
    private Date startDate;

    @JsonProperty("EndDate")
    private Date endDate;

    @JsonProperty("Venue")
    private Place venue;

    /**
     * Read from a JSON array of team objects. Without a "Team" key the list stays null, not empty,
     * so check it before iterating.
     */
    @JsonProperty("Team")
    private List<TeamResult> teams;

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Place getVenue() {
        return venue;
    }

    public void setVenue(Place venue) {
        this.venue = venue;
    }

    /**
     * Returns the stored list itself, so changes made through it change this Match.
     */
    public List<TeamResult> getTeams() {
        return teams;
    }

    public void setTeams(List<TeamResult> teams) {
        this.teams = teams;
    }
}
