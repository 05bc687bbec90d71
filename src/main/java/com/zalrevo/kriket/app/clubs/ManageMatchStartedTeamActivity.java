/*
 * Shows, for a match already under way, each team with the clubs it has joined, in an expandable
 * list. onCreate reads the match context from intent extras, fills any missing teams or match id
 * from the scorecard's static header, builds a "series - team vs team" title, and then calls
 * getManageTeamsInfo. That method shows the progress view and starts a ClubsRestApiTask on the
 * thread pool. The task's callback either builds a ManageMatchStartedTeamExAdapter with every
 * group expanded, or shows the error layout. The static isActive flag, set and cleared by the
 * lifecycle methods, decides whether either callback touches the views.
 */
package com.zalrevo.kriket.app.clubs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.newdomain.ManageTeamVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.TeamWithClubVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;

import org.springframework.util.CollectionUtils;

import java.util.List;

/**
 * Screen for a match that has started. It shows the clubs each team has joined, takes its match
 * context from intent extras, and loads the teams with their joined clubs from the clubs service.
 */
public class ManageMatchStartedTeamActivity extends ActionBarActivity {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ActionBar actionBar;

    private LinearLayout contentContainer;
    private View progressBar;
    private TextView progressTitle;
    private RelativeLayout dataLayout;

    private View errorMsgLayout;
    private Button retryBtn;
    private TextView errorMsgTxtView;
    /**
     * Static, so it is shared by every instance of this screen. onCreate and onStart set it, onStop clears
     * it, and both fetch callbacks check it so they leave the views alone once the screen has
     * stopped.
     */
    private static boolean isActive;
    ExpandableListView manageTeamListView;
    ExpandableListAdapter manageTeamListAdapter;
    private TextView seriesName;
    private String seriesNameStr, venueStr;

    /**
     * Optional scorecard from the extras; when it carries a static header, that header supplies
     * whatever the other extras left unset.
     */
    private MatchScoreCardVO scoreCardVO;
    private Long matchId;
    private PytTeamDTO team1,team2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_match_team_started_layout);

        isActive = true;
        manageTeamListView = (ExpandableListView) findViewById(R.id.manageTeamListView);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // An absent serializable or string extra comes back null, and an absent matchId comes back
        // as the default -1, which the fallback below treats as "not given".
        scoreCardVO = (MatchScoreCardVO) getIntent().getSerializableExtra("scoreCardVO");
        matchId = getIntent().getLongExtra("matchId", -1);
        team1 = (PytTeamDTO) getIntent().getSerializableExtra("team1");
        team2 = (PytTeamDTO) getIntent().getSerializableExtra("team2");
        venueStr = getIntent().getStringExtra("venue");
        seriesNameStr = getIntent().getStringExtra("seriesName");

        // Extras take priority and the header only fills gaps: for example, if the team1 extra is
        // present and team2 is not, team1 is kept and team2 is converted from the header's second
        // team.
        if (scoreCardVO != null && scoreCardVO.getMatchHeader() != null
                && scoreCardVO.getMatchHeader().getStaticInfo() != null) {
            team1 = team1 == null ? ScoreHelper.convertPytTeamDTO(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1()) : team1;
            team2 = team2 == null ? ScoreHelper.convertPytTeamDTO(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2()) : team2;

            // matchId can't be null here, because getLongExtra returns a primitive, so comparing
            // it with -1 is safe.
            matchId = matchId == -1 ? scoreCardVO.getMatchHeader().getStaticInfo().getMatchId() : matchId;
        }

        seriesName = (TextView) findViewById(R.id.seriesName);
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        progressBar = findViewById(R.id.progressBar);
        progressTitle = (TextView) findViewById(R.id.title);
        dataLayout = (RelativeLayout) findViewById(R.id.listLayout);

        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        // Starts visible; an empty team list hides it again in the fetch callback.
        dataLayout.setVisibility(View.VISIBLE);

        // Non-null only when the whole scorecard, header and static info chain exists, which
        // selects the title source below.
        MatchHeaderStaticVO staticVO = null;

        if (scoreCardVO != null && scoreCardVO.getMatchHeader() != null
                && scoreCardVO.getMatchHeader().getStaticInfo() != null) {
            staticVO = scoreCardVO.getMatchHeader().getStaticInfo();
        }
        StringBuilder seriesBuilder = new StringBuilder("");

        // The title is "<series> - <team1 short> vs <team2 short>", with each missing part left
        // empty: series "League" with short names "AAA" and "BBB" gives "League - AAA vs BBB", and
        // with nothing known it is just " vs ".
        if (staticVO != null) {
            seriesBuilder.append(staticVO != null && staticVO.getSeries() != null
                    && staticVO.getSeries().getSeriesName() != null ? staticVO.getSeries().getSeriesName() + " - " : "");
            seriesBuilder.append(staticVO != null && staticVO.getTeam1() != null
                    && staticVO.getTeam1().getTeamShortName() != null ? staticVO.getTeam1().getTeamShortName() : "");
            seriesBuilder.append(" vs ");
            seriesBuilder.append(staticVO != null && staticVO.getTeam2() != null
                    && staticVO.getTeam2().getTeamShortName() != null ? staticVO.getTeam2().getTeamShortName() : "");
        } else {
            // Same format, built from the extras when the scorecard has no static header.
            seriesBuilder.append(seriesNameStr != null ? seriesNameStr + " - " : "");
            seriesBuilder.append(team1 != null && team1.getTeamShortName() != null ? team1.getTeamShortName() : "");
            seriesBuilder.append(" vs ");
            seriesBuilder.append(team2 != null && team2.getTeamShortName() != null ? team2.getTeamShortName() : "");

        }

        // This text is also handed to the adapter as the match description, read back through
        // seriesName.getText().
        seriesName.setText(seriesBuilder);

        // The fetch runs only from onCreate, so a result dropped while the screen was stopped is
        // not requested again on restart.
        getManageTeamsInfo();

    }


    private void layoutSetting() {
        // INVISIBLE rather than GONE keeps the content container's space while the spinner shows,
        // and the error layout is hidden so an earlier error does not stay on screen.
        contentContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Turns an error code into the message shown. errorCode must be non-null because equals is
     * called on it. Cancelled matches hide the retry button, and an expired session relabels it.
     * The not-started text is shown as it is, code "01" means no matches, and any other code goes
     * through CommonUtils.getErrorMsg.
     */
    private void setErrorLayout(String errorCode) {
        progressBar.setVisibility(View.INVISIBLE);
        errorMsgLayout.setVisibility(View.VISIBLE);

        if (errorCode.equals("LEADERBOARD_MATCH_CANCEL")) {
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.leader_board_match_cancel));
            retryBtn.setVisibility(View.GONE);
        } else if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
            errorMsgTxtView.setText(errorCode);
        } else if (errorCode.equals("SESSION EXPIRED")) {
            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
        } else if (errorCode.equals("01")) {
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
        } else {
            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
        }
    }

    private void getManageTeamsInfo() {
        layoutSetting();

        ClubsRestApiTask clubsRestApiTask = new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // Results that arrive after onStop are ignored, so views of a stopped screen are
                // never updated.
                if (isActive) {
                    contentContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.GONE);
                    CommonUtils.logStatus("onFetch Completed");
                    ResponseDTO responseDTO = (ResponseDTO) result;
                    // The response data is the match's teams, each with the clubs it joined.
                    List<TeamWithClubVO> teamsList = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(),
                            ManageTeamVO.class).getTeamsList();
                    // isEmpty treats both null and an empty list as "no teams", and either case
                    // shows the no_pyt_players_available message in the error layout.
                    if (!CollectionUtils.isEmpty(teamsList)) {
                        dataLayout.setVisibility(View.VISIBLE);
                        for(TeamWithClubVO team: teamsList)
                        {
                            CommonUtils.logStatus("team :: "+team.getTeamId());
                        }

                        // The match id, both teams and the title are passed through so that the
                        // adapter's row taps can start the next screens.
                        manageTeamListAdapter = new ManageMatchStartedTeamExAdapter(teamsList,
                                ManageMatchStartedTeamActivity.this, matchId, team1, team2, seriesName.getText().toString());
                        manageTeamListView.setAdapter(manageTeamListAdapter);
                        // The group count equals the number of teams, so every team starts
                        // expanded with its clubs visible without a tap.
                        for (int x = 0; x < manageTeamListAdapter.getGroupCount(); x++) {
                            manageTeamListView.expandGroup(x);
                        }

                    } else {
                        dataLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.INVISIBLE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        // Stops the swipe-refresh spinner in case it was showing.
                        mSwipeRefreshLayout.setRefreshing(false);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_pyt_players_available));
                    }

                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (isActive) {
                    CommonUtils.logStatus("onFetchError");
                    setErrorLayout(errCode);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // The request gets the CLUBS constant and the match id. Using THREAD_POOL_EXECUTOR lets it
        // run alongside other AsyncTasks instead of waiting on the default serial executor.
        clubsRestApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.CLUBS, matchId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again here so that callbacks work once the screen is visible again after onStop.
        isActive = true;
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop so that callbacks stop touching the views as soon as the
        // screen stops.
        isActive = false;
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow acts as back, and the settings item is consumed without any action.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_settings:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
