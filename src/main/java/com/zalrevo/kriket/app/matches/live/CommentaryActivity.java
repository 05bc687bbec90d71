/*
 * Shows ball-by-ball commentary for one match, split by innings, loaded by a background task.
 * onCreate binds the views and builds a ScorecardRequest asking for full commentary and innings
 * and match headers, with no scorecard or squad data, then starts the first fetch. On success the
 * callback rebuilds commentaryMap from the response and adds end-of-over summary rows. It then
 * shows a single title or two to four tabs, depending on how many innings keys came back, and
 * binds the selected innings to a new CommentaryAdapter. isActive stops view updates after onStop,
 * isRetrieving hides the sync menu item while a fetch runs, and retry, refresh, sync and tab
 * clicks all go back through getCommentaryInfo or setTab.
 */
package com.zalrevo.kriket.app.matches.live;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.enums.CommentaryType;
import com.zalrevo.kriket.app.enums.CommentaryViewType;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.newdomain.CommentaryVO;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.ScorecardType;
import com.zalrevo.kriket.app.newdomain.SquadInfoType;
import com.zalrevo.kriket.app.newdomain.TeamVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.CollectionUtils;

public class CommentaryActivity extends ActionBarActivity {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ActionBar actionBar;

    private Long matchId;
    private ScorecardRequest request;
    private MatchScoreCardVO scoreCardVO;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;
    private View progressBar;
    private TextView commenaryListErrorTextView;
    private LinearLayout contentContainer;
    private RecyclerView mRecyclerView;
    /**
     * Innings number to display rows, replaced on each successful fetch by constructCommentaryMap;
     * the tab listeners look up keys 1 to 4 here.
     */
    Map<Integer, List<CommentaryVO>> commentaryMap;
    private TextView innings1Tab,innings2Tab,innings3Tab,innings4Tab,singleInnings;
    private View innings1TabBorder,innings2TabBorder,innings3TabBorder;
    private LinearLayout tabLayout;
    private View commentaryLayoutRecyclerView;
    private boolean isActive;
    private TeamVO team1,team2;
    /**
     * One-based innings number of the selected tab; it survives refetches, so a reload shows the
     * same innings again.
     */
    private int currentSelectedTab = 1;
    /**
     * Set by setErrorLayout on a session-expired code, after which the retry button logs out
     * instead of refetching; nothing shown clears it.
     */
    private boolean isSessionExpired = false;
    /**
     * While true, onCreateOptionsMenu hides the sync item so a second fetch cannot be started from
     * the menu.
     */
    private boolean isRetrieving = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentary_activity);

        isActive = true;
        // The package info is read only to report the app version to the analytics tracker; if the
        // lookup fails, the version sent is blank.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp
                    .getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.lms_commentary));
        t.setAppVersion(pInfo != null ? pInfo.versionName :"" );
        t.send(new HitBuilders.ScreenViewBuilder().build());

        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        progressBar = findViewById(R.id.progressBar);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.Bucket1, R.color.Bucket2, R.color.Bucket3);

        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        tabLayout = (LinearLayout) findViewById(R.id.inningsTabLayout);
        singleInnings = (TextView) findViewById(R.id.singleInningTitle);
        // Neither the tab strip nor the single-innings title is shown until a response reveals how
        // many innings exist.
        tabLayout.setVisibility(View.GONE);
        singleInnings.setVisibility(View.GONE);

        commentaryLayoutRecyclerView = findViewById(R.id.commentaryLayoutRecyclerView);
        mRecyclerView = (RecyclerView) commentaryLayoutRecyclerView.findViewById(R.id.commentaryRecycler);
        commenaryListErrorTextView = (TextView)commentaryLayoutRecyclerView.findViewById(R.id.commenaryListErrorTextView);

        innings1Tab = (TextView) findViewById(R.id.innings1Tab);
        innings2Tab = (TextView) findViewById(R.id.innings2Tab);
        innings3Tab = (TextView) findViewById(R.id.innings3Tab);
        innings4Tab = (TextView) findViewById(R.id.innings4Tab);

        innings1TabBorder = findViewById(R.id.innings1TabBorder);
        innings2TabBorder = findViewById(R.id.innings2TabBorder);
        innings3TabBorder = findViewById(R.id.innings3TabBorder);

        // Tabs 3 and 4 stay hidden unless a response has at least three or four innings keys.
        innings3Tab.setVisibility(View.GONE);
        innings4Tab.setVisibility(View.GONE);

        // Fixed size lets RecyclerView skip re-measuring itself when the adapter content changes.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(MyApp.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The team extras label only the first two tabs; tab 3 and 4 keep their layout text.
        team1 = (TeamVO) getIntent().getSerializableExtra("team1");
        team2 = (TeamVO) getIntent().getSerializableExtra("team2");

        // Falls back to -1 when the caller passed no match id, and that value is sent to the task
        // unchanged.
        matchId = getIntent().getLongExtra("matchId",-1);
        request = new ScorecardRequest();
        request.setBallByBallReqd(true);
        request.setScorecardType(ScorecardType.NONE);
        request.setInningsHeaderType(InningsHeaderType.ALL);
        request.setMatchHeaderType(MatchHeaderType.ALL);
        request.setSquadInfoType(SquadInfoType.NONE);
        // Full commentary with ball-by-ball data is what constructCommentaryMap later turns into
        // rows; the scorecard and squad parts are turned off.
        request.setCommentaryType(CommentaryType.FULL);

        getCommentaryInfo(false);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a session-expired error the same button logs the user out, because a plain
                // refetch would fail again.
                if(isSessionExpired){
                    CommonUtils.logout();
                } else{
                    getCommentaryInfo(false);
                }
            }
        });

        innings1Tab.setText(team1.getTeamShortName());
        innings2Tab.setText(team2.getTeamShortName());

        innings1Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tab listener follows the same steps: record the selection, restyle the
                // strip, then bind that innings' list or show its not-started message with the
                // list hidden.
                currentSelectedTab = 1;
                setTab(currentSelectedTab,commentaryMap.size());
                if(!CollectionUtils.isEmpty(commentaryMap.get(1))){
                    setAdapter(commentaryMap.get(1), ScoreHelper.getTeamVOByInningsNum(1, scoreCardVO));
                    commenaryListErrorTextView.setVisibility(View.GONE);
                }
                else {
                    commenaryListErrorTextView.setVisibility(View.VISIBLE);
                    commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning1_not_started));
                    mRecyclerView.setVisibility(View.GONE);
                }

            }
        });

        innings2Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelectedTab = 2;
                setTab(currentSelectedTab,commentaryMap.size());
                if(!CollectionUtils.isEmpty(commentaryMap.get(2))){
                    setAdapter(commentaryMap.get(2), ScoreHelper.getTeamVOByInningsNum(2, scoreCardVO));
                    commenaryListErrorTextView.setVisibility(View.GONE);
                }
                else {
                    commenaryListErrorTextView.setVisibility(View.VISIBLE);
                    commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning2_not_started));
                    mRecyclerView.setVisibility(View.GONE);
                }

            }
        });

        innings3Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelectedTab = 3;
                setTab(currentSelectedTab,commentaryMap.size());
                if(!CollectionUtils.isEmpty(commentaryMap.get(3))){
                    setAdapter(commentaryMap.get(3), ScoreHelper.getTeamVOByInningsNum(3, scoreCardVO));
                    commenaryListErrorTextView.setVisibility(View.GONE);
                }
                else {
                    commenaryListErrorTextView.setVisibility(View.VISIBLE);
                    commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning3_not_started));
                    mRecyclerView.setVisibility(View.GONE);
                }

            }
        });

        innings4Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelectedTab = 4;
                setTab(currentSelectedTab,commentaryMap.size());
                if(!CollectionUtils.isEmpty(commentaryMap.get(4))){
                    setAdapter(commentaryMap.get(4), ScoreHelper.getTeamVOByInningsNum(4, scoreCardVO));
                    commenaryListErrorTextView.setVisibility(View.GONE);
                }
                else {
                    commenaryListErrorTextView.setVisibility(View.VISIBLE);
                    commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning4_not_started));
                    mRecyclerView.setVisibility(View.GONE);
                }

            }
        });
        // The pull gesture is disabled, so the refresh listener below only matters if the layout
        // is enabled elsewhere; refetches here come from retry and the sync item.
        mSwipeRefreshLayout.setEnabled(false);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.Bucket1, R.color.Bucket2, R.color.Bucket3);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommentaryInfo(false);
            }
        });
        restoreActionBar();
        // Marks the first fetch as running and rebuilds the menu so the sync item is hidden until
        // the callback clears the flag.
        isRetrieving = true;
        invalidateOptionsMenu();
    }

    /**
     * Selected styling uses a left-rounded fill for the first tab, a right-rounded fill for the
     * last and a square fill for middle tabs, so the strip reads as one segmented control.
     */
    private void setFirstTabSelected(TextView tab){
        tab.setTextColor(Color.WHITE);
        tab.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
    }

    private void setLastTabSelected(TextView tab){
        tab.setTextColor(Color.WHITE);
        tab.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
    }


    private void setMiddleTabSelected(TextView tab){
        tab.setTextColor(Color.WHITE);
        tab.setBackgroundResource(R.drawable.middle_rectangle_fill);
    }

    /**
     * Resource id 0 removes the background, leaving only the theme-coloured text for unselected
     * tabs.
     */
    private void setUnselectedTab(TextView tab){
        tab.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        tab.setBackgroundResource(0);
    }

    /**
     * currentSelected is a one-based tab; size is the number of visible tabs and decides whether
     * tabs 2 and 3 get the right-rounded end shape. For example size 3 with tab 3 gives the last
     * shape, and size 4 with tab 3 gives the middle one. Tab 4 is always last, and values outside
     * 1 to 4 change nothing.
     */
    private void setTab(int currentSelected,int size){
        switch (currentSelected){
            case 1:
                setFirstTabSelected(innings1Tab);
                setUnselectedTab(innings2Tab);
                setUnselectedTab(innings3Tab);
                setUnselectedTab(innings4Tab);
                break;
            case 2:
                if(size == 2)
                    setLastTabSelected(innings2Tab);
                else
                    setMiddleTabSelected(innings2Tab);
                setUnselectedTab(innings1Tab);
                setUnselectedTab(innings3Tab);
                setUnselectedTab(innings4Tab);
                break;
            case 3:
                setUnselectedTab(innings1Tab);
                setUnselectedTab(innings2Tab);
                if(size == 3)
                    setLastTabSelected(innings3Tab);
                else
                    setMiddleTabSelected(innings3Tab);
                setUnselectedTab(innings4Tab);
                break;
            case 4:
                setUnselectedTab(innings1Tab);
                setUnselectedTab(innings2Tab);
                setUnselectedTab(innings3Tab);
                setLastTabSelected(innings4Tab);
                break;
        }
    }

    /**
     * Full-screen loading state: content and error are hidden and only the progress bar shows.
     */
    private void layoutSetting(){
        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Turns an error code from the task into a message. A code equal to the localized not-started
     * text is shown as is, "01" maps to the no-matches text, "SESSION EXPIRED" also switches the
     * retry button to re-login, and any other code goes through CommonUtils.getErrorMsg.
     */
    private void setErrorLayout(String errorCode) {
        progressBar.setVisibility(View.INVISIBLE);
        errorMsgLayout.setVisibility(View.VISIBLE);
        if(errorCode.equalsIgnoreCase(MyApp.getStringValue(R.string.not_started))){
            errorMsgTxtView.setText(errorCode);
        }else if(errorCode.equals("01")){
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
        } else if(errorCode.equals("SESSION EXPIRED")){
            isSessionExpired = true;
            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
        }else {
            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
        }
    }

    /**
     * With isAutoRefresh false the screen first switches to the loading state; every caller shown
     * passes false.
     */
    private void getCommentaryInfo(boolean isAutoRefresh){
        if(!isAutoRefresh)
            layoutSetting();
        // The task runs on the shared thread pool with the scorecard constant, the match id and
        // the request as its arguments, and reports back through this callback.
        new MatchesRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {

                ResponseMatch responseMatch = (ResponseMatch) result;
                // Views are updated only while the activity is started, so a reply arriving after
                // onStop is dropped.
                if(isActive) {
                    scoreCardVO = null;
                    scoreCardVO = responseMatch.getMatchScoreCardVO();
                    // Continues only when a scorecard arrived with a non-empty commentary map;
                    // otherwise the no-matches message is shown.
                    if(scoreCardVO != null && (scoreCardVO == null || !CollectionUtils.isEmpty(scoreCardVO.getCommentary()))) {
                        progressBar.setVisibility(View.INVISIBLE);
                        contentContainer.setVisibility(View.VISIBLE);
                        errorMsgLayout.setVisibility(View.GONE);
                        constructCommentaryMap(scoreCardVO.getCommentary());
                        // The single-innings title always names the team batting in innings 1, and
                        // is blank if that team cannot be found.
                        TeamVO teamVO = ScoreHelper.getTeamVOByInningsNum(1, scoreCardVO);
                        singleInnings.setText(teamVO !=null ? teamVO.getTeamName() : "");
                        // Example: three innings keys show the tab strip and tab 3, hide tab 4 and
                        // hide the single title.
                        singleInnings.setVisibility(commentaryMap.size() == 1 ? View.VISIBLE : View.GONE);
                        tabLayout.setVisibility(commentaryMap.size() >= 2 ? View.VISIBLE : View.GONE);
                        innings3Tab.setVisibility(commentaryMap.size() >= 3 ? View.VISIBLE : View.GONE);
                        innings4Tab.setVisibility(commentaryMap.size() >= 4 ? View.VISIBLE : View.GONE);
                        // constructCommentaryMap copies every key from the response, so the raw
                        // map's size equals the number of tabs shown here.
                        setTab(currentSelectedTab,scoreCardVO.getCommentary().size());
                        // If the selected innings has no rows, the list-error text keeps whatever
                        // visibility it had before.
                        setAdapter(commentaryMap.get(currentSelectedTab), ScoreHelper.getTeamVOByInningsNum(currentSelectedTab, scoreCardVO));
                        if(!CollectionUtils.isEmpty(commentaryMap.get(currentSelectedTab)))
                            commenaryListErrorTextView.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                    }
                    // Stops the refresh spinner, clears the running flag and rebuilds the menu so
                    // the sync item shows again.
                    mSwipeRefreshLayout.setRefreshing(false);
                    isRetrieving = false;
                    invalidateOptionsMenu();
                }
            }

            @Override
            public void onFetchError(String errCode) {
                // The error layout is set even when the activity is stopped; only the spinner and
                // menu updates depend on isActive.
                setErrorLayout(errCode);
                if(isActive) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    isRetrieving = false;
                    invalidateOptionsMenu();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,Constants.SCORECARD,matchId,request);
    }

    /**
     * A new adapter is created on every call, and the list is made visible again in case a
     * not-started message had hidden it.
     */
    private void setAdapter(List<CommentaryVO> listOfCommentaryVO,TeamVO teamVO) {
        mAdapter = new CommentaryAdapter(listOfCommentaryVO,teamVO);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds display rows per innings. Entries whose commentary and expert commentary are both
     * null or whitespace are skipped. An end-of-over entry gets an END_OF_OVER summary row placed
     * before it, carrying the running totals and this over's figures. Every kept entry is tagged
     * COMMENTARY in place. Example: [A (end of over), B (both texts blank)] becomes [summary from
     * A, A]. Each key is kept even when its list ends up empty.
     */
    private void constructCommentaryMap(Map<Integer, List<CommentaryVO>> commentaryMapParams){
        commentaryMap = null;
        commentaryMap = new HashMap<Integer, List<CommentaryVO>>();

        Set<Integer> keySet = commentaryMapParams.keySet();
        if(!CollectionUtils.isEmpty(keySet)){
            for (Integer key : keySet){
                List<CommentaryVO> lisOfCommentary = new ArrayList<CommentaryVO>();
                for(int i = 0 ; i < commentaryMapParams.get(key).size() ; i++){
                    CommentaryVO commentaryVO = commentaryMapParams.get(key).get(i);
                    if(StringUtils.isNullOrWhitespace(commentaryVO.getCommentary()) && StringUtils.isNullOrWhitespace(commentaryVO.getExpertCommentary()))
                        continue;
                    // isEndOfOver returns a Boolean, so the null check comes before unboxing.
                    if(commentaryVO.isEndOfOver() != null && commentaryVO.isEndOfOver()){
                        CommentaryVO title = new CommentaryVO(CommentaryViewType.END_OF_OVER);
                        title.setAsOfNowRuns(commentaryVO.getAsOfNowRuns());
                        title.setAsOfNowWickets(commentaryVO.getAsOfNowWickets());
                        title.setOverNum(commentaryVO.getOverNum());
                        title.setWicketsInThisOver(commentaryVO.getWicketsInThisOver());
                        title.setRunsInThisOver(commentaryVO.getRunsInThisOver());
                        title.setTeamExtrasInThisOver(commentaryVO.getTeamExtrasInThisOver());
                        lisOfCommentary.add(title);
                    }
                    commentaryVO.setCommentaryViewType(CommentaryViewType.COMMENTARY);
                    lisOfCommentary.add(commentaryVO);
                }
                commentaryMap.put(key,lisOfCommentary);
            }
        }
    }

    /**
     * Enables up navigation, which onOptionsItemSelected routes to onBackPressed; the title is set
     * only when a support action bar exists.
     */
    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            setTitle(MyApp.getStringValue(R.string.commentary));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables view updates from fetch callbacks once the activity is visible again.
        isActive = true;
    }

    @Override
    protected void onStop() {
        // Cleared before the superclass call so callbacks that arrive later skip their view
        // updates.
        isActive = false;
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_summary, menu);
        // The sync item is hidden whenever a fetch is in progress.
        MenuItem item = menu.findItem(R.id.sync);
        item.setVisible(!isRetrieving);
        invalidateOptionsMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = true;

        switch (id){
            // Sync refetches the commentary, restyles the current tab and hides itself until the
            // callback rebuilds the menu.
            case R.id.sync:
                getCommentaryInfo(false);
                setTab(currentSelectedTab,currentSelectedTab);
                item.setVisible(false);
                break;
            // The action bar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling, which finishes this activity.
        super.onBackPressed();
    }

}
