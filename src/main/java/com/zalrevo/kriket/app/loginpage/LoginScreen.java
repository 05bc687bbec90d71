/*
 * Signs a user in and routes the returned user record to the next screen, either by resuming a
 * stored session or by authenticating a typed mobile number and password. With a stored access
 * token, onCreate fetches the current user at once, registering for a GCM id first if none is
 * saved. A typed sign-in always registers for a GCM id, calls the sign-in endpoint, and on success
 * fetches the current user with that id. mainPage then picks the update, verification, migration
 * or main screen, and checkDisclaimerStatus may show a disclaimer first. Each asynchronous
 * callback checks isActive, which onCreate and onResume set and onStop clears; while the activity
 * is stopped a callback only sets restoreFormOnResume, so onResume re-shows the form instead of
 * the callback touching views.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.newdomain.CountryDetailVO;
import com.zalrevo.kriket.app.restclient.KriketServiceClient;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.services.ReferralReceiver;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.utils.UIUtils;
import com.zalrevo.kriket.domain.Response;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;

import org.springframework.http.HttpMethod;

public class LoginScreen extends Activity {
    /**
     * Intent extra keys read at the end of onCreate. When both extras hold non-blank text, the
     * activity signs in with them straight away, without waiting for the user to press the button.
     */
    public static final String KEY_MOBILE = "Mobile";
    public static final String KEY_PASS = "Password";
    private Button signInBtn;
    private EditText mobileNumberEdTxt, passwordEdTxt, mobileNumCodeEdTxt;
    private InputMethodManager imm;
    private Button signUpBtn;
    /**
     * Static, so it survives across instances of this activity within the process. It holds the
     * time in milliseconds of the last back press, which onBackPressed compares against a 2000 ms
     * window.
     */
    private static long back_pressed;
    private String deviceId;
    /**
     * Created lazily on a background thread by getRegId or signIn, whichever runs first, and then
     * reused. regid holds the latest registration result and is also read by getCountryCode.
     */
    GoogleCloudMessaging gcm;
    String regid;
    private View contentContainer;
    private View progressBar;
    private TextView progressTitle;
    private TextView forgotPassTxt;

    private String referralCode;

    //To know current status(If current operation ends)
    private int currentUserRetrieveStatus = 0;
    /**
     * True from onCreate/onResume until onStop. Every network callback reads it before changing
     * views, because a stopped activity must not be updated.
     */
    private boolean isActive;
    /**
     * Set when a callback arrives while the activity is stopped. The callback's result is not
     * replayed; onResume only clears the flag, hides the progress overlay and shows the form
     * again.
     */
    private boolean restoreFormOnResume;
    HashMap<String, String> params;

    /**
     * Receives the id produced by getRegId on the stored-session path and starts the current-user
     * fetch with it.
     */
    private IGcmCallback gcmCallback = new IGcmCallback() {
        @Override
        public void gcmIdCallBack(String gcmId) {
            CommonUtils.logStatus("gcmcallback getCurrent");
            getCurrentUser(gcmId);
        }
    };

    /**
     * Registers with GCM off the main thread, used only when a stored access token exists but no
     * GCM id is saved. onPreExecute shows the progress overlay first. If register throws, regid
     * keeps whatever it held before, and that value is still saved and passed on.
     */
    public void getRegId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                layoutSetting();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    // The project id string resource is passed to register as the sender id.
                    regid = gcm.register(MyApp.getStringValue(R.string.google_proj_id));
                    CommonUtils.logStatus("GCMID", "" + regid);
                } catch (IOException ex) {
                    ex.getMessage();
                }
                PreferenceServiceUtils.saveGCMID(regid);
                return regid;
            }

            @Override
            protected void onPostExecute(String regId) {
                // Only an active activity may continue to the current-user fetch, because that
                // fetch changes views.
                if (isActive)
                    gcmCallback.gcmIdCallBack(regId);
                else
                    restoreFormOnResume = true;
            }
        }.execute(null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loginscreen);
        isActive = true;

        signInBtn = (Button) findViewById(R.id.signInBtn);
        mobileNumCodeEdTxt = (EditText) findViewById(R.id.mobileNumCodeEdTxt);
        mobileNumberEdTxt = (EditText) findViewById(R.id.mobileNumberEdTxt);
        passwordEdTxt = (EditText) findViewById(R.id.passwordEdTxt);
        mobileNumberEdTxt.setFilters(MyApp.getMobileFilter());
        passwordEdTxt.setFilters(MyApp.getPasswordFilter());
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Keeps the keyboard from opening over the form as the screen first appears.
        imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
        mobileNumberEdTxt.setFocusable(true);

        progressBar = findViewById(R.id.progressBar);
        progressTitle = (TextView) progressBar.findViewById(R.id.title);
        signUpBtn = (Button) findViewById(R.id.signUpTxt);
        forgotPassTxt = (TextView) findViewById(R.id.forgotPassTxt);
        contentContainer = findViewById(R.id.content_container);
        params = (HashMap<String, String>) ReferralReceiver.retrieveReferralParams(getApplicationContext());


        // If package info cannot be read, pInfo stays null and the comparison below uses 0, so
        // nothing is cleared unless the stored version code is negative.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int currentPreferenceVersion = PreferenceServiceUtils.getVersionCode();
        // Clearing on a version bump forces a fresh sign-in and a fresh GCM registration after an
        // update. For example, a stored code of 11 with an installed versionCode of 12 wipes the
        // account, both tokens and the GCM id, and the auto-login branch below is then skipped
        // because the access token is gone.
        if (currentPreferenceVersion < (pInfo != null ? pInfo.versionCode : 0)) {
            PreferenceServiceUtils.clearAccount();
            PreferenceServiceUtils.clearATokenAndRToken();
            PreferenceServiceUtils.clearGCMID();
        }

        // Auto-login runs only when an access token is stored. Setting the status to 1 marks the
        // fetch as started.
        if (!StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getAccessToken()) && currentUserRetrieveStatus == 0) {
            currentUserRetrieveStatus = 1;
            CommonUtils.logStatus("currentUser gcmId pre oncreate", PreferenceServiceUtils.getGCMID() + "");
            if (!StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getGCMID())) {
                CommonUtils.logStatus("oncreate getCurrent");
                // Passing null makes getCurrentUser send an empty string as the GCM id, since an
                // id is already saved.
                getCurrentUser(null);
            } else {
                getRegId();
            }
        }

        // The keyboard's Done action follows the same path as the sign-in button. Returning false
        // for any other action leaves it to the default handling.
        passwordEdTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signInListener();
                    handled = true;
                }
                return handled;
            }
        });

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               signInListener();

            }
        });

        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginScreen.this, SignUpActivity.class));
            }
        });

        forgotPassTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });


        // Both extras must be non-blank; the mobile value is used as given, without adding a
        // country code field.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (!StringUtils.isNullOrWhitespace(bundle.getString(KEY_MOBILE))
                    && !StringUtils.isNullOrWhitespace(bundle.getString(KEY_PASS))) {
                signIn(bundle.getString(KEY_MOBILE), bundle.getString(KEY_PASS));
            }
        }
    }

    /**
     * Builds the forgot-password dialog, which has its own code and number fields. On submit, a
     * non-blank number is joined to the code with both parts trimmed, for example "+91" and "
     * 98765 " give "+9198765", then passed to forgotPassword and the dialog closes. A blank number
     * sets an error and keeps the dialog open. The code field is not checked, so an empty code
     * sends the number alone.
     */
    private void showForgotPasswordDialog() {
        final Dialog dialog = new Dialog(LoginScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(R.layout.forgot_password_layout, this, 80f));
        final EditText newMobileNumberCode = (EditText) dialog.findViewById(R.id.mobileNumCodeEdTxt);
        final EditText newMobileNumberEdTxt = (EditText) dialog.findViewById(R.id.mobileNumberEdTxt);
        Button changeNumberBtn = (Button) dialog.findViewById(R.id.forgotPasswordBtn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        newMobileNumberEdTxt.setFocusable(true);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing so it does not stay open over the login
                // form.
                imm.hideSoftInputFromWindow(newMobileNumberEdTxt.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        changeNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(newMobileNumberEdTxt.getWindowToken(), 0);
                if (!StringUtils.isNullOrWhitespace(newMobileNumberEdTxt.getText().toString())) {
                    forgotPassword(newMobileNumberCode.getText().toString().trim() + newMobileNumberEdTxt.getText().toString().trim());
                    dialog.dismiss();
                } else
                    newMobileNumberEdTxt.setError(MyApp.getStringValue(R.string.error_enter_valid_number));
            }
        });
        dialog.show();
    }

    /**
     * Covers the form with the progress overlay and calls the task with the forgotPass endpoint
     * string and the number. The progress title is not reset here, so it keeps whatever text was
     * last set.
     */
    private void forgotPassword(String number) {
        progressBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);
        new AuthenticateRestApiTask_New(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object data) {
                if (isActive) {
                    progressBar.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                    // There are three outcomes: on success, the "xxxx" placeholder in the message
                    // is replaced by the response data cast to String; a failure with a response
                    // code shows that code; anything else, including a null response, shows the
                    // server-problem text.
                    ResponseDTO responseDTO = (ResponseDTO) data;
                    if (responseDTO != null && responseDTO.isSuccess()) {
                        MyApp.materialErrorDialog(new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog),
                                getString(R.string.success), getString(R.string.forgot_pass_sucess).replace("xxxx", (String) responseDTO.getData()) + "\n" + getString(R.string.contact_us_fb), getString(R.string.ok), null, null, null, false);
                    } else if (responseDTO != null && !responseDTO.isSuccess() && responseDTO.getResponseCode() != null)
                        MyApp.materialErrorDialog(new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog),
                                getString(R.string.error), responseDTO.getResponseCode() + "\n" + getString(R.string.contact_us_fb), getString(R.string.ok), null, null, null, false);
                    else
                        MyApp.materialErrorDialog(new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog),
                                getString(R.string.error), getString(R.string.server_problem) + "\n" + getString(R.string.contact_us_fb), getString(R.string.ok), null, null, null, false);
                } else
                    restoreFormOnResume = true;
            }

            @Override
            public void onFetchError(String data) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getString(R.string.forgotPass), number);
    }

    /**
     * Sign-in needs the code, number and password all to be non-blank, checked with
     * StringUtils.isNullOrWhitespace. Otherwise each blank part gets an error: a blank code or
     * blank number both mark the number field.
     */
    private void signInListener() {
        imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
        if (!StringUtils.isNullOrWhitespace(passwordEdTxt.getText().toString())
                && !StringUtils.isNullOrWhitespace(mobileNumberEdTxt.getText().toString())
                && !StringUtils.isNullOrWhitespace(mobileNumCodeEdTxt.getText().toString())) {
            // Code and number are trimmed and joined, but the password is passed exactly as typed,
            // so any leading or trailing spaces become part of it.
            signIn(mobileNumCodeEdTxt.getText().toString().trim()+mobileNumberEdTxt.getText().toString().trim(), passwordEdTxt.getText().toString());
        } else {

            if (StringUtils.isNullOrWhitespace(mobileNumberEdTxt.getText().toString()) || StringUtils.isNullOrWhitespace(mobileNumCodeEdTxt.getText().toString()))
                mobileNumberEdTxt.setError(getString(R.string.error_enter_valid_number));

            if (StringUtils.isNullOrWhitespace(passwordEdTxt.getText().toString()))
                passwordEdTxt.setError(getString(R.string.error_enter_valid_password));

        }
    }


    /**
     * Registers for a fresh GCM id before every password sign-in, then authenticates with that id.
     * The registration steps are the same as in getRegId, but the result feeds getAuthenticate
     * instead of the current-user fetch. A failed registration keeps the stored id and signs in
     * without one.
     */
    private void signIn(final String mobileNumber, final String password) {

        // Method for getting GCM id for android  devices

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before registration starts, so the overlay is visible
                // while the network call blocks the background thread.
                layoutSetting();
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    regid = gcm.register(MyApp.getStringValue(R.string.google_proj_id));
                    CommonUtils.logStatus("GCMID", "" + regid);
                } catch (IOException ex) {
                    ex.getMessage();
                    return null;
                }
                PreferenceServiceUtils.saveGCMID(regid);
                return regid;
            }

            @Override
            protected void onPostExecute(String regId) {
                // false marks this as a password sign-in rather than the Facebook path used by
                // getCountryCode.
                if (isActive)
                    getAuthenticate(mobileNumber, password, regId, false);
                else
                    restoreFormOnResume = true;
            }
        }.execute(null, null, null);
    }


    /**
     * Calls AuthenticateRestApiTask with the sign_in endpoint string, then mobile, password and
     * GCM id in that order. On success it moves straight on to the current-user fetch with the
     * same GCM id. On error, the returned string selects a snackbar or a dialog; a string matching
     * none of the cases only restores the form.
     */
    private void getAuthenticate(String mobileNumber, String password, final String gcmRegid, final boolean isViaFbLogin) {
        imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
        new AuthenticateRestApiTask(new OnDataCallback() {
            @Override
            public void onFetchError(String data) {
                if (isActive) {
                    progressBar.setVisibility(View.INVISIBLE);
                    contentContainer.setVisibility(View.VISIBLE);
                    CommonUtils.logStatus("Authenticate", data + "  " + (data.equals("99")));
                    // "SESSION EXPIRED", the server-down constant and "ECONNREFUSED" all show
                    // snackbars. "ENETUNREACH" shows the network-problem message, and
                    // "ECONNREFUSED" shares the server-down message.
                    if (data.equals("SESSION EXPIRED")) {
                        CommonUtils.displaySnackbar(LoginScreen.this, getResources().getString(R.string.session_expired), R.color.info);
                    } else if (data.equals(Constants.SERVER_DOWN)) {
                        CommonUtils.displaySnackbar(LoginScreen.this, getResources().getString(R.string.server_down_msg), R.color.info);
                    } else if (data.equals("ENETUNREACH")) {
                        CommonUtils.displaySnackbar(LoginScreen.this, getResources().getString(R.string.nw_prb_msg), R.color.info);
                    } else if (data.equals("ECONNREFUSED")) {
                        CommonUtils.displaySnackbar(LoginScreen.this, getResources().getString(R.string.server_down_msg), R.color.info);
                    } else if (data.equals("MERGED")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog);
                        MyApp.materialErrorDialog(builder, getString(R.string.error), getString(R.string.ERROR_MERGED),
                                getString(R.string.ok_txt), getString(R.string.cancel_txt), null, null, false);
                    } else if (data.equals("MIGRATED")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog);
                        MyApp.materialErrorDialog(builder, getString(R.string.error), getString(R.string.ERROR_MIGRATED),
                                getString(R.string.ok_txt), getString(R.string.cancel_txt), null, null, false);
                    } else if (data.equals("PROHIBITED")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog);
                        MyApp.materialErrorDialog(builder, getString(R.string.error), getString(R.string.ERROR_PROHIBITED),
                                getString(R.string.ok_txt), getString(R.string.cancel_txt), null, null, false);
                    } else if (data.equals("01")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog);
                        MyApp.materialErrorDialog(builder, getString(R.string.invalid_credential_title), getString(R.string.invalid_grant),
                                getString(R.string.ok_txt), getString(R.string.cancel_txt), null, null, false);
                    }
                } else
                    restoreFormOnResume = true;
            }

            @Override
            public void OnFetchComplete(Object data) {
                // Sign-in alone does not open any screen; the user record from the current-user
                // call decides where to go.
                if (isActive)
                    getCurrentUser(gcmRegid);
                else
                    restoreFormOnResume = true;
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MyApp.getContext().getResources().getString(R.string.sign_in), mobileNumber, password, gcmRegid);
    }


    /**
     * Shows the same overlay that getCurrentUser sets up. It is called from onPreExecute, so it
     * always runs on the main thread.
     */
    private void layoutSetting() {
        progressBar.setVisibility(View.VISIBLE);
        progressTitle.setText(getResources().getString(R.string.retrieve_your_profile));
        progressTitle.setTextColor(Color.WHITE);
        contentContainer.setVisibility(View.INVISIBLE);
    }


    /**
     * Fetches the signed-in user through the current_user endpoint, sending the GCM id or "" when
     * it is null. Its error handling matches getAuthenticate's four snackbar cases but shows no
     * dialogs. On success the data is cast to Response and its result to UserDTO, which is handed
     * to mainPage.
     */
    private void getCurrentUser(final String gcmRegRd) {
        CommonUtils.logStatus("GCMREGID", "" + gcmRegRd);
        imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
        progressBar.setVisibility(View.VISIBLE);
        progressTitle.setText(getResources().getString(R.string.retrieve_your_profile));
        progressTitle.setTextColor(Color.WHITE);
        contentContainer.setVisibility(View.INVISIBLE);
        new AuthenticateRestApiTask(new OnDataCallback() {
            @Override
            public void onFetchError(String data) {
                if (isActive) {
                    progressBar.setVisibility(View.INVISIBLE);
                    contentContainer.setVisibility(View.VISIBLE);
                    if (data.equals("SESSION EXPIRED")) {
                        CommonUtils.displaySnackbar(LoginScreen.this,
                                getResources().getString(
                                        R.string.session_expired),
                                R.color.info);
                    } else if (data.equals(Constants.SERVER_DOWN)) {
                        CommonUtils.displaySnackbar(LoginScreen.this,
                                getResources().getString(
                                        R.string.server_down_msg),
                                R.color.info);
                    } else if (data.equals("ENETUNREACH")) {
                        CommonUtils.displaySnackbar(
                                LoginScreen.this,
                                getResources()
                                        .getString(R.string.nw_prb_msg),
                                R.color.info);
                    } else if (data.equals("ECONNREFUSED")) {
                        CommonUtils.displaySnackbar(
                                LoginScreen.this,
                                getResources().getString(
                                        R.string.server_down_msg),
                                R.color.info);
                    }
                } else
                    restoreFormOnResume = true;
            }

            @Override
            public void OnFetchComplete(Object data) {
                if (isActive) {
                    Response response = (Response) data;
                    mainPage((UserDTO) response.getResult());
                } else
                    restoreFormOnResume = true;
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                MyApp.getContext().getResources().getString(R.string.current_user), (gcmRegRd == null) ? "" : gcmRegRd);
    }




    /**
     * Facebook sign-in path: fetches the country code, then authenticates with the access token in
     * the mobile slot and a pipe-delimited string in the password slot. Network and parse work
     * both happen inside doInBackground, and getAuthenticate is started from there as well.
     * onPostExecute does nothing, so the flow continues only through getAuthenticate's callbacks.
     */
    private void getCountryCode(final String accessToken, final boolean isViaFbLogin) {
        imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
        new AsyncTask<String, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
                progressTitle.setText(getResources().getString(R.string.signing_in));
                progressTitle.setTextColor(Color.WHITE);
                contentContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            protected String doInBackground(String... params) {
                // Stays null unless both the fetch and the JSON parse succeed; each listed
                // exception is printed and then ignored.
                CountryDetailVO countryDetailVO = null;
                try {

                    String stringedObjectVal = KriketServiceClient.getData(MyApp.getStringValue(R.string.country_code_url), HttpMethod.GET);
                    countryDetailVO = ObjectMapperHelper.objectMapper.readValue(stringedObjectVal, CountryDetailVO.class);
                } catch (KriketException e) {
                    e.printStackTrace();
                } catch (NetworkDownException e) {
                    e.printStackTrace();
                } catch (ServerDownException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The format is "facebook|<referral>|<country>", with empty text for a missing
                // part. For example, a null referralCode and a country code of "IN" give
                // "facebook||IN"; if both are missing the result is "facebook||".
                StringBuilder sb = new StringBuilder("");
                sb.append("facebook");
                sb.append("|");
                sb.append(!StringUtils.isNullOrWhitespace(referralCode) ? referralCode : "");
                sb.append("|");
                sb.append(countryDetailVO != null && countryDetailVO.getCountryCode() != null
                        ? countryDetailVO.getCountryCode()
                        : "");
                // Uses the field regid, which may be null if no registration has run in this
                // instance.
                getAuthenticate(params[0], sb.toString(), regid, isViaFbLogin);
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

            }
        }.execute(accessToken);
    }


    /**
     * The checks run in a fixed order: minimum app version first, then deactivation, then full
     * verification, then partial verification, and logout otherwise, which is reached only for a
     * null account. For example, a minSupportedVersion of 15 with an installed version of 14 opens
     * the update screen and restores the form behind it, whatever the account's other flags are.
     */
    private void mainPage(UserDTO account) {
        imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 1 here rather than the 0 used in onCreate, so an unreadable package is
        // treated as version 1 in this check.
        int currentVersion = pInfo != null ? pInfo.versionCode : 1;
        if (account != null && account.getAppSettings() != null && account.getAppSettings().getMinSupportedVersion() != null
                && currentVersion < account.getAppSettings().getMinSupportedVersion()) {
            Intent intent = new Intent(MyApp.getContext(), UpdateAppActivity.class);
            startActivity(intent);
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else if (account != null && !account.isActivated()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog);
            // The message depends on whether mergedWith is blank. Pressing OK logs out, so a
            // deactivated account cannot continue.
            MyApp.materialErrorDialog(builder, getString(R.string.account_deactivated),
                    getString(StringUtils.isNullOrWhitespace(account.getMergedWith()) ? R.string.account_deactivated_msg_verify : R.string.account_deactivated_msg_merge), getString(R.string.ok_txt), null, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CommonUtils.logout();
                                    dialog.dismiss();
                                }
                            }, null, false);

        } else if (account != null && account.isVerified() && account.isEmailVerified()) {
            // A fully verified account with no date of birth goes back to VerificationActivity
            // with the ProfileScreen extra set. NEW_TASK|CLEAR_TASK removes this activity from the
            // back stack.
            if (account.getDateOfBirth() == null) {
                Intent intent = new Intent(MyApp.getContext(), VerificationActivity.class);
                MyApp.setAccount(account);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("account", account);
                intent.putExtra("ProfileScreen", true);
                startActivity(intent);
            } else {
                checkDisclaimerStatus(account);
            }
        }
        else if (account != null && (!account.isVerified() || !account.isEmailVerified())) {
            // For accounts missing phone or email verification, a password login with a mobile
            // number goes to VerificationActivity; any other account, such as one with no mobile
            // number, goes to MigrateActivity.
            if (account.isPasswordLogin() && !StringUtils.isNullOrWhitespace(account.getMobileNumber())) {
                Intent intent = new Intent(MyApp.getContext(), VerificationActivity.class);
                MyApp.setAccount(account);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("account", account);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MyApp.getContext(), MigrateActivity.class);
                MyApp.setAccount(account);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("account", account);
                startActivity(intent);
            }
        } else {
            CommonUtils.logout();
        }
    }

    /**
     * Reads the disclaimer as exactly three ':'-separated parts: a flag, a title and a message.
     * For example, "Y:Notice:Terms apply" is shown only if rewards are enabled for the user's
     * country and "Terms apply" differs from the last acknowledged text; any other flag shows it
     * whenever it has not been acknowledged. A string with any other number of parts, for example
     * one whose message contains ':', skips the dialog and goes straight to the main screen.
     */
    private void checkDisclaimerStatus(final UserDTO account) {
        if (account.getAppSettings() != null && !StringUtils.isNullOrWhitespace(account.getAppSettings().getDisclaimer())) {
            final String[] disclaimerArr = account.getAppSettings().getDisclaimer().split(":");
            if (disclaimerArr.length == 3) {
                boolean toShowDialog = false;
                if ("Y".equals(disclaimerArr[0])) {
                    toShowDialog = account.getCountryRewardInfo() != null && account.getCountryRewardInfo().getRewardsEnabled() != null
                            ? account.getCountryRewardInfo().getRewardsEnabled()
                            : false;
                } else {
                    toShowDialog = true;
                }
                // The conditional applies to the whole && expression, so this is simply
                // toShowDialog && not yet acknowledged.
                toShowDialog = toShowDialog && !StringUtils.isEqual(disclaimerArr[2], PreferenceServiceUtils.getDisClaimer()) ? true : false;

                if (toShowDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginScreen.this, R.style.materialDialog);
                    MyApp.materialErrorDialog(builder, disclaimerArr[1], disclaimerArr[2],
                            getString(R.string.ok_got_it_txt), null, new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Stores the message text, so the same text is not
                                            // shown again. Navigation happens only through this
                                            // button because the dialog is built with no other
                                            // listener.
                                            PreferenceServiceUtils.setDisClaimer(disclaimerArr[2]);
                                            navigateToMainScreen(account);
                                        }
                                    }, null, false);

                } else {
                    navigateToMainScreen(account);
                }
            } else
                navigateToMainScreen(account);
        } else
            navigateToMainScreen(account);
    }

    /**
     * Stores the account in MyApp and also passes it as an extra. Unlike the verification and
     * migration routes, it sets only CLEAR_TOP, not NEW_TASK|CLEAR_TASK.
     */
    private void navigateToMainScreen(UserDTO account) {
        Intent intent = new Intent(MyApp.getContext(), MainScreen.class);
        MyApp.setAccount(account);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("account", account);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        isActive = true;
        // Restores the form hidden by a request whose result arrived while the activity was
        // stopped.
        if (restoreFormOnResume) {
            restoreFormOnResume = false;
            progressBar.setVisibility(View.INVISIBLE);
            contentContainer.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // From here on, callbacks only set restoreFormOnResume instead of touching views.
        isActive = false;
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one exits; otherwise a toast appears. The
        // timestamp updates on every press, so presses at t and t+1500 exit, while a press at
        // t+2500 shows the toast again and restarts the window. The very first press always shows
        // the toast, since the field starts at 0.
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else {
            CommonUtils.displayToast(getResources().getString(R.string.back_btn_pressed));
        }
        back_pressed = System.currentTimeMillis();
    }


}
