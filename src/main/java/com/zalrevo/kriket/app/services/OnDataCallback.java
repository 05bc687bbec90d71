/*
 * Receives a fetched data object or an error message from a fetch.
 */
package com.zalrevo.kriket.app.services;

public interface OnDataCallback {
	
    public void OnFetchComplete(Object data);

    public void onFetchError(String message);
}
