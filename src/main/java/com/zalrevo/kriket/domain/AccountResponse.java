/*
 * Deprecated Response subclass that narrows getResult to return an Account payload.
 */
package com.zalrevo.kriket.domain;

@Deprecated
public class AccountResponse extends Response {

	private Account result;

	@Override
	public Account getResult() {
		return result;
	}

	public void setResult(Account result) {
		this.result = result;
	}
	
}
