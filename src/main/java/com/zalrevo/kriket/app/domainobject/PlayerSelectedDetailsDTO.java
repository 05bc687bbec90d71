/*
 * Records how a Player was picked: whether the selection is partial, whether the player has a dual
 * role, the PlayerRole chosen and the PlayerSelectionGroup. The one constructor takes all five
 * values, and setters change each afterwards.
 */
package com.zalrevo.kriket.app.domainobject;

import com.zalrevo.kriket.app.enums.PlayerSelectionGroup;
import com.zalrevo.kriket.domain.inhouse.Player;
import com.zalrevo.kriket.domain.inhouse.enums.PlayerRole;

public class PlayerSelectedDetailsDTO {
	
	private Player player;
	
	/**
	 * Getter is isPlayerPartialSelected and setter setPlayerPartialSelected, so bean tools see the
	 * property as playerPartialSelected.
	 */
	private boolean isPlayerPartialSelected;
	
	private boolean hasDualRole;
	
	private PlayerRole playerSelectedAs;
	
	private PlayerSelectionGroup playerGroup;
	
	
	
	/**
	 * Only constructor, so there is no no-argument form; every instance must be built with all
	 * five values, any of which may be null except the two booleans.
	 */
	public PlayerSelectedDetailsDTO(Player player, boolean isPlayerPartialSelected, boolean hasDualRole,
			PlayerRole playerSelectedAs,PlayerSelectionGroup playerGroup) {
		this.player = player;
		this.isPlayerPartialSelected = isPlayerPartialSelected;
		this.hasDualRole = hasDualRole;
		this.playerSelectedAs = playerSelectedAs;
		this.playerGroup = playerGroup;
	}
	public Player getPlayer() {
		return player;
	}
	public void setPlayer(Player player) {
		this.player = player;
	}
	public boolean isPlayerPartialSelected() {
		return isPlayerPartialSelected;
	}
	public void setPlayerPartialSelected(boolean isPlayerPartialSelected) {
		this.isPlayerPartialSelected = isPlayerPartialSelected;
	}
	public boolean isHasDualRole() {
		return hasDualRole;
	}
	public void setHasDualRole(boolean hasDualRole) {
		this.hasDualRole = hasDualRole;
	}
	public PlayerRole getPlayerSelectedAs() {
		return playerSelectedAs;
	}
	public void setPlayerSelectedAs(PlayerRole playerSelectedAs) {
		this.playerSelectedAs = playerSelectedAs;
	}
	public PlayerSelectionGroup getPlayerGroup() {
		return playerGroup;
	}
	public void setPlayerGroup(PlayerSelectionGroup playerGroup) {
		this.playerGroup = playerGroup;
	}
}
