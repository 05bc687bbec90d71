/*
 * Callbacks a verification flow uses to report completion, step navigation and an updated user
 * profile.
 */
package com.zalrevo.kriket.app.loginpage;

import com.zalrevo.kriket.app.domainobject.UserDTO;

public interface IVerificationCallBack {
    public void verificationCompleted();
    public void previousCallBack();
    public void nextCallBack();
    public void profileUpdateCompleted(UserDTO userObj);
}
