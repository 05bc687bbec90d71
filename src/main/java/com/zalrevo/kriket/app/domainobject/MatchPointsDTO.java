package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

/**
 * A match's points for the user, the match counterpart of SeriesPointsDTO; no fields are read yet.
 */
public class MatchPointsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

}
