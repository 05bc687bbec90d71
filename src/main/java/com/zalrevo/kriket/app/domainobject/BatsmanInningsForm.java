/*
 * Holds a batsman's figures for the current innings: identity, runs, balls, boundary counts, a
 * list of recent ball values, a numeric dismissal type and a strike marker, each with a plain
 * getter and setter. toString builds a one-line text from the fields.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one, and older
 * serialized copies stop loading.
 */
public class BatsmanInningsForm implements Serializable {

    private Long batsmanId;

    private String batsmanDisplayName;

    private String batsmanFullName;

    private String battingStyle;

    private Integer runsScored;

    private Integer ballsFaced;

    private Integer noOfFours;

    private Integer noOfSixes;

    /**
     * No length is enforced on this list. The setter stores the given list by reference, not as a
     * copy.
     */
    private List<Integer> last10Balls;

    /**
     * The dismissal is a numeric code here, not text. This class does not define what the codes
     * mean.
     */
    private Long dismissalType;
    
    /**
     * Held as a String rather than a boolean, and no value is checked.
     */
    private String atStrike;

    public Long getBatsmanId() {
        return batsmanId;
    }

    public void setBatsmanId(Long batsmanId) {
        this.batsmanId = batsmanId;
    }

    public String getBatsmanDisplayName() {
        return batsmanDisplayName;
    }

    public void setBatsmanDisplayName(String batsmanDisplayName) {
        this.batsmanDisplayName = batsmanDisplayName;
    }

    public String getBatsmanFullName() {
        return batsmanFullName;
    }

    /**
     * The parameter name differs from the field, so the plain assignment without this still writes
     * the field.
     */
    public void setBatsmanFullName(String batsmanName) {
        batsmanFullName = batsmanName;
    }

    public String getBattingStyle() {
        return battingStyle;
    }

    public void setBattingStyle(String battingStyle) {
        this.battingStyle = battingStyle;
    }

    public Integer getRunsScored() {
        return runsScored;
    }

    public void setRunsScored(Integer runsScored) {
        this.runsScored = runsScored;
    }

    public Integer getBallsFaced() {
        return ballsFaced;
    }

    public void setBallsFaced(Integer ballsFaced) {
        this.ballsFaced = ballsFaced;
    }

    public Integer getNoOfFours() {
        return noOfFours;
    }

    public void setNoOfFours(Integer noOfFours) {
        this.noOfFours = noOfFours;
    }

    public Integer getNoOfSixes() {
        return noOfSixes;
    }

    public void setNoOfSixes(Integer noOfSixes) {
        this.noOfSixes = noOfSixes;
    }

    public List<Integer> getLast10Balls() {
        return last10Balls;
    }

    public void setLast10Balls(List<Integer> last10Balls) {
        this.last10Balls = last10Balls;
    }

    public Long getDismissalType() {
        return dismissalType;
    }

    public void setDismissalType(Long dismissalType) {
        this.dismissalType = dismissalType;
    }

	public String getAtStrike() {
		return atStrike;
	}

	public void setAtStrike(String atStrike) {
		this.atStrike = atStrike;
	}
	
    @Override
    public String toString() {
        // Lists every field except atStrike and prints dismissalType before last10Balls. String
        // fields are wrapped in single quotes, and a null field prints as null.
        return "BatsmanInningsForm{" +
                "batsmanId=" + batsmanId +
                ", batsmanDisplayName='" + batsmanDisplayName + '\'' +
                ", batsmanFullName='" + batsmanFullName + '\'' +
                ", battingStyle='" + battingStyle + '\'' +
                ", runsScored=" + runsScored +
                ", ballsFaced=" + ballsFaced +
                ", noOfFours=" + noOfFours +
                ", noOfSixes=" + noOfSixes +
                ", dismissalType=" + dismissalType +
                ", last10Balls=" + last10Balls +
                '}';
    }
}
