package com.zalrevo.kriket.app.Exceptions;

/**
 * Unchecked exception for an HTTP 500 reply, the server-side counterpart of
 * CustomHttpClientException; it carries the server's response code.
 */
public class CustomHttpServerException extends RuntimeException {

	private String errorCode;

	public CustomHttpServerException(String errorCode) {
		super(errorCode);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
