/*
 * Code-and-description value on Enums; the primitive long parameter can never receive a null code.
 */
package com.zalrevo.kriket.app.newdomain;

public class MatchTypeVO extends Enums{

	private static final long serialVersionUID = 1L;
	public MatchTypeVO(long code, String description) {
		super(code, description);
	}
	public MatchTypeVO() {
		super();
	}	
	
}
