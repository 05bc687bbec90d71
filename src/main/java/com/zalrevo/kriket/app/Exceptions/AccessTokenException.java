/*
 * Unchecked exception that carries only a message about an access token.
 */
package com.zalrevo.kriket.app.Exceptions;

public class AccessTokenException extends RuntimeException {

    public AccessTokenException(String exc){
        super(exc);
    }
}
