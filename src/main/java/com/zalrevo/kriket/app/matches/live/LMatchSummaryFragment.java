/*
 * Shows a live match summary screen (team scores, the two batsmen at the crease, the current
 * bowler, the current partnership and recent ball-by-ball commentary) and keeps it current.
 * onCreateView binds views from the fragment arguments and starts getSummaryInfo. getSummaryInfo
 * runs MatchesRestApiTask on the thread pool, and its callback hands the response to setScores,
 * which chains into setCurrentPartnerShipData and setBowlerDetails, and to createCommentaryLayout.
 * For a live match with the auto-refresh preference on, each completed or failed fetch calls
 * refresh, which starts an AutoRefreshCountDown whose finish triggers a quiet fetch; onPause,
 * onDetach, swipe-to-refresh and the sync menu item cancel the pending countdown. The scoreCardVO
 * field holds the first scorecard across refreshes, while each response is drawn from its own
 * latest object.
 */
package com.zalrevo.kriket.app.matches.live;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.enums.CommentaryType;
import com.zalrevo.kriket.app.enums.CommentaryViewType;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.interfaces.SummaryFragmentCommunicator;
import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;
import com.zalrevo.kriket.app.newdomain.BattingItemVO;
import com.zalrevo.kriket.app.newdomain.BowlingItemVO;
import com.zalrevo.kriket.app.newdomain.CommentaryVO;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.InningsHeaderVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderDynamicVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.zalrevo.kriket.app.newdomain.PartnershipVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.ScorecardType;
import com.zalrevo.kriket.app.newdomain.SquadInfoType;
import com.zalrevo.kriket.app.newdomain.TeamVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.AutoRefreshCountDown;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * Expects a MatchScoreCardVO under the "scoreCardVO" argument and an optional "isLive" boolean; a
 * host activity implementing SummaryFragmentCommunicator receives the first fetched scorecard.
 */
public class LMatchSummaryFragment extends Fragment {

    
    /**
     * Built once in onCreateView and reused by every fetch; getSummaryInfo only adjusts its match
     * header, squad and commentary types before each call.
     */
    private ScorecardRequest request;
    /**
     * Scorecard passed in through the arguments and kept across refreshes; it is what the
     * full-commentary screen receives, while each response's own scorecard is what gets drawn. Its
     * scoreRetrieved flag is reset to false on creation and set true by the first response with
     * innings, which is how later fetches tell a first load from a refresh.
     */
    private MatchScoreCardVO scoreCardVO;

    private LinearLayout contentContainer;

    private View progressBar;
    private TextView progressTitle;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TextView matchStatus;

    private TextView team1Name;

    private TextView team2Name;

    private TextView team1Score;

    private TextView team2Score;

    private TextView batsMan1Name;
    private TextView batsMan1Score;
    private TextView batsMan2Name;
    private TextView batsMan2Score;

    private TextView bowlerName1;
    private TextView bowler1Score;

    /**
     * Taken from the static header of the argument scorecard, or -1L when it lacks a team; they
     * key the innings map and decide which score row an innings lands in.
     */
    private Long team1Id;
    private Long team2Id;

    private TextView currentPartnerShipScore;
    
    /**
     * Set in onAttach only when the host activity implements the interface; otherwise it stays
     * null.
     */
    private SummaryFragmentCommunicator communicator;

    /**
     * Static header taken from the first response with innings and copied onto every later
     * response, so refreshes keep drawing with that same header.
     */
    private MatchHeaderStaticVO staticVO;

    /**
     * Maps a team id to that team's innings in innings-number order. initiateInnings rebuilds it
     * empty on each successful fetch before setScores fills it, so innings are not added twice
     * across refreshes.
     */
    Map<Long, List<InningsHeaderVO>> innings;

    private LinearLayout commentaryLayout;

    private View errorMsgLayout;

    private TextView errorMsgTxtView;

    private Button retryBtn;

    private ViewGroup rootView;

    /**
     * The one pending countdown; refresh cancels it before creating another, so at most one timer
     * belongs to this fragment.
     */
    private AutoRefreshCountDown autoRefresh;
    /**
     * This flag is true only until the first onResume. It keeps onResume from starting a second
     * countdown next to the one the initial fetch will schedule.
     */
    private boolean isFirstTime = true;
    /**
     * Set by setErrorLayout on a session-expired error; it turns the retry button into a logout
     * action.
     */
    private boolean isSessionExpired = false;
    /**
     * Read from the "isLive" argument; auto-refresh is scheduled only when this and the
     * auto-refresh preference are both true.
     */
    private boolean isLive;

    /**
     * Set true only before the first fetch in onCreateView; onCreateOptionsMenu hides the sync
     * item while it is true, and both fetch callbacks clear it and rebuild the menu.
     */
    private boolean isRetrieving;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Package info supplies the app version for the screen-view hit; if it cannot be read, the
        // version is sent as an empty string.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Obtain the shared Tracker instance.
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.lm_summary));
        t.setAppVersion(pInfo !=null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches the returned view to
        // container itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_livematchesdetail, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.Bucket1, R.color.Bucket2, R.color.Bucket3);

        // Find all views
        contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);

        progressBar = rootView.findViewById(R.id.progressBar);
        progressTitle = (TextView) rootView.findViewById(R.id.title);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        Bundle bundle = getArguments();
        // The scorecard supplies the match id for every fetch and the scoreRetrieved flag read on
        // each response.
        scoreCardVO = (MatchScoreCardVO) bundle.getSerializable("scoreCardVO");

        isLive = bundle.getBoolean("isLive", false);
        // This local value feeds only the initial header text below; the field of the same name is
        // filled later from the first response.
        MatchHeaderStaticVO staticVO = scoreCardVO != null && scoreCardVO.getMatchHeader() != null ? scoreCardVO.getMatchHeader().getStaticInfo() : null;
        team1Id = staticVO != null && staticVO.getTeam1() != null ? staticVO.getTeam1().getTeamId() : -1L;
        team2Id = staticVO != null && staticVO.getTeam2() != null ? staticVO.getTeam2().getTeamId() : -1L;

        // Clearing the flag makes the first response count as the initial load: it is sent to the
        // communicator and its static header is kept.
        scoreCardVO.setScoreRetrieved(false);

        // Asks for a brief scorecard with ball-by-ball data and all innings and match headers;
        // squad and commentary types are filled per fetch.
        request = new ScorecardRequest();
        request.setBallByBallReqd(true);
        request.setScorecardType(ScorecardType.BRIEF);
        request.setInningsHeaderType(InningsHeaderType.ALL);
        request.setMatchHeaderType(MatchHeaderType.ALL);

        // Views must be bound before getSummaryInfo, because layoutSetting and the header text
        // below use them and the async callback later writes into them.
        setFindByViewIds();
        // Hides the sync menu item until the first fetch ends.
        isRetrieving = true;
        setHasOptionsMenu(true);
        // Passing false shows the progress view and, on failure, the error layout, unlike the
        // quiet auto-refresh fetch.
        getSummaryInfo(false);

        // Header text until the first response arrives, when setScores replaces it with
        // ScoreHelper's status; series "World Cup" and group "A" give "World Cup Pool A".
        matchStatus.setText(staticVO != null && staticVO.getSeries() != null ?
                staticVO.getSeries().getSeriesName()+" Pool "+staticVO.getMatchGroup() : "");

        team1Name.setText(staticVO != null && staticVO.getTeam1() != null ?
                staticVO.getTeam1().getTeamShortName() : "");

        team2Name.setText(staticVO != null && staticVO.getTeam2() != null ?staticVO.getTeam2().getTeamShortName() : "");

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After a session-expired error the retry button logs out instead of fetching
                // again.
                if(isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getSummaryInfo(false);
                }

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // This method performs the actual data-refresh operation.
                        // The method calls setRefreshing(false) when it's finished.
                        if(autoRefresh!= null) {
                            // Cancelling first keeps a countdown from firing a second fetch while
                            // the swipe-started one runs.
                            autoRefresh.cancel();
                        }
                        getSummaryInfo(false);
                    }
                }
        );

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPause cancels the countdown, so returning to the screen has to restart it. The first
        // resume is skipped because the initial fetch schedules the countdown itself when it
        // completes.
        if (isLive && PreferenceServiceUtils.getAutoRefresh() && !isFirstTime) {
            refresh();
        }
        isFirstTime = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops background fetches while the screen is not in the foreground; onResume
        // restarts the countdown for live matches.
        if (autoRefresh != null) {
            autoRefresh.cancel();
        }
    }

    /**
     * Binds the score, batsman, bowler, partnership and commentary views from rootView, so it must
     * run after rootView is inflated.
     */
    private void setFindByViewIds() {
        matchStatus = (TextView) rootView.findViewById(R.id.matchStatus);
        team1Name = (TextView) rootView.findViewById(R.id.team1Name);

        team2Name = (TextView) rootView.findViewById(R.id.team2Name);

        team1Score = (TextView) rootView.findViewById(R.id.team1Score);

        team2Score = (TextView) rootView.findViewById(R.id.team2Score);

        batsMan1Name = (TextView) rootView.findViewById(R.id.batsMan1Name);
        batsMan1Score = (TextView) rootView.findViewById(R.id.batsMan1Score);

        batsMan2Name = (TextView) rootView.findViewById(R.id.batsMan2Name);
        batsMan2Score = (TextView) rootView.findViewById(R.id.batsMan2Score);

        bowlerName1 = (TextView) rootView.findViewById(R.id.bowlerName1);
        bowler1Score = (TextView) rootView.findViewById(R.id.bowler1Score);

        currentPartnerShipScore = (TextView) rootView.findViewById(R.id.partnerShipRuns);

        commentaryLayout = (LinearLayout) rootView.findViewById(R.id.commentaryLayout);
    }

    /**
     * Rebuilds the team-to-innings map with an empty list per team so setScores can append
     * straight away. If both ids are -1L, the two puts share one key and only one list remains.
     */
    private void initiateInnings() {
        innings = null;
        innings = new HashMap<>();

        List<InningsHeaderVO> team1Innings = new ArrayList<>();
        List<InningsHeaderVO> team2Innings = new ArrayList<>();
        innings.put(team1Id, team1Innings);
        innings.put(team2Id, team2Innings);
    }

    /**
     * Loading state: hides the error view, hides the content while keeping its space, and shows
     * the progress indicator with the retrieving message.
     */
    private void layoutSetting() {
        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressTitle.setText(getResources().getString(R.string.match_retrieve_live_summary));
    }


    /**
     * Maps a fetch error code to a message. The not-started text is shown as is (compared
     * case-insensitively), "01" shows the no-matches text, and "SESSION EXPIRED" also switches the
     * retry button to re-login; those two comparisons are exact.
     */
    private void setErrorLayout(String errorCode) {
        progressBar.setVisibility(View.INVISIBLE);
        errorMsgLayout.setVisibility(View.VISIBLE);
        if(errorCode.equalsIgnoreCase(MyApp.getStringValue(R.string.not_started))) {
            errorMsgTxtView.setText(errorCode);
        } else if(errorCode.equals("01")) {
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
        } else if(errorCode.equals("SESSION EXPIRED")) {
            isSessionExpired = true;
            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
        }else {
            // Any other error code is mapped to its message
            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
        }
    }

    /**
     * Fetches the scorecard and redraws the summary. With isAutoRefresh true the current content
     * stays on screen during the fetch, and empty or failed responses leave it unchanged instead
     * of showing an error. For live matches the countdown is rescheduled after either outcome.
     */
    private void getSummaryInfo(boolean isAutoRefresh) {
        if(!isAutoRefresh) {
            layoutSetting();
        }
        request.setMatchHeaderType(scoreCardVO.isScoreRetrieved() ? MatchHeaderType.ALL : MatchHeaderType.ALL);
        // The squad is requested only while the held scorecard has none; once held, it is carried
        // onto each response below.
        request.setSquadInfoType((scoreCardVO != null  && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad())) ?SquadInfoType.NONE : SquadInfoType.ALL);
        request.setCommentaryType(CommentaryType.RECENT);
        // Task parameters are the scorecard endpoint constant, the match id and the request; the
        // thread pool executor lets it run alongside other AsyncTasks instead of queuing behind
        // them. Each callback step is guarded by isAdded, so a response arriving after the
        // fragment left its activity is dropped.
        new MatchesRestApiTask(new OnDataCallback() {

            @Override
            public void OnFetchComplete(Object result) {
                ResponseMatch responseMatch = (ResponseMatch) result;
                MatchScoreCardVO latestScoreCardVO = responseMatch.getMatchScoreCardVO();
                if (LMatchSummaryFragment.this.isAdded()) {
                    // Clearing the flag and invalidating the menu brings the sync item back.
                    isRetrieving = false;
                    if(getActivity() != null)
                        getActivity().invalidateOptionsMenu();
                    // Only the first load, before scoreRetrieved is set, forwards the response to
                    // the host activity.
                    if(!scoreCardVO.isScoreRetrieved()) {
                        communicator.scoreCardVO(latestScoreCardVO);
                        CommonUtils.logStatus("scoreCardVO", "communicator");
                    }
                    if ( latestScoreCardVO != null) {

                        // A response with innings headers is drawn; one without is shown as a
                        // status message built from the match's dynamic status.
                        if (!CollectionUtils.isEmpty(latestScoreCardVO.getInningsHeader())) {
                            // The first load keeps this response's static header; later loads
                            // reuse it and write it onto the new response, so setScores and the
                            // commentary headers read the same header each time.
                            staticVO = scoreCardVO.isScoreRetrieved() ? staticVO : latestScoreCardVO.getMatchHeader().getStaticInfo();
                            latestScoreCardVO.getMatchHeader().setStaticInfo(staticVO);
                            scoreCardVO = scoreCardVO != null ? scoreCardVO : latestScoreCardVO;
                            CommonUtils.logStatus("scoreCardVO", "scorecardUpdated");
                            scoreCardVO.setScoreRetrieved(true);
                            progressBar.setVisibility(View.INVISIBLE);
                            errorMsgLayout.setVisibility(View.GONE);
                            contentContainer.setVisibility(View.VISIBLE);
                            // Must run before setScores, which appends this response's innings to
                            // fresh per-team lists.
                            initiateInnings();
                            // The squad from the first load is carried onto responses requested
                            // without one, so player names still resolve on refreshes.
                            latestScoreCardVO.setMatchSquad((scoreCardVO != null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad()))  ? scoreCardVO.getMatchSquad() : latestScoreCardVO.getMatchSquad());

                            setScores(latestScoreCardVO);
                            Map<Integer, List<CommentaryVO>> commentaryMap = latestScoreCardVO.getCommentary();
                            // Cleared before both branches, so repeated refreshes replace the
                            // commentary rows rather than append to them.
                            commentaryLayout.removeAllViews();
                            if (CollectionUtils.isEmpty(commentaryMap)) {
                                commentaryLayout.setVisibility(View.VISIBLE);
                                TextView commentaryTxt = new TextView(getActivity());
                                commentaryTxt.setGravity(Gravity.CENTER);
                                commentaryTxt.setPadding(0,0,0,MyApp.getPixelValue(8));
                                commentaryTxt.setText(MyApp.getStringValue(R.string.commentary_not_available));
                                commentaryLayout.addView(commentaryTxt);

                            } else {
                                commentaryLayout.setVisibility(View.VISIBLE);
                                createCommentaryLayout(commentaryMap, latestScoreCardVO);
                            }
                        }
                        else {
                            // A quiet refresh leaves the current screen in place rather than
                            // replacing it with the status message.
                            if(!isAutoRefresh) {
                                MatchHeaderDynamicVO dynamicVO = latestScoreCardVO.getMatchHeader().getDynamicInfo();
                                progressBar.setVisibility(View.INVISIBLE);
                                errorMsgLayout.setVisibility(View.VISIBLE);
                                String errorTxt = MyApp.getMatchErrorStatusMsg(dynamicVO.getStatus());
                                errorMsgTxtView.setText(errorTxt);
                                // Retry is shown only when the status message equals the
                                // not-started text; any other status hides it.
                                retryBtn.setVisibility(MyApp.getStringValue(R.string.not_started).equals(errorTxt) ? View.VISIBLE : View.GONE);
                            }
                        }
                    } else {
                        if(!isAutoRefresh) {
                            progressBar.setVisibility(View.INVISIBLE);
                            errorMsgLayout.setVisibility(View.VISIBLE);
                            errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                        }
                    }
                    // Rescheduling after every response keeps the countdown chained: each finish
                    // starts one fetch, and each fetch end starts the next countdown.
                    if(isLive && PreferenceServiceUtils.getAutoRefresh())
                        refresh();

                    // Stops the swipe indicator whether or not a swipe started this fetch.
                    mSwipeRefreshLayout.setRefreshing(false);

                }
            }

            @Override
            public void onFetchError(String errCode) {
                if(LMatchSummaryFragment.this.isAdded()) {
                    if(!isAutoRefresh) {
                        setErrorLayout(errCode);
                    }
                    isRetrieving = false;
                    if(getActivity() != null)
                        getActivity().invalidateOptionsMenu();
                    if(isLive && PreferenceServiceUtils.getAutoRefresh()) {
                        refresh();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, scoreCardVO.getMatchId(), request);


    }

    /**
     * Sorts the response's innings into the per-team lists, finds the innings in progress and
     * fills both score rows, then hands over to the partnership and bowler views.
     */
    private void setScores(MatchScoreCardVO scoreCardVO) {

        MatchHeaderDynamicVO matchHeaderDynamicVO = scoreCardVO.getMatchHeader().getDynamicInfo();
        String matchStatusStr = "";
        // These stay 0 when no innings is flagged in progress, and the partnership and bowler
        // lookups then use innings number 0 and team id 0.
        Long currentInningTeamId = 0L;
        Integer currentInningsNum = 0;

        Map<Integer, InningsHeaderVO> inningsHeader = scoreCardVO.getInningsHeader();
        int size = inningsHeader != null ? inningsHeader.size() : 0;
        // Innings are read by keys 1 through the map's size, so only consecutively numbered
        // innings starting at 1 are placed; with keys 1, 2 and 4 the size is 3 and innings 4 is
        // never read. Any batting team id other than team1Id goes to team2's list, and when
        // several innings are flagged in progress the last one read wins.
        for (int i = 0; i < size; i++) {
            InningsHeaderVO inningsHeaderVO = inningsHeader.get(i + 1);
            if (inningsHeaderVO != null) {

                if (inningsHeaderVO.getBattingTeamId().equals(team1Id)) {
                    innings.get(team1Id).add(inningsHeaderVO);
                } else {
                    innings.get(team2Id).add(inningsHeaderVO);
                }
                if (inningsHeaderVO.getInProgress() != null && inningsHeaderVO.getInProgress()) {
                    currentInningTeamId = inningsHeaderVO.getBattingTeamId();
                    currentInningsNum = i + 1;
                    matchStatusStr = inningsHeaderVO.getInningsStatus() + (inningsHeaderVO.getDuckworthLewis() ?" (D/L)" : "");
                }
            }
        }

        matchStatus.setText(ScoreHelper.getStatus(scoreCardVO));

        StringBuilder strTeam1Score = getTeamScores(innings.get(team1Id));
        StringBuilder strTeam2Score = getTeamScores(innings.get(team2Id));
        // Each row shows its own team's innings, under that team's name, whichever side batted
        // first.
        team1Score.setText(inningsHeader != null && inningsHeader.get(1) != null  ? strTeam1Score : "");
        team2Score.setText(inningsHeader != null && inningsHeader.get(1) != null  ? strTeam2Score : "");

        setCurrentPartnerShipData(scoreCardVO, currentInningTeamId, currentInningsNum);
    }

    /**
     * Builds one score row: "-/-" for a team with no innings, otherwise each innings as
     * runs/wickets (overs ov). Wickets are the per-innings maximum minus wickets in hand, both
     * defaulting to 10; 245 runs with max 10, 3 in hand and 50.0 overs gives "245/7 (50.0 ov)".
     * Innings after the first follow " &" and a line break.
     */
    private StringBuilder getTeamScores(List<InningsHeaderVO> inningsHeaderVOs) {
        StringBuilder scores = new StringBuilder("");

        if(inningsHeaderVOs != null && inningsHeaderVOs.size() == 0) {
            scores.append("-");
            scores.append("/");
            scores.append("-");
        } else {
            for (int i = 0; i < inningsHeaderVOs.size(); i++) {
                InningsHeaderVO inningsHeaderVO = inningsHeaderVOs.get(i);
                int maxWkts = inningsHeaderVO.getMaxWicketsPerInnings() != null ? inningsHeaderVO.getMaxWicketsPerInnings() : 10;
                int wickets = maxWkts - (inningsHeaderVO.getWicketsInHand() != null ? inningsHeaderVO.getWicketsInHand() : 10);
                scores.append(inningsHeaderVO.getRunsAsOfNow());
                scores.append("/");
                scores.append(wickets);
                scores.append(" (");
                scores.append(inningsHeaderVO.getOversCompleted());
                scores.append(" ov)");
                scores.append(i == inningsHeaderVOs.size() - 1 ? "" : " &\n");
            }
        }

        return  scores;
    }

    /**
     * Copies the current innings' batting entries and uses only the first two as the batsmen at
     * the crease. Names resolve through the batting team's squad map keyed by player id: a missing
     * squad entry shows "-", and a missing profile shows an empty name.
     */
    private void setCurrentPartnerShipData(MatchScoreCardVO scoreCardVO, Long currentInningTeamId, Integer currentInningsNum) {

        List<BattingItemVO> batsManInnings = new ArrayList<>();

        int batsmanInningsCount = (scoreCardVO.getScorecard() != null && scoreCardVO.getScorecard().get(currentInningsNum) != null
                && scoreCardVO.getScorecard().get(currentInningsNum).getBattingInnings() != null) ?
                scoreCardVO.getScorecard().get(currentInningsNum).getBattingInnings().size() : 0;
        for (int i = 0; i < batsmanInningsCount; i++) {
            BattingItemVO battingItemVO = scoreCardVO.getScorecard().get(currentInningsNum).getBattingInnings().get(i);
            batsManInnings.add(battingItemVO);
        }
        Map<Long, MatchSquadVO> playerInfoMap = scoreCardVO.getMatchSquad() != null ? scoreCardVO.getMatchSquad().get(currentInningTeamId) : null;

        // Ids default to 0L when fewer than two batting entries exist.
        Long playerId = !CommonUtils.isNullListOfObject(batsManInnings) ?  batsManInnings.get(0).getPlayerId() : 0L;
        Long playerId1 = !CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.size() >= 2 ? batsManInnings.get(1).getPlayerId() : 0L;

        // The batsman whose atStrike is 1 gets a trailing "*".
        String batsMan1NameStr = playerInfoMap != null && playerInfoMap.get(playerId) != null ? ((playerInfoMap.get(playerId).getPlayerProfile() != null ?  playerInfoMap.get(playerId).getPlayerProfile().getDisplayName() :  "")
                + (!CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.get(0).getAtStrike() == 1 ? "*" :"" ) ) :  "-";
        String batsMan2NameStr = playerInfoMap != null && playerInfoMap.get(playerId1) != null ? (playerInfoMap.get(playerId1).getPlayerProfile() != null ? playerInfoMap.get(playerId1).getPlayerProfile().getDisplayName() : "")
                + (!CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.size() >= 2 && batsManInnings.get(1).getAtStrike() == 1 ? "*" :"" ) : "-";

        // The striker goes on the first row, but only entry 0's flag is checked. If entry 0 has
        // atStrike 0 and entry 1 has atStrike 1, row one shows entry 1's name with "*" and its
        // "runs (balls)" score, and row two shows entry 0.
        batsMan1Name.setText(!CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.get(0).getAtStrike() == 1 ? batsMan1NameStr : batsMan2NameStr);
        String strBatsMan1Score = !CommonUtils.isNullListOfObject(batsManInnings) ? batsManInnings.get(0).getRunsScored() + " ("+batsManInnings.get(0).getBallsFaced()+")": "";
        // A missing second batsman shows "-" as the score, while a missing first shows an empty
        // score.
        String strBatsMan2Score = !CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.size() >= 2 ? batsManInnings.get(1).getRunsScored() + " ("+batsManInnings.get(1).getBallsFaced()+")": "-";

        batsMan1Score.setText(!CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.get(0).getAtStrike() == 1 ? strBatsMan1Score : strBatsMan2Score);
        batsMan2Name.setText(!CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.get(0).getAtStrike() == 1 ? batsMan2NameStr : batsMan1NameStr);
        batsMan2Score.setText(!CommonUtils.isNullListOfObject(batsManInnings) && batsManInnings.get(0).getAtStrike() == 1 ? strBatsMan2Score : strBatsMan1Score);

        // Only the first partnership in the current innings' list is shown, as "(runs of balls
        // Balls)": 45 runs off 38 balls gives "(45 of 38 Balls)". Missing values count as 0, and
        // no partnership gives empty text.
        PartnershipVO partnership = (scoreCardVO.getScorecard() != null && scoreCardVO.getScorecard().get(currentInningsNum) != null && scoreCardVO.getScorecard().get(currentInningsNum).getPartnerShips() != null
                && scoreCardVO.getScorecard().get(currentInningsNum).getPartnerShips().size() != 0) ? scoreCardVO.getScorecard().get(currentInningsNum).getPartnerShips().get(0) : null;
        String partnerShipScoreStr = (""+ (partnership != null ? "(" +
                (partnership.getPartnershipRuns() != null ?  partnership.getPartnershipRuns().intValue() : 0) + " of "
                + (partnership.getPartnershipBalls() != null ? partnership.getPartnershipBalls() : 0) + " Balls)" : ""));
        currentPartnerShipScore.setText(partnerShipScoreStr);

        setBowlerDetails(scoreCardVO, currentInningTeamId, currentInningsNum);
    }

    /**
     * Shows one bowler from the current innings: the first bowling entry if its inSpellNow is 1,
     * otherwise the second. Names come from the bowling team's squad map, and figures read
     * wickets/runs (overs Ov), so 2 wickets for 34 in 7.0 overs gives "2/34 (7.0 Ov)".
     */
    private void setBowlerDetails(MatchScoreCardVO scoreCardVO, Long currentInningsTeamId, Integer currentInningsNum) {

        List<BowlingItemVO> bowlInnings = new ArrayList<>();
        // The bowling side is whichever team is not batting; a batting id of 0L, used when no
        // innings is in progress, matches neither team, so team1Id is chosen.
        Long bowlerTeamId = currentInningsTeamId.equals(team1Id) ? team2Id : team1Id;
        int bowlingInningsCount = (scoreCardVO.getScorecard() != null && scoreCardVO.getScorecard().get(currentInningsNum) != null
                && scoreCardVO.getScorecard().get(currentInningsNum).getBowlingInnings() != null) ?
                scoreCardVO.getScorecard().get(currentInningsNum).getBowlingInnings().size() : 0;
        for (int i = 0; i < bowlingInningsCount; i++) {
            BowlingItemVO bowlingItemVO = scoreCardVO.getScorecard().get(currentInningsNum).getBowlingInnings().get(i);
            bowlInnings.add(bowlingItemVO);
        }

        Map<Long, MatchSquadVO> bowlingPlayerInfoMap = scoreCardVO.getMatchSquad() != null ? scoreCardVO.getMatchSquad().get(bowlerTeamId) : null;

        Long bowler1Id = !CommonUtils.isNullListOfObject(bowlInnings) ? bowlInnings.get(0).getPlayerId() : 0L;
        Long bowler2Id = !CommonUtils.isNullListOfObject(bowlInnings) && bowlInnings.size() >= 2 ? bowlInnings.get(1).getPlayerId() : 0L;

        String bowler1NameStr = (bowlingPlayerInfoMap!= null && bowlingPlayerInfoMap.get(bowler1Id) != null ? ((bowlingPlayerInfoMap.get(bowler1Id).getPlayerProfile() != null ? bowlingPlayerInfoMap.get(bowler1Id).getPlayerProfile().getDisplayName() : "" )) :
                "-");
        String bowler2NameStr = (bowlingPlayerInfoMap!= null && bowlingPlayerInfoMap.get(bowler2Id) != null ? ((bowlingPlayerInfoMap.get(bowler2Id).getPlayerProfile() != null ? bowlingPlayerInfoMap.get(bowler2Id).getPlayerProfile().getDisplayName(): "" )) :
                "-");

        // With a single bowling entry not in spell, the second-bowler values are used: "-" for the
        // name and empty figures.
        bowlerName1.setText(!CommonUtils.isNullListOfObject(bowlInnings)  ?
                (bowlInnings.get(0) != null &&  bowlInnings.get(0).getInSpellNow() == 1 ? bowler1NameStr : bowler2NameStr) : "");

        String strBowler1Wickets = !CommonUtils.isNullListOfObject(bowlInnings) ? bowlInnings.get(0).getWicketsTaken() + "/" +
                                    bowlInnings.get(0).getRunsConceded() + " (" + bowlInnings.get(0).getOvers() + " Ov)" : "";

        String strBowler2Wickets = !CommonUtils.isNullListOfObject(bowlInnings) && bowlInnings.size() >= 2 ? bowlInnings.get(1).getWicketsTaken() + "/" +
                                    bowlInnings.get(1).getRunsConceded() + " (" + bowlInnings.get(1).getOvers() + " Ov)" : "";

        bowler1Score.setText(!CommonUtils.isNullListOfObject(bowlInnings) ?
                (bowlInnings.get(0) != null &&  bowlInnings.get(0).getInSpellNow() == 1 ? strBowler1Wickets : strBowler2Wickets) : "");
    }

    /**
     * Renders recent commentary with the highest-numbered innings first, each innings' entries in
     * the order its list gives. Each ball becomes a row with a colored circle and text, and an
     * end-of-over entry also adds a summary header. A full-commentary button follows when at least
     * one row was added; otherwise a not-available message is shown.
     */
    private void createCommentaryLayout(Map<Integer, List<CommentaryVO>> commentaryVOMap, MatchScoreCardVO latestScoreCardVO) {
        commentaryLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(commentaryVOMap)) {
            LayoutInflater inflater = (LayoutInflater) MyApp.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int commentaryVOPosition = 0;

            final List<Integer> inningsKeyList = new ArrayList<>();
            inningsKeyList.addAll(commentaryVOMap.keySet());
            // Descending order draws keys {1, 2} as innings 2 then innings 1.
            Collections.sort(inningsKeyList, Collections.<Integer>reverseOrder());
            for (Integer inningsKey : inningsKeyList) {
                for(CommentaryVO commentaryVO : commentaryVOMap.get(inningsKey))
                {
                    if(commentaryVO != null) {
                        RelativeLayout commentaryListItem = (RelativeLayout) inflater.inflate(R.layout.lms_commentary_list_item, commentaryLayout, false);
                        StringBuilder commentaryStr = new StringBuilder("");

                        int overNum = commentaryVO.getOverNum() != null ? commentaryVO.getOverNum() : 0;
                        int ballNum = commentaryVO.getBallNum() != null ? commentaryVO.getBallNum() : 0;
                        final TextView circularUpText = (TextView) commentaryListItem.findViewById(R.id.circularUpTxt);
                        final TextView circularDownText = (TextView) commentaryListItem.findViewById(R.id.circularDownTxt);
                        final LinearLayout circularTextLayout = (LinearLayout) commentaryListItem.findViewById(R.id.circularTxtLayout);
                        TextView commentary = (TextView) commentaryListItem.findViewById(R.id.commentaryTxt);
                        View border = commentaryListItem.findViewById(R.id.border);

                        circularDownText.setVisibility(commentaryVO != null && commentaryVO.getDismissed() != null && commentaryVO.getDismissed() ? View.GONE : View.VISIBLE);
                        // Entries with ball type "N" hide both circle texts and use the non-ball
                        // background instead of a colored circle.
                        if (commentaryVO != null && "N".equalsIgnoreCase(commentaryVO.getBallType())) {

                            circularDownText.setVisibility(View.GONE);
                            circularUpText.setVisibility(View.GONE);
                            circularTextLayout.setBackgroundResource(R.drawable.ic_non_ball_commentary);

                        } else {
                            // mutate gives this row its own drawable state, so setting its color
                            // does not recolor other rows inflated from the same background.
                            GradientDrawable drawable = (GradientDrawable) circularTextLayout.getBackground().mutate();
                            // Color priority is four, then six, then wicket, then the normal
                            // color.
                            drawable.setColor(MyApp.getColorValue(
                                    (commentaryVO.isFour() != null && commentaryVO.isFour())
                                            ? R.color.commentary_four : (commentaryVO.isSix() != null && commentaryVO.isSix()) ? R.color.commentary_six
                                            : ((commentaryVO.getDismissed() != null && commentaryVO.getDismissed()) ? R.color.commentary_wkt
                                            : R.color.commentary_normal)));

                            if ((commentaryVO.getCommentary() != null && !StringUtils.isNullOrWhitespace(commentaryVO.getCommentary()))
                            || (commentaryVO.getExpertCommentary() != null && !StringUtils.isNullOrWhitespace(commentaryVO.getExpertCommentary()))) {
                                // The over.ball prefix is added only when some commentary text
                                // follows it; overNum 12 and ballNum 3 give a bold "12.3 - ".
                                commentaryStr.append("<B>" + overNum + "." + ballNum + "</B> - ");
                            }
                        }

                        StringBuilder circularTextBuilder = new StringBuilder("");

                        // The upper circle text takes the first match in this order: OUT, runs off
                        // the bat, wides, no-balls, leg byes, byes, else 0. The lower text names
                        // the kind of extra, so a wide worth 1 with no runs off the bat shows "1"
                        // over "WD".
                        if (commentaryVO != null && commentaryVO.getDismissed() != null && commentaryVO.getDismissed()) {
                            circularTextBuilder.append("OUT");
                        } else if (commentaryVO != null && commentaryVO.getRunsScoredOffTheBat() != null && commentaryVO.getRunsScoredOffTheBat() != 0) {
                            circularTextBuilder.append(commentaryVO.getRunsScoredOffTheBat());
                            circularDownText.setVisibility(View.GONE);
                        } else if (commentaryVO != null && commentaryVO.getWideRuns() != null && commentaryVO.getWideRuns() != 0) {
                            circularTextBuilder.append(commentaryVO.getWideRuns());
                            circularDownText.setText("WD");
                        } else if (commentaryVO != null && commentaryVO.getNoBallRuns() != null && commentaryVO.getNoBallRuns() != 0) {
                            circularTextBuilder.append(commentaryVO.getNoBallRuns());
                            circularDownText.setText("NB");
                        } else if (commentaryVO != null && commentaryVO.getLegByesRuns() != null && commentaryVO.getLegByesRuns() != 0) {
                            circularTextBuilder.append(commentaryVO.getLegByesRuns());
                            circularDownText.setText("LB");
                        } else if (commentaryVO != null && commentaryVO.getByesRuns() != null && commentaryVO.getByesRuns() != 0) {
                            circularTextBuilder.append(commentaryVO.getByesRuns());
                            circularDownText.setText("B");
                        } else {
                            circularTextBuilder.append("0");
                            circularDownText.setVisibility(View.GONE);
                        }

                        circularUpText.setText(circularTextBuilder.toString());

                        // Regular and expert commentary are joined with a space after text ending
                        // in "!" and with ", " otherwise, and the expert text gets a trailing
                        // space; "Four!" and "Lovely drive" give "Four! Lovely drive ".
                        commentaryStr.append((!StringUtils.isNullOrWhitespace(commentaryVO.getCommentary()) ? commentaryVO.getCommentary() : "")+
                                (!StringUtils.isNullOrWhitespace(commentaryVO.getExpertCommentary()) ?
                                        ((StringUtils.isNullOrWhitespace(commentaryVO.getCommentary())) ?
                                        "" : (commentaryVO.getCommentary().endsWith("!") ? " " : ", ")) +
                                        commentaryVO.getExpertCommentary() + " " : ""));

                        commentary.setText(Html.fromHtml(commentaryStr.toString()));

                        // The header is added to the layout before this row, so it sits directly
                        // above the over's last ball.
                        if (commentaryVO.isEndOfOver() != null ? commentaryVO.isEndOfOver() : false) {
                            CommentaryVO commentaryVOForTitle = new CommentaryVO(CommentaryViewType.END_OF_OVER);
                            commentaryVOForTitle.setAsOfNowRuns(commentaryVO.getAsOfNowRuns());
                            commentaryVOForTitle.setAsOfNowWickets(commentaryVO.getAsOfNowWickets());
                            commentaryVOForTitle.setOverNum(commentaryVO.getOverNum());
                            commentaryVOForTitle.setWicketsInThisOver(commentaryVO.getWicketsInThisOver());
                            commentaryVOForTitle.setRunsInThisOver(commentaryVO.getRunsInThisOver());
                            commentaryVOForTitle.setTeamExtrasInThisOver(commentaryVO.getTeamExtrasInThisOver());

                            headerTitleView(commentaryVOForTitle, inflater, inningsKey, latestScoreCardVO);

                            CommonUtils.logStatus(commentaryVOPosition+"");

                        }
                        // Rows with no text are neither added nor counted, though an end-of-over
                        // header for them has already been added.
                        if (!StringUtils.isNullOrWhitespace(commentaryStr.toString())) {
                            commentaryLayout.addView(commentaryListItem);
                            commentaryVOPosition += 1;
                        }
                    }
                }
            }
            // The count includes only added rows, so the button appears only when at least one
            // ball had text.
            if (commentaryVOPosition > 0) {
                View viewMore = inflater.inflate(R.layout.myperf_viewmore, commentaryLayout, false);
                // setBackground exists from API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    viewMore.setBackground(MyApp.getDrawableValue(R.drawable.green_button_theme_btn_default_holo_light));
                } else {
                    viewMore.setBackgroundDrawable(MyApp.getDrawableValue(R.drawable.green_button_theme_btn_default_holo_light));
                }
                TextView viewMoreText = (TextView) viewMore.findViewById(R.id.viewMoreText);
                viewMoreText.setText(MyApp.getStringValue(R.string.full_commentary));
                viewMoreText.setTextColor(MyApp.getColorValue(R.color.white));
                View border = viewMore.findViewById(R.id.border);
                border.setVisibility(View.GONE);
                viewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
                        // The intent carries the held scorecard plus the teams and match id from
                        // its static header.
                        Intent intent = new Intent(MyApp.getContext(), CommentaryActivity.class);
                        intent.putExtra("scoreCardVO", scoreCardVO);
                        intent.putExtra("team1", scoreCardVO.getMatchHeader().getStaticInfo().getTeam1());
                        intent.putExtra("team2", scoreCardVO.getMatchHeader().getStaticInfo().getTeam2());
                        intent.putExtra("matchId", scoreCardVO.getMatchHeader().getStaticInfo().getMatchId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    }
                });
                commentaryLayout.addView(viewMore);
            } else {
                TextView commentaryTxt = new TextView(getActivity());
                commentaryTxt.setGravity(Gravity.CENTER);
                commentaryTxt.setPadding(0,0,0,MyApp.getPixelValue(8));
                commentaryTxt.setText(MyApp.getStringValue(R.string.commentary_not_available));
                commentaryLayout.addView(commentaryTxt);
            }
        }
    }

    /**
     * Builds the end-of-over header and appends it to commentaryLayout. The over is shown as
     * overNum plus one, so overNum 9 with 12 runs gives "End of over 10 (12 runs)". The team short
     * name comes from ScoreHelper for the innings key and is left out when none is found, leaving
     * just "85/2".
     */
    private void headerTitleView(CommentaryVO commentaryVO, LayoutInflater inflater, Integer inningsKey, MatchScoreCardVO latestScoreCardVO) {
        View title = inflater.inflate(R.layout.commentary_list_title, commentaryLayout, false);
        TeamVO teamVO = ScoreHelper.getTeamVOByInningsNum(inningsKey, latestScoreCardVO);
        TextView titleStatus = (TextView) title.findViewById(R.id.titleHeading);
        TextView teamNameAndScore = (TextView) title.findViewById(R.id.teamNameAndScore);
        StringBuilder titleBuilder = new StringBuilder("");
        titleBuilder.append("<b>End of over ");
        titleBuilder.append(commentaryVO.getOverNum() + 1);
        titleBuilder.append("</b> (");
        titleBuilder.append(commentaryVO.getRunsInThisOver());
        titleBuilder.append(" runs)");
        StringBuilder teamNameScore = new StringBuilder("<b>");
        teamNameScore.append(teamVO != null ? teamVO.getTeamShortName() + " " : "");
        teamNameScore.append(commentaryVO.getAsOfNowRuns());
        teamNameScore.append("/");
        teamNameScore.append(commentaryVO.getAsOfNowWickets());
        teamNameScore.append("</b>");

        titleStatus.setText(Html.fromHtml(titleBuilder.toString()));
        teamNameAndScore.setText(Html.fromHtml(teamNameScore.toString()));
        commentaryLayout.addView(title);
    }

    /**
     * Runs before onCreate and onCreateView, so the communicator is decided before any fetch
     * starts.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof SummaryFragmentCommunicator)
            communicator = (SummaryFragmentCommunicator) activity;
    }

    /**
     * Hides the sync item while the first fetch runs; the fetch callbacks invalidate the menu so
     * this runs again and shows it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.sync);
        item.setVisible(!isRetrieving);
        if(getActivity() != null)
            getActivity().invalidateOptionsMenu();

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sync cancels any pending countdown, starts a fetch with the progress view and hides the
     * item; a later rebuild of the menu makes it visible again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            case R.id.sync:
                if(autoRefresh != null) {
                    autoRefresh.cancel();
                }
                getSummaryInfo(false);
                menuItem.setVisible(false);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starts the auto-refresh countdown. The interval in seconds is Constants.AUTOREFRESHSECONDS,
     * or the user's chosen time once the auto-refresh settings screen has been visited; it is
     * multiplied by 1000 with a one-second tick, so 30 seconds becomes 30000 ms. On finish it runs
     * a quiet fetch, whose callback calls refresh again.
     */
    private void refresh() {
        int refreshInterval = Constants.AUTOREFRESHSECONDS;
        if (PreferenceServiceUtils.isVisitedAutoRefreshScreen()) {
            refreshInterval = PreferenceServiceUtils.getAutoRefreshTime();
        }
        if(autoRefresh != null) {
            autoRefresh.cancel();
        }
        // Because the cancel comes before this check, no countdown is left running when the
        // fragment is not resumed.
        if(!isResumed()) {
            return;
        }
        autoRefresh = new AutoRefreshCountDown(new AutoRefreshCallBack() {
            @Override
            public void onFinish() {
                autoRefresh.cancel();
                getSummaryInfo(true);
            }
        }, refreshInterval * 1000, 1000L);
        autoRefresh.start();
    }

    @Override
    public void onDetach() {
        // Cancelling here stops a countdown from triggering a fetch after the fragment has left
        // its activity.
        if(autoRefresh!= null) {
            autoRefresh.cancel();
        }
        super.onDetach();
    }
}
