/*
 * Holds the header of one innings as a Jackson-mapped bean: Lombok generates a getter and setter
 * for every field, each field is written under the short JSON key in its @JsonProperty, and null
 * fields are dropped from the output. The wrapper types (Long, Boolean, Integer, Double) let a
 * value be absent. inningsNo is a primitive int, so it defaults to 0 and is always written.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
public class InningsHeaderVO implements Serializable {
	
	@JsonProperty("iid")
	private String inningsId;
	
	@JsonProperty("mid")
	private Long matchId;
	
	@JsonProperty("ino")
	private int inningsNo;
	
	@JsonProperty("ityp")
	private InningsTypeVO inningsType;
	
	@JsonProperty("blid")
	private Long bowlingTeamId;
	
	@JsonProperty("btid")
	private Long battingTeamId;
	
	@JsonProperty("lbid")
	private Long lastBallId;
	
	@JsonProperty("dc")
	private Boolean declared; // whether this innings was declared by the batting team
	
	@JsonProperty("li")
	private Boolean lastInnings;

	@JsonProperty("fr")
	private Boolean forfeited; // whether this innings was forfeited by a batting team.
	
	@JsonProperty("fo")
	private Boolean followingOn;
	
	@JsonProperty("inpg")
	private Boolean inProgress;
	
	/**
	 * minOvers, revisedOvers and oversCompleted are Double rather than Integer, so they can carry
	 * a fractional over count.
	 */
	@JsonProperty("mov")
	private Double minOvers;
	
	@JsonProperty("mxw")
	private Integer maxWicketsPerInnings;
	
	@JsonProperty("ndrn")
	private Integer neededRuns; // Needed before innings
	
	@JsonProperty("wkih")
	private Integer wicketsInHand; // As of now
	
	@JsonProperty("brmn")
	private Integer ballsRemaining; // As of now
	
	@JsonProperty("lbr")
	private Integer leadByRuns;
	
	@JsonProperty("rns")
	private Integer runsAsOfNow; // Runs by current batting team
	
	@JsonProperty("ist")
	private String inningsStatus;
	
	@JsonProperty("rov")
	private Double revisedOvers;
	
	@JsonProperty("ovc")
	private Double oversCompleted;
	
	@JsonProperty("dl")
	private Boolean duckworthLewis; 
	
	@JsonProperty("rtg")
	private Integer revisedTarget;
	
}
