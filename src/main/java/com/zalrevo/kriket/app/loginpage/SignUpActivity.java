/*
 * Runs a two-step sign-up inside one activity and keeps a single UserDTO that both steps fill in.
 * Step one's fragment passes the country code, number and password through setUserCredentials and
 * then calls nextCallBack(STEP1_FRAGMENT), which swaps in the profile fragment. The profile
 * fragment fills in name, email and birth date, and then nextCallBack(STEP2_FRAGMENT) posts the
 * UserDTO via AuthenticateRestApiTask_New. On success a dialog leads to LoginScreen with the
 * credentials passed along. A failure with a response returns to step one and shows the server's
 * code.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.services.ReferralReceiver;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;

public class SignUpActivity extends Activity implements ISignUpCallBack {
    /**
     * Step ids passed to nextCallBack and stored in currentFragment; onBackPressed uses them to
     * choose between finishing and going back to step one.
     */
    public static final int STEP1_FRAGMENT = 1;
    public static final int STEP2_FRAGMENT = 2;
    private boolean isActive;
    private View progressBar;
    private RelativeLayout step2Layout, step1Layout;
    private TextView step1, step2;
    /**
     * Step most recently committed by selectFragment.
     */
    private int currentFragment;

    private UserDTO userDTO;
    private LinearLayout content_container;
    /**
     * Set true when step one completes and false whenever step one is shown again.
     */
    private boolean isStep1Valid;
    /**
     * Code and number are kept apart as well as combined in userDTO, for the getters and for the
     * "Mobile" extra sent to LoginScreen.
     */
    private String mobileCode;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, or Android
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup);
        CommonUtils.sendAnalytics((MyApp) getApplication(), MyApp.getStringValue(R.string.signUp));
        isActive = true;
        progressBar = findViewById(R.id.progressBar);
        step1Layout = (RelativeLayout) findViewById(R.id.step1Layout);
        step2Layout = (RelativeLayout) findViewById(R.id.step2Layout);
        step1 = (TextView) findViewById(R.id.step1);
        step2 = (TextView) findViewById(R.id.step2);
        content_container = (LinearLayout) findViewById(R.id.content_container);
        // Opens on step one by committing the credential fragment.
        previousCallBack();
    }

    /**
     * Posts the collected UserDTO under the signUp action. The form is hidden and the spinner
     * shown until the reply, and the reply is ignored if the activity is no longer active.
     */
    public void createAccount() {
        content_container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new AuthenticateRestApiTask_New(new OnDataCallback() {

            @Override
            public void OnFetchComplete(Object result) {
                if (isActive) {
                    ResponseDTO response = (ResponseDTO) result;

                    // The form comes back before the branch, so it is visible on success, on
                    // failure and on a null reply.
                    content_container.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    if (response != null && response.isSuccess()) {
                        AlertDialog.Builder materialDialog = new AlertDialog.Builder(SignUpActivity.this,
                                R.style.materialDialog);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Tokens are cleared before the login screen opens.
                                // NEW_TASK|CLEAR_TASK drops this activity from the task. The
                                // "Mobile" extra joins code and number, for example "+91" and
                                // "9876543210" give "+919876543210".
                                PreferenceServiceUtils.clearATokenAndRToken();
                                Intent intentObj = new Intent(SignUpActivity.this, LoginScreen.class);
                                intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intentObj.putExtra("Mobile", mobileCode + mobileNumber);
                                intentObj.putExtra("Password", (userDTO != null ? "" + userDTO.getPassword() : ""));
                                startActivity(intentObj);
                            }
                        };

                        MyApp.materialErrorDialog(materialDialog, MyApp.getStringValue(R.string.success),
                                MyApp.getStringValue(R.string.account_created)
                                        .replace("xxx", ((userDTO != null && userDTO.getEmail() != null) ? "(" + userDTO.getEmail()+ ")" : "" )),
                                MyApp.getStringValue(R.string.sign_in_now), null, onClickListener, null, false);
                       // Referral data is cleared only after an account is created.
                       ReferralReceiver.clearReferralParams();
                    } else if (response != null) {
                        previousCallBack();
                        CommonUtils.displaySnackbar(SignUpActivity.this, response.getResponseCode(),
                                R.color.red_error);
                    }
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (isActive) {
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MyApp.getStringValue(R.string.signUp), userDTO);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
        // A UserDTO is created only when none exists, so details collected before a stop are kept.
        if (userDTO == null) {
            userDTO = new UserDTO();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    public void nextCallBack(int fragmentId) {
        switch (fragmentId) {
        case STEP1_FRAGMENT:
            isStep1Valid = true;
            Fragment fragment = new SignUpProfileUpdate();
            selectFragment(fragment, step2, step1, STEP2_FRAGMENT);
            break;
        case STEP2_FRAGMENT:
            createAccount();
            break;
        }
    }

    /**
     * Updates both step indicators, replaces the fragment in R.id.frame, adds the transaction to
     * the back stack and records the step.
     */
    private void selectFragment(Fragment fragment, TextView selectedTxtView, TextView deselectedTxtView, int selectedFragment) {

        MyApp.updateDeselectedStepUi(deselectedTxtView);
        MyApp.updateSelectedStepUi(selectedTxtView);

        FragmentManager fm = getFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        currentFragment = selectedFragment;
    }

    @Override
    public void previousCallBack() {
        // Each return to step one commits a new credential fragment instead of reusing an earlier
        // one.
        selectFragment(new SignUpCredentialFragment(), step1, step2, STEP1_FRAGMENT);
        isStep1Valid = false;
    }

    @Override
    public void setUserCredentials(String mobileCode, String mobileNumber, String password) {
        // Creates the DTO if onStart has not created it yet, so the setters below always have a
        // target.
        userDTO = (userDTO != null) ? userDTO : new UserDTO();
        this.mobileCode = mobileCode;
        this.mobileNumber = mobileNumber;
        // Mobile number and login are both the code joined to the number.
        userDTO.setMobileNumber(mobileCode + mobileNumber);
        userDTO.setPasswordLogin(true);
        userDTO.setPassword(password);
        userDTO.setLogin(mobileCode + mobileNumber);
        try {
            HashMap<String, String> params = (HashMap<String, String>) ReferralReceiver
                    .retrieveReferralParams(MyApp.getContext());
            // The "utm_content" referral value is read as a Long: "12345" becomes 12345. A missing
            // value gives "", which throws NumberFormatException, so the referral code stays
            // unset.
            String s = (params != null && params.get("utm_content") != null) ? params.get("utm_content") : "";
            userDTO.setReferralCode(Long.valueOf(s));
        } catch (NumberFormatException e) {
            // Do nothing
        }
        CommonUtils.logStatus("UserDTO", "" + userDTO);
    }

    @Override
    public String getCountryIsdCode() {
        return mobileCode;
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public void setUserProfileInfo(String firstName, String emailId, Calendar dob) {
        // Profile fields go into the same DTO that step one filled, and the two steps' data are
        // posted together.
        userDTO = (userDTO != null) ? userDTO : new UserDTO();
        userDTO.setFirstName(firstName);
        userDTO.setDateOfBirth(dob);
        userDTO.setEmail(emailId);

    }

    @Override
    public UserDTO getUserInfo() {
        return userDTO;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super runs first and pops the last transaction, or finishes the activity if the stack is
        // empty. On step one the activity is then finished. On step two a new credential fragment
        // is committed and currentFragment goes back to STEP1_FRAGMENT.
        if (currentFragment == STEP1_FRAGMENT) {
            finish();
        } else {
            selectFragment(new SignUpCredentialFragment(), step1, step2, STEP1_FRAGMENT);
        }

    }
}
