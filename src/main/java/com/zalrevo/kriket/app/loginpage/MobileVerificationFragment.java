/*
 * Runs the phone-number verification step for the stored account. Tapping verify asks the server
 * for a one-time code through AuthenticateRestApiTask_New with Constants.GET_OTP and the account's
 * mobile number. On success it shows the code-entry card and a 16-second countdown, and when that
 * ends the resend option may appear. The button or the keyboard's Done action submits the entered
 * code with Constants.SEND_OTP, and a successful check calls nextCallBack() on the host activity,
 * which onAttach requires to implement IVerificationCallBack. The isActive flag is set in onStart
 * and onViewCreated and cleared in onStop and onDestroy, and it keeps late server replies from
 * touching the views.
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
import com.zalrevo.kriket.app.domainobject.TelephonyValidationDetailsDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.TelephonySmsDTO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

public class MobileVerificationFragment extends Fragment {
    static final int VERIFICATION_CHECK_MAX_REQ_COUNT = 5;
    /**
     * Length of the countdown that getOTP starts after each successful code request, in
     * milliseconds; when it finishes the timer text hides and the resend controls may be shown.
     */
    private static final Long ELAPSE_TIME = 16000L;// 16 seconds
    private UserDTO account;
    /**
     * isActive gates every async callback; isResenOTP turns true after a successful resend, and
     * from then on the resend click handler does nothing.
     */
    private boolean isActive, isResenOTP;
    private ViewGroup rootView;
    private ProgressDialog progressDialog;
    private View progressBar;
    private TextView logOutBtn;
    private CardView verification_layout, callNowLayout;
    private TextView registeredNumber, changeNumber;
    private Button callNowBtn;
    private TextView otpRegisteredNumber, reSendOTP;
    private TextView timerTxt;
    private RelativeLayout resendOTPLayout;
    /**
     * Host activity cast in onAttach; sendOTP calls it after the server accepts the code.
     */
    private IVerificationCallBack callBack;
    private CountDownTimer waitingTimer;
    private EditText otpCode;
    /**
     * Read when the countdown ends: on a first request, resend is offered only while this is
     * false.
     */
    private boolean hasOTPReceived;
    private Button verifyNowBtn;
    /**
     * Payload of the last successful GET_OTP response.
     */
    private TelephonySmsDTO telephonySmsDTO;
    private TelephonyValidationDetailsDTO mobileNumberVerification;
    /**
     * Cleared by unRegisterReceiver on stop and destroy.
     */
    private boolean isReceiverON = false;
    private int verificationCheckRequestCount = 0;
    /**
     * Obtained in onViewCreated, so otpListener can hide the soft keyboard before it validates.
     */
    private InputMethodManager imm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.missed_call_verification_layout, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isActive = true;
        isResenOTP = false;
        // Account comes from saved preferences; if it is null, the end of this method logs the
        // user out.
        account = PreferenceServiceUtils.getAccount();

        progressBar = rootView.findViewById(R.id.progressBar);
        resendOTPLayout = (RelativeLayout) rootView.findViewById(R.id.resendOTPLayout);
        verification_layout = (CardView) rootView.findViewById(R.id.verification_layout);
        registeredNumber = (TextView) rootView.findViewById(R.id.registeredNumber);
        changeNumber = (TextView) rootView.findViewById(R.id.changeNumber);
        verifyNowBtn = (Button) rootView.findViewById(R.id.verifyNowBtn);
        logOutBtn = (TextView) rootView.findViewById(R.id.logOutBtn);

        // Starting state: the verify card is shown and the code-entry card (callNowLayout) is
        // hidden below.
        verification_layout.setVisibility(View.VISIBLE);

        /**
         * CALL Now Layout
         */
        callNowLayout = (CardView) rootView.findViewById(R.id.card_view);
        callNowBtn = (Button) rootView.findViewById(R.id.callNowBtn);
        otpRegisteredNumber = (TextView) rootView.findViewById(R.id.otpRegisteredNumber);
        otpCode = (EditText) rootView.findViewById(R.id.otp_code);
        reSendOTP = (TextView) rootView.findViewById(R.id.re_send_otp);
        timerTxt = (TextView) rootView.findViewById(R.id.timerTxt);
        callNowLayout.setVisibility(View.GONE);

        // The verify button hides its own card and makes the first code request; isFirstTime =
        // true is what lets the later countdown offer a resend.
        verifyNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verification_layout.setVisibility(View.GONE);
                getOTP(true);
            }
        });
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        changeNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new Dialog is built on each tap, and the supplied listener only dismisses that
                // instance.
                final Dialog dialog = new Dialog(getActivity());
                MyApp.showChangeNumberDialog(dialog, getActivity(), MyApp.getAccount(), getString(R.string.cancel_txt),
                        new View.OnClickListener(){
                    
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

            }
        });

        callNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpListener();
            }
        });

        // Only IME_ACTION_DONE submits and returns true; other editor actions return false so the
        // system keeps its default handling.
        otpCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    otpListener();
                    handled = true;
                }
                return handled;
            }
        });

        // Resend controls start hidden; they appear after a first request's countdown ends, or
        // after a resend request fails.
        reSendOTP.setVisibility(View.GONE);
        resendOTPLayout.setVisibility(View.GONE);
        timerTxt.setVisibility(View.VISIBLE);
        reSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a resend has succeeded, isResenOTP blocks further taps. A failed resend
                // leaves it false and shows the controls again so the user can retry.
                if (!isResenOTP) {
                    reSendOTP.setVisibility(View.GONE);
                    resendOTPLayout.setVisibility(View.GONE);
                    getOTP(false);
                }
            }
        });

        logOutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logout runs only from the positive button; the call below passes null for the
                // negative listener.
                DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommonUtils.logout();
                        dialogInterface.dismiss();
                    }
                };
                AlertDialog.Builder materialDialog = new AlertDialog.Builder(getActivity(), R.style.materialDialog);
                MyApp.materialErrorDialog(materialDialog, MyApp.getStringValue(R.string.log_out),
                        MyApp.getStringValue(R.string.logout_confirmation_Txt), MyApp.getStringValue(R.string.log_out),
                        MyApp.getStringValue(R.string.cancel_txt), positiveOnClickListener, null, true);

            }
        });

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("");
        progressDialog.setMessage(MyApp.getStringValue(R.string.verification_request));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // A stored account with no mobile number shows "NA" instead of an empty field.
        if (account != null) {
            registeredNumber.setText((account.getMobileNumber() != null) ? account.getMobileNumber() : "NA");
        } else {
            CommonUtils.logout();
        }
    }

    /**
     * Hides the keyboard and then validates. A code that is empty or whitespace, such as "  ",
     * puts an error on the field and shows a snackbar, and no request is sent.
     */
    private void otpListener() {
        imm.hideSoftInputFromWindow(otpCode.getWindowToken(), 0);

        if (otpCode != null && StringUtils.isNullOrWhitespace(otpCode.getText().toString())) {
            otpCode.setError(MyApp.getStringValue(R.string.otp_validation));
            CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.otp_validation),
                    R.color.error_color);

        } else {
            sendOTP();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Requests a one-time code. The code card and the logout button are hidden and the spinner is
     * shown until a reply arrives. isFirstTime is true for the initial request and false for a
     * resend.
     */
    private void getOTP(final boolean isFirstTime) {
        callNowLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        logOutBtn.setVisibility(View.GONE);
        // With a number, the server is asked to send a code. With no number on a non-password
        // login, the user is sent to MigrateActivity instead.
        if (account != null && account.getMobileNumber() != null) {
            new AuthenticateRestApiTask_New(new OnDataCallback() {

                @Override
                public void OnFetchComplete(Object result) {
                    // Skips all view work if the fragment was stopped or destroyed while the
                    // request ran.
                    if (isActive) {
                        progressBar.setVisibility(View.GONE);
                        logOutBtn.setVisibility(View.VISIBLE);
                        ResponseDTO responseDTO = (ResponseDTO) result;
                        if (responseDTO != null && responseDTO.isSuccess()) {
                            verification_layout.setVisibility(View.GONE);
                            callNowLayout.setVisibility(View.VISIBLE);
                            verification_layout.setVisibility(View.GONE);
                            telephonySmsDTO = (TelephonySmsDTO) responseDTO.getData();
                            otpRegisteredNumber.setText(account.getMobileNumber());
                            // Only a successful resend marks the resend as used; the first request
                            // leaves the flag alone.
                            if (!isFirstTime) {
                                isResenOTP = true;
                            }
                            timerTxt.setVisibility(View.VISIBLE);
                            // Counts down 16000 ms with a 1000 ms interval and an empty onTick. On
                            // finish, resend is offered only for a first request without a
                            // received code. After a resend, isFirstTime is false, so the controls
                            // stay hidden.
                            waitingTimer = new CountDownTimer(ELAPSE_TIME, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    timerTxt.setVisibility(View.GONE);
                                    if (isFirstTime && !hasOTPReceived) {
                                        reSendOTP.setVisibility(View.VISIBLE);
                                        resendOTPLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            };
                            waitingTimer.start();
                        } else {
                            // Failure restores the verify card. The fallback message is reached
                            // only when the response or its code is null, so getErrorMsg always
                            // receives null there.
                            verification_layout.setVisibility(View.VISIBLE);
                            callNowLayout.setVisibility(View.GONE);
                            CommonUtils.displaySnackbar(
                                    getActivity(),
                                    (responseDTO != null && responseDTO.getResponseCode() != null) ? responseDTO.getResponseCode()
                                            : CommonUtils.getErrorMsg(responseDTO != null ? responseDTO.getResponseCode() : null), R.color.info);
                            // A failed resend shows the resend controls again so another attempt
                            // is possible.
                            if (!isFirstTime) {
                                reSendOTP.setVisibility(View.VISIBLE);
                                resendOTPLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFetchError(String errCode) {
                    if (isActive) {
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.GET_OTP, account.getMobileNumber());
        } else if (account != null && account.getMobileNumber() == null && !account.isPasswordLogin()) {
            startActivity(new Intent(getActivity(), MigrateActivity.class));
        }
    }

    /**
     * Submits the entered code. The code card is hidden while the request runs. On failure it is
     * shown again with the server's response code, or the server-down message when no code came
     * back.
     */
    private void sendOTP() {

        callNowLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        logOutBtn.setVisibility(View.GONE);
        if (account != null && account.getMobileNumber() != null) {
            new AuthenticateRestApiTask_New(new OnDataCallback() {

                @Override
                public void OnFetchComplete(Object result) {
                    if (isActive) {
                        progressBar.setVisibility(View.GONE);
                        logOutBtn.setVisibility(View.VISIBLE);
                        ResponseDTO responseDTO = (ResponseDTO) result;
                        if (responseDTO != null && responseDTO.isSuccess()) {
                            CommonUtils.displaySnackbar(getActivity(),
                                    MyApp.getStringValue(R.string.mobile_code_verified), R.color.info);
                            // A null callBack still shows the success snackbar but does not move
                            // to the next step.
                            if (callBack != null) {
                                CommonUtils.logStatus("Callback");
                                callBack.nextCallBack();
                            }
                        } else {
                            verification_layout.setVisibility(View.GONE);
                            callNowLayout.setVisibility(View.VISIBLE);
                            CommonUtils
                                    .displaySnackbar(
                                            getActivity(),
                                            (responseDTO != null && responseDTO.getResponseCode() != null) ? responseDTO.getResponseCode()
                                                    : MyApp.getStringValue(R.string.server_down_msg), R.color.info);
                        }

                    }
                }

                @Override
                public void onFetchError(String errCode) {
                    if (isActive) {
                        CommonUtils.displaySnackbar(getActivity(), CommonUtils.getErrorMsg(errCode), R.color.info);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SEND_OTP, otpCode.getText().toString());
        } else if (account != null && account.getMobileNumber() == null && !account.isPasswordLogin()) {

        }
    }

    /**
     * Cancelling the timer keeps onFinish from changing views after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        isActive = false;
    }

    private void unRegisterReceiver() {
        if (isReceiverON) {
            isReceiverON = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    /**
     * The timer is cancelled and dropped here as well. onStart sets isActive again but does not
     * restart it, so after a stop the resend controls stay as they were.
     */
    @Override
    public void onStop() {
        super.onStop();
        unRegisterReceiver();
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        isActive = false;
    }

    /**
     * Binds the host as the verification callback. A host that does not implement
     * IVerificationCallBack fails at attach time with a ClassCastException that includes the
     * activity's toString().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callBack = (IVerificationCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }
}
