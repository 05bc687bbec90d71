/*
 * Maps one batsman's innings line from short JSON keys onto named fields. The JSON key is fixed by
 * each field's @JsonProperty and not by the Java name, so changing a key string breaks binding.
 * Numeric fields read 0 when their key is absent, so a missing value and a real zero look the
 * same.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * The root name t matches the key under which BattingDetailOfMatch holds its list of these.
 */
@JsonRootName("t")
public class BatsmanInningsDetails {
	
	@JsonProperty("i")
	private int playerId; 
	
	/**
	 * dismissedBy is kept as text, while fielderId and bowlerId hold numeric ids.
	 */
	@JsonProperty("c")
	private String dismissedBy;
	
	@JsonProperty("dt")
	private String dismissalType;
	
	@JsonProperty("fd")
	private int fielderId;
	
	@JsonProperty("bd")
	private int bowlerId;
	
	@JsonProperty("b")
	private int ballFaced;
	
	@JsonProperty("r")
	private int runScored;
	
	/**
	 * strikeRate is taken as given under sr and is not computed here from runs and balls faced.
	 */
	@JsonProperty("sr")
	private float strikeRate;
	
	@JsonProperty("six") 
	private int noOfSixes;
	
	@JsonProperty("four")
	private int noOfFours;
	
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	public String getDismissedBy() {
		return dismissedBy;
	}
	public void setDismissedBy(String dismissedBy) {
		this.dismissedBy = dismissedBy;
	}
	public String getDismissalType() {
		return dismissalType;
	}
	public void setDismissalType(String dismissalType) {
		this.dismissalType = dismissalType;
	}
	public int getFielderId() {
		return fielderId;
	}
	public void setFielderId(int fielderId) {
		this.fielderId = fielderId;
	}
	public int getBowlerId() {
		return bowlerId;
	}
	public void setBowlerId(int bowlerId) {
		this.bowlerId = bowlerId;
	}
	public int getBallFaced() {
		return ballFaced;
	}
	public void setBallFaced(int ballFaced) {
		this.ballFaced = ballFaced;
	}
	public int getRunScored() {
		return runScored;
	}
	public void setRunScored(int runScored) {
		this.runScored = runScored;
	}
	public float getStrikeRate() {
		return strikeRate;
	}
	public void setStrikeRate(float strikeRate) {
		this.strikeRate = strikeRate;
	}
	
	public int getNoOfSixes() {
		return noOfSixes;
	}
	public void setNoOfSixes(int noOfSixes) {
		this.noOfSixes = noOfSixes;
	}
	public int getNoOfFours() {
		return noOfFours;
	}
	public void setNoOfFours(int noOfFours) {
		this.noOfFours = noOfFours;
	}
	
	

}
