/*
 * Gathers a match's fantasy-scoring view: match and series ids and names, and the two teams as
 * PytTeamDTO. Players are grouped in a String-keyed map of PytPlayerDTO lists, and six Integer
 * multipliers sit alongside them. It is a serializable bean with no logic, so every scoring rule
 * that uses the multipliers lives in the code that reads it.
 */
package com.zalrevo.kriket.app.domainobject;

import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytPlayerDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FantasyTeamPerformance implements Serializable {

    /**
     * The ids are boxed Longs and stay null until set.
     */
    private Long matchId;
    private String matchName;

    private Long seriesId;
    private String seriesName;

    /**
     * PytTeamDTO is used without an import, so it resolves within this package.
     */
    private PytTeamDTO team1;
    private PytTeamDTO team2;

    /**
     * The map is stored and returned by reference. Java serialization of this object succeeds only
     * if the map, its lists and every PytPlayerDTO are serializable too, or writeObject throws
     * NotSerializableException.
     */
    private Map<String, List<PytPlayerDTO>> players;

    // Multipliers
    private Integer battingMultiplier;
    /**
     * All six multipliers are boxed and start null, so code that multiplies by one must check it
     * for null first.
     */
    private Integer bowlingMultiplier;
    private Integer fieldingMultiplier;
    private Integer eliteMultiplier;
    private Integer premiumMultiplier;
    private Integer standardMultiplier;

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public PytTeamDTO getTeam1() {
        return team1;
    }

    public void setTeam1(PytTeamDTO team1) {
        this.team1 = team1;
    }

    public PytTeamDTO getTeam2() {
        return team2;
    }

    public void setTeam2(PytTeamDTO team2) {
        this.team2 = team2;
    }

    public Map<String, List<PytPlayerDTO>> getPlayers() {
        return players;
    }

    public void setPlayers(Map<String, List<PytPlayerDTO>> players) {
        this.players = players;
    }

    public Integer getBattingMultiplier() {
        return battingMultiplier;
    }

    public void setBattingMultiplier(Integer battingMultiplier) {
        this.battingMultiplier = battingMultiplier;
    }

    public Integer getBowlingMultiplier() {
        return bowlingMultiplier;
    }

    public void setBowlingMultiplier(Integer bowlingMultiplier) {
        this.bowlingMultiplier = bowlingMultiplier;
    }

    public Integer getFieldingMultiplier() {
        return fieldingMultiplier;
    }

    public void setFieldingMultiplier(Integer fieldingMultiplier) {
        this.fieldingMultiplier = fieldingMultiplier;
    }

    public Integer getEliteMultiplier() {
        return eliteMultiplier;
    }

    public void setEliteMultiplier(Integer eliteMultiplier) {
        this.eliteMultiplier = eliteMultiplier;
    }

    public Integer getPremiumMultiplier() {
        return premiumMultiplier;
    }

    public void setPremiumMultiplier(Integer premiumMultiplier) {
        this.premiumMultiplier = premiumMultiplier;
    }

    public Integer getStandardMultiplier() {
        return standardMultiplier;
    }

    public void setStandardMultiplier(Integer standardMultiplier) {
        this.standardMultiplier = standardMultiplier;
    }
}
