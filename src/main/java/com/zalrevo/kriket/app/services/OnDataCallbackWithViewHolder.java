/*
 * Receives fetched data or an error message, through the same two methods as OnDataCallback.
 */
package com.zalrevo.kriket.app.services;

public interface OnDataCallbackWithViewHolder {

    public void OnFetchComplete(Object data);

    public void onFetchError(String message);


}
