/*
 * Code-and-description value whose constructors only forward to Enums and add nothing.
 */
package com.zalrevo.kriket.app.newdomain;

public class MatchStatusVO extends Enums{

	private static final long serialVersionUID = 1L;
	public MatchStatusVO(Long code, String description) {
		super(code, description);
	}
	public MatchStatusVO() {
		super();
	}	
	
}
