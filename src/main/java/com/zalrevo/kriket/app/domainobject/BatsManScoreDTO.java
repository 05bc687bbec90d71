/*
 * Holds one batsman's scorecard line as plain fields, each with a getter and setter, and has no
 * logic, validation or derived values. It records who the batsman is, the names of the dismissing
 * bowler and up to two fielders, run and ball counts split by scoring shot, role markers and a
 * per-ball list. Every field is a reference type, so any field that was never set reads back as
 * null, not zero or false.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes that value, and copies serialized earlier then fail to deserialize.
 */
public class BatsManScoreDTO implements Serializable {

	/**
	 * The id is a boxed Long and may be null. It is the only numeric identity the object holds.
	 */
	private Long batsmanId;
    private String batsmanDisplayName;
    private String batsmanFullName;

    private String batsmanImageUrl;
    private String battingStyle;
    /**
     * Yes/no facts such as this one, isCaptain and isWicketKeeper are held as Strings, not
     * booleans. No setter checks them, so any spelling the producer writes is kept as is.
     */
    private String isInPlayingXI;

    /**
     * Two independent orderings are held here. Neither setter keeps actualPosition and
     * performerOrder consistent with each other.
     */
    private Integer actualPosition;

    private Integer performerOrder;
    
    /**
     * The counts are not cross-checked. For example, 2 fours and 1 six account for 14 runs, but
     * runsScored holds whatever was set, and ballsFaced is not compared with the shot totals.
     */
    private Integer runsScored;
    private Integer ballsFaced;
    private Integer noOfDots;
    private Integer noOfOnes;
    private Integer noOfTwos;
    private Integer noOfThrees;
    private Integer noOfFours;
    private Integer noOfSixes;
    
    /**
     * The dismissal is kept as a long text and a short form. The two are set independently and may
     * disagree.
     */
    private String dismissalDesc;
    private String dismissalShortForm;
    private String bowlerDisplayName;
    private String bowlerFullName;

    /**
     * Fielder data comes in parallel pairs, indexed 1 and 2. The display name, full name and in-XI
     * marker with the same index describe one fielder, but nothing links them, so each must be set
     * on its own.
     */
    private String fielder1DisplayName;
    private String fielder2DisplayName;

    private String fielder1FullName;
    private String fielder2FullName;

    private String fielder1IsInPlayingXI;
    private String fielder2IsInPlayingXI;

    private String isCaptain;
    private String isWicketKeeper;

    /**
     * The setter stores the caller's list itself, not a copy, and the getter returns that same
     * list. Edits made through either side show up in this object.
     */
    private List<String> ballByBallScore;
    
    /**
     * The two credit fields are free-form Strings. Nothing ties them to the bowler or fielder
     * names above.
     */
    private String creditToBowler;
    private String creditToFielder;

    /**
     * Leaves every field null. There is no other constructor, so an instance is filled only
     * through setters.
     */
    public BatsManScoreDTO() {}

    public String getBatsmanImageUrl() {
	return batsmanImageUrl;
    }

    public void setBatsmanImageUrl(String batsmanImageUrl) {
	this.batsmanImageUrl = batsmanImageUrl;
    }

    public String getBattingStyle() {
		return battingStyle;
		}

	    public void setBattingStyle(String battingStyle) {
		this.battingStyle = battingStyle;
		}

	    public String getIsInPlayingXI() {
		return isInPlayingXI;
		}

	    public void setIsInPlayingXI(String isInPlayingXI) {
		this.isInPlayingXI = isInPlayingXI;
		}

	public Integer getActualPosition() {
	return actualPosition;
	}

	public void setActualPosition(Integer actualPosition) {
	this.actualPosition = actualPosition;
	}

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

	public void setBatsmanFullName(String batsmanFullName) {
		this.batsmanFullName = batsmanFullName;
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

	public Integer getNoOfDots() {
		return noOfDots;
	}

	public void setNoOfDots(Integer noOfDots) {
		this.noOfDots = noOfDots;
	}

	public Integer getNoOfOnes() {
		return noOfOnes;
	}

	public void setNoOfOnes(Integer noOfOnes) {
		this.noOfOnes = noOfOnes;
	}

	public Integer getNoOfTwos() {
		return noOfTwos;
	}

	public void setNoOfTwos(Integer noOfTwos) {
		this.noOfTwos = noOfTwos;
	}

	public Integer getNoOfThrees() {
		return noOfThrees;
	}

	public void setNoOfThrees(Integer noOfThrees) {
		this.noOfThrees = noOfThrees;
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

	public String getDismissalDesc() {
		return dismissalDesc;
	}

	public void setDismissalDesc(String dismissalDesc) {
		this.dismissalDesc = dismissalDesc;
	}

	public String getBowlerDisplayName() {
		return bowlerDisplayName;
	}

	public void setBowlerDisplayName(String bowlerDisplayName) {
		this.bowlerDisplayName = bowlerDisplayName;
	}

	public String getBowlerFullName() {
		return bowlerFullName;
	}

	public void setBowlerFullName(String bowlerFullName) {
		this.bowlerFullName = bowlerFullName;
	}

	public String getFielder1FullName() {
		return fielder1FullName;
	}

	public void setFielder1FullName(String fielder1FullName) {
		this.fielder1FullName = fielder1FullName;
	}

	public String getFielder2FullName() {
		return fielder2FullName;
	}

	public void setFielder2FullName(String fielder2FullName) {
		this.fielder2FullName = fielder2FullName;
	}

	public String getFielder1DisplayName() {
		return fielder1DisplayName;
	}

	public void setFielder1DisplayName(String fielder1DisplayName) {
		this.fielder1DisplayName = fielder1DisplayName;
	}

	public String getFielder2DisplayName() {
		return fielder2DisplayName;
	}

	public void setFielder2DisplayName(String fielder2DisplayName) {
		this.fielder2DisplayName = fielder2DisplayName;
	}

	public String getCreditToBowler() {
		return creditToBowler;
	}

	public void setCreditToBowler(String creditToBowler) {
		this.creditToBowler = creditToBowler;
	}

	public String getCreditToFielder() {
		return creditToFielder;
	}

	public void setCreditToFielder(String creditToFielder) {
		this.creditToFielder = creditToFielder;
	}

	public String getFielder1IsInPlayingXI() {
		return fielder1IsInPlayingXI;
	}

	public void setFielder1IsInPlayingXI(String fielder1IsInPlayingXI) {
		this.fielder1IsInPlayingXI = fielder1IsInPlayingXI;
	}

	public String getFielder2IsInPlayingXI() {
		return fielder2IsInPlayingXI;
	}

	public void setFielder2IsInPlayingXI(String fielder2IsInPlayingXI) {
		this.fielder2IsInPlayingXI = fielder2IsInPlayingXI;
	}

	public String getDismissalShortForm() {
		return dismissalShortForm;
	}

	public void setDismissalShortForm(String dismissalShortForm) {
		this.dismissalShortForm = dismissalShortForm;
	}

	public String getIsCaptain() {
		return isCaptain;
	}

	public void setIsCaptain(String isCaptain) {
		this.isCaptain = isCaptain;
	}

	public String getIsWicketKeeper() {
		return isWicketKeeper;
	}

	public void setIsWicketKeeper(String isWicketKeeper) {
		this.isWicketKeeper = isWicketKeeper;
	}

	public List<String> getBallByBallScore() {
		return ballByBallScore;
	}

	/**
	 * Keeps the reference it is given. Passing null clears the per-ball list rather than emptying
	 * it.
	 */
	public void setBallByBallScore(List<String> ballByBallScore) {
		this.ballByBallScore = ballByBallScore;
	}

	public Integer getPerformerOrder() {
		return performerOrder;
	}

	public void setPerformerOrder(Integer performerOrder) {
		this.performerOrder = performerOrder;
	}
}
