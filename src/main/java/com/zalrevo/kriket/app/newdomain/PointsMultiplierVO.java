/*
 * Holds a set of numeric scoring parameters, together with a series id, as a Jackson-mapped bean
 * keyed by short JSON names. Integer fields hold the bowler base points, three tier values and a
 * milestone score. Double fields hold the remaining bonus, penalty, boost and fielding factors,
 * and one primitive flag switches a pace bonus. The class does no arithmetic itself: callers
 * populate it through setters and read values through getters. Any boxed field that was never
 * supplied comes back as null and must be checked before unboxing.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Because of NON_NULL, every boxed field that is null is omitted on output. paceBonusEnabled is
 * primitive, so it is always written.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PointsMultiplierVO implements  Serializable {

    /**
     * Fixed at 1 so that Java serialization keeps accepting stored instances when fields are
     * added. Removing a field or changing its type can still break compatibility.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("blbp")
    private Integer bowlerBasePoints;

    /**
     * The value= form is equivalent to the plain string form used on the other fields.
     */
    @JsonProperty(value = "prm")
    private Integer premiumMultiplier;

    @JsonProperty("elm")
    private Integer eliteMultiplier;

    @JsonProperty("stm")
    private Integer standardMultiplier;

    @JsonProperty("fbm")
    private Double foursBonusMultiplier;

    @JsonProperty("sbm")
    private Double sixesBonusMultiplier;

    @JsonProperty("msbm")
    private Double mileStoneBonusMultiplier;

    @JsonProperty("spm")
    private Double sixesPenaltyMultiplier;

    @JsonProperty("fpm")
    private Double foursPenaltyMultiplier;

    @JsonProperty("dtpm")
    private Double dotBallPenaltyMultiplier;

    @JsonProperty("rsm")
    private Double runsScoredMultiplier;

    /**
     * Getters return the wrapper as stored. For example, int p = getBowlerBasePoints() throws
     * NullPointerException when the blbp key was absent from the input.
     */
    public Integer getBowlerBasePoints() {
        return bowlerBasePoints;
    }

    public void setBowlerBasePoints(Integer bowlerBasePoints) {
        this.bowlerBasePoints = bowlerBasePoints;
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

    public Double getFoursBonusMultiplier() {
        return foursBonusMultiplier;
    }

    public void setFoursBonusMultiplier(Double foursBonusMultiplier) {
        this.foursBonusMultiplier = foursBonusMultiplier;
    }

    public Double getSixesBonusMultiplier() {
        return sixesBonusMultiplier;
    }

    public void setSixesBonusMultiplier(Double sixesBonusMultiplier) {
        this.sixesBonusMultiplier = sixesBonusMultiplier;
    }

    public Double getDotBallPenaltyMultiplier() {
        return dotBallPenaltyMultiplier;
    }

    public void setDotBallPenaltyMultiplier(Double dotBallPenaltyMultiplier) {
        this.dotBallPenaltyMultiplier = dotBallPenaltyMultiplier;
    }

    public Double getMileStoneBonusMultiplier() {
        return mileStoneBonusMultiplier;
    }

    public void setMileStoneBonusMultiplier(Double mileStoneBonusMultiplier) {
        this.mileStoneBonusMultiplier = mileStoneBonusMultiplier;
    }

    /**
     * These fields are declared after accessors that use them. Java resolves field names across
     * the whole class body, and Jackson pairs each annotated field with its accessors by name, not
     * by position.
     */
    @JsonProperty("wktm")
    private Double wicketsMultiplier;

    @JsonProperty("dtblm")
    private Double dotBallBonusMultiplier;

    @JsonProperty("mnblm")
    private Double maidenBonusMultiplier;



    /**
     * This is an Integer, unlike the Double factors around it, so it holds whole values only.
     */
    @JsonProperty("mss")
    private Integer mileStoneScore;


    public Integer getMileStoneScore() {
        return mileStoneScore;
    }

    public void setMileStoneScore(Integer mileStoneScore) {
        this.mileStoneScore = mileStoneScore;
    }


    public Double getWicketsMultiplier() {
        return wicketsMultiplier;
    }

    public void setWicketsMultiplier(Double wicketsMultiplier) {
        this.wicketsMultiplier = wicketsMultiplier;
    }

    public Double getDotBallBonusMultiplier() {
        return dotBallBonusMultiplier;
    }

    public void setDotBallBonusMultiplier(Double dotBallBonusMultiplier) {
        this.dotBallBonusMultiplier = dotBallBonusMultiplier;
    }

    public Double getMaidenBonusMultiplier() {
        return maidenBonusMultiplier;
    }

    public void setMaidenBonusMultiplier(Double maidenBonusMultiplier) {
        this.maidenBonusMultiplier = maidenBonusMultiplier;
    }

    public Double getFoursPenaltyMultiplier() {
        return foursPenaltyMultiplier;
    }

    public void setFoursPenaltyMultiplier(Double foursPenaltyMultiplier) {
        this.foursPenaltyMultiplier = foursPenaltyMultiplier;
    }

    public Double getSixesPenaltyMultiplier() {
        return sixesPenaltyMultiplier;
    }

    public void setSixesPenaltyMultiplier(Double sixesPenaltyMultiplier) {
        this.sixesPenaltyMultiplier = sixesPenaltyMultiplier;
    }

    public Double getRunsScoredMultiplier() {
        return runsScoredMultiplier;
    }

    public void setRunsScoredMultiplier(Double runsScoredMultiplier) {
        this.runsScoredMultiplier = runsScoredMultiplier;
    }

    /**
     * The boost, run-out, direct-hit, stumping and catch values read here are declared further
     * down. All are Double and stay null until set.
     */
    public Double getNormalBoostMultiplier() {
        return normalBoostMultiplier;
    }

    public void setNormalBoostMultiplier(Double normalBoostMultiplier) {
        this.normalBoostMultiplier = normalBoostMultiplier;
    }

    public Double getDelayedBoostMultiplier() {
        return delayedBoostMultiplier;
    }

    public void setDelayedBoostMultiplier(Double delayedBoostMultiplier) {
        this.delayedBoostMultiplier = delayedBoostMultiplier;
    }

    public Double getInvolvedRunOutMultiplier() {
        return involvedRunOutMultiplier;
    }

    public void setInvolvedRunOutMultiplier(Double involvedRunOutMultiplier) {
        this.involvedRunOutMultiplier = involvedRunOutMultiplier;
    }

    public Double getDirectHitMultiplier() {
        return directHitMultiplier;
    }

    public void setDirectHitMultiplier(Double directHitMultiplier) {
        this.directHitMultiplier = directHitMultiplier;
    }

    public Double getStumpingsMultiplier() {
        return stumpingsMultiplier;
    }

    public void setStumpingsMultiplier(Double stumpingsMultiplier) {
        this.stumpingsMultiplier = stumpingsMultiplier;
    }

    public Double getCatchesMultiplier() {
        return catchesMultiplier;
    }

    public void setCatchesMultiplier(Double catchesMultiplier) {
        this.catchesMultiplier = catchesMultiplier;
    }

    @JsonProperty("nbm")
    private Double normalBoostMultiplier;

    @JsonProperty("dbm")
    private Double delayedBoostMultiplier;

    @JsonProperty("irom")
    private Double involvedRunOutMultiplier;


    @JsonProperty("dhm")
    private Double directHitMultiplier;


    @JsonProperty("stpm")
    private Double stumpingsMultiplier;


    @JsonProperty("ctm")
    private Double catchesMultiplier;


    /**
     * As a primitive boolean, it defaults to false when the JSON has no pacbnsenbld key and can
     * never be null. Unlike the other fields, it is therefore never omitted on output.
     */
    @JsonProperty("pacbnsenbld")
    private boolean paceBonusEnabled;

    public Long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    @JsonProperty("si")
    private Long seriesId;


    /**
     * Jackson recognizes the is prefix for a primitive boolean getter, which gives the property
     * name paceBonusEnabled to match the annotated field. Any name that derives a different
     * property would split it into two JSON properties.
     */
    public boolean isPaceBonusEnabled() {
        return paceBonusEnabled;
    }

    public void setPaceBonusEnabled(boolean paceBonusEnabled) {
        this.paceBonusEnabled = paceBonusEnabled;
    }



}
