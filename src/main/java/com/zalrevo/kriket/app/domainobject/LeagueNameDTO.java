/*
 * Wraps one name string, set by constructor or setName; the empty constructor leaves it null.
 */
package com.zalrevo.kriket.app.domainobject;

public class LeagueNameDTO {

	private String name;

	public LeagueNameDTO(String name) {

		this.name = name;

	}

	public LeagueNameDTO() {

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	
}
