/*
 * Holds one scorecard as Jackson binds it: each field is filled from the JSON key named in its
 * @JsonProperty, and nested objects such as series, place, toss and result are bound into their
 * own types. The past innings list goes through a custom deserializer instead of default binding.
 * Nothing is computed or checked here; the getters and setters only read and replace fields.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.zalrevo.kriket.domain.yahoo.deserializers.PastInningsDeserializer;
import com.zalrevo.kriket.domain.yahoo.match.facts.Place;
import com.zalrevo.kriket.domain.yahoo.match.facts.Toss;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

/**
 * The root name "Scorecard" matters only when the ObjectMapper wraps or unwraps root values;
 * otherwise the object is read straight from the top-level JSON object.
 */
@JsonRootName(value="Scorecard")
public class ScoreCard {

    @JsonProperty("v")
    private int v;

    /**
     * Boxed Long, so a missing "mid" key leaves null, whereas int fields such as v, matchType and
     * ps fall back to 0.
     */
    @JsonProperty("mid")
    private Long matchId;

    @JsonProperty("mn")
    private String matchName;

    /**
     * The JSON key is fixed by the annotation, so renaming the Java field or its accessors does
     * not change what is read or written.
     */
    @JsonProperty("m")
    private int matchType;

    @JsonProperty("series")
    private Series series;

    @JsonProperty("ecf")
    private int ecf;

    @JsonProperty("place")
    private Place place;

    /**
     * Starts as an empty list, so a card without "teams" yields an empty list instead of null; an
     * explicit JSON null passed through the setter can still replace it.
     */
    @JsonProperty("teams")
    private List<TeamsInScoreCard> teamByScoreCard = new ArrayList<TeamsInScoreCard>();

    @JsonProperty("ps")
    private int ps;

    /**
     * Unlike teamByScoreCard this list has no initializer, so it stays null when "past_ings" is
     * absent and callers must check for null.
     */
    @JsonProperty("past_ings")
    @JsonDeserialize(using = PastInningsDeserializer.class)
    private List<PastInnings> pastInnings;

    @JsonProperty("toss")
    private Toss toss;

    @JsonProperty("result")
    private ResultInScoreCard resultByScoreCard;

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    public int getEcf() {
        return ecf;
    }

    public void setEcf(int ecf) {
        this.ecf = ecf;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public List<TeamsInScoreCard> getTeamByScoreCard() {
        return teamByScoreCard;
    }

    public void setTeamByScoreCard(List<TeamsInScoreCard> teamByScoreCard) {
        this.teamByScoreCard = teamByScoreCard;
    }

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public List<PastInnings> getPastInnings() {
        return pastInnings;
    }

    //Deserializer "PastInningsDeserializer" is used
    public void setPastInnings(List<PastInnings> pastInnings) {
        this.pastInnings = pastInnings;
    }

    public Toss getToss() {
        return toss;
    }

    public void setToss(Toss toss) {
        this.toss = toss;
    }

    public ResultInScoreCard getResultByScoreCard() {
        return resultByScoreCard;
    }

    public void setResultByScoreCard(ResultInScoreCard resultByScoreCard) {
        this.resultByScoreCard = resultByScoreCard;
    }
}
