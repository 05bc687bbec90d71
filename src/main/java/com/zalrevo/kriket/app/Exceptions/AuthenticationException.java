package com.zalrevo.kriket.app.Exceptions;

/**
 * Unchecked; reports a failed sign-in with the server's error code and message. It is not a
 * RestClientException, so callers can catch it ahead of HttpClientErrorException.
 */
public class AuthenticationException extends RuntimeException {

    private String errorCode;

    private String errorMessage;

    public AuthenticationException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
