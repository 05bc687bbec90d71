/*
 * Shows one match's fantasy team, either the user's own or, when a club member is passed in, a
 * friend's, along with each picked player's points. onCreateView reads the match and team
 * arguments and starts getPytTeam. Its callback converts the response and passes it to init, then
 * calculateOverAllPoints and updateUI, which fill the RecyclerView. isRetrieving is shared with
 * the options menu so the sync item hides while a fetch is in flight. For live matches with
 * auto-refresh on, each finished fetch, successful or not, schedules a countdown that runs the
 * next quiet fetch; onPause, onDetach and manual refreshes cancel it.
 */
package com.zalrevo.kriket.app.matches;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;
import com.zalrevo.kriket.app.newdomain.ClubMemberVO;
import com.zalrevo.kriket.app.newdomain.FantasyTeamVO;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.zalrevo.kriket.app.newdomain.PointsMultiplierVO;
import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytPlayerDTO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.AutoRefreshCountDown;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.DividerItemDecoration;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyPytTeamFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private MyTeamAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Group key ("e", "p" or "s") mapped to that group's summed player points times its
     * multiplier. Entries are overwritten by key on each fetch, not cleared.
     */
    private Map<String, Double> grpPoints = new HashMap<>();
    /**
     * The same list instance is cleared and refilled in updateUI, elite ids first, then premium,
     * then standard, and handed to the adapter in that order.
     */
    private List<Long> playerIdList = new ArrayList<>();
    private Long matchId;
    private Map<String, List<PytPlayerDTO>> playerGroupMap;
    private TextView overAllPoints, disclaimerText, userName;
    private final int GRP_COUNT = 3;
    private Map<String, Integer> grpMultiplier;
    private View progressView, errorMsgLayout, overAllPointsView;
    private Button retryBtn;
    private TextView errorMsgTxtView, progressText;
    private LinearLayout contentContainer;
    /**
     * Lets onResume tell the first resume, which follows the fetch started in onCreateView, apart
     * from later ones.
     */
    private boolean isFirstTime = true;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AutoRefreshCountDown autoRefresh;

    /**
     * isRetrieving is true from the start of a fetch until its callback runs; onCreateOptionsMenu
     * hides the sync item while it is set.
     */
    private boolean isLive, isLeaderBoard, isViewTeam, isFriendTeam, isRetrieving;
    private String userRefId, userNameStr;
    private int teamId;
    private PytTeamDTO team1, team2;
    /**
     * Filled in onCreateView with the two match teams, keyed by their team id, for the adapter to
     * look up each player's side.
     */
    private Map<Long, PytTeamDTO> teamMap;
    private ViewGroup rootView;
    private ClubMemberVO memberVO;
    /**
     * Once set by a "SESSION EXPIRED" error, the retry button logs out instead of fetching again.
     */
    private boolean isSessionExpired = false;
    /**
     * Flattened map from player id to that player's squad entry across both teams, rebuilt on
     * every successful fetch.
     */
    private Map<Long, MatchSquadVO> matchSquadMap;
    /**
     * Last converted response; updateUI reads the user team and match points from it.
     */
    private FantasyTeamVO fantasyPerformance;
    private Map<String, Integer> roleMultiplierMap;

    public MyPytTeamFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the package lookup fails, pInfo stays null and the tracker gets an empty app version
        // instead of crashing.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Sends one screen-view hit with the screen name and app version each time the fragment is
        // created.
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(
                MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.my_team));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.my_pyt_fragment, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(com.zalrevo.kriket.R.color.Bucket1, com.zalrevo.kriket.R.color.Bucket2, com.zalrevo.kriket.R.color.Bucket3);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
        progressView = rootView.findViewById(R.id.progressBar);
        progressText = (TextView) progressView.findViewById(com.zalrevo.kriket.R.id.title);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        progressText.setTextColor(MyApp.getColorValue(R.color.def_FontColor));
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.playersRecyclerView);
        overAllPointsView = rootView.findViewById(R.id.overAllPointView);
        userName = (TextView) overAllPointsView.findViewById(R.id.userName);
        overAllPoints = (TextView) overAllPointsView.findViewById(R.id.overAllPoints);
        disclaimerText = (TextView) rootView.findViewById(R.id.disclaimerText);
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(MyApp.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null));

        // Arguments must be present and team1 and team2 must be non-null, since getTeamId is
        // called on both below; a missing "matchId" or "teamId" reads as 0.
        Bundle arguments = getArguments();
        matchId = arguments.getLong("matchId");
        userRefId = arguments.getString("userRefId");
        teamId = arguments.getInt("teamId");
        team1 = (PytTeamDTO) arguments.getSerializable("team1");
        team2 = (PytTeamDTO) arguments.getSerializable("team2");
        memberVO = (ClubMemberVO) arguments.getSerializable("memberVO");
        isLive = arguments.getBoolean("isLive", false);
        // friend flag
        isFriendTeam = arguments.getBoolean("isFriendTeam", false);
        // Leaderboard
        isLeaderBoard = arguments.getBoolean("isLeaderBoard", false);
        // UserName
        userNameStr = arguments.getString("userName");
        isViewTeam = arguments.getBoolean("isViewTeam");
        teamMap = new HashMap<>();
        teamMap.put(team1.getTeamId(), team1);
        teamMap.put(team2.getTeamId(), team2);

        // Set before setHasOptionsMenu so the first menu build already hides the sync item during
        // the initial fetch.
        isRetrieving = true;
        setHasOptionsMenu(true);
        getPytTeam(false);
        disclaimerText.setVisibility(isViewTeam ? View.GONE : View.VISIBLE);
        UserDTO user = PreferenceServiceUtils.getAccount();
        if (user != null && user.getCountryRewardInfo() != null && user.getCountryRewardInfo().getRewardsEnabled()) {
            // Picks the disclaimer suffix by match id: compareTo is >= 0 when matchId <= 405, so
            // match 405 gets on_or_before_405 and match 406 gets after_405.
            disclaimerText.append("\n" + MyApp.getStringValue(Long.valueOf(405L).compareTo(matchId) >= 0 ? R.string.on_or_before_405 : R.string.after_405));
        }

        // With no "userName" argument this would show the text "null"; the block below replaces it
        // with the account's name.
        userName.setText("" + userNameStr);

        // Builds "First Last " from the stored account, skipping any part that is null, which
        // leaves a trailing space; with no account the label ends up empty.
        if (userNameStr == null) {
            StringBuilder builder = new StringBuilder("");
            UserDTO userDTO = PreferenceServiceUtils.getAccount();
            builder.append(userDTO != null && userDTO.getFirstName() != null ? (userDTO.getFirstName() + " ") : "");
            builder.append(userDTO != null && userDTO.getLastName() != null ? (userDTO.getLastName() + " ") : "");
            userName.setText(builder);
        }

        // Retry either logs out after a session-expired error or repeats a full fetch with the
        // loading screen.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    getPytTeam(false);
                }
            }
        });
        // The pending countdown is cancelled first so it cannot start a second fetch; the fetch's
        // own callback schedules a new one.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (autoRefresh != null) {
                            autoRefresh.cancel();
                        }
                        getPytTeam(false);
                    }
                }
        );
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onCreateView already fetched and that fetch schedules
        // the countdown. Later resumes restart the countdown that onPause cancelled.
        if (isLive && PreferenceServiceUtils.getAutoRefresh() && !isFirstTime) {
            refresh();
        }
        isFirstTime = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown so no timed fetch runs while the fragment is not visible.
        if (autoRefresh != null) {
            autoRefresh.cancel();
        }
    }

    /**
     * Shows only the loading view; called for user-started fetches, so quiet auto-refreshes keep
     * the current content on screen.
     */
    private void layoutSetting() {
        contentContainer.setVisibility(View.GONE);
        errorMsgLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        progressText.setText(MyApp.getStringValue(R.string.retrieve_pyt_team));
    }

    /**
     * A message equal to the "my team no data" string is shown as it is, code "01" maps to the
     * leaderboard no-data text, and any other code goes through CommonUtils.getErrorMsg.
     */
    private void setErrorLayout(String errorCode) {
        contentContainer.setVisibility(View.GONE);
        progressView.setVisibility(View.INVISIBLE);
        errorMsgLayout.setVisibility(View.VISIBLE);

        if (errorCode.equals(MyApp.getStringValue(R.string.my_team_no_data))) {
            errorMsgTxtView.setText(errorCode);
        } else if (errorCode.equals("01")) {
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.leader_board_no_data));
        } else {
            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
        }
    }

    /**
     * isAutoRefresh true means a quiet background refresh: no loading screen, and errors leave the
     * existing content in place.
     */
    private void getPytTeam(final boolean isAutoRefresh) {
        // playerGroupMap is only reset here and is never refilled in this class.
        playerGroupMap = null;
        if (!isAutoRefresh) {
            layoutSetting();
        }
        isRetrieving = true;
        // Rebuilds the menu so the sync item disappears while this fetch runs.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        ClubsRestApiTask task = new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // The result can arrive after the fragment has been removed; without this check
                // the code below would touch views and an activity that are gone.
                if (MyPytTeamFragment.this.isAdded()) {
                    isRetrieving = false;
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    ResponseDTO response = (ResponseDTO) result;
                    progressView.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.GONE);
                    // The response's generic data is converted into a FantasyTeamVO; init handles
                    // a null result or one with missing parts.
                    fantasyPerformance = ObjectMapperHelper.objectMapper.convertValue(response.getData(), FantasyTeamVO.class);
                    init(fantasyPerformance);
                    // Rescheduling after every completed fetch keeps live polling going as a
                    // chain: countdown, then getPytTeam(true), then this callback, then refresh.
                    if (isLive && PreferenceServiceUtils.getAutoRefresh()) {
                        refresh();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (MyPytTeamFragment.this.isAdded()) {
                    isRetrieving = false;
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    // Errors from quiet auto-refreshes are not shown, so the last good team stays
                    // visible.
                    if (!isAutoRefresh) {
                        contentContainer.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        // "01" means there is no team data; retry is hidden because fetching again
                        // would give the same result.
                        if (errCode.equals("01")) {
                            errorMsgTxtView.setText(MyApp.getStringValue(R.string.my_team_no_data));
                            retryBtn.setVisibility(View.GONE);
                        } else if (errCode.equals("SESSION EXPIRED")) {
                            isSessionExpired = true;
                            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                            retryBtn.setVisibility(View.VISIBLE);
                        } else {
                            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errCode));
                            retryBtn.setVisibility(View.VISIBLE);
                        }
                    }
                    // Errors also reschedule the countdown, so a passing failure does not stop
                    // live polling.
                    if (isLive && PreferenceServiceUtils.getAutoRefresh()) {
                        refresh();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });
        // Arguments are the endpoint, match id, user ref id, team id and a pool key. For a
        // friend's team this is "clubRefId:poolRefId:poolSeqNo", for example "C1:P2:3"; for the
        // user's own team it is an empty string.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, memberVO == null ? Constants.PICK_MY_TEAM : Constants.PICK_FRIEND_TEAM, matchId, userRefId, teamId, memberVO != null ? (memberVO.getClubRefId() + ":" + memberVO.getPoolRefId() + ":" + memberVO.getPoolSeqNo()) : "");
    }

    /**
     * The team is shown only when the response, user team, player groups, match squad and
     * multipliers are all non-null; otherwise a not-available message replaces the content.
     * INVISIBLE keeps the retry button's space in the layout.
     */
    public void init(FantasyTeamVO fantasyPerformance) {
        if (fantasyPerformance != null && fantasyPerformance.getUserTeam() != null
                && fantasyPerformance.getUserTeam().getPlayersGroup() != null
                && fantasyPerformance.getMatchSquad() != null
                && fantasyPerformance.getPointsMultiplier() != null) {
            CommonUtils.logStatus("mypyt", fantasyPerformance.toString());
            calculateOverAllPoints(fantasyPerformance);
        } else {
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText(MyApp.getStringValue(isFriendTeam ? R.string.friend_team_not_available : R.string.team_not_available));
            retryBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For each group, adds up fielding, bowling and batting points of the group's players found in
     * the squad, then applies the group multiplier. Example: "e" players with 30 total points and
     * an elite multiplier of 2 give 60. Group keys must be "e", "p" or "s", or unboxing the
     * missing multiplier throws.
     */
    private void calculateOverAllPoints(FantasyTeamVO fantasyPerformance) {
        contentContainer.setVisibility(View.VISIBLE);
        CommonUtils.logStatus("myPyt", "" + fantasyPerformance);
        final PointsMultiplierVO pointsMultiplier = fantasyPerformance.getPointsMultiplier();
        grpMultiplier = new HashMap<>();
        grpMultiplier.put("e", pointsMultiplier.getEliteMultiplier());
        grpMultiplier.put("p", pointsMultiplier.getPremiumMultiplier());
        grpMultiplier.put("s", pointsMultiplier.getStandardMultiplier());
        matchSquadMap = getMatchSquadMap(fantasyPerformance.getMatchSquad());
        if (matchSquadMap != null) {
            for (String grpKey : fantasyPerformance.getUserTeam().getPlayersGroup().keySet()) {
                double pointsEarned = 0;
                List<Long> playerIdKeysListFromGrp = fantasyPerformance.getUserTeam().getPlayersGroup().get(grpKey);
                for (Long playerIdKey : playerIdKeysListFromGrp) {
                    // Player ids missing from the squad add nothing; found entries are tagged with
                    // their group key for the adapter.
                    MatchSquadVO playerDetail = matchSquadMap.get(playerIdKey);
                    if (playerDetail != null) {
                        playerDetail.setGroup(grpKey);
                        pointsEarned = pointsEarned + playerDetail.getFieldingPoints() + playerDetail.getBowlingPoints() + playerDetail.getBattingPoints();
                    }
                }
                pointsEarned = pointsEarned * grpMultiplier.get(grpKey);
                grpPoints.put(grpKey, pointsEarned);
            }
            updateUI(pointsMultiplier);
        } else {
            contentContainer.setVisibility(View.GONE);
            errorMsgLayout.setVisibility(View.VISIBLE);
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.team_not_available));
            retryBtn.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Merges team id to (player id to entry) into one map keyed by player id; it returns null only
     * for a null input. If a player id appears under two teams, the team iterated later wins.
     */
    private Map<Long, MatchSquadVO> getMatchSquadMap(Map<Long, Map<Long, MatchSquadVO>> matchSquad) {
        Map<Long, MatchSquadVO> map = null;
        if (matchSquad != null) {
            map = new HashMap<>();
            for (Long teamKey : matchSquad.keySet()) {
                map.putAll(matchSquad.get(teamKey));
            }
        }
        return map;
    }

    /**
     * Expects grpPoints and the player groups to hold all of "e", "p" and "s"; a missing key would
     * fail on unboxing or in addAll.
     */
    private void updateUI(PointsMultiplierVO pointsMultiplier) {
        final Double elitePremiumPoints = grpPoints.get("e") + grpPoints.get("p");
        final Double allPoints = elitePremiumPoints + grpPoints.get("s");
        // The total shown is the server's match points, not a sum of the local group totals.
        double points = fantasyPerformance.getUserTeam().getMatchPoints();
        overAllPoints.setVisibility(isViewTeam ? View.GONE : View.VISIBLE);
        // The UK number format groups thousands with commas and keeps up to three decimals, for
        // example 1234.5678 becomes "1,234.568".
        overAllPoints.setText("" + NumberFormat.getNumberInstance(Locale.UK).format(points));
        playerIdList.clear();
        playerIdList.addAll(fantasyPerformance.getUserTeam().getPlayersGroup().get("e"));
        playerIdList.addAll(fantasyPerformance.getUserTeam().getPlayersGroup().get("p"));
        playerIdList.addAll(fantasyPerformance.getUserTeam().getPlayersGroup().get("s"));
        // A new adapter is built on every fetch, with the group multipliers set before it is
        // attached.
        mAdapter = new MyTeamAdapter(playerIdList, matchSquadMap, teamMap, pointsMultiplier, isLeaderBoard, isViewTeam);
        mAdapter.setMultiplier(grpMultiplier);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The sync item is hidden while a fetch is in flight, so the user cannot start overlapping
        // manual fetches.
        final MenuItem item = menu.findItem(R.id.sync);
        if (item != null) {
            item.setVisible(!isRetrieving);
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // A manual sync cancels the pending countdown and runs a full fetch with the loading
            // screen.
            case R.id.sync:
                if (autoRefresh != null) {
                    autoRefresh.cancel();
                }
                getPytTeam(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Uses the default interval unless the user has visited the auto-refresh settings screen, then
     * their chosen seconds.
     */
    private void refresh() {
        int i = Constants.AUTOREFRESHSECONDS;
        if (PreferenceServiceUtils.isVisitedAutoRefreshScreen()) {
            i = PreferenceServiceUtils.getAutoRefreshTime();
        }
        // Only one countdown exists at a time; cancelling first keeps overlapping timers from
        // firing extra fetches.
        if (autoRefresh != null) {
            autoRefresh.cancel();
        }
        // Callbacks that arrive while paused do not schedule a timer; onResume calls refresh again
        // later.
        if (!isResumed()) {
            return;
        }
        // The interval in seconds becomes milliseconds, so 30 gives a 30000 ms countdown ticking
        // every 1000 ms, after which a quiet fetch runs.
        autoRefresh = new AutoRefreshCountDown(
                new AutoRefreshCallBack() {
                    @Override
                    public void onFinish() {
                        autoRefresh.cancel();
                        getPytTeam(true);
                    }
                },
                i * 1000,
                1000L);
        autoRefresh.start();
    }

    @Override
    public void onDetach() {
        // Cancels the countdown so it cannot start a fetch after the fragment leaves its activity.
        if (autoRefresh != null) {
            autoRefresh.cancel();
        }
        super.onDetach();
    }

}
