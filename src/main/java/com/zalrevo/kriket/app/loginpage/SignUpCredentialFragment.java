/*
 * Collects a mobile number with its dialing code and a password entered twice, checks them, and
 * hands them to the hosting activity through the sign-up callback. onAttach stores the activity as
 * that callback, onCreateView inflates the layout and puts input filters on the fields, and
 * onActivityCreated wires the Done key and the button to makeSignUpRequest and refills the fields
 * from data the callback already holds. makeSignUpRequest either forwards the credentials and
 * moves on, or marks the first failing field.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.validators.CredentialValidator;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class SignUpCredentialFragment extends Fragment {

    /**
     * Assigned in onAttach; the cast there throws ClassCastException if the activity does not
     * implement ISignUpCallBack.
     */
    private ISignUpCallBack callback;
    private InputMethodManager imm;
    private ViewGroup rootView;
    private EditText mobileNumberEdTxt;
    private View passwordLayout;
    private EditText passwordEdTxt;
    private EditText confirmPasswordEdtxt;
    private Button nextBtn;
    private EditText mobileNumCodeEdTxt;
    private UserDTO userDTO;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_signup_credential, container, false);
        mobileNumberEdTxt = (EditText) rootView.findViewById(R.id.mobileNumberEdTxt);
        mobileNumberEdTxt.setFilters(MyApp.getMobileFilter());
        mobileNumCodeEdTxt = (EditText) rootView.findViewById(R.id.mobileNumCodeEdTxt);
        passwordLayout = rootView.findViewById(R.id.passwordLayout);
        confirmPasswordEdtxt = (EditText) passwordLayout.findViewById(R.id.confirmPasswordEdtxt);
        confirmPasswordEdtxt.setFilters(MyApp.getPasswordFilter());
        passwordEdTxt = (EditText) passwordLayout.findViewById(R.id.passwordEdTxt);
        passwordEdTxt.setFilters(MyApp.getPasswordFilter());
        nextBtn = (Button) rootView.findViewById(R.id.signUpBtn);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // makeSignUpRequest relies on imm, which is set here before either trigger for it is wired
        // below.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(confirmPasswordEdtxt.getWindowToken(), 0);

        confirmPasswordEdtxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits, and returning true consumes it; other actions
                // return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    makeSignUpRequest();
                    return true;
                }
                return false;
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeSignUpRequest();
            }
        });

        if (callback != null) {
            UserDTO userDTO = callback.getUserInfo();
            // Refills only when the callback already has user info, so returning to this step
            // keeps earlier input; a null number or code shows as empty text.
            if (userDTO != null) {
                mobileNumberEdTxt.setText(callback.getMobileNumber() != null ? callback.getMobileNumber() : "");
                mobileNumCodeEdTxt.setText(callback.getCountryIsdCode() != null ? callback.getCountryIsdCode() : "");
                // The stored password goes into both fields so it passes the match check
                // unchanged.
                passwordEdTxt.setText(userDTO.getPassword());
                confirmPasswordEdtxt.setText(userDTO.getPassword());
            }
        }
    }

    private void makeSignUpRequest() {
        imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
        // Each entry is a failed password rule; an empty list means the password passes.
        List<String> passwordList = CredentialValidator.checkPwdValidity(passwordEdTxt.getText().toString());
        // All four must hold: matching passwords, no rule failures, and a non-blank number and
        // code.
        if (passwordEdTxt.getText().toString().equals(confirmPasswordEdtxt.getText().toString()) && CollectionUtils.isEmpty(passwordList) && !StringUtils.isNullOrWhitespace(mobileNumberEdTxt.getText().toString()) && !StringUtils.isNullOrWhitespace(mobileNumCodeEdTxt.getText().toString())) {
            callback.setUserCredentials(mobileNumCodeEdTxt.getText().toString().trim(), mobileNumberEdTxt.getText().toString().trim(), passwordEdTxt.getText().toString());
            // Credentials are stored before advancing, so the next step can read them back from
            // the callback.
            callback.nextCallBack(1);
        } else {
            // Errors are checked in a fixed order and only the first failing one is shown.
            if (!StringUtils.isNullOrWhitespace(mobileNumberEdTxt.getText().toString()) && !StringUtils.isNullOrWhitespace(mobileNumCodeEdTxt.getText().toString())) {
                // Both fields empty, for example, match each other but are blank, so the password
                // field gets the error.
                if (passwordEdTxt.getText().toString().equals(confirmPasswordEdtxt.getText().toString()) && StringUtils.isNullOrWhitespace(passwordEdTxt.getText().toString())) {
                    passwordEdTxt.setError(MyApp.getStringValue(R.string.error_enter_valid_password));
                } else {
                    if (!passwordEdTxt.getText().toString().equals(confirmPasswordEdtxt.getText().toString())) {
                        // Mismatch is reported on the confirm field, not the password field.
                        confirmPasswordEdtxt.setError(MyApp.getStringValue(R.string.password_same));
                    } else {
                        // Matching, non-blank passwords that break rules show every failed rule in
                        // one dialog.
                        if (!CollectionUtils.isEmpty(passwordList)) {
                            MyApp.showPasswordValidationDialog(getActivity(), passwordList);
                        }
                    }
                }
            } else {
                // Also reached when only the dialing code is blank; the error still lands on the
                // number field.
                mobileNumberEdTxt.setError(getString(R.string.error_enter_valid_number));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callback = (ISignUpCallBack) activity;
    }

}
