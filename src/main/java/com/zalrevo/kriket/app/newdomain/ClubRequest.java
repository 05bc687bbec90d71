/*
 * Carries the parameters of a club listing request: a ClubRequestType choice that stays null until
 * set, and a paid flag that is false unless set.
 */
package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

public class ClubRequest  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ClubRequestType clubRequestType;

	private boolean paid = false;

	public ClubRequestType getClubRequestType() {
		return clubRequestType;
	}

	public void setClubRequestType(ClubRequestType clubRequestType) {
		this.clubRequestType = clubRequestType;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
	
}
