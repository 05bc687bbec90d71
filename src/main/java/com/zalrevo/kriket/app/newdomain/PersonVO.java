package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

/**
 * Base of PlayerProfileVO: a person's names, under the plain JSON names displayName, firstName,
 * lastName and fullName. Without a full name, getFullName joins the first and last names.
 */
public class PersonVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String displayName;
	private String firstName;
	private String lastName;
	private String fullName;

	public PersonVO() {
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFullName() {
		if (fullName != null) {
			return fullName;
		}
		if (firstName == null && lastName == null) {
			return null;
		}
		return ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
}
