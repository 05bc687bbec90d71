package com.zalrevo.kriket.domain;

/**
 * Result of the old login/auth flow: a return code, a message and an untyped result, which the
 * deprecated subclasses narrow through covariant overrides of getResult().
 */
public class Response {

	private String returnCode;
	private String returnMsg;
	private Object result;

	public Response() {
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
