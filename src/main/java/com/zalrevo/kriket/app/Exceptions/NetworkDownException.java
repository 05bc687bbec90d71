/*
 * Checked exception that carries a message for a lost network connection.
 */
package com.zalrevo.kriket.app.Exceptions;

public class NetworkDownException extends Exception {

    public NetworkDownException(String message)
    {
        super(message);
    }
}
