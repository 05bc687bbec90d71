/*
 * Unchecked exception carrying only a message; YahooHelper wraps IOException messages in it.
 */
package com.zalrevo.kriket.exceptions;

public class ServiceException extends RuntimeException
{
    public ServiceException(String message)
    {
        super(message);
    }
}
