/*
 * Runs one of three account requests (a profile lookup, a logout or a sign-in) on a background
 * thread through a new LoginController. It reports the resulting Response on the UI thread to the
 * OnDataCallback given at construction. params[0] selects the request, and the following indexes
 * carry that request's inputs in a fixed order.
 */
package com.zalrevo.kriket.app.tasks;

import android.os.AsyncTask;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.controllers.LoginController;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.domain.Response;

public class AuthenticateRestApiTask extends AsyncTask<Object, Void, Response> {

    private OnDataCallback dataCallbackListener;

    public AuthenticateRestApiTask(OnDataCallback dataCALLBACK){
        dataCallbackListener = dataCALLBACK;
    }

    @Override
    protected Response doInBackground(Object... params) {
        LoginController loginController = new LoginController();
        Response response =null;
        String methodType=(String)params[0];
        // params[0] is compared with string resource text, so callers should pass the text of the
        // same resource rather than a hand-typed copy.
        if(methodType.equals(MyApp.getContext().getResources().getString(R.string.current_user))){
            String regId=(String)params[1];
           response=loginController.getProfileDetails(regId);
        }else if(methodType.equals(MyApp.getContext().getResources().getString(R.string.log_out))) {
            String accessToken=(String)params[1];
            response=loginController.logout(accessToken);
        }else if(methodType.equals(MyApp.getContext().getResources().getString(R.string.sign_in))) {
            String userName=(String)params[1];
            String passWord=(String)params[2];
            String fcmToken=(String)params[3];
            response=loginController.authenticate(userName,passWord,fcmToken);
        }
        return response;
    }

    @Override
    protected void onPostExecute(Response s) {
        super.onPostExecute(s);
        // Only return code "00" reaches OnFetchComplete; any other code is passed unchanged to
        // onFetchError.
        if(s.getReturnCode().equals("00")){
            dataCallbackListener.OnFetchComplete(s);
        }else{
            dataCallbackListener.onFetchError(s.getReturnCode());
        }
    }
}
