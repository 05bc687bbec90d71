package com.zalrevo.kriket.app.newdomain;

/**
 * Holds information about series to identify what type of series it is.
 */
public class SeriesTypeVO extends Enums{
  
	public SeriesTypeVO(Long code, String description) {
		super(code, description);
	}
	
	/**
	 * No-arg constructor lets JSON and other reflective readers create an instance.
	 */
	public SeriesTypeVO(){}
	
}
