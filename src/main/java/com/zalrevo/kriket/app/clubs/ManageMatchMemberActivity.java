/*
 * Shows the members of one club for one match in a list, with a disclaimer that reflects the
 * match's state. onCreate reads the match, club and both teams from the intent extras, sets the
 * title and club name, then calls getDynamicData. getDynamicData fetches the match header on a
 * thread pool, parses it into dynamicVO and hands off to getMembers. getMembers either shows a
 * cancelled-match message or fetches the member list and passes it to init, which sets the adapter
 * and the disclaimer. The isRetrieving flag, read by onCreateOptionsMenu, hides the sync action
 * while a fetch runs, and isActive makes callbacks that arrive after onStop do nothing.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.newdomain.ClubMemberVO;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderDynamicVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.List;

public class ManageMatchMemberActivity extends ActionBarActivity {
    /**
     * Set true in onCreate and onResume and false in onStop; every fetch callback checks it first,
     * so views are not touched after the activity stops.
     */
    private boolean isActive;
    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;
    private View progressBar;
    private LinearLayout contentContainer;
    private RecyclerView clubMembers;
    private Activity activity;


    /**
     * Read from the matchId extra; it is sent with both requests and also chooses the rewards
     * disclaimer line in init.
     */
    private Long matchId;
    private RecyclerView.Adapter clubMembersAdapter;
    private RecyclerView.LayoutManager clubMemberLayoutManager;
    private List<ClubMemberVO> memberVOList;
    private FloatingActionButton addMemberBtn;
    private TextView disclaimerTxt;
    /**
     * Match header state parsed by getDynamicData; getMembers reads its status and init reads its
     * completed, verified, results and rewards flags. If a later parse throws, it keeps its
     * previous value.
     */
    private MatchHeaderDynamicVO dynamicVO;
    private TextView clubName;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True from the start of getDynamicData until the load ends or fails; each change is followed
     * by invalidateOptionsMenu so the sync item's visibility is rebuilt.
     */
    private boolean isRetrieving;
    private boolean isLeaderBoard;

    private ActionBar actionBar;
    private ClubVO clubVO;
    /**
     * Read from the extras; their short names form the title and both are handed to the adapter.
     */
    PytTeamDTO team1, team2;
    private String matchDesc;
    private String clubNameStr;


    private boolean isMatchStarted;


    /**
     * Set when either fetch reports SESSION EXPIRED, after which the retry button logs out instead
     * of fetching again; nothing in this class sets it back to false.
     */
    private boolean isSessionExpired = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        activity = this;

        // The version name only feeds the analytics tracker; if the package lookup fails, pInfo
        // stays null and an empty version string is sent.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName("Club Members Activity");
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Views must be looked up right after setContentView, because the code below hides
        // addMemberBtn, sets clubName and attaches listeners.
        setContentView(R.layout.manage_match_team_members_activity);
        constructViewIds();

        // Callers must start this activity with extras; absent keys give matchId 0, false for the
        // booleans and null for the objects and strings.
        Bundle bundle = getIntent().getExtras();
        matchId = bundle.getLong("matchId");
        isLeaderBoard = bundle.getBoolean("isLeaderBoard", false);
        clubVO = (ClubVO) bundle.getSerializable("clubVO");
        team1 = (PytTeamDTO) bundle.getSerializable("team1");
        team2 = (PytTeamDTO) bundle.getSerializable("team2");
        isMatchStarted = bundle.getBoolean("isMatchStarted");
        clubNameStr = bundle.getString("clubName");
        matchDesc = bundle.getString("matchDesc");
        addMemberBtn.setVisibility(View.GONE);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Title example: short names A and B with matchDesc "Final" give "A vs B - Final"; a
            // null matchDesc gives "A vs B - ".
            setTitle(team1.getTeamShortName() + " vs " + team2.getTeamShortName() + " - " + (matchDesc != null ? matchDesc : ""));
        }
        UserDTO user = PreferenceServiceUtils.getAccount();
        // The club's configured name is used only when the signed-in user's country code matches
        // the club's; with no account this stays false.
        boolean isUserCountryClub = false;
        if (user != null) {
            isUserCountryClub = StringUtils.isEqual(user.getCountryCode(), clubVO.getCountryCode());
        }


        // Precedence: the clubName extra if present, otherwise the club's configured name for a
        // same-country user, otherwise the win_skill string.
        clubName.setText(clubNameStr != null ? clubNameStr : (isUserCountryClub ? clubVO.getClubConfig().getClubName() : MyApp.getStringValue(R.string.win_skill)));
        // Pull-to-refresh restarts the whole two-step load from the match header.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getDynamicData();
                    }
                }
        );

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSessionExpired){
                    CommonUtils.logout();
                }else{
                    getDynamicData();
                }

            }
        });

        // Starts the first load; the progress bar stays visible until a callback ends it.
        getDynamicData();
    }


    /**
     * Caches the view references and gives the member list a vertical linear layout;
     * setHasFixedSize tells the RecyclerView its own size does not depend on adapter content.
     */
    private void constructViewIds() {
        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        progressBar = findViewById(R.id.progressBar);
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        addMemberBtn = (FloatingActionButton) findViewById(R.id.fabBtn);
        disclaimerTxt = (TextView) findViewById(R.id.disclaimerText);
        clubName = (TextView) findViewById(R.id.clubName);
        clubMembers = (RecyclerView) findViewById(R.id.membersRecyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        clubMembers.setHasFixedSize(true);
        clubMemberLayoutManager = new LinearLayoutManager(MyApp.getContext());
        clubMembers.setLayoutManager(clubMemberLayoutManager);
    }

    /**
     * Builds a new adapter for each member list received, then rebuilds the disclaimer with
     * setText before appending, so repeated refreshes do not stack lines.
     */
    private void init(List<ClubMemberVO> memberVOList) {
        clubMembersAdapter = new MembersAdapter(memberVOList, matchId, team1, team2, false, clubVO);
        clubMembers.setAdapter(clubMembersAdapter);
        disclaimerTxt.setText(MyApp.getStringValue(R.string.leader_board_pub_club_disclaimer));

        UserDTO user = PreferenceServiceUtils.getAccount();
        if (user != null && user.getCountryRewardInfo() != null && user.getCountryRewardInfo().getRewardsEnabled()) {
            // The line is chosen by comparing 405 with matchId: a matchId of 300 or 405 gives
            // on_or_before_405, and 406 gives after_405.
            disclaimerTxt.append("\n" + MyApp.getStringValue(new Long(405L).compareTo(matchId) >= 0 ? R.string.on_or_before_405 : R.string.after_405));
        }
        // The remaining lines apply only to a completed match, and each is preceded by a newline.
        // Example: unverified score, results announced and no rewards add two lines, the score
        // validation text and the winners text.
        if (dynamicVO != null && dynamicVO.isMatchCompleted()) {
            if (!dynamicVO.isScoreVerified()) {
                disclaimerTxt.append("\n");
                disclaimerTxt.append(MyApp.getStringValue(R.string.score_has_been_validated_disclaimer));
            }
            // The winners line and the rewards line never both appear, because of the opposite
            // isRewardsAdded tests.
            if (dynamicVO.isResultsAnnounced() && !dynamicVO.isRewardsAdded()) {
                disclaimerTxt.append("\n");
                disclaimerTxt.append(MyApp.getStringValue(R.string.winners_announced_disclaimer));
            }
            if (dynamicVO.isRewardsAdded()) {
                disclaimerTxt.append("\n");
                disclaimerTxt.append(MyApp.getStringValue(R.string.rewards_added_disclaimer));
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        isActive = true;
        super.onResume();
    }


    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();
    }


    /**
     * Second step of the load, reached only from getDynamicData's success callback. When the
     * header status says leaderboard data should not be shown, it ends the load here with the
     * match_cancel_abb message. Otherwise it requests the club members, and its callbacks end the
     * load.
     */
    private void getMembers() {
        if (!ScoreHelper.isLeaderBoardDataShow(dynamicVO.getStatus())) {
            CommonUtils.logStatus(" if ");
            mSwipeRefreshLayout.setRefreshing(false);
            isRetrieving = false;
            invalidateOptionsMenu();
            progressBar.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.match_cancel_abb));
            // Retry is hidden in this case; pull-to-refresh and the sync item can still reload.
            retryBtn.setVisibility(View.GONE);
        } else {
            CommonUtils.logStatus(clubVO.toString());
            new ClubsRestApiTask(new OnDataCallback() {
                @Override
                public void OnFetchComplete(Object result) {
                    if (isActive) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        isRetrieving = false;
                        invalidateOptionsMenu();

                        contentContainer.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        ResponseDTO response = (ResponseDTO) result;
                        // Jackson's TypeReference keeps the ClubMemberVO element type, which a
                        // plain class literal would lose, so the untyped response data becomes a
                        // typed list.
                        memberVOList = ObjectMapperHelper.objectMapper.convertValue(response.getData(),
                                new TypeReference<List<ClubMemberVO>>() {
                                });

                        init(memberVOList);


                    }
                }

                @Override
                public void onFetchError(String errorCode) {
                    if (isActive) {

                        mSwipeRefreshLayout.setRefreshing(false);
                        isRetrieving = false;
                        invalidateOptionsMenu();

                        progressBar.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);

                        contentContainer.setVisibility(View.GONE);
                        // Error codes are checked in order: the not_started string, the literal
                        // SESSION EXPIRED, the literal 01 (shown as the no_matches text), then a
                        // lookup through CommonUtils.getErrorMsg. When the lookup is blank, the
                        // raw code is shown.
                        if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
                            errorMsgTxtView.setText(errorCode);
                            CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, errorCode, R.color.error_color);

                        } else if (errorCode.equals("SESSION EXPIRED")) {
                            errorMsgLayout.setVisibility(View.VISIBLE);
                            isSessionExpired = true;
                            errorMsgTxtView.setText(MyApp.getStringValue(R.string.re_login_msg));
                            CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, MyApp.getStringValue(R.string.session_expired), R.color.error_color);

                        } else if (errorCode.equals("01")) {
                            errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                            CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, MyApp.getStringValue(R.string.no_matches), R.color.error_color);
                        } else {
                            String err = CommonUtils.getErrorMsg(errorCode);
                            if (StringUtils.isNullOrWhitespace(err)) {
                                errorMsgTxtView.setText(errorCode);
                                CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, errorCode, R.color.error_color);

                            } else {
                                // When the lookup returns text, that text is passed through
                                // getErrorMsg a second time, and no snackbar is shown.
                                errorMsgLayout.setVisibility(View.VISIBLE);
                                errorMsgTxtView.setText(CommonUtils.getErrorMsg(err));
                            }

                        }

                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.CLUB_MEMBERS,
                    matchId, clubVO.getClubConfig().getClubRefId(), clubVO.getJoinedPoolRefId());

        }
    }

    /**
     * Entry point for every load: on create, pull-to-refresh, retry and sync. It sets
     * isRetrieving, hides the error and content views and shows the progress bar before requesting
     * the match header. On success it parses the payload and calls getMembers, which clears the
     * spinner and isRetrieving when it finishes.
     */
    private void getDynamicData() {
        isRetrieving = true;
        invalidateOptionsMenu();

        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                if (isActive) {
                    ResponseDTO response = (ResponseDTO) result;
                    try {
                        // The header payload is cast to a String and read as JSON with readValue,
                        // while the member list goes through convertValue on the response data.
                        dynamicVO = ObjectMapperHelper.objectMapper.readValue((String) response.getData(), MatchHeaderDynamicVO.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The refresh spinner and isRetrieving stay set here; getMembers clears them.
                    getMembers();
                    CommonUtils.logStatus("dynamicData ", " " + dynamicVO);
                }
            }

            @Override
            public void onFetchError(String errorCode) {
                // Uses the same error mapping as getMembers, so a header failure ends the load
                // without requesting members.
                if (isActive) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    isRetrieving = false;
                    invalidateOptionsMenu();

                    progressBar.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.VISIBLE);

                    contentContainer.setVisibility(View.GONE);
                    if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
                        errorMsgTxtView.setText(errorCode);
                        CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, errorCode, R.color.error_color);

                    } else if (errorCode.equals("SESSION EXPIRED")) {
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        isSessionExpired = true;
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.re_login_msg));
                        CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, MyApp.getStringValue(R.string.session_expired), R.color.error_color);

                    } else if (errorCode.equals("01")) {
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                        CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, MyApp.getStringValue(R.string.no_matches), R.color.error_color);
                    } else {
                        String err = CommonUtils.getErrorMsg(errorCode);
                        if (StringUtils.isNullOrWhitespace(err)) {
                            errorMsgTxtView.setText(errorCode);
                            CommonUtils.displaySnackbar(ManageMatchMemberActivity.this, errorCode, R.color.error_color);

                        } else {
                            errorMsgLayout.setVisibility(View.VISIBLE);
                            errorMsgTxtView.setText(CommonUtils.getErrorMsg(err));
                        }

                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.MATCH_DYNAMIC_HEADER,
                matchId);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Rebuilt on every invalidateOptionsMenu call, which the fetch code makes each time
        // isRetrieving changes.
        inflater.inflate(R.menu.menu_manofthematch, menu);
        // Hide the sync action while a fetch is in progress
        MenuItem item = menu.findItem(R.id.sync);
        if (item != null) {
            item.setVisible(!isRetrieving);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes back and also passes the item on to the superclass for its default
                // handling.
                onBackPressed();
                return super.onOptionsItemSelected(item);
            case R.id.sync:
                // Sync reloads from the match header, the same as pull-to-refresh.
                getDynamicData();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
