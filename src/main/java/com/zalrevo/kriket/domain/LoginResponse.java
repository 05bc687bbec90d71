/*
 * Deprecated Response subclass that narrows getResult to return a ResponseMsg payload.
 */
package com.zalrevo.kriket.domain;

@Deprecated
public class LoginResponse extends Response {

	private ResponseMsg result;

	@Override
	public ResponseMsg getResult() {
		return result;
	}

	public void setResult(ResponseMsg result) {
		this.result = result;
	}
	
	

}
