/*
 * Controller for account actions (login, profile, sign-up, mobile and email verification, password
 * and profile updates). It wraps calls to LoginAuthenticateServiceImpl and turns service
 * exceptions into codes on the returned object. authenticate, getProfileDetails and logout return
 * Response and set a return code, while most other methods return ResponseDTO and set a response
 * code. Error codes come in two styles: fixed strings such as "ECONNREFUSED" and "ENETUNREACH", or
 * localized text read through MyApp.getStringValue from the server_down_msg and nw_prb_msg
 * resources. Each method builds its own service instance, so no state is kept between calls.
 */
package com.zalrevo.kriket.app.controllers;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.SignUpForm;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.services.LoginAuthenticateService;
import com.zalrevo.kriket.app.services.LoginAuthenticateServiceImpl;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.domain.Response;

import java.util.ArrayList;
import java.util.List;

public class LoginController {

	/**
	 * Does not read the form and always returns a new empty list, so every sign-up form is
	 * reported as having no errors.
	 */
	public List<String> signUpValidate(SignUpForm signUpForm) {
		List<String> errMsg = new ArrayList<String>();
		return errMsg;
	}

	/**
	 * The service result replaces the local Response on success. On failure, the blank Response
	 * created here carries only the return code.
	 */
	public Response authenticate(String phoneNum, String password,
			String deviceRegId) {
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		Response response = new Response();

		try {
			response = service.authenticate(phoneNum, password, deviceRegId);
		} catch (KriketException e) {
			e.printStackTrace();
			// A KriketException maps to SERVER_DOWN ("10") here, not to the "SESSION EXPIRED" that
			// getProfileDetails and logout use. Callers checking the login result must expect
			// "10".
			response.setReturnCode((Constants.SERVER_DOWN));
		} catch (ServerDownException e) {
			// Server-down and network failures use the same raw codes as ClubsController, unlike
			// the KriketException branch above.
			response.setReturnCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setReturnCode(("ENETUNREACH"));
		}

		return response;

	}

	/**
	 * Unlike the other methods, this one builds the Response itself from the UserDTO the service
	 * returns instead of taking a ready response object.
	 */
	public Response getProfileDetails(String regId) {

		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		Response response = new Response();

		try {
			UserDTO user = service.getCurrentUser(regId);
			// "00" and the user are set only after getCurrentUser returns. A thrown exception
			// skips both, so the result stays unset and only the error code is filled.
			response.setReturnCode(("00"));
			response.setResult(user);
		} catch (KriketException e) {
			// No stack trace is printed for any failure in this method.
			response.setReturnCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setReturnCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setReturnCode(("ENETUNREACH"));
		}

		return response;

	}

	/**
	 * Uses the localized style: KriketException and ServerDownException both produce the
	 * server_down_msg text and NetworkDownException the nw_prb_msg text. Callers therefore cannot
	 * tell the two server cases apart from the code alone.
	 */
	public ResponseDTO createUser(UserDTO userDTO) {
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.createUser(userDTO);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp
					.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp
					.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp
					.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	/**
	 * The access token is passed unchanged; the failure codes match authenticate except that
	 * KriketException gives "SESSION EXPIRED" here.
	 */
	public Response logout(String accessToken) {
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		Response response = new Response();

		try {

			response = service.logout(accessToken);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setReturnCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setReturnCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setReturnCode(("ENETUNREACH"));
		}

		return response;
	}

	public ResponseDTO migrateFBUser(UserDTO userDTO) {

		// Logs the incoming user before the call and the service result after it; the "" +
		// concatenation prints a null as "null" instead of throwing.
		CommonUtils.logStatus("MigrateController", "" + userDTO);
		ResponseDTO response = new ResponseDTO();
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		try {
			ResponseDTO responseDTO = service.migrateFBUser(userDTO);
			CommonUtils.logStatus("migrateFBUser Controller", "" + responseDTO);
			// The result is assigned only after it has been logged, so the pre-built DTO remains
			// for the error branches.
			response = responseDTO;

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	/**
	 * Same localized mapping as createUser; the number and password are forwarded without any
	 * local checks.
	 */
	public ResponseDTO mergeAccount(String mobilenumber, String password) {
		ResponseDTO response = new ResponseDTO();
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		try {
			response = service.mergeAccount(mobilenumber, password);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	/**
	 * The number is forwarded unchanged; the error text comes from the same two string resources
	 * as createUser.
	 */
	public ResponseDTO verifyPhoneNumer(String mobilenumber) {
		ResponseDTO response = new ResponseDTO();
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		try {
			response = service.verifyPhoneNumber(mobilenumber);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	/**
	 * The verificationId is passed straight through; a failure leaves only a localized message on
	 * an empty DTO.
	 */
	public ResponseDTO checkMobileVerificationStatus(String verificationId) {
		ResponseDTO response = new ResponseDTO();
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		try {
			response = service.checkMobileVerificationStatus(verificationId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	/**
	 * Same pattern once more; nothing here checks the number's format before the call.
	 */
	public ResponseDTO updateMobileNumber(String mobileNumber) {
		ResponseDTO response = new ResponseDTO();
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		try {
			response = service.updateMobileNumber(mobileNumber);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	/**
	 * The new password is sent as given, with no length or content checks in this method.
	 */
	public ResponseDTO changePassword(String newPassword) {
		ResponseDTO response = new ResponseDTO();
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		try {
			response = service.changePassword(newPassword);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	/**
	 * Profile data goes to the service unchanged, and failures get the same localized codes as
	 * createUser.
	 */
	public ResponseDTO updateUserProfile(UserDTO userDTO) {
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.updateUserProfile(userDTO);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp
					.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp
					.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp
					.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}
	/**
	 * The country string is forwarded as is; on failure the DTO holds only the message, not an
	 * empty state list.
	 */
	public ResponseDTO getStateList(String country) {
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getStateList(country);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp
					.getStringValue(R.string.server_down_msg)));
		} catch (NetworkDownException e) {
			response.setResponseCode((MyApp
					.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp
					.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}
	
	/**
	 * Catches only NetworkDownException and ServerDownException; there is no KriketException
	 * branch in this method.
	 */
	public ResponseDTO forgotPass(String phoneNumber) {
		LoginAuthenticateService service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.forgotPass(phoneNumber);

		}  catch (NetworkDownException e) {
			response.setResponseCode((MyApp
					.getStringValue(R.string.nw_prb_msg)));
			e.printStackTrace();
		} catch (ServerDownException e) {
			e.printStackTrace();
			response.setResponseCode((MyApp
					.getStringValue(R.string.server_down_msg)));
		}
		return response;
	}

	public ResponseDTO getOTP(String mobileNumber) {
		// Declares the concrete LoginAuthenticateServiceImpl instead of the interface. This method
		// and the four after it switch back to the fixed code strings used in ClubsController.
		LoginAuthenticateServiceImpl service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getOTP(mobileNumber);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}

		return response;
	}

	/**
	 * The OTP code is forwarded unchanged; only the KriketException branch prints a stack trace.
	 */
	public ResponseDTO sendOTP(String otpCode) {
		LoginAuthenticateServiceImpl service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.sendOTP(otpCode);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		return response;
	}

	/**
	 * Takes no arguments, so nothing from the caller reaches the service call.
	 */
	public ResponseDTO getEmail() {
		LoginAuthenticateServiceImpl service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getEmail();

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		return response;
	}

	/**
	 * Same fixed-string mapping as getOTP; the code is sent as given.
	 */
	public ResponseDTO sendVerificationCode(String verificationCode) {
		LoginAuthenticateServiceImpl service = new LoginAuthenticateServiceImpl();
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.sendVerificationCode(verificationCode);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		return response;
	}

	/**
	 * Like every other method, creates the DTO before calling the service, so each failure branch
	 * writes its code onto that empty DTO.
	 */
	public ResponseDTO updateEmailId(String emailId) {
		ResponseDTO response = new ResponseDTO();
		LoginAuthenticateServiceImpl service = new LoginAuthenticateServiceImpl();
		try {
			response = service.updateEmailId(emailId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		return response;
	}
}
