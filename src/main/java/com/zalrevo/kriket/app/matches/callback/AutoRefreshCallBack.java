/*
 * Declares a single no-argument callback, onFinish, for implementers to notify completion.
 */
package com.zalrevo.kriket.app.matches.callback;

public interface AutoRefreshCallBack {

    public void onFinish ();

}
