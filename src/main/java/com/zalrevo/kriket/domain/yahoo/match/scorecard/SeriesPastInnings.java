/*
 * Binds one innings-level record from JSON, mapping short keys such as "m", "t", "i" and "a" to
 * named fields and handing the result object to a custom deserializer. Two flags arrive as text
 * and become booleans inside their setters, so those setters, not the field types, decide how the
 * incoming values are read. Every other setter stores its value unchanged.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.zalrevo.kriket.domain.yahoo.deserializers.ResultByScoreCardDeserializer;
import com.zalrevo.kriket.domain.yahoo.match.facts.Toss;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

/**
 * Root name "s" is used only when root wrapping is enabled on the mapper.
 */
@JsonRootName(value="s")
public class SeriesPastInnings {


    @JsonProperty("m")
    private int matchType;

    @JsonProperty("t")
    private int team;

    @JsonProperty("i")
    private int innings;

    @JsonProperty("ps")
    private int ps;

    /**
     * Stored as a boolean but set from a string: Jackson prefers the setter over the field when
     * reading, so "stay_live" goes through setStayLive(String), while isStayLive writes it out as
     * a JSON boolean.
     */
    @JsonProperty("stay_live")
    private boolean stayLive;

    @JsonProperty("ld")
    private boolean ld;

    @JsonProperty("ldmsg")
    private String ldmsg;

    @JsonProperty("pms")
    private String postMatchSession;

    @JsonProperty("d")
    private String desc;

    @JsonProperty("a")
    private FinalInningsOfMatch finalInnings;

    @JsonProperty("toss")
    private Toss toss;

    @JsonProperty("result")
    @JsonDeserialize(using = ResultByScoreCardDeserializer.class)
    private ResultInScoreCard result;

    /**
     * Begins as an empty list, so a record without "fw" still returns a non-null list from getFw.
     */
    @JsonProperty("fw")
    private List<FallOfWickets> fw = new ArrayList<FallOfWickets>();

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getInnings() {
        return innings;
    }

    public void setInnings(int innings) {
        this.innings = innings;
    }

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public boolean isStayLive() {
        return stayLive;
    }

    /**
     * Only a case-insensitive "yes" gives true: "YES" gives true, while "no", "1", "true" or null
     * all give false, since equalsIgnoreCase on the literal returns false for a null argument.
     */
    public void setStayLive(String stayLive) {
        this.stayLive = "yes".equalsIgnoreCase(stayLive);
    }

    public boolean isLd() {
        return ld;
    }

    /**
     * Same rule as setStayLive: "Yes" sets ld to true, and anything else, including null, sets it
     * to false.
     */
    public void setLd(String ld) {
        this.ld = "yes".equalsIgnoreCase(ld);
    }

    public String getLdmsg() {
        return ldmsg;
    }

    public void setLdmsg(String ldmsg) {
        this.ldmsg = ldmsg;
    }

    public String getPostMatchSession() {
        return postMatchSession;
    }

    public void setPostMatchSession(String postMatchSession) {
        this.postMatchSession = postMatchSession;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public FinalInningsOfMatch getFinalInnings() {
        return finalInnings;
    }

    public void setFinalInnings(FinalInningsOfMatch finalInnings) {
        this.finalInnings = finalInnings;
    }

    public Toss getToss() {
        return toss;
    }

    public void setToss(Toss toss) {
        this.toss = toss;
    }

    public ResultInScoreCard getResult() {
        return result;
    }

    public void setResult(ResultInScoreCard result) {
        this.result = result;
    }

    public List<FallOfWickets> getFw() {
        return fw;
    }

    public void setFw(List<FallOfWickets> fw) {
        this.fw = fw;
    }
}
