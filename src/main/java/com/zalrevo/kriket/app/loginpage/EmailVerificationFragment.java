/*
 * Runs email verification for the stored account: it asks the server to send a code to the
 * account's email, then submits the code the user types and, on success, opens MainScreen and
 * finishes the hosting activity. onViewCreated binds the views and calls init, either directly or
 * after the user supplies an email in the change-email dialog. init wires the buttons that start
 * getEmail and sendEmail. Both requests run AuthenticateRestApiTask_New on the thread pool, and
 * their callbacks only touch the views while isActive holds, which the lifecycle methods set and
 * clear. A countdown timer decides when the resend link appears.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

public class EmailVerificationFragment extends Fragment {
    private ViewGroup rootView;
    private CardView verification_layout;
    private Button verifyNowBtn, callNowBtn;
    private TextView logOutBtn, timerTxt,reSendCODE;
    /**
     * True from onViewCreated or onStart until the next onStop or onDestroy; every request
     * callback checks it, so results that arrive while the fragment is stopped leave the views
     * alone.
     */
    private boolean isActive;
    private InputMethodManager imm;
    private CardView sendCodeLayout;
    private EditText emailCode;
    private View progressBar;
    private ProgressDialog progressDialog;
    private TextView registeredEmailId, changeEmail, codeRegisteredEmail;
    /**
     * Refreshed from PreferenceServiceUtils by changedAccount; a request is sent only when both
     * the account and its email are non-null.
     */
    private UserDTO account;
    /**
     * Holds only the most recently started countdown, which onDestroy cancels.
     */
    private CountDownTimer waitingTimer;
    /**
     * Milliseconds the timer text stays up after a code is sent: 16000 ms ticking every 1000 ms
     * gives 16 seconds before onFinish runs.
     */
    private static final Long ELAPSE_TIME = 16000l;
    private RelativeLayout resendCodeLayout;
    /**
     * Set once a resend request (getEmail(false)) succeeds; after that the resend link's click
     * handler does nothing.
     */
    private boolean isResendCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.email_verification_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isActive = true;
        imm = ((InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        progressBar = rootView.findViewById(R.id.progressBar);
        resendCodeLayout = (RelativeLayout) rootView.findViewById(R.id.resendCODELayout);
        verification_layout = (CardView) rootView.findViewById(R.id.verification_layout);
        registeredEmailId = (TextView) rootView.findViewById(R.id.registeredEmailId);
        changeEmail = (TextView) rootView.findViewById(R.id.changeEmail);
        verifyNowBtn = (Button) rootView.findViewById(R.id.verifyNowBtn);
        logOutBtn = (TextView) rootView.findViewById(R.id.logOutBtn);
        // Starts on the verify card, with the code entry card hidden until a code has been sent.
        verification_layout.setVisibility(View.VISIBLE);
        timerTxt = (TextView) rootView.findViewById(R.id.timerTxt);
        sendCodeLayout = (CardView) rootView.findViewById(R.id.send_code_layout);
        callNowBtn = (Button) rootView.findViewById(R.id.callNowBtn);
        codeRegisteredEmail = (TextView) rootView.findViewById(R.id.codeRegisteredEmail);
        emailCode = (EditText) rootView.findViewById(R.id.email_code);
        reSendCODE=(TextView)rootView.findViewById(R.id.re_send_email);
        sendCodeLayout.setVisibility(View.GONE);
        // Loads the account first; when none is stored it logs out, and the null check below skips
        // the rest.
        changedAccount();
        if (account != null) {
            // A blank or missing email must be replaced through the change-email dialog before
            // init runs; going through the cancel callback leaves init uncalled, so no button gets
            // a listener.
            if (StringUtils.isNullOrWhitespace(account.getEmail())) {
                final Dialog dialog = new Dialog(getActivity());
                MyApp.showChangeEmailIdDialog(dialog, getActivity(), account, getString(R.string.cancel_txt), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        CommonUtils.logStatus("onclick");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.logStatus("onPos");
                        dialog.dismiss();
                        init();
                    }

                });
            } else {
                init();
            }
        }

    }

    /**
     * Wires the listeners and resets the resend views. It re-reads the account first so that an
     * email just entered in the change-email dialog is the one used.
     */
    private void init() {
        changedAccount();
        CommonUtils.logStatus(" account :: " + account);
        verifyNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hiding the verify card before the request keeps the button from being pressed
                // again while the request is in flight.
                verification_layout.setVisibility(View.GONE);
                getEmail(true);
            }
        });
        changeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity());
                MyApp.showChangeEmailIdDialog(dialog, getActivity(), account, getString(R.string.cancel_txt), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        // Re-reads the account so the shown email reflects the change.
                        changedAccount();
                    }
                });
            }
        });
        callNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpListener();
            }
        });
        emailCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action submits; other actions return false so the default editor
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    otpListener();
                    handled = true;
                }
                return handled;
            }
        });
        reSendCODE.setVisibility(View.GONE);
        resendCodeLayout.setVisibility(View.GONE);
        timerTxt.setVisibility(View.VISIBLE);
        reSendCODE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // After a successful resend isResendCode is true, so later clicks are ignored.
               if(!isResendCode){
                   reSendCODE.setVisibility(View.GONE);
                   resendCodeLayout.setVisibility(View.GONE);
                   getEmail(false);
               }
            }
        });
        logOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logging out happens only on the positive button of the confirmation dialog.
                DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommonUtils.logout();
                        dialogInterface.dismiss();
                    }
                };
                AlertDialog.Builder materialDialog = new AlertDialog.Builder(getActivity(), R.style.materialDialog);
                MyApp.materialErrorDialog(materialDialog, MyApp.getStringValue(R.string.log_out),MyApp.getStringValue( R.string.logout_confirmation_Txt),
                        MyApp.getStringValue(R.string.log_out), MyApp.getStringValue(R.string.cancel_txt), positiveOnClickListener, null, true);

            }
        });

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("");
        progressDialog.setMessage(MyApp.getStringValue(R.string.verification_request));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the stored account's email, or "NA" when it has none; with no stored account at all it
     * logs the user out.
     */
    private void changedAccount() {
        account = PreferenceServiceUtils.getAccount();
        if (account != null) {
            registeredEmailId.setText(account.getEmail() != null ? account.getEmail() : "NA");
        } else {
            CommonUtils.logout();
        }
    }

    /**
     * Hides the keyboard, then submits the typed code through sendEmail unless the code is blank.
     * A blank code puts an error on the field and repeats it in a snackbar.
     */
    private void otpListener() {
        imm.hideSoftInputFromWindow(emailCode.getWindowToken(), 0);

        if (emailCode != null && StringUtils.isNullOrWhitespace(emailCode.getText().toString())) {
            emailCode.setError(MyApp.getStringValue(R.string.email_validation));
            CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.email_validation), R.color.error_color);
        } else {
            sendEmail();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Asks the server (Constants.GET_EMAIL) to send a code to the account's email. isFirstTime
     * tells the first request from a resend: the timer reveals the resend link only after the
     * first, and isResendCode is set only after a resend.
     */
    private void getEmail(final boolean isFirstTime) {
        // The cards stay hidden and the progress bar stays shown until a callback restores them.
        sendCodeLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        logOutBtn.setVisibility(View.GONE);
        if (account != null && account.getEmail() != null) {
            new AuthenticateRestApiTask_New(new OnDataCallback() {
                @Override
                public void OnFetchComplete(Object result) {
                    if (isActive) {
                        progressBar.setVisibility(View.GONE);
                        logOutBtn.setVisibility(View.VISIBLE);
                        ResponseDTO responseDTO = (ResponseDTO) result;
                        // On success the code entry card replaces the verify card and shows the
                        // address the code went to.
                        if (responseDTO != null && responseDTO.isSuccess()) {
                            verification_layout.setVisibility(View.GONE);
                            sendCodeLayout.setVisibility(View.VISIBLE);
                            codeRegisteredEmail.setText(account.getEmail());
                            if(!isFirstTime) {
                                isResendCode=true;
                            }
                            timerTxt.setVisibility(View.VISIBLE);

                            // Resend option appears only after the wait has elapsed
                            waitingTimer = new CountDownTimer(ELAPSE_TIME, 1000) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    timerTxt.setVisibility(View.GONE);
                                    // The resend link is revealed only after a first send; after a
                                    // resend the timer just hides its text.
                                    if(isFirstTime) {
                                    reSendCODE.setVisibility(View.VISIBLE);
                                    resendCodeLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }.start();
                        } else {

                            // On failure the verify card returns so the user can ask again. The
                            // snackbar shows the server's response code text when present,
                            // otherwise the message CommonUtils maps for a null code.
                            verification_layout.setVisibility(View.VISIBLE);
                            sendCodeLayout.setVisibility(View.GONE);
                            CommonUtils.displaySnackbar(getActivity(), responseDTO != null && responseDTO.getResponseCode()!= null ? responseDTO.getResponseCode() : CommonUtils.getErrorMsg(responseDTO != null ? responseDTO.getResponseCode() : null), R.color.info);
                        }
                    }
                }

                @Override
                public void onFetchError(String errCode) {
                    if (isActive) {
                        // true sends the user back to the verify card.
                        displayError(errCode, true);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.GET_EMAIL);
        }
    }

    /**
     * Submits the typed code with Constants.SEND_EMAIL. On success it stores the account in MyApp,
     * starts MainScreen with the CLEAR_TOP and NEW_TASK flags and the account as the "account"
     * extra, then finishes the hosting activity. On failure the code entry card stays up.
     */
    private void sendEmail() {
        sendCodeLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        logOutBtn.setVisibility(View.GONE);
        if (account != null && account.getEmail() != null) {
            new AuthenticateRestApiTask_New(new OnDataCallback() {
                @Override
                public void OnFetchComplete(Object result) {
                    if (isActive) {


                        progressBar.setVisibility(View.GONE);
                        logOutBtn.setVisibility(View.VISIBLE);
                        ResponseDTO responseDTO = (ResponseDTO) result;
                        if (responseDTO != null && responseDTO.isSuccess()) {
                            CommonUtils.displaySnackbar(getActivity(),MyApp.getStringValue(R.string.email_code_verified), R.color.info);

                            Intent intentObj = new Intent(MyApp.getContext(), MainScreen.class);
                            MyApp.setAccount(account);
                            intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentObj.putExtra("account", account);
                            startActivity(intentObj);
                            // getActivity() can be null if the fragment has detached by the time
                            // the callback runs.
                            if(getActivity() != null) {
                            getActivity().finish();
                            }
                        } else {
                            verification_layout.setVisibility(View.GONE);
                            sendCodeLayout.setVisibility(View.VISIBLE);
                            // Falls back to server_down_msg when there is no response or no
                            // response code.
                            CommonUtils.displaySnackbar(getActivity(), responseDTO != null && responseDTO.getResponseCode() != null ? responseDTO.getResponseCode() : MyApp.getStringValue(R.string.server_down_msg), R.color.info);

                        }
                    }
                }

                @Override
                public void onFetchError(String errCode) {
                    if (isActive) {
                        // false keeps the user on the code entry card.
                        displayError(errCode, false);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SEND_EMAIL, emailCode.getText().toString());
        }
    }

    /**
     * Restores the progress and logout controls, shows a snackbar, and returns to the card the
     * failed request started from: the verify card for getEmail, the code entry card for
     * sendEmail.
     */
    private void displayError(String errCode, boolean isGetEmail) {
        progressBar.setVisibility(View.GONE);
        logOutBtn.setVisibility(View.VISIBLE);
        // An error code equal to the VALUE_NULL string resource gets a fixed prompt; any other
        // code goes through CommonUtils.getErrorMsg.
        if (MyApp.getStringValue(R.string.VALUE_NULL).equals(errCode)) {
            CommonUtils.displaySnackbar(getActivity(), "Please enter emailId", R.color.error_color);
        } else {
            CommonUtils.displaySnackbar(getActivity(), CommonUtils.getErrorMsg(errCode), R.color.error_color);
        }

        verification_layout.setVisibility(isGetEmail ? View.VISIBLE : View.GONE);
        sendCodeLayout.setVisibility(isGetEmail ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isActive makes pending request callbacks do nothing, and cancelling the timer
        // stops onFinish from touching views after destruction.
        isActive = false;
        if (waitingTimer != null) {
            waitingTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns callback handling back on when the fragment starts again.
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Results of requests that finish while the fragment is stopped are ignored.
        isActive = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }
}
