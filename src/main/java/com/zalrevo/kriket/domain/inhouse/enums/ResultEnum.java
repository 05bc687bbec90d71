package com.zalrevo.kriket.domain.inhouse.enums;

/**
 * How a match ended.
 */
public enum ResultEnum {

	WIN,
	TIE,
	DRAW,
	NO_RESULT

}
