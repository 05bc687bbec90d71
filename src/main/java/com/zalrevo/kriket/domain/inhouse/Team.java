package com.zalrevo.kriket.domain.inhouse;

import java.io.Serializable;

/**
 * A team in an in-house Innings or Results; no members are used yet.
 */
public class Team implements Serializable {

	private static final long serialVersionUID = 1L;

}
