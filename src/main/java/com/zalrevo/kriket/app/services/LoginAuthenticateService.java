/*
 * Declares the account operations the app requests from the server: authenticate and logout, user
 * creation, profile, mobile number and password updates, phone and mobile verification, password
 * recovery, account merging, user migration and a state lookup. authenticate and logout return
 * Response, getCurrentUser returns a UserDTO, and every other method returns ResponseDTO. Failures
 * are reported through NetworkDownException, ServerDownException and KriketException. forgotPass
 * is the only method that declares just the first two. Callers of forgotPass therefore need to
 * handle only network and server failures.
 */
package com.zalrevo.kriket.app.services;

import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.domain.Response;

public interface LoginAuthenticateService {

	Response authenticate(String userName, String password, String deviceRegId) throws KriketException,NetworkDownException,ServerDownException;
	
	Response logout(String accessToken) throws KriketException,NetworkDownException,ServerDownException;

	ResponseDTO createUser(UserDTO userDTO) throws KriketException,
	NetworkDownException, ServerDownException;

	UserDTO getCurrentUser(String regId) throws KriketException, NetworkDownException, ServerDownException;

	ResponseDTO updateUserProfile(UserDTO userDTO) throws ServerDownException,NetworkDownException, KriketException;

	ResponseDTO checkMobileVerificationStatus(String verificationId) throws NetworkDownException,ServerDownException, KriketException;

	ResponseDTO forgotPass(String phoneNumber) throws NetworkDownException,ServerDownException;

	ResponseDTO changePassword(String newPassword) throws KriketException,ServerDownException,NetworkDownException;

	ResponseDTO mergeAccount(String mobileNumber, String password) throws ServerDownException,NetworkDownException, KriketException;

	ResponseDTO migrateFBUser(UserDTO facebookMigrate) throws ServerDownException,NetworkDownException, KriketException;

	/*
	 * User Login related Communication
	 */
	ResponseDTO updateMobileNumber(String mobileNumber) throws NetworkDownException, ServerDownException, KriketException;
	ResponseDTO verifyPhoneNumber(String mobileNumber) throws KriketException,ServerDownException,NetworkDownException;

	ResponseDTO getStateList(String country) throws NetworkDownException,ServerDownException, KriketException;
}
