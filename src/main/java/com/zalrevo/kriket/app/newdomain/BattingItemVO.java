/*
 * Jackson-mapped bean for one batsman's figures in an innings, read from and written under the
 * short keys named in the @JsonProperty annotations. With NON_NULL, null fields are left out when
 * writing. Every field is boxed except atStrike, so a missing key stays null and is dropped again
 * on the way out. atStrike is a primitive int, so it is always written and reads 0 when the key is
 * absent. The class holds only getters and setters and derives no values.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One batsman's line in an innings (InningsVO "bi"). atStrike is 1 for the batsman on strike
 * and 0 otherwise.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BattingItemVO implements Serializable {

	/**
	 * A Java-serialized copy is read back only if its serialVersionUID matches this one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The player, the dismissing player and the two fielders are referenced by id only, so showing
	 * their names needs a lookup elsewhere.
	 */
	@JsonProperty("pid")
	private Long playerId;

	@JsonProperty("pos")
	private Integer position;

	@JsonProperty("po")
	private Integer performerOrder;

	/**
	 * The run and ball counts are Integers, so a reply without them leaves null, and unboxing into
	 * an int would throw; readers check before doing arithmetic.
	 */
	@JsonProperty("rs")
	private Integer runsScored;

	@JsonProperty("bf")
	private Integer ballsFaced;

	/**
	 * Each scoring outcome has its own count, kept separately from runsScored and ballsFaced, and
	 * nothing here checks that the counts add up to those totals.
	 */
	@JsonProperty("nd")
	private Integer noOfDots;

	@JsonProperty("n1")
	private Integer noOfOnes;

	@JsonProperty("n2")
	private Integer noOfTwos;

	@JsonProperty("n3")
	private Integer noOfThrees;

	@JsonProperty("n4")
	private Integer noOfFours;

	@JsonProperty("n6")
	private Integer noOfSixes;

	/**
	 * Mapped as a nested DismissalTypeVO; a missing or null key leaves it null, and it is then
	 * omitted on output.
	 */
	@JsonProperty("dt")
	private DismissalTypeVO dismissalType;

	@JsonProperty("dbpid")
	private Long dismissedByPlayerId;

	@JsonProperty("f1")
	private Long fielder1Id;

	@JsonProperty("f2")
	private Long fielder2Id;

	/**
	 * Null rather than empty when the key is absent, so callers check before iterating.
	 */
	@JsonProperty("bbb")
	private List<Integer> ballByBallScore;

	/**
	 * A missing "ast" key reads as 0, the value for not on strike, and NON_NULL never drops it
	 * because an int cannot be null.
	 */
	@JsonProperty("ast")
	private int atStrike;

	public Long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(Long playerId) {
		this.playerId = playerId;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getPerformerOrder() {
		return performerOrder;
	}

	public void setPerformerOrder(Integer performerOrder) {
		this.performerOrder = performerOrder;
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

	public DismissalTypeVO getDismissalType() {
		return dismissalType;
	}

	public void setDismissalType(DismissalTypeVO dismissalType) {
		this.dismissalType = dismissalType;
	}

	public Long getDismissedByPlayerId() {
		return dismissedByPlayerId;
	}

	public void setDismissedByPlayerId(Long dismissedByPlayerId) {
		this.dismissedByPlayerId = dismissedByPlayerId;
	}

	public Long getFielder1Id() {
		return fielder1Id;
	}

	public void setFielder1Id(Long fielder1Id) {
		this.fielder1Id = fielder1Id;
	}

	public Long getFielder2Id() {
		return fielder2Id;
	}

	public void setFielder2Id(Long fielder2Id) {
		this.fielder2Id = fielder2Id;
	}

	public List<Integer> getBallByBallScore() {
		return ballByBallScore;
	}

	public void setBallByBallScore(List<Integer> ballByBallScore) {
		this.ballByBallScore = ballByBallScore;
	}

	public int getAtStrike() {
		return atStrike;
	}

	public void setAtStrike(int atStrike) {
		this.atStrike = atStrike;
	}
}
