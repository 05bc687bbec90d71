/*
 * Receives a registration ID string through one callback method.
 */
package com.zalrevo.kriket.app.loginpage;

public interface IGcmCallback {
    public void gcmIdCallBack(String regId);
}
