package com.zalrevo.kriket.app;

import java.io.Serializable;

/**
 * The server's reply envelope {success, responseCode, data}; data is left untyped, so Jackson
 * yields a Map, List, String or number that callers convert or cast.
 */
public class ResponseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;

    private String responseCode;

    private Object data;

    public ResponseDTO() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
