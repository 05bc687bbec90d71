/*
 * Shows a profile form prefilled from the stored account, loads the state list for the account's
 * country from a REST endpoint into a spinner, and sends the edited name, birth date, email and
 * chosen state back as a profile update. onViewCreated binds the views and fills the fields, then
 * onActivityCreated wires the date picker and update button, relying on myCalendar already being
 * set. The picked state and typed values are gathered in userUpdatedDetails, and the user returned
 * by a successful update is handed to the host activity through IVerificationCallBack.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.validators.CredentialValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class UpdateProfileFragment extends Fragment {

    /**
     * Argument key read in onCreateView; with no arguments bundle at all the flag keeps its
     * default of true, while a bundle lacking this key yields false because Bundle.getBoolean
     * defaults to false.
     */
    public static final String IS_FROM_VERIFICATIONSCREEN = "isFromVerificationScreen";
    private IVerificationCallBack callBack;
    private ViewGroup rootView;
    private Button updateProfileBtn;
    private TextView dobEdTxt;
    private EditText emailEdTxt;
    private EditText confirmEmailEdTxt;
    private EditText firstName;
    private LinearLayout emailLayout;
    private View inputView;
    private Map<String, String> stateList;
    private Spinner stateEdTxt;
    private CheckBox checkBox;
    /**
     * True from onViewCreated/onStart until onStop/onDestroy; the update callback checks it before
     * touching views or the host.
     */
    private boolean isAttached;
    /**
     * Birth date being edited, shared by the date picker, the DOB text and the update request; it
     * starts as the stored birth date or, without one, the current time.
     */
    Calendar myCalendar;
    private UserDTO userDTO;
    private View progressBar;
    private RelativeLayout contentContainer;
    private TextView stateTxtView;
    private boolean isFromVerificationScreen = true;
    /**
     * Request body filled in two places: the spinner listener writes the state code when a state
     * is picked, and updateProfile adds name, birth date and email just before sending.
     */
    private UserDTO userUpdatedDetails = new UserDTO();
    private boolean isDateDialogActive;
    /**
     * Set when myCalendar was taken from the stored account rather than created as today.
     */
    private boolean isCalendarInstanceFromUserDTO = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_update_profile, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromVerificationScreen = bundle.getBoolean(IS_FROM_VERIFICATIONSCREEN);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isAttached = true;
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.relativeLayout);
        inputView = rootView.findViewById(R.id.inputView);
        emailLayout = (LinearLayout) rootView.findViewById(R.id.emailLayout);
        // The email section is hidden and both email fields disabled, yet emailEdTxt's text is
        // still sent by updateProfile.
        emailLayout.setVisibility(View.GONE);
        firstName = (EditText) inputView.findViewById(R.id.fullName);
        firstName.setFilters(MyApp.getNameFilter());
        emailEdTxt = (EditText) inputView.findViewById(R.id.emailEdTxt);
        emailEdTxt.setEnabled(false);
        emailEdTxt.setFilters(MyApp.getEmailFilter());
        confirmEmailEdTxt = (EditText) inputView.findViewById(R.id.confirm_emailEdTxt);
        confirmEmailEdTxt.setFilters(MyApp.getEmailFilter());
        confirmEmailEdTxt.setEnabled(false);
        dobEdTxt = (TextView) inputView.findViewById(R.id.dobEdTxt);
        checkBox = (CheckBox) inputView.findViewById(R.id.checkBox);
        stateEdTxt = (Spinner) inputView.findViewById(R.id.stateEdTxt);
        stateTxtView = (TextView) inputView.findViewById(R.id.stateTxtView);
        updateProfileBtn = (Button) rootView.findViewById(R.id.updateBtn);
        progressBar = rootView.findViewById(R.id.progressBar);
        userDTO = PreferenceServiceUtils.getAccount();
        myCalendar = Calendar.getInstance();
        if (userDTO != null) {
            firstName.setText(userDTO.getFirstName() != null ? userDTO.getFirstName() : "");
            // An email the validator rejects is replaced by an empty string, so that empty value
            // is what the update later sends.
            emailEdTxt.setText((userDTO.getEmail() != null && CredentialValidator.isEmailValid(userDTO.getEmail())) ? userDTO.getEmail() : "");
            dobEdTxt.setText(userDTO.getDateOfBirth() != null ? formatDate(userDTO.getDateOfBirth()) : "");
            // For a stored birth date of 5 March 1990 the field shows "05-03-1990" and the picker
            // opens on that day; with none the picker opens on today and the field stays empty.
            myCalendar = userDTO.getDateOfBirth() != null ? userDTO.getDateOfBirth() : Calendar.getInstance();
            isCalendarInstanceFromUserDTO = userDTO.getDateOfBirth() != null;
            // State controls are shown only when a country code exists; getStateList can still
            // hide them if the lookup returns no usable map.
            if (userDTO.getCountryCode() != null) {
                getStateList(userDTO.getCountryCode());
                stateTxtView.setVisibility(View.VISIBLE);
                stateEdTxt.setVisibility(View.VISIBLE);
            } else {
                stateTxtView.setVisibility(View.GONE);
                stateEdTxt.setVisibility(View.GONE);
            }
            if (isFromVerificationScreen && userDTO.getDateOfBirth() != null) {
            }
        }
        // Replaces the filters set earlier on this field: input must start with letters, may then
        // contain letters, whitespace or apostrophes, and is capped at 25 characters.
        firstName.setFilters(new InputFilter[] {MyApp.regexInputFilter("^[a-zA-Z]+([a-zA-Z\\s'])*"), new InputFilter.LengthFilter(25)});
    }

    /**
     * Hides the form behind the progress bar and fetches the state map for the given country code;
     * the task receives the state-list URL and the country code as its two parameters.
     */
    private void getStateList(String country) {
        progressBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        new AuthenticateRestApiTask_New(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                progressBar.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                ResponseDTO response = (ResponseDTO) result;
                // Any failed, empty or null response hides and disables the state spinner, leaving
                // the rest of the form usable.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    Map<String, String> stateMap = (Map<String, String>) response.getData();
                    if (stateMap != null) {
                        stateEdTxt.setVisibility(View.VISIBLE);
                        stateTxtView.setVisibility(View.VISIBLE);
                        stateEdTxt.setEnabled(true);
                        final StateListAdapter adapter = new StateListAdapter(getActivity(), stateMap);
                        stateEdTxt.setAdapter(adapter);
                        if (userDTO != null && userDTO.getStateOfResidence() != null) {
                            // Preselects the stored state through its key before the listener is
                            // attached, so the spinner starts on the account's current state.
                            stateEdTxt.setSelection(adapter.getPositionByKey(userDTO.getStateOfResidence()));
                        }
                        stateEdTxt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Stores the state code, not the display text, for the selected
                                // row.
                                userUpdatedDetails.setStateOfResidence(adapter.getStateCode(position));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        stateEdTxt.setVisibility(View.GONE);
                        stateTxtView.setVisibility(View.GONE);
                        stateEdTxt.setEnabled(false);
                    }
                } else {
                    stateEdTxt.setVisibility(View.GONE);
                    stateTxtView.setVisibility(View.GONE);
                    stateEdTxt.setEnabled(false);
                }
            }

            @Override
            public void onFetchError(String errCode) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MyApp.getStringValue(R.string.json_state_list_url), country);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so myCalendar already holds the stored birth date or today
        // when the picker is built.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Changes myCalendar in place; updateProfile sends this same object, so a picked
                // date reaches the request without further copying.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dobEdTxt.setText(formatDate(myCalendar));
            }
        };

        final DatePickerDialog datePicker = new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The upper bound is the current time, so no future birth date can be chosen.
        datePicker.getDatePicker().setMaxDate(getCalendarMaxValue(myCalendar).getTimeInMillis());
        // The first tap focuses the field and opens the picker here; the click listener below
        // reopens it on later taps while focus stays put.
        dobEdTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    datePicker.show();
                    isDateDialogActive = true;
                }
            }
        });

        dobEdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dobEdTxt.hasFocus()) {
                    datePicker.show();
                }
            }
        });
        firstName.setFocusable(true);
        updateProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The acknowledgement checkbox gates everything: unchecked shows a snackbar and
                // skips validation entirely.
                if (checkBox.isChecked()) {
                    if (isInputTextValid()) {
                        updateProfile();
                    }
                } else {
                    CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.please_acknowledge), R.color.info);
                }
            }
        });
    }
    /**
     * Both checks always run, so an empty name and an empty birth date are flagged together rather
     * than one at a time.
     */
    private boolean isInputTextValid() {
        boolean isFirstNameValid = true;
        boolean isDOBValid = true;
        if (StringUtils.isNullOrWhitespace(firstName.getText().toString())) {
            isFirstNameValid = false;
            firstName.setError(MyApp.getStringValue(R.string.error_first_name_txt));
        }
        if (StringUtils.isNullOrWhitespace(dobEdTxt.getText().toString())) {
            isDOBValid = false;
            dobEdTxt.setError(MyApp.getStringValue(R.string.error_dob_txt));
        }
        return isFirstNameValid && isDOBValid;
    }

    /**
     * Hides the form behind the progress bar, completes userUpdatedDetails from the fields and
     * posts it to the profile-update URL.
     */
    private void updateProfile() {
        progressBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        if (null == userUpdatedDetails) {
            userUpdatedDetails = new UserDTO();
        }
        userUpdatedDetails.setFirstName(firstName.getText().toString());
        // Sends the Calendar itself rather than the formatted "dd-MM-yyyy" text.
        userUpdatedDetails.setDateOfBirth(myCalendar);
        userUpdatedDetails.setEmail(emailEdTxt.getText().toString());
        new AuthenticateRestApiTask_New(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // Once the fragment has stopped the result is ignored, so no snackbar or host
                // callback runs against a detached screen.
                if (isAttached) {
                    ResponseDTO response = (ResponseDTO) result;
                    if (response != null && response.isSuccess()) {
                        if (response.getData() != null) {
                            // Maps the untyped response data onto UserDTO before passing it to the
                            // host, which saves it.
                            UserDTO user = ObjectMapperHelper.objectMapper.convertValue(response.getData(), UserDTO.class);
                            callBack.profileUpdateCompleted(user);
                        }
                    } else if (response!=null && !StringUtils.isNullOrWhitespace(response.getResponseCode())) {
                        CommonUtils.displaySnackbar(getActivity(), response.getResponseCode(),R.color.info);
                    } else {
                        CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.update_profile),R.color.info);
                    }
                    progressBar.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (!isAttached) {
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MyApp.getStringValue(R.string.update_profile_txt), userUpdatedDetails);
    }

    /**
     * Formats as day-month-year with zero padding, e.g. 7 January 2001 becomes "07-01-2001";
     * Locale.US keeps the digits ASCII.
     */
    private String formatDate(Calendar mCalendar) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        return sdf.format(mCalendar.getTime());
    }

    /**
     * Returns the current moment whatever calendar is passed in.
     */
    private Calendar getCalendarMaxValue(Calendar mCalendar) {
        return Calendar.getInstance();
    }
    @Override
    public void onStart() {
        super.onStart();
        isAttached = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isAttached = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAttached = false;
    }
    /**
     * A host that does not implement IVerificationCallBack fails here with a ClassCastException
     * when the fragment is attached.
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
