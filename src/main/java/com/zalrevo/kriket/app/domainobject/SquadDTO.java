/*
 * Describes one player's entry in a team squad for a match: team name and images, player ids,
 * names and image, and role flags. It can be created three ways: the empty constructor plus
 * setters, the 13-argument constructor, or the nested Builder, whose build passes its values to
 * that same constructor in declared order. The Builder keeps its own copies of the values, so
 * changes made to it after build do not reach an object that was already built.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class SquadDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Long matchId;
	private String teamName;
	private String teamImageUrl;
	private String teamLogoUrl;
	private Long playerId;
	private String playerDisplayName;
	private String playerFullName;
	private String playerImageUrl;
	/**
	 * The role flags are Strings, not booleans; they are stored exactly as given with no parsing,
	 * and are null when never set.
	 */
	private String isCaptain;
	private String isViceCaptain;
	private String isInPlayingXI;
	private String isTwelfthMan;
	private String isDebut;
	
	/**
	 * Leaves every field null; values then come through the setters.
	 */
	public SquadDTO(){}
		
	/**
	 * The arguments are positional and eleven of the thirteen are Strings, so two Strings swapped
	 * in a call still compile and land in the wrong fields; build passes its arguments in this
	 * exact order.
	 */
	public SquadDTO(Long matchId,String teamName,String teamImageUrl,String teamLogoUrl,Long playerId, String playerDisplayName,String playerFullName
			,String playerImageUrl,String isCaptain,String isViceCaptain,String isInPlayingXI,String isTwelfthMan,String isDebut){
			this.matchId = matchId;
			this.teamName = teamName;
			this.teamImageUrl = teamImageUrl;
			this.teamLogoUrl = teamLogoUrl;
			this.playerId = playerId;
			this.playerDisplayName = playerDisplayName;
			this.playerFullName = playerFullName;
			this.playerImageUrl = playerImageUrl;
			this.isCaptain = isCaptain;
			this.isViceCaptain = isViceCaptain;
			this.isInPlayingXI = isInPlayingXI;
			this.isTwelfthMan = isTwelfthMan;
			this.isDebut = isDebut;
		
	}
	
	/**
	 * The outer setters return void, unlike the Builder's, so they cannot be chained.
	 */
	public Long getMatchId() {
		return matchId;
	}
	public void setMatchId(Long matchId) {
		this.matchId = matchId;
	}
	public String getTeamLogoUrl() {
		return teamLogoUrl;
	}
	public void setTeamLogoUrl(String teamLogoUrl) {
		this.teamLogoUrl = teamLogoUrl;
	}
	public String getPlayerFullName() {
		return playerFullName;
	}
	public void setPlayerFullName(String playerFullName) {
		this.playerFullName = playerFullName;
	}
	public  String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public Long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(Long playerId) {
		this.playerId = playerId;
	}
	public String getTeamImageUrl() {
		return teamImageUrl;
	}
	public void setTeamImageUrl(String teamImageUrl) {
		this.teamImageUrl = teamImageUrl;
	}
	public String getPlayerImageUrl() {
		return playerImageUrl;
	}
	public void setPlayerImageUrl(String playerImageUrl) {
		this.playerImageUrl = playerImageUrl;
	}
	public String getPlayerDisplayName() {
		return playerDisplayName;
	}
	public void setPlayerDisplayName(String playerDisplayName) {
		this.playerDisplayName = playerDisplayName;
	}
	

	/**
	 * @return the isCaptain
	 */
	public String getIsCaptain() {
		return isCaptain;
	}

	/**
	 * @param isCaptain the isCaptain to set
	 */
	public void setIsCaptain(String isCaptain) {
		this.isCaptain = isCaptain;
	}
	
	public String getIsViceCaptain() {
		return isViceCaptain;
	}

	public void setIsViceCaptain(String isViceCaptain) {
		this.isViceCaptain = isViceCaptain;
	}

	public String getIsInPlayingXI() {
		return isInPlayingXI;
	}

	public void setIsInPlayingXI(String isInPlayingXI) {
		this.isInPlayingXI = isInPlayingXI;
	}

	
	/**
	 * @return the isTwelfthMan
	 */
	public String getIsTwelfthMan() {
		return isTwelfthMan;
	}

	/**
	 * @param isTwelfthMan the isTwelfthMan to set
	 */
	public void setIsTwelfthMan(String isTwelfthMan) {
		this.isTwelfthMan = isTwelfthMan;
	}

	public String getIsDebut() {
		return isDebut;
	}

	public void setIsDebut(String isDebut) {
		this.isDebut = isDebut;
	}

	/**
	 * Mirrors every field of SquadDTO; each setter stores one value and returns this Builder so
	 * calls can be chained.
	 */
	public static class Builder{
		private Long matchId;
		private String teamName;
		private String teamImageUrl;
		private String teamLogoUrl;
		private Long playerId;
		private String playerDisplayName;
		private String playerFullName;
		private String playerImageUrl;
		private String isCaptain;
		private String isViceCaptain;
		private String isInPlayingXI;
		private String isTwelfthMan;
		private String isDebut;
		
		 
		
		public Builder setMatchId(Long matchId){
			this.matchId = matchId;
			return this;
		}
		
		public Builder setTeamName(String teamName){
			this.teamName = teamName;
			return this;
		}
		
		public Builder setTeamImageUrl(String teamImageUrl){
			this.teamImageUrl = teamImageUrl;
			return this;
		}
		
		public Builder setTeamLogoUrl(String teamLogoUrl){
			this.teamLogoUrl = teamLogoUrl;
			return this;
		}
		
		public Builder setPlayerId(Long playerId){
			this.playerId = playerId;
			return this;
		}
		
		public Builder setPlayerDisplayName(String playerDisplayName){
			this.playerDisplayName = playerDisplayName;
			return this;
		}
		
		public Builder setPlayerFullName(String playerFullName){
			this.playerFullName = playerFullName;
			return this;
		}
		
		public Builder setPlayerImageUrl(String playerImageUrl){
			this.playerImageUrl = playerImageUrl;
			return this;
		}

		/**
		 * @param isCaptain the isCaptain to set
		 */
		public Builder setIsCaptain(String isCaptain) {
			this.isCaptain = isCaptain;
			return this;
		}
		public Builder setIsViceCaptain(String isViceCaptain) {
			this.isViceCaptain = isViceCaptain;
			return this;
		}
		
		public Builder setIsInPlayingXI(String isInPlayingXI) {
			this.isInPlayingXI = isInPlayingXI;
			return this;
		}

		
		/**
		 * @param isTwelfthMan the isTwelfthMan to set
		 */
		public Builder setIsTwelfthMan(String isTwelfthMan) {
			this.isTwelfthMan = isTwelfthMan;
			return this;
		}


		public Builder setIsDebut(String isDebut) {
			this.isDebut = isDebut;
			return this;
		}
		
		/**
		 * Reads the Builder's current values and creates a new SquadDTO on each call; any field
		 * never set is passed as null. The Builder is not cleared afterward, so it can be reused:
		 * calling setPlayerId again and then build again gives a second DTO that shares the other
		 * values.
		 */
		public SquadDTO build(){
			return new SquadDTO(matchId,teamName,teamImageUrl,teamLogoUrl,playerId,playerDisplayName,playerFullName,
						playerImageUrl,isCaptain,isViceCaptain,isInPlayingXI,isTwelfthMan,isDebut);
		}
	}

}
