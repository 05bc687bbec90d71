/*
 * Builds the first step of private club setup, where the user enters a club name and picks a
 * member size with a stepper. Creating the view hides the content and starts an async fetch of the
 * allowed club sizes. The default sizes in Constants.CLUB_MEMBERS_SIZE are used instead when
 * parsing fails, the list is empty or the fetch errors. init then fills the views. Each edit or
 * button press writes directly into the static PrivateClubMatchActivity.club config and the static
 * nextBtnFlag and isStep2Open flags, which the activity reads. The host activity must implement
 * CallBack, which is called when the keyboard's done action fires.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * The Class PrivateClubMatchStep1Fragment
 */
public class PrivateClubMatchStep1Fragment extends Fragment {
    private ViewGroup rootView;
    EditText clubName;
    /**
     * Taken from the arguments. When true, the name is shown as a read-only label instead of the
     * editable field.
     */
    private boolean isCreated;
    private Button incrementBtn;
    private Button decrementBtn;
    private TextView memberSizeTxt;
    private TextView clubNameTxt;
    /**
     * Index into clubSizes for the chosen size. It starts at 0, so the first allowed size is the
     * default, and the buttons keep it within 0..size-1.
     */
    private int memberSizePosition = 0;
    private Long memberSize;
    /**
     * Number of entries in clubSizes. It stays 0 until the size fetch finishes.
     */
    private int size;
    /**
     * Assigned in onAttach, which runs before onCreateView, so the editor listener can use it.
     */
    private InputMethodManager imm;
    private CallBack callBack;
    private View errorMsgLayout;
    private View progressBar;
    private TextView errorMsgTxtView;
    private Button retryBtn;
    private LinearLayout contentContainer;
    /**
     * Null until the fetch callback assigns either the parsed list or a copy of the defaults.
     */
    private List<Long> clubSizes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.new_match_club_step1_fragment, container, false);
        memberSizeTxt = (TextView) rootView.findViewById(R.id.memberSizeTxt);
        clubName = (EditText) rootView.findViewById(R.id.clubName);
        clubNameTxt = (TextView) rootView.findViewById(R.id.clubNameTxt);
        incrementBtn = (Button) rootView.findViewById(R.id.incrementBtn);
        decrementBtn = (Button) rootView.findViewById(R.id.decrementBtn);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
        progressBar = rootView.findViewById(R.id.progressBar);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        Bundle bundle = getArguments();
        // Only starts the request. The views that depend on the sizes are filled later by init,
        // from the callback.
        getClubMemberCountAllowed();

        // Bundle.getBoolean returns false when the key is missing, which makes the name editable.
        isCreated = bundle.getBoolean("isCreated");

        clubName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every keystroke writes the name into the shared club config. nextBtnFlag is true
                // only when the text contains a non-whitespace character, and step 2 opens under
                // the same condition.
                PrivateClubMatchActivity.club.getClubConfig().setClubName(s.toString());
                PrivateClubMatchActivity.nextBtnFlag = !StringUtils
                        .isNullOrWhitespace(
                                s.toString());
                PrivateClubMatchActivity.isStep2Open = PrivateClubMatchActivity.nextBtnFlag;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clubName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is handled: it hides the keyboard and notifies the host.
                // Returning false for other actions leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    imm.hideSoftInputFromWindow(
                            clubName.getWindowToken(), 0);
                    CommonUtils.logStatus("CallBackMethod",
                            String.valueOf(callBack));
                    if (callBack != null) {
                        CommonUtils.logStatus("CallBackMethod",
                                "ClubName");
                        callBack.onCallBack();
                    }
                    return true;
                }
                return false;

            }
        });
        incrementBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at the last index instead of wrapping. For example, with size 4 and
                // position 3, 3 + 1 == 4, so the position stays 3.
                memberSizePosition = size == memberSizePosition + 1 ? memberSizePosition
                        : ++memberSizePosition;
                memberSize = clubSizes.get(memberSizePosition);
                memberSizeTxt.setText("" + memberSize);
                // Each change of size is pushed straight into the shared config, so the activity
                // always sees the value on screen.
                PrivateClubMatchActivity.club.getClubConfig().setMemberSize(memberSize);
            }
        });

        decrementBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at index 0, so repeated taps on the first size change nothing.
                memberSizePosition = memberSizePosition == 0 ? 0
                        : --memberSizePosition;
                memberSize = clubSizes.get(memberSizePosition);
                memberSizeTxt.setText("" + memberSize);
                PrivateClubMatchActivity.club.getClubConfig().setMemberSize(memberSize);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The cast throws ClassCastException if the host activity does not implement CallBack.
        callBack = (CallBack) activity;
    }

    /**
     * Shows the progress bar in place of the content. It then requests "allowed_club_sizes.json"
     * under Constants.STATIC_INFO on the thread-pool executor, so the request can run alongside
     * other tasks.
     */
    private void getClubMemberCountAllowed() {
        contentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object response) {
                // Results that arrive after the fragment is detached are dropped, so the views of
                // a fragment that is gone are never touched.
                if (isAdded()) {
                    ResponseDTO responseDTO = (ResponseDTO) response;
                    contentContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    try {
                        // The response data is expected to be a JSON array string. Jackson maps it
                        // to a List<Long> through a collection type built from the shared mapper.
                        clubSizes = ObjectMapperHelper.objectMapper
                                .readValue(
                                        (String) responseDTO
                                                .getData(),
                                        ObjectMapperHelper.objectMapper
                                                .getTypeFactory()
                                                .constructCollectionType(
                                                        List.class,
                                                        Long.class));
                    } catch (IOException e) {
                        // On a parse failure, the defaults are copied into a new list rather than
                        // referenced directly.
                        clubSizes = new ArrayList<>();
                        clubSizes.addAll(Constants.CLUB_MEMBERS_SIZE);
                    }
                    // Fall back to the default sizes when the server sent none
                    if (CollectionUtils.isEmpty(clubSizes)) {
                        clubSizes = new ArrayList<>();
                        clubSizes.addAll(Constants.CLUB_MEMBERS_SIZE);
                    }
                    CommonUtils.logStatus("onfetch clubsizes " + String.valueOf(clubSizes));
                    // Cached so the increment button can bound the index without calling size()
                    // each time.
                    size = clubSizes.size();
                    init();

                }
            }

            @Override
            public void onFetchError(String exceptionMsg) {
                contentContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // A failed fetch still shows the form, using the default sizes.
                clubSizes = new ArrayList<>();
                clubSizes.addAll(Constants.CLUB_MEMBERS_SIZE);
                size = clubSizes.size();
                init();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.STATIC_INFO,
                "allowed_club_sizes.json");
    }

    /**
     * Applies the input filters and selects the size at the current index. It shows either the
     * label or the editable field depending on isCreated, pre-fills both with the stored name, and
     * then writes the size, the name and the button flags back to the shared state.
     */
    private void init() {
        // Only alphanumeric input passes, and the length is capped at
        // Constants.CLUB_NAME_MAX_LENGTH.
        clubName.setFilters(new InputFilter[]{MyApp.getAlphaNumericInputFilter(), new InputFilter.LengthFilter(Constants.CLUB_NAME_MAX_LENGTH)});

        memberSize = clubSizes.get(memberSizePosition);
        clubNameTxt.setVisibility(isCreated ? View.VISIBLE : View.GONE);
        clubName.setVisibility(isCreated ? View.GONE : View.VISIBLE);
        // Falls back to an empty name when the config or its name is null.
        String cLubNameTxt = (PrivateClubMatchActivity.club.getClubConfig() != null && PrivateClubMatchActivity.club
                .getClubConfig().getClubName() != null) ? PrivateClubMatchActivity.club
                .getClubConfig().getClubName() : "";
        clubNameTxt.setText(cLubNameTxt);
        // setText runs the filters set above and fires the TextWatcher. The text read back below
        // can therefore be shorter than the stored name.
        clubName.setText(cLubNameTxt);
        memberSizeTxt.setText("" + memberSize);
        PrivateClubMatchActivity.club.getClubConfig().setMemberSize(memberSize);

        // Stores the filtered text shown in the field, so the config matches what the user sees.
        PrivateClubMatchActivity.club.getClubConfig().setClubName(clubName.getText().toString());

        // Recomputed here because the name can be pre-filled without the user typing anything.
        PrivateClubMatchActivity.nextBtnFlag = !StringUtils.isNullOrWhitespace(clubName.getText().toString());
        PrivateClubMatchActivity.isStep2Open = PrivateClubMatchActivity.nextBtnFlag;
    }
}
