/*
 * Shows the public clubs for one match and lets the user choose which of their teams goes with
 * them. onCreate binds the views, reads the match id, the chosen team id, both competing teams and
 * the list of selectable team ids from the intent extras, and starts the first fetch.
 * getPublicClubs runs ClubsRestApiTask off the main thread and, on success, turns the response
 * data into ClubVO objects and binds a fresh PublicClubsAdapter. The adapter gets the callBack
 * field and the current teamId, so it can start the same fetch again. The team dialog changes only
 * teamId and its label, so a new choice reaches the list the next time an adapter is built.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.newdomain.ClubRequestType;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.utils.UIUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class JoinPublicMatchClubActivity extends ActionBarActivity {
    /**
     * Set true in onCreate and onStart and false in onStop. The success callbacks check it, so a response that
     * arrives after the screen stopped leaves the views alone.
     */
    private boolean isActive;

    /**
     * When true, the retry button logs the user out instead of fetching the clubs again.
     */
    private boolean isSessionExpired = false;

    /**
     * Read from the intent extras in onCreate and sent as the match argument of every club
     * request.
     */
    private Long matchId;
    /**
     * The team currently chosen. It is shown in teamName, replaced by the team dialog and passed
     * to each PublicClubsAdapter when that adapter is built.
     */
    private Integer teamId;
    /**
     * The choices offered in the team dialog. If the list is empty, the edit button shows a
     * snackbar instead of the dialog.
     */
    private List<Integer> teamIds;
    /**
     * Only the short name is used, to build the action bar title together with team2.
     */
    private PytTeamDTO team1;
    private PytTeamDTO team2;

    private TextView teamName;
    private Button editTeamBtn;
    private TextView disclaimerTxt;
    // Views
    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;
    private View progressBar;
    private LinearLayout contentContainer;
    private RecyclerView clubRecyclerView;
    private Button saveBtn;

    /**
     * Replaced with the converted response data after each successful fetch.
     */
    private List<ClubVO> clubVOList;

    private ActionBar actionBar;

    /**
     * Given to PublicClubsAdapter so the adapter can reload the list through getPublicClubs.
     */
    private CallBack callBack = new CallBack() {
        @Override
        public void onCallBack() {
            getPublicClubs();
        }
    };

    private RecyclerView.LayoutManager clubLayoutManager;
    /**
     * Rebuilt after each successful fetch that returns clubs. A fetch that returns no clubs leaves
     * the previous adapter attached.
     */
    private RecyclerView.Adapter clubAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        // Stays null if the package lookup fails, and the tracker then gets an empty string as the
        // app version.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reports one analytics screen view each time the activity is created.
        Tracker t = ((MyApp) getApplication()).getTracker(
                MyApp.TrackerName.APP_TRACKER);
        t.setScreenName("Club Members Activity");
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        setContentView(R.layout.join_public_match_club_activity);
        // Must run after setContentView, because the view lookups need the inflated layout. Must
        // run before anything below, since all of it uses the bound views.
        constructViewIds();

        // Get the values passed in the intent
        Bundle bundle = getIntent().getExtras();
        // Bundle getters return 0 for a missing numeric key, so an absent matchId or teamId would
        // be sent as 0.
        matchId = bundle.getLong("matchId");
        teamId = bundle.getInt("teamId");
        team1 = (PytTeamDTO) bundle.getSerializable("team1");
        team2 = (PytTeamDTO) bundle.getSerializable("team2");
        teamIds = bundle.getIntegerArrayList("teamIds");
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Title is the join text, a space, then both short names, for example "<join text> IND
            // vs AUS". Both team1 and team2 must therefore be present in the extras.
            setTitle(MyApp.getStringValue(R.string.join_public_club_txt) + " " +
                    team1.getTeamShortName() + " vs " + team2.getTeamShortName());
        }

        // The team number is appended straight to the label text, for example the label followed
        // by 3.
        teamName.setText(MyApp.getStringValue(R.string.team_txt) + teamId);

        // Club Public API Call
        getPublicClubs();
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry either ends the session or starts the same club fetch again, depending on
                // isSessionExpired.
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getPublicClubs();
                }
            }
        });

        editTeamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(teamIds.size() == 0) {
                    CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, MyApp.getStringValue(R.string.manage_teams_no_team_to_change),
                            R.color.info);
                } else {
                    showDialogForTeamIds();
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TODO ask sir to 'Is multiple or single selection'
                CommonUtils.displayToast("TODO ask sir to 'Is multiple or single selection'");
            }
        });
    }

    /**
     * Builds one radio button per entry in teamIds and keeps each team id in that button's tag. OK
     * copies the tag of the checked button into teamId and updates the label; Cancel leaves teamId
     * unchanged.
     */
    private void showDialogForTeamIds() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_n_radio_buttons_view, this, 80.0F));
        // The dialog closes only through OK or Cancel, not by a touch outside it.
        dialog.setCanceledOnTouchOutside(false);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Select Team");

        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        Button ok = (Button) dialog.findViewById(R.id.dialog_okBtn);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_cancelBtn);

        for(int team : teamIds) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RadioButton radioButton = new RadioButton(MyApp.getContext());
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(MyApp.getStringValue(R.string.team_txt) + team);
            // The int is boxed to an Integer here, which lets the OK handler cast the tag straight
            // back to Integer.
            radioButton.setTag(team);
            radioButton.setTextColor(MyApp.getColorValue(R.color.black));
            radioGroup.addView(radioButton);

            // Pre-selects the current team. If teamId is not in the list, no button starts
            // checked.
            if (team == teamId) {
                radioButton.setChecked(true);
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no button is checked, the loop finds nothing, teamId keeps its value and the
                // dialog still closes.
                int count = radioGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    if (radioButton.isChecked()) {
                        teamId = (Integer) radioButton.getTag();
                        teamName.setText(MyApp.getStringValue(R.string.team_txt) + String.valueOf(teamId));
                        break;
                    }
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles the action bar up arrow by acting like the back key.
            case android.R.id.home: //This is required for back navigation click and transition back navigation
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //Get Called before onResume method
    @Override
    protected void onStart() {
        super.onStart();
        // Set again here so that responses arriving after the user returns to a stopped screen
        // update the views.
        isActive = true;
    }

    private void constructViewIds() {
        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        progressBar = findViewById(R.id.progressBar);
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        disclaimerTxt = (TextView) findViewById(R.id.disclaimerText);
        teamName = (TextView) findViewById(R.id.teamName);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        editTeamBtn = (Button) findViewById(R.id.editTeamBtn);

        clubRecyclerView = (RecyclerView) findViewById(R.id.clubRecyclerView);
        // Lets the RecyclerView skip re-measuring itself when the adapter contents change.
        clubRecyclerView.setHasFixedSize(true);
        clubLayoutManager = new LinearLayoutManager(MyApp.getContext());
        clubRecyclerView.setLayoutManager(clubLayoutManager);
    }

    // Get called after onStart method
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Cleared before the superclass call, so callbacks that run during or after the stop see
        // the screen as inactive.
        isActive = false;
        super.onStop();
    }

    private void getPublicClubs() {
        // Hides the error and content views and shows only the progress bar until a callback
        // switches them back.
        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                if (isActive) {
                    contentContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    ResponseDTO responseDTO = (ResponseDTO) result;
                    // The TypeReference makes Jackson build ClubVO elements instead of generic
                    // maps from the untyped response data.
                    clubVOList = ObjectMapperHelper.objectMapper.convertValue(
                            responseDTO.getData(), new TypeReference<List<ClubVO>>() {});
                    // A null or empty list hides the save button and shows a snackbar instead of
                    // the list.
                    if(!CollectionUtils.isEmpty(clubVOList)) {
                        clubAdapter = new PublicClubsAdapter(JoinPublicMatchClubActivity.this,
                                clubVOList, matchId, teamId, callBack, null, null);
                        clubRecyclerView.setAdapter(clubAdapter);
                        saveBtn.setVisibility(View.VISIBLE);
                    } else {
                        CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, MyApp.getStringValue(R.string.manage_teams),
                                R.color.info);
                        saveBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFetchError(String errorCode) {
                progressBar.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                if(errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
                    CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, errorCode,
                            R.color.error_color);
                } else if(errorCode.equals("01")) {
                    contentContainer.setVisibility(View.VISIBLE);
                    CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, MyApp.getStringValue(R.string.no_matches),
                            R.color.error_color);
                } else {
                    String err = CommonUtils.getErrorMsg(errorCode);
                    if (StringUtils.isNullOrWhitespace(err)) {
                        contentContainer.setVisibility(View.VISIBLE);
                        CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, errorCode,
                                R.color.error_color);
                    } else {
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        retryBtn.setVisibility(View.GONE);
                        errorMsgTxtView.setText(CommonUtils.getErrorMsg(err));
                    }
                }
            }//OnError
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.PUBLIC_CLUB, matchId, ClubRequestType.JOINED_CLUBS);
    }

    private void joinPublicClubs() {
        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                if (isActive) {
                    contentContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    ResponseDTO responseDTO = (ResponseDTO) result;
                    clubVOList = ObjectMapperHelper.objectMapper.convertValue(
                            responseDTO.getData(), new TypeReference<List<ClubVO>>() {});
                }
            }

            @Override
            public void onFetchError(String errorCode) {
                progressBar.setVisibility(View.GONE);
                if(errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
                    contentContainer.setVisibility(View.VISIBLE);
                    CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, errorCode,
                            R.color.error_color);
                } else if(errorCode.equals("SESSION EXPIRED")) { //Session expired
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    isSessionExpired = true;
                    errorMsgTxtView.setText(MyApp.getStringValue(R.string.re_login_msg));
                    CommonUtils.displayToast(MyApp.getStringValue(R.string.session_expired));
                } else if(errorCode.equals("01")) {
                    contentContainer.setVisibility(View.VISIBLE);
                    CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, MyApp.getStringValue(R.string.no_matches),
                            R.color.error_color);
                }  else if(Constants.MAX_TEAMS_CLUBBED.equals(errorCode)) {
                    CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, MyApp.getStringValue(R.string.MAX_TEAMS_CLUBBED),
                            R.color.info);
                } else if(Constants.MATCH_STARTED.equals(errorCode)) {
                    CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, MyApp.getStringValue(R.string.MATCH_STARTED),
                            R.color.info);
                } else {
                    String err = CommonUtils.getErrorMsg(errorCode);
                    if (StringUtils.isNullOrWhitespace(err)) {
                        contentContainer.setVisibility(View.VISIBLE);
                        CommonUtils.displaySnackbar(JoinPublicMatchClubActivity.this, errorCode,
                                R.color.error_color);
                    } else {
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(CommonUtils.getErrorMsg(err));
                    }
                }
            }//OnError
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.CLUBS_JOIN, matchId, "", teamId);
    }
}
