/*
 * Code-and-description value for a match stage; both constructors forward to Enums.
 */
package com.zalrevo.kriket.app.newdomain;

public class MatchStageVO extends Enums{

	private static final long serialVersionUID = 1L;
	public MatchStageVO(Long code, String description) {
		super(code, description);
	}
	public MatchStageVO() {
		super();
	}	
	
}
