package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

/**
 * Base of the server's lookup values (match type, status, venue and the like): a code and its
 * description, under the plain JSON names code and description, as in CountryVO.
 */
public class Enums implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long code;
	private String description;

	public Enums() {
	}

	public Enums(Long code, String description) {
		this.code = code;
		this.description = description;
	}

	public Long getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setCode(Long code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
