/*
 * Lets sign-up steps move forward by type or back, store credentials and profile details, and read
 * back the user and phone data.
 */
package com.zalrevo.kriket.app.loginpage;

import com.zalrevo.kriket.app.domainobject.UserDTO;

import java.util.Calendar;

public interface ISignUpCallBack {
    public void nextCallBack(int type);
    public void previousCallBack();
    public UserDTO getUserInfo();
    public void setUserCredentials(String mobileCode, String mobileNumber,String password);
    public void setUserProfileInfo(String firstName, String emailId, Calendar dob);
    public String getMobileNumber();
    public String getCountryIsdCode();

}
