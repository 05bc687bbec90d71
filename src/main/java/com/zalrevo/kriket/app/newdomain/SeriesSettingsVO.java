package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Holds all settings applicable on a particular series
 */
public class SeriesSettingsVO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every setting is boxed, so each may be null when a series does not define it; callers must
	 * check before unboxing.
	 */
	@JsonProperty("ips")
	private Integer inningsPerSide;
	
	/**
	 * Double allows fractional overs; combined with ballsPerOver it gives a ball limit, e.g. 20
	 * overs at 6 balls per over is 120 balls.
	 */
	@JsonProperty("ops")
	private Double oversPerSide;
	
	@JsonProperty("bpo")
	private Integer ballsPerOver;
	
	@JsonProperty("wpi")
	private Integer wicketsPerInnings;
	
	/**
	 * Also a Double, so a bowler's limit can be a fractional number of overs.
	 */
	@JsonProperty("mopb")
	private Double maxOversPerBowler;

	/**
	 * 
	 * @return Number of innings per team, applicable for square formats.
	 * 
	 */
	public Integer getInningsPerSide() {
		return inningsPerSide;
	}

	public void setInningsPerSide(Integer inningsPerSide) {
		this.inningsPerSide = inningsPerSide;
	}

	/**
	 * 
	 * @return Number of overs per side
	 */
	public Double getOversPerSide() {
		return oversPerSide;
	}

	public void setOversPerSide(Double oversPerSide) {
		this.oversPerSide = oversPerSide;
	}

	/**
	 * 
	 * @return Balls per over
	 */
	public Integer getBallsPerOver() {
		return ballsPerOver;
	}

	public void setBallsPerOver(Integer ballsPerOver) {
		this.ballsPerOver = ballsPerOver;
	}

	/**
	 * 
	 * @return Wickets per innings
	 */
	public Integer getWicketsPerInnings() {
		return wicketsPerInnings;
	}

	public void setWicketsPerInnings(Integer wicketsPerInnings) {
		this.wicketsPerInnings = wicketsPerInnings;
	}

	/**
	 * 
	 * @return Maximum number of overs a bowler can bowl in a match.
	 */
	public Double getMaxOversPerBowler() {
		return maxOversPerBowler;
	}

	public void setMaxOversPerBowler(Double maxOversPerBowler) {
		this.maxOversPerBowler = maxOversPerBowler;
	}

}
