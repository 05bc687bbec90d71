/*
 * Code-and-description value: both constructors just forward to the matching Enums constructor and
 * add nothing.
 */
package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

public class MatchResultTypeVO extends Enums implements Serializable{
	
	private static final long serialVersionUID = 1L;


	public MatchResultTypeVO(Long code, String description) {
		super(code, description);
	}

	public MatchResultTypeVO() {
		super();
	}	
	
	
}
