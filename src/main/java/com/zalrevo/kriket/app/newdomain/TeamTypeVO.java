/*
 * Team type built from a code and description, both passed to the Enums superclass.
 */
package com.zalrevo.kriket.app.newdomain;

public class TeamTypeVO extends Enums
{
	private static final long serialVersionUID = 1L;
	public TeamTypeVO(){}
	public TeamTypeVO(Long code, String description) 
	{
		super(code, description);
	}
}
