/*
 * Innings type value that passes a numeric code and a description to the Enums superclass.
 */
package com.zalrevo.kriket.app.newdomain;

public class InningsTypeVO extends Enums {
	
	public InningsTypeVO() {
		
	}

	public InningsTypeVO(Long code, String description) {
		super(code, description);
	}

	private static final long serialVersionUID = 1L;

	
}
