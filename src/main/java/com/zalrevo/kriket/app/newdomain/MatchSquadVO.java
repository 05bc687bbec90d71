/*
 * Carries one player's record in one match: player, match and team ids, role flags, batting,
 * bowling and fielding counts, per-discipline points, an original position, a group label and a
 * nested profile. Jackson writes each field under the short key in its @JsonProperty, except
 * group, which uses its Java name. There is no class-level NON_NULL, so unset Integer and Double
 * fields appear as null, while the five boolean flags are never null. Accessors only store and
 * return values: nothing here checks ranges or derives points from counts.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MatchSquadVO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("pid")
	private Long playerId;
	@JsonProperty("mid")
	private Long matchId;
	@JsonProperty("tid")
	private Long teamId;
	/**
	 * Primitive flags default to false, so a flag missing from the input cannot be told apart from
	 * false. Nothing here stops captain and viceCaptain from both being true.
	 */
	@JsonProperty("c")
	private boolean captain;
	@JsonProperty("vc")
	private boolean viceCaptain;
	@JsonProperty("pxi")
	private boolean inPlayingEleven;
	@JsonProperty("tw")
	private boolean twelfthMan;
	@JsonProperty("db")
	private boolean debut;
	/**
	 * Count fields are Integer, so null (no data) stays distinct from zero; a caller that adds
	 * them must handle null, or unboxing throws.
	 */
	@JsonProperty("rb")
	private Integer runsScored;
	@JsonProperty("nfb")
	private Integer noOfFours;
	@JsonProperty("nsb")
	private Integer noOfSixes;
	@JsonProperty("ndb")
	private Integer noOfDotBalls;
	@JsonProperty("bfb")
	private Integer ballsFaced;
	/**
	 * Bowling figures start here; they are stored independently of the batting counts above, with
	 * no cross-checks such as dot balls never exceeding balls bowled.
	 */
	@JsonProperty("rbl")
	private Integer runsConceded;
	@JsonProperty("bbl")
	private Integer ballsBowled;
	@JsonProperty("ndbl")
	private Integer noOfDotBallsBowled;
	@JsonProperty("nfbl")
	private Integer noOFFoursConceded;
	@JsonProperty("nsbl")
	private Integer noOfSixesConceded;
	@JsonProperty("nmbl")
	private Integer noOfMaidens;
	@JsonProperty("nwbl")
	private Integer noOfWicketsTaken;
	/**
	 * Fielding counts, each nullable and with no link to the bowling or batting fields.
	 */
	@JsonProperty("nfc")
	private Integer noOfCatches;
	@JsonProperty("nfdh")
	private Integer noOfDirectHits;
	@JsonProperty("nfir")
	private Integer noOfInvolvedRunOuts;
	@JsonProperty("nfs")
	private Integer noOfStumpings;
	/**
	 * The three point totals are stored exactly as set; no method here adds them up or derives
	 * them from the counts.
	 */
	@JsonProperty("btpt")
	private Double battingPoints;
	@JsonProperty("bwpt")
	private Double bowlingPoints;
	@JsonProperty("fdpt")
	private Double fieldingPoints;
	/**
	 * A nullable Integer kept as given; nothing here ties it to any ordering of the squad.
	 */
	@JsonProperty("opos")
	private Integer originalPosition;
	private String group;
	
	/**
	 * Nested profile object, serialized in full under key pp whenever it is set.
	 */
	@JsonProperty("pp")
	private PlayerProfileVO playerProfile;
	
	
	public Long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(Long playerId) {
		this.playerId = playerId;
	}
	public Long getMatchId() {
		return matchId;
	}
	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}
	public Long getTeamId() {
		return teamId;
	}
	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}
	public boolean isCaptain() {
		return captain;
	}
	public void setCaptain(boolean captain) {
		this.captain = captain;
	}
	public boolean isViceCaptain() {
		return viceCaptain;
	}
	public void setViceCaptain(boolean viceCaptain) {
		this.viceCaptain = viceCaptain;
	}
	public boolean isInPlayingEleven() {
		return inPlayingEleven;
	}
	public void setInPlayingEleven(boolean inPlayingEleven) {
		this.inPlayingEleven = inPlayingEleven;
	}
	public boolean isTwelfthMan() {
		return twelfthMan;
	}
	public void setTwelfthMan(boolean twelfthMan) {
		this.twelfthMan = twelfthMan;
	}
	public boolean isDebut() {
		return debut;
	}
	public void setDebut(boolean debut) {
		this.debut = debut;
	}
	public Integer getRunsScored() {
		return runsScored;
	}
	public void setRunsScored(Integer runsScored) {
		this.runsScored = runsScored;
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
	public Integer getNoOfDotBalls() {
		return noOfDotBalls;
	}
	public void setNoOfDotBalls(Integer noOfDotBalls) {
		this.noOfDotBalls = noOfDotBalls;
	}
	public Integer getBallsFaced() {
		return ballsFaced;
	}
	public void setBallsFaced(Integer ballsFaced) {
		this.ballsFaced = ballsFaced;
	}
	public Integer getRunsConceded() {
		return runsConceded;
	}
	public void setRunsConceded(Integer runsConceded) {
		this.runsConceded = runsConceded;
	}
	public Integer getBallsBowled() {
		return ballsBowled;
	}
	public void setBallsBowled(Integer ballsBowled) {
		this.ballsBowled = ballsBowled;
	}
	public Integer getNoOfDotBallsBowled() {
		return noOfDotBallsBowled;
	}
	public void setNoOfDotBallsBowled(Integer noOfDotBallsBowled) {
		this.noOfDotBallsBowled = noOfDotBallsBowled;
	}
	public Integer getNoOFFoursConceded() {
		return noOFFoursConceded;
	}
	public void setNoOFFoursConceded(Integer noOFFoursConceded) {
		this.noOFFoursConceded = noOFFoursConceded;
	}
	public Integer getNoOfSixesConceded() {
		return noOfSixesConceded;
	}
	public void setNoOfSixesConceded(Integer noOfSixesConceded) {
		this.noOfSixesConceded = noOfSixesConceded;
	}
	public Integer getNoOfMaidens() {
		return noOfMaidens;
	}
	public void setNoOfMaidens(Integer noOfMaidens) {
		this.noOfMaidens = noOfMaidens;
	}
	public Integer getNoOfWicketsTaken() {
		return noOfWicketsTaken;
	}
	public void setNoOfWicketsTaken(Integer noOfWicketsTaken) {
		this.noOfWicketsTaken = noOfWicketsTaken;
	}
	public Integer getNoOfCatches() {
		return noOfCatches;
	}
	public void setNoOfCatches(Integer noOfCatches) {
		this.noOfCatches = noOfCatches;
	}
	public Integer getNoOfDirectHits() {
		return noOfDirectHits;
	}
	public void setNoOfDirectHits(Integer noOfDirectHits) {
		this.noOfDirectHits = noOfDirectHits;
	}
	public Integer getNoOfInvolvedRunOuts() {
		return noOfInvolvedRunOuts;
	}
	public void setNoOfInvolvedRunOuts(Integer noOfInvolvedRunOuts) {
		this.noOfInvolvedRunOuts = noOfInvolvedRunOuts;
	}
	public Integer getNoOfStumpings() {
		return noOfStumpings;
	}
	public void setNoOfStumpings(Integer noOfStumpings) {
		this.noOfStumpings = noOfStumpings;
	}
	public Double getBattingPoints() {
		return battingPoints;
	}
	public void setBattingPoints(Double battingPoints) {
		this.battingPoints = battingPoints;
	}
	public Double getBowlingPoints() {
		return bowlingPoints;
	}
	public void setBowlingPoints(Double bowlingPoints) {
		this.bowlingPoints = bowlingPoints;
	}
	public Double getFieldingPoints() {
		return fieldingPoints;
	}
	public void setFieldingPoints(Double fieldingPoints) {
		this.fieldingPoints = fieldingPoints;
	}
	public Integer getOriginalPosition() {
		return originalPosition;
	}
	public void setOriginalPosition(Integer originalPosition) {
		this.originalPosition = originalPosition;
	}
	public PlayerProfileVO getPlayerProfile() {
		return playerProfile;
	}
	public void setPlayerProfile(PlayerProfileVO playerProfile) {
		this.playerProfile = playerProfile;
	}
	
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	
	/**
	 * Includes the nested playerProfile's own toString and quotes group, so a null group prints as
	 * 'null'.
	 */
	@Override
	public String toString() {
		return "MatchSquadVO{" +
				"playerId=" + playerId +
				", matchId=" + matchId +
				", teamId=" + teamId +
				", captain=" + captain +
				", viceCaptain=" + viceCaptain +
				", inPlayingEleven=" + inPlayingEleven +
				", twelfthMan=" + twelfthMan +
				", debut=" + debut +
				", runsScored=" + runsScored +
				", noOfFours=" + noOfFours +
				", noOfSixes=" + noOfSixes +
				", noOfDotBalls=" + noOfDotBalls +
				", ballsFaced=" + ballsFaced +
				", runsConceded=" + runsConceded +
				", ballsBowled=" + ballsBowled +
				", noOfDotBallsBowled=" + noOfDotBallsBowled +
				", noOFFoursConceded=" + noOFFoursConceded +
				", noOfSixesConceded=" + noOfSixesConceded +
				", noOfMaidens=" + noOfMaidens +
				", noOfWicketsTaken=" + noOfWicketsTaken +
				", noOfCatches=" + noOfCatches +
				", noOfDirectHits=" + noOfDirectHits +
				", noOfInvolvedRunOuts=" + noOfInvolvedRunOuts +
				", noOfStumpings=" + noOfStumpings +
				", battingPoints=" + battingPoints +
				", bowlingPoints=" + bowlingPoints +
				", fieldingPoints=" + fieldingPoints +
				", originalPosition=" + originalPosition +
				", playerProfile=" + playerProfile +
				", group='" + group + '\'' +
				'}';
	}
}
