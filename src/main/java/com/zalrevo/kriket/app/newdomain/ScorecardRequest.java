package com.zalrevo.kriket.app.newdomain;

import com.zalrevo.kriket.app.enums.CommentaryType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * An encapsulating class to hold all information about the scorecard tailored
 * for each match.
 */
public class ScorecardRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long specificPlayerId;

    private SquadInfoType squadInfoType;

    private MatchHeaderType matchHeaderType;

    private ScorecardType scorecardType;

    private InningsHeaderType inningsHeaderType;

    /**
     * Ignored by JSON in both directions, so this id never comes from a request body and must be
     * set on the server through the setter.
     */
    @JsonIgnore
    private String userRefId;

    private boolean dynamicDataOnly = false;

    private boolean ballByBallReqd=false;

    /**
     * Defaults to NONE so a request that names no commentary type asks for none; an explicit JSON
     * null overwrites the default.
     */
    private CommentaryType commentaryType=CommentaryType.NONE;
    
    /**
	 * @see CommentaryType
	 * 
	 * @return Which type of commentary user is interested for.
	 */
	public CommentaryType getCommentaryType() {
		return commentaryType;
	}

	public void setCommentaryType(CommentaryType commentaryType) {
		this.commentaryType = commentaryType;
	}

	/**
     * @return User ID
     */
    public String getUserRefId() {

        return userRefId;
    }

    public void setUserRefId(String userRefId) {
        this.userRefId = userRefId;
    }

    /**
     * @return Whether the scorecard response should include only information
     *         that changes dynamically.
     */
    public boolean isDynamicDataOnly() {
        return dynamicDataOnly;
    }

    public void setDynamicDataOnly(boolean dynamicDataOnly) {
        this.dynamicDataOnly = dynamicDataOnly;
    }

    /**
     * @see #setSquadInfoType(SquadInfoType)
     * @return Which part -if any- of the team information i.e.,details of
     *         players and other data on players in each side, is requested in
     *         the scorecard response.
     */
    public SquadInfoType getSquadInfoType() {
        return squadInfoType;
    }

    public void setSquadInfoType(SquadInfoType squadInfoType) {
        this.squadInfoType = squadInfoType;
    }

    /**
     * @see #setMatchHeaderType(MatchHeaderType)
     * @return Which part of the match header ie score and wicket summary for
     *         each side, if any, is requested in the scorecard response.
     */
    public MatchHeaderType getMatchHeaderType() {
        return matchHeaderType;
    }

    public void setMatchHeaderType(MatchHeaderType headerType) {
        this.matchHeaderType = headerType;
    }

    /**
     * @see #setInningsHeaderType(InningsHeaderType)
     * @return Which part of the innings header i.e., player statistics
     *         summaries, partnerships, etc., if any, is requested in the
     *         scorecard response.
     */
    public InningsHeaderType getInningsHeaderType() {
        return inningsHeaderType;
    }

    public void setInningsHeaderType(InningsHeaderType inningsHeaderType) {
        this.inningsHeaderType = inningsHeaderType;
    }

    /**
     * @see #setScorecardType(ScorecardType)
     * @return Which type of scorecard is requested, if any.
     */
    public ScorecardType getScorecardType() {
        return scorecardType;
    }

    public void setScorecardType(ScorecardType scorecardType) {
        this.scorecardType = scorecardType;
    }

    /**
     * @see #setBallByBallReqd(boolean)
     * @return Scorecard response should include ball by ball data or not.
     */
    public boolean isBallByBallReqd() {
        return ballByBallReqd;
    }

    public void setBallByBallReqd(boolean ballByBallReqd) {
        this.ballByBallReqd = ballByBallReqd;
    }

    /**
     * Must use the same fields as equals; commentaryType is in neither, so requests differing only
     * in commentary type are equal and hash alike.
     */
    @Override
    public int hashCode() {
        // Each field folds in as result * 31 + fieldHash; with two false flags first, 31 * (31 * 1
        // + 1237) + 1237 = 40545.
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (ballByBallReqd ? 1231 : 1237);
        result = prime * result + (dynamicDataOnly ? 1231 : 1237);
        // Enum hash codes are identity-based, so this hash can differ between JVM runs and must
        // not be stored or sent.
        result = prime * result + ((inningsHeaderType == null) ? 0 : inningsHeaderType.hashCode());
        result = prime * result + ((matchHeaderType == null) ? 0 : matchHeaderType.hashCode());
        result = prime * result + ((scorecardType == null) ? 0 : scorecardType.hashCode());
        result = prime * result + ((specificPlayerId == null) ? 0 : specificPlayerId.hashCode());
        result = prime * result + ((squadInfoType == null) ? 0 : squadInfoType.hashCode());
        result = prime * result + ((userRefId == null) ? 0 : userRefId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // ScorecardRequest.
        if (getClass() != obj.getClass())
            return false;
        ScorecardRequest other = (ScorecardRequest) obj;
        if (ballByBallReqd != other.ballByBallReqd)
            return false;
        if (dynamicDataOnly != other.dynamicDataOnly)
            return false;
        // Enum constants are singletons, so reference comparison is enough and also treats two
        // nulls as equal.
        if (inningsHeaderType != other.inningsHeaderType)
            return false;
        if (matchHeaderType != other.matchHeaderType)
            return false;
        if (scorecardType != other.scorecardType)
            return false;
        // Null-safe comparison: both null counts as equal, one null as different.
        if (specificPlayerId == null) {
            if (other.specificPlayerId != null)
                return false;
        } else if (!specificPlayerId.equals(other.specificPlayerId))
            return false;
        if (squadInfoType != other.squadInfoType)
            return false;
        if (userRefId == null) {
            if (other.userRefId != null)
                return false;
        } else if (!userRefId.equals(other.userRefId))
            return false;
        return true;
    }

    public Long getSpecificPlayerId() {
        return specificPlayerId;
    }

    public void setSpecificPlayerId(Long specificPlayerId) {
        this.specificPlayerId = specificPlayerId;
    }

}
