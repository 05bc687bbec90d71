/*
 * Holds one match's data as a mutable bean: identity and schedule, both teams, toss, innings
 * scores, result, points and several display flags. Setters fill it and getters or Jackson read it
 * back. No accessor computes anything; each reads or writes its own field, so related fields such
 * as the MatchStatusVO status and the String matchStatus agree only if whoever fills the object
 * sets both. Java serialization uses the fixed serialVersionUID, and toString prints every
 * instance field for logging.
 */
package com.zalrevo.kriket.app.domainobject;

import com.zalrevo.kriket.app.newdomain.InningsHeaderVO;
import com.zalrevo.kriket.app.newdomain.MatchResultTypeVO;
import com.zalrevo.kriket.app.newdomain.MatchStatusVO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Declared with no arguments, so it names no properties and leaves ignoreUnknown at false; whether
 * unknown JSON keys are rejected then depends on the ObjectMapper's own setting.
 */
@JsonIgnoreProperties
public class ResponseMatchDTO implements Serializable {

    /**
     * Kept at 1 so Java deserialization accepts streams written with this same value; changing it
     * makes earlier streams unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it belongs to no instance and is written by neither Java serialization nor
     * Jackson.
     */
    public static final String MATCH_DTO_KEY = "match";

    private CurrentInnings currentInnings;

    /**
     * Set independently of matchWonByTeam, winMargin and how; no setter updates one from the
     * others.
     */
    private MatchResultTypeVO matchResultTypeVO;

    /**
     * Separate from the String matchStatus field; setting one leaves the other unchanged.
     */
    private MatchStatusVO status;

    /**
     * A primitive, so it reads false until setIsSlotOpened is called.
     */
    private boolean isSlotOpened;

    private String seriesName;

    private Long matchId;

    private String matchDescription;

    private String matchGroup;

    private Long matchType;

    /**
     * Calendar is mutable and the getter returns this same reference, so a caller that changes the
     * returned object also changes this DTO.
     */
    private Calendar startDateTime;

    private Calendar endDateTime;

    private PytTeamDTO team1;

    private PytTeamDTO team2;

    private SeriesPointsDTO seriesPointsDTO;

    /**
     * A separate object from the Double matchPoints field; the two are never reconciled here.
     */
    private MatchPointsDTO matchPointsDTO;

    /**
     * Boxed, so it has three states: null until set, then true or false.
     */
    private Boolean boostSelectedStatus;

    private String venue;

    private Long tossWonTeamId;

    private Long tossDecisionId;

    /**
     * The getter returns the stored list itself, so edits made by a caller show up in this DTO.
     */
    private List<InningsHeaderVO> inningsScores;

    private String matchStatus;

    private String matchWonByTeam;

    /**
     * Boxed, so it stays null when no margin was set rather than defaulting to 0.
     */
    private Integer winMargin;

    private String how;
    private Long closesInTimer;

    /**
     * These four primitives default to false, so an unset flag cannot be told apart from an
     * explicit false.
     */
    private boolean isScoreRetrieved;
    private boolean coverage;
    private boolean isSuperOver;
    private boolean timerRun;
    private  Double matchPoints;
    
    
	public Long getClosesInTimer() {
		return closesInTimer;
	}

	public void setClosesInTimer(Long closesInTimer) {
		this.closesInTimer = closesInTimer;
	}

	public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public String getMatchDescription() {
        return matchDescription;
    }

    public void setMatchDescription(String matchDescription) {
        this.matchDescription = matchDescription;
    }

    public String getMatchGroup() {
        return matchGroup;
    }

    public void setMatchGroup(String matchGroup) {
        this.matchGroup = matchGroup;
    }

    public Long getMatchType() {
        return matchType;
    }

    public void setMatchType(Long matchType) {
        this.matchType = matchType;
    }

    public Calendar getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    public Calendar getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    public ResponseMatchDTO() {

    }
    /**
     * Sets only matchId; every other object field stays null and every boolean false.
     */
    public ResponseMatchDTO(Long matchId) {
        this.matchId = matchId;
    }

    public SeriesPointsDTO getSeriesPointsDTO() {
        return seriesPointsDTO;
    }

    public void setSeriesPointsDTO(SeriesPointsDTO seriesPointsDTO) {
        this.seriesPointsDTO = seriesPointsDTO;
    }

    public MatchPointsDTO getMatchPointsDTO() {
        return matchPointsDTO;
    }

    public void setMatchPointsDTO(MatchPointsDTO matchPointsDTO) {
        this.matchPointsDTO = matchPointsDTO;
    }

    /**
     * @return the boostSelectedStatus
     */
    public Boolean getBoostSelectedStatus() {
        return boostSelectedStatus;
    }

    /**
     * @param boostSelectedStatus the boostSelectedStatus to set
     */
    public void setBoostSelectedStatus(Boolean boostSelectedStatus) {
        this.boostSelectedStatus = boostSelectedStatus;
    }
    public boolean isCoverage() {
    	return coverage;
    }

    public void setCoverage(boolean coverage) {
        this.coverage = coverage;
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

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public Long getTossWonTeamId() {
        return tossWonTeamId;
    }

    public void setTossWonTeamId(Long tossWonTeamId) {
        this.tossWonTeamId = tossWonTeamId;
    }

    public Long getTossDecisionId() {
        return tossDecisionId;
    }

    public void setTossDecisionId(Long tossDecisionId) {
        this.tossDecisionId = tossDecisionId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public List<InningsHeaderVO> getInningsScores() {
        return inningsScores;
    }

    public void setInningsScores(List<InningsHeaderVO> inningsScores) {
        this.inningsScores = inningsScores;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchWonByTeam() {
        return matchWonByTeam;
    }

    public void setMatchWonByTeam(String matchWonByTeam) {
        this.matchWonByTeam = matchWonByTeam;
    }

    public Integer getWinMargin() {

        return winMargin;
    }

    public void setWinMargin(Integer winMargin) {
        this.winMargin = winMargin;
    }

    public String getHow() {
        return how;
    }

    public void setHow(String how) {
        this.how = how;
    }

    /**
     * Static, so Jackson's bean introspection does not treat it as a property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

	public boolean isScoreRetrieved() {
		return isScoreRetrieved;
	}

	/**
	 * Writes the same field as setIsScoreRetrieved below, so either setter name fills it.
	 */
	public void setScoreRetrieved(boolean isScoreRetrieved) {
		this.isScoreRetrieved = isScoreRetrieved;
	}

	public boolean isSuperOver() {
		return isSuperOver;
	}
	
	 public Double getMatchPoints() {
			return matchPoints;
		}

		public void setMatchPoints(Double matchPoints) {
			this.matchPoints = matchPoints;
		}


	/**
	 * Writes the same field as setIsSuperOver below.
	 */
	public void setSuperOver(boolean isSuperOver) {
		this.isSuperOver = isSuperOver;
	}

	public CurrentInnings getCurrentInnings() {
		return currentInnings;
	}

	public void setCurrentInnings(CurrentInnings currentInnings) {
		this.currentInnings = currentInnings;
	}

	public boolean isTimerRun() {
		return timerRun;
	}

	public void setTimerRun(boolean timerRun) {
		this.timerRun = timerRun;
	}

	/**
	 * Returns the same field as getBoostSelectedStatus; using it directly in a boolean condition
	 * unboxes it and throws NullPointerException while the field is null.
	 */
	public Boolean isBoostSelectedStatus() {
		return boostSelectedStatus;
	}

	public void setIsScoreRetrieved(boolean isScoreRetrieved) {
		this.isScoreRetrieved = isScoreRetrieved;
	}

	public void setIsSuperOver(boolean isSuperOver) {
		this.isSuperOver = isSuperOver;
	}

	public MatchStatusVO getStatus() {
		return status;
	}

	public void setStatus(MatchStatusVO status) {
		this.status = status;
	}

	public MatchResultTypeVO getMatchResultTypeVO() {
		return matchResultTypeVO;
	}

	public void setMatchResultTypeVO(MatchResultTypeVO matchResultTypeVO) {
		this.matchResultTypeVO = matchResultTypeVO;
	}
	
	public boolean isSlotOpened() {
		return isSlotOpened;
	}

	/**
	 * The only setter for isSlotOpened, and its name carries the is prefix that the getter's name
	 * lacks.
	 */
	public void setIsSlotOpened(boolean isSlotOpened) {
		this.isSlotOpened = isSlotOpened;
	}

	@Override
    public String toString() {
        // String fields are wrapped in single quotes and null prints as text. For example, an
        // instance built with new ResponseMatchDTO(5L) starts "ResponseMatchDTO{seriesName='null',
        // matchId=5, matchDescription='null'". Nested objects print through their own toString,
        // and Calendar prints its full internal state.
        return "ResponseMatchDTO{" +
                "seriesName='" + seriesName + '\'' +
                ", matchId=" + matchId +
                ", matchDescription='" + matchDescription + '\'' +
                ", matchGroup='" + matchGroup + '\'' +
                ", matchType=" + matchType +
                ", startDateTime=" + startDateTime +
                ", endDateTime=" + endDateTime +
                ", team1=" + team1 +
                ", team2=" + team2 +
                ", seriesPointsDTO=" + seriesPointsDTO +
                ", matchPointsDTO=" + matchPointsDTO +
                ", boostSelectedStatus=" + boostSelectedStatus +
                ", venue='" + venue + '\'' +
                ", tossWonTeamId=" + tossWonTeamId +
                ", tossDecisionId=" + tossDecisionId +
                ", inningsScores=" + inningsScores +
                ", matchStatus='" + matchStatus + '\'' +
                ", matchWonByTeam='" + matchWonByTeam + '\'' +
                ", winMargin=" + winMargin +
                ", how='" + how + '\'' +
                ", closesInTimer=" + closesInTimer +
                ", isScoreRetrieved=" + isScoreRetrieved +
                ", coverage=" + coverage +
                ", isSuperOver=" + isSuperOver +
                ", matchPoints=" + matchPoints +
                ", currentInnings=" + currentInnings + 
                ", isSlotOpened=" + isSlotOpened + 
                ", status=" + status + 
                ", matchResultTypeVO=" + matchResultTypeVO +
                ", timerRun=" + timerRun +
                '}';
    }

}
