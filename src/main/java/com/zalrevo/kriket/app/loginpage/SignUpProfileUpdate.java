/*
 * Collects full name, email with confirmation and date of birth, plus an acknowledgement checkbox,
 * and passes them to the hosting activity through the sign-up callback. onAttach stores the
 * callback, onCreateView inflates the layout and sets input filters, and onActivityCreated refills
 * fields from the callback's user info, builds a date picker and wires the previous and update
 * buttons. myCalendar is shared state: the date listener writes the picked date into it and both
 * button handlers pass it to setUserProfileInfo. Moving forward requires the checkbox and
 * isInputTextValid; moving back saves the current input without checks.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.validators.CredentialValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SignUpProfileUpdate extends Fragment {

    private ISignUpCallBack callback;
    private ViewGroup rootView;
    private  CheckBox checkBox;
    private EditText fullName;
    private EditText emailEdTxt;
    private TextView dobEdTxt;
    private EditText confirmEmailEdTxt;
    private Button previousBtnLayout;
    private Button updateProfileBtn;
    private InputMethodManager imm;
    private LinearLayout contentContainer;
    private View inputView;
    /**
     * Starts as the current time unless the stored user info has a date of birth.
     */
    Calendar myCalendar;
    private boolean isCalendarInstanceFromUserDTO =false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_signup_profile, container, false);
        inputView = rootView.findViewById(R.id.inputView);
        fullName = (EditText) inputView.findViewById(R.id.fullName);
        fullName.setFilters(MyApp.getNameFilter());

        emailEdTxt = (EditText) inputView.findViewById(R.id.emailEdTxt);
        emailEdTxt.setFilters(MyApp.getEmailFilter());

        confirmEmailEdTxt = (EditText) inputView.findViewById(R.id.confirm_emailEdTxt);
        confirmEmailEdTxt.setFilters(MyApp.getEmailFilter());
        dobEdTxt = (TextView) inputView.findViewById(R.id.dobEdTxt);
        checkBox =(CheckBox) inputView.findViewById(R.id.checkBox);
        previousBtnLayout = (Button) rootView.findViewById(R.id.previousBtnLayout);
        updateProfileBtn = (Button) rootView.findViewById(R.id.updateProfileBtn);
        // setFilters replaces the whole array, so the filters set on this field earlier no longer
        // apply; the effective ones are a 25-character limit and a pattern that must start with a
        // letter and then allows letters, whitespace and apostrophes.
        fullName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25), MyApp.regexInputFilter("^[a-zA-Z]+([a-zA-Z\\s'])*")});
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callback = (ISignUpCallBack) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Default for when there is no callback or user info, so the date picker still has a date
        // to open on.
        myCalendar = Calendar.getInstance();
        if (callback != null && callback.getUserInfo() != null) {
            UserDTO userDTO = callback.getUserInfo();
            fullName.setText(userDTO.getFirstName() != null ? userDTO.getFirstName() : "");
            // A stored email that fails validation is dropped; the confirm field is never
            // refilled, so it must be retyped to pass the match check.
            emailEdTxt.setText(userDTO.getEmail() != null && CredentialValidator.isEmailValid(userDTO.getEmail()) ? userDTO.getEmail() : "");
            dobEdTxt.setText(userDTO.getDateOfBirth() != null ? formatDate(userDTO.getDateOfBirth()) : "");
            myCalendar = userDTO.getDateOfBirth() != null ? userDTO.getDateOfBirth() : Calendar.getInstance();
            isCalendarInstanceFromUserDTO = userDTO.getDateOfBirth() != null;
        }

        previousBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current values unchecked so they reappear when this step is shown
                // again; if no date was picked, myCalendar still carries its initial date.
                callback.setUserProfileInfo(fullName.getText().toString(), emailEdTxt.getText().toString(), myCalendar);
                callback.previousCallBack();
            }
        });


        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker and Calendar both count months from 0, so monthOfYear is stored as
                // is.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dobEdTxt.setText(formatDate(myCalendar));
            }

        };
        // The dialog opens on whatever date myCalendar holds when this line runs.
        final DatePickerDialog datePicker = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // getCalendarMaxValue ignores its argument, so dates after the current day cannot be
        // picked.
        datePicker.getDatePicker().setMaxDate(getCalendarMaxValue(myCalendar).getTimeInMillis());
        // Focus change opens the picker on the tap that first focuses the field; the click
        // listener below covers later taps while it already has focus.
        dobEdTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // imm is assigned further down, but listeners only fire after this method has
                    // returned, so it is set by then.
                    imm.hideSoftInputFromWindow(emailEdTxt.getWindowToken(), 0);
                    datePicker.show();
                }
            }
        });

        dobEdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dobEdTxt.hasFocus()) {
                    imm.hideSoftInputFromWindow(emailEdTxt.getWindowToken(), 0);
                    datePicker.show();
                }
            }
        });


        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fullName.getWindowToken(), 0);
        fullName.setFocusable(true);
        updateProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is checked before any field validation; when unchecked only the
                // snackbar appears.
                if(checkBox.isChecked()){
                    if(isInputTextValid()) {
                        callback.setUserProfileInfo(fullName.getText().toString(), emailEdTxt.getText().toString(), myCalendar);
                        // Profile data is stored before the callback is told to advance.
                        callback.nextCallBack(2);
                    }
                }else{
                    CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.please_acknowledge), R.color.info);
                }

            }
        });
    }


    private String formatDate(Calendar mCalendar) {
        // For example, 5 March 2001 becomes "05-03-2001"; Locale.US keeps ASCII digits whatever
        // the device locale.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        return sdf.format(mCalendar.getTime());
    }

    // The latest selectable date of birth is today.
    private Calendar getCalendarMaxValue(final Calendar mCalendar) {
        return Calendar.getInstance();
    }

    /**
     * Runs every check without stopping early so each invalid field shows its own error at once.
     */
    private boolean isInputTextValid() {
        boolean isFirstNameValid = true;
        boolean isEmailValid = true;
        boolean isDOBValid = true;
        boolean isConfirmEmailValid = true;

        if (StringUtils.isNullOrWhitespace(fullName.getText().toString())) {
            isFirstNameValid = false;
            fullName.setError(MyApp.getStringValue(R.string.error_first_name_txt));
        }

        if (!CredentialValidator.isEmailValid(emailEdTxt.getText().toString() != null ? emailEdTxt.getText().toString() : "")) {
            isEmailValid = false;
            emailEdTxt.setError(MyApp.getStringValue(R.string.error_emailEdTxt_txt));
        }

        // The date field is blank until a date is picked or refilled from user info.
        if (StringUtils.isNullOrWhitespace(dobEdTxt.getText().toString())) {
            isDOBValid = false;
            dobEdTxt.setError(MyApp.getStringValue(R.string.error_dob_txt));
        }

        if (!StringUtils.isEqual(emailEdTxt.getText().toString(), confirmEmailEdTxt.getText().toString())) {
            isConfirmEmailValid = false;
            confirmEmailEdTxt.setError(MyApp.getStringValue(R.string.error_confirmEdTxt_txt));
        }

        return isFirstNameValid && isEmailValid && isDOBValid && isConfirmEmailValid;


    }
}
