package com.zalrevo.kriket.domain.inhouse;

import java.io.Serializable;

/**
 * Location attached to a TopTweets entry; no members are used yet.
 */
public class Geo implements Serializable {

	private static final long serialVersionUID = 1L;

}
