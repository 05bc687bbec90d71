/*
 * Runs one account or profile request on a background thread through a new LoginController and
 * hands the resulting ResponseDTO to the OnDataCallback on the UI thread. A string in params[0]
 * chooses the request: most types are matched against string resources, and the OTP and email
 * types are matched against Constants. Each branch reads its own inputs from params[1] onward.
 * Success and failure are not split here: every result goes to OnFetchComplete, and the receiver
 * must inspect it itself.
 */
package com.zalrevo.kriket.app.tasks;

import android.os.AsyncTask;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.controllers.LoginController;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.services.OnDataCallback;

public class AuthenticateRestApiTask_New extends AsyncTask<Object, Void, ResponseDTO> {

    private OnDataCallback dataCallbackListener;

    public AuthenticateRestApiTask_New(OnDataCallback dataCALLBACK) {
        dataCallbackListener = dataCALLBACK;
    }

    @Override
    protected ResponseDTO doInBackground(Object... params) {
        LoginController loginController = new LoginController();
        // Starts as an empty ResponseDTO rather than null, so an unrecognized request type still
        // returns an object to the callback.
        ResponseDTO responseDTO = new ResponseDTO();
        String methodType = (String) params[0];

        if (methodType.equals(MyApp.getContext().getResources().getString(R.string.signUp))) {
            // params[1] must be a UserDTO for sign-up, migration and profile update; any other
            // type throws ClassCastException on the background thread.
            UserDTO userDTO = (UserDTO) params[1];
            responseDTO = loginController.createUser(userDTO);

        } else if (methodType.equals(MyApp.getStringValue(R.string.migrate_From_fb_txt))) {
            UserDTO userDTO = (UserDTO) params[1];
            responseDTO = loginController.migrateFBUser(userDTO);

        } else if (methodType.equals(MyApp.getStringValue(R.string.MERGE_POSSIBLE))) {
            // The merge call expects the mobile number at params[1] and the password at params[2],
            // in that order.
            String mobileNum = (String) params[1];
            String password = (String) params[2];
            responseDTO = loginController.mergeAccount(mobileNum, password);
        } else if (methodType.equals(MyApp.getStringValue(R.string.verification_request))) {
            String mobileNum = (String) params[1];
            responseDTO = loginController.verifyPhoneNumer(mobileNum);
        } else if (methodType.equals(MyApp.getStringValue(R.string.check_verification_status))) {
            String verificationId = (String) params[1];
            responseDTO = loginController.checkMobileVerificationStatus(verificationId);
        } else if (methodType.equals(MyApp.getStringValue(R.string.update_phone_number))) {
            String mobileNum = (String) params[1];
            responseDTO = loginController.updateMobileNumber(mobileNum);
        } else if (methodType.equals(MyApp.getStringValue(R.string.change_password_txt))) {
            String newPassword = (String) params[1];
            responseDTO = loginController.changePassword(newPassword);
        } else if (methodType.equals(MyApp.getStringValue(R.string.update_profile_txt))) {

            UserDTO userDTO = (UserDTO) params[1];

            responseDTO = loginController.updateUserProfile(userDTO);
        } else if (methodType.equals(MyApp.getStringValue(R.string.json_state_list_url))) {
            // The state list request is keyed by the json_state_list_url resource text and takes a
            // country string at params[1].
            String country = (String) params[1];
            responseDTO = loginController.getStateList(country);
        } else if (methodType.equals(MyApp.getStringValue(R.string.forgotPass))) {
            String phoneNumber = (String) params[1];
            responseDTO = loginController.forgotPass(phoneNumber);
        } else if (methodType.equals(Constants.GET_OTP)) {
            String mobileNumber = (String) params[1];
            responseDTO = loginController.getOTP(mobileNumber);
        } else if (methodType.equals(Constants.SEND_OTP)) {
            String otp = (String) params[1];
            responseDTO = loginController.sendOTP(otp);
        } else if (methodType.equals(Constants.GET_EMAIL)) {
            // GET_EMAIL is the only request here that reads nothing beyond params[0], so a
            // one-element argument list is enough.
            responseDTO = loginController.getEmail();
        } else if (methodType.equals(Constants.SEND_EMAIL)) {
            String verificationCode = (String) params[1];
            responseDTO = loginController.sendVerificationCode(verificationCode);
        } else if (methodType.equals(Constants.UPDATE_EMAIL)) {
            String email = (String) params[1];
            responseDTO = loginController.updateEmailId(email);
        }
        return responseDTO;
    }

    @Override
    protected void onPostExecute(ResponseDTO s) {
        super.onPostExecute(s);
        // Called for every result whatever its code, so the receiving screen decides between
        // success and error handling.
        dataCallbackListener.OnFetchComplete(s);
    }
}
