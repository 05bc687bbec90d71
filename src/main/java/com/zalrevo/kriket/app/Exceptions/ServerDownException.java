/*
 * Checked exception that carries a message for an unreachable server.
 */
package com.zalrevo.kriket.app.Exceptions;

public class ServerDownException extends Exception {

    public ServerDownException(String message)
    {
        super(message);
    }
}
