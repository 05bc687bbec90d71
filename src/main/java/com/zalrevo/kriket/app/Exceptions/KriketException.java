/*
 * Checked exception that carries only an application error message.
 */
package com.zalrevo.kriket.app.Exceptions;

public class KriketException extends Exception {

    public KriketException(String message)
    {
        super(message);
    }
}
