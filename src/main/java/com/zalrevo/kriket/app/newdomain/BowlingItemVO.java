/*
 * Holds one bowler's figures for Jackson and Java serialization. Each field is read and written
 * under its short JSON key. With NON_NULL, Jackson leaves out any boxed field still null when
 * writing, so a sparse line produces a short object. inSpellNow is a primitive, so it is never
 * null and is always written. A missing "isn" key leaves it at 0.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One bowler's line in an innings (InningsVO "bli"). inSpellNow is 1 for a bowler in the
 * current spell and 0 otherwise.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BowlingItemVO implements Serializable {

	/**
	 * Java serialization checks this value, so changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The wire name comes only from the annotation. Renaming the field is safe, but changing "pid"
	 * breaks the clients and servers that read it.
	 */
	@JsonProperty("pid")
	private Long playerId;

	@JsonProperty("pos")
	private Integer position;

	@JsonProperty("po")
	private Integer performerOrder;

	/**
	 * Overs are held as a boxed Double, so a missing "ov" key stays null rather than 0.0 and is
	 * then dropped on output.
	 */
	@JsonProperty("ov")
	private Double overs;

	@JsonProperty("bb")
	private Integer ballsBowled;

	@JsonProperty("rc")
	private Integer runsConceded;

	@JsonProperty("wt")
	private Integer wicketsTaken;

	@JsonProperty("nm")
	private Integer noOfMaidens;

	@JsonProperty("nd")
	private Integer noOfDots;

	@JsonProperty("n1")
	private Integer noOfOnes;

	@JsonProperty("n2")
	private Integer noOfTwos;

	@JsonProperty("n4")
	private Integer noOfFours;

	@JsonProperty("n6")
	private Integer noOfSixes;

	@JsonProperty("nw")
	private Integer noOfWides;

	@JsonProperty("nn")
	private Integer noOfNoBalls;

	/**
	 * The setter keeps the caller's list reference and the getter returns that same list, so later
	 * changes made through either show up here.
	 */
	@JsonProperty("bbb")
	private List<Integer> ballByBall;

	/**
	 * Being a primitive int, this reads as 0 when "isn" is absent, and JSON null cannot be stored
	 * in it.
	 */
	@JsonProperty("isn")
	private int inSpellNow;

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

	public Double getOvers() {
		return overs;
	}

	public void setOvers(Double overs) {
		this.overs = overs;
	}

	public Integer getBallsBowled() {
		return ballsBowled;
	}

	public void setBallsBowled(Integer ballsBowled) {
		this.ballsBowled = ballsBowled;
	}

	public Integer getRunsConceded() {
		return runsConceded;
	}

	public void setRunsConceded(Integer runsConceded) {
		this.runsConceded = runsConceded;
	}

	public Integer getWicketsTaken() {
		return wicketsTaken;
	}

	public void setWicketsTaken(Integer wicketsTaken) {
		this.wicketsTaken = wicketsTaken;
	}

	public Integer getNoOfMaidens() {
		return noOfMaidens;
	}

	public void setNoOfMaidens(Integer noOfMaidens) {
		this.noOfMaidens = noOfMaidens;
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

	public Integer getNoOfWides() {
		return noOfWides;
	}

	public void setNoOfWides(Integer noOfWides) {
		this.noOfWides = noOfWides;
	}

	public Integer getNoOfNoBalls() {
		return noOfNoBalls;
	}

	public void setNoOfNoBalls(Integer noOfNoBalls) {
		this.noOfNoBalls = noOfNoBalls;
	}

	public List<Integer> getBallByBall() {
		return ballByBall;
	}

	public void setBallByBall(List<Integer> ballByBall) {
		this.ballByBall = ballByBall;
	}

	public int getInSpellNow() {
		return inSpellNow;
	}

	/**
	 * No range check is made, so values other than 0 or 1 are stored as given.
	 */
	public void setInSpellNow(int inSpellNow) {
		this.inSpellNow = inSpellNow;
	}
}
