/*
 * Holds one user's fantasy team for a match: ids, a code, eleven fixed player slots, a grouped
 * player map, boost state, wicket keeper, score, rank and last-modified time. It has no Jackson
 * annotations, unlike the other classes here, and does no validation, so duplicate or missing slot
 * ids are accepted as given. The fixed slots and playersGroup are independent, and nothing keeps
 * them consistent. toString prints every field, including the map and Calendar, for logging.
 */
package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class UserFantasyTeamVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifies the owner together with matchId and teamId; no combination is checked for
     * uniqueness here.
     */
    private String userRefId;
    private Long matchId;
    private Integer teamId;
    /**
     * Free-form string; nothing in this class gives it meaning or format.
     */
    private String code;
    /**
     * Two elite slots, five premium slots and four standard slots make eleven Long slots, each
     * nullable and unchecked.
     */
    private Long elite1;
    private Long elite2;
    private Long premium1;
    private Long premium2;
    private Long premium3;
    private Long premium4;
    private Long premium5;
    /**
     * Standard slots go up to four; a fifth standard value has nowhere to go without adding a
     * field.
     */
    private Long standard1;
    private Long standard2;
    private Long standard3;
    private Long standard4;
    /**
     * A second view of the team as lists keyed by string; it is stored by reference and not
     * derived from the slot fields.
     */
    private Map<String, List<Long>> playersGroup;
    private String boostStatus;
    /**
     * A Long kept separately from the eleven slots, so it can hold a value that is in none of
     * them.
     */
    private Long wicketKeeper;
    /**
     * Primitive double, so an unscored team reads as 0.0, while rank stays null until set.
     */
    private double matchPoints;
    private Integer rank;
    /**
     * Stored by reference; mutating the Calendar passed in later alters this value.
     */
    private Calendar lastModified;

    public String getUserRefId() {
        return userRefId;
    }

    public void setUserRefId(String userRefId) {
        this.userRefId = userRefId;
    }

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getElite1() {
        return elite1;
    }

    public void setElite1(Long elite1) {
        this.elite1 = elite1;
    }

    public Long getElite2() {
        return elite2;
    }

    public void setElite2(Long elite2) {
        this.elite2 = elite2;
    }

    public Long getPremium1() {
        return premium1;
    }

    public void setPremium1(Long premium1) {
        this.premium1 = premium1;
    }

    public Long getPremium2() {
        return premium2;
    }

    public void setPremium2(Long premium2) {
        this.premium2 = premium2;
    }

    public Long getPremium3() {
        return premium3;
    }

    public void setPremium3(Long premium3) {
        this.premium3 = premium3;
    }

    public Long getPremium4() {
        return premium4;
    }

    public void setPremium4(Long premium4) {
        this.premium4 = premium4;
    }

    public Long getPremium5() {
        return premium5;
    }

    public void setPremium5(Long premium5) {
        this.premium5 = premium5;
    }

    public Long getStandard1() {
        return standard1;
    }

    public void setStandard1(Long standard1) {
        this.standard1 = standard1;
    }

    public Long getStandard2() {
        return standard2;
    }

    public void setStandard2(Long standard2) {
        this.standard2 = standard2;
    }

    public Long getStandard3() {
        return standard3;
    }

    public void setStandard3(Long standard3) {
        this.standard3 = standard3;
    }

    public Long getStandard4() {
        return standard4;
    }

    public void setStandard4(Long standard4) {
        this.standard4 = standard4;
    }

    public String getBoostStatus() {
        return boostStatus;
    }

    public void setBoostStatus(String boostStatus) {
        this.boostStatus = boostStatus;
    }

    public Long getWicketKeeper() {
        return wicketKeeper;
    }

    public void setWicketKeeper(Long wicketKeeper) {
        this.wicketKeeper = wicketKeeper;
    }

    public double getMatchPoints() {
        return matchPoints;
    }

    public void setMatchPoints(double matchPoints) {
        this.matchPoints = matchPoints;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Calendar getLastModified() {
        return lastModified;
    }

    public void setLastModified(Calendar lastModified) {
        this.lastModified = lastModified;
    }

    public Map<String, List<Long>> getPlayersGroup() {
        return playersGroup;
    }

    public void setPlayersGroup(Map<String, List<Long>> playersGroup) {
        this.playersGroup = playersGroup;
    }

    /**
     * Concatenates all twenty-one fields; null slots print as "null" and the Calendar prints its
     * full internal state.
     */
    @Override
    public String toString() {
        return "UserFantasyTeamVO{" +
                "userRefId='" + userRefId + '\'' +
                ", matchId=" + matchId +
                ", teamId=" + teamId +
                ", code='" + code + '\'' +
                ", elite1=" + elite1 +
                ", elite2=" + elite2 +
                ", premium1=" + premium1 +
                ", premium2=" + premium2 +
                ", premium3=" + premium3 +
                ", premium4=" + premium4 +
                ", premium5=" + premium5 +
                ", standard1=" + standard1 +
                ", standard2=" + standard2 +
                ", standard3=" + standard3 +
                ", standard4=" + standard4 +
                ", playersGroup=" + playersGroup +
                ", boostStatus='" + boostStatus + '\'' +
                ", wicketKeeper=" + wicketKeeper +
                ", matchPoints=" + matchPoints +
                ", rank=" + rank +
                ", lastModified=" + lastModified +
                '}';
    }
}
