/*
 * Shows the playing-eleven squads of a match's two teams in two overlapping lists, with the two
 * team labels working as a toggle between them. Squad data comes from the "scoreCardVO" argument
 * when it already carries squads. Otherwise getSquadInfo fetches it through MatchesRestApiTask.
 * Both paths end in setAdapters, which builds one list per team from squadMap by team id. While a
 * fetch runs, isRetrieving hides the sync menu item, and isSessionExpired turns the retry button
 * from refetching into logging out. Creating the fragment also sends an analytics screen view
 * tagged with the app version.
 */
package com.zalrevo.kriket.app.matches;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.ScorecardType;
import com.zalrevo.kriket.app.newdomain.SquadInfoType;
import com.zalrevo.kriket.app.newdomain.TeamVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class SquadFragment extends Fragment {

    private ViewGroup rootView;

    /**
     * Set at the start of getSquadInfo and cleared by either callback, but only if the fragment is
     * still attached; onCreateOptionsMenu hides the sync item while it is true.
     */
    private boolean isRetrieving;
    /**
     * Set only by a "SESSION EXPIRED" fetch error and never cleared in this class, so from then on
     * every retry click logs out instead of refetching.
     */
    private boolean isSessionExpired =false;

    private View progressBar;
    private TextView progressTitle;
    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;

    /**
     * Outer key is a team id, looked up with TeamVO.getTeamId() in setAdapters; each inner map
     * holds that team's MatchSquadVO entries, which getListOfSquad filters.
     */
    private Map<Long,Map<Long, MatchSquadVO>> squadMap;

    private TextView team1TextView;
    private RecyclerView team1Squad;
    private RecyclerView.LayoutManager team1SquadLayoutManager;
    private RecyclerView.Adapter team1SquadAdapter;

    private TextView team2TextView;
    private RecyclerView team2Squad;
    private RecyclerView.LayoutManager team2SquadLayoutManager;
    private RecyclerView.Adapter team2SquadAdapter;

    private LinearLayout squadTeamButtonLayout;
    private LinearLayout contentContainer;

    /**
     * Both teams come from the match header's static info and are null when the header or static
     * info is missing; label text then falls back to an empty string.
     */
    private TeamVO team1;
    private TeamVO team2;
    /**
     * Either the fragment argument or, when that was absent, an instance built in the fetch
     * callback to hold the fetched header and squads.
     */
    private MatchScoreCardVO scoreCardVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // If the version lookup fails, only the stack trace is logged; pInfo stays null and the
        // tracker gets an empty version string.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The screen-view hit is sent before super.onCreate, using the squad screen name and the
        // resolved version.
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(
                MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.squad));
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_squad, container, false);

        progressBar = rootView.findViewById(R.id.progressBar);
        progressTitle = (TextView) rootView.findViewById(R.id.title);

        team1TextView = (TextView) rootView.findViewById(R.id.team1Name);
        team2TextView = (TextView) rootView.findViewById(R.id.team2Name);

        squadTeamButtonLayout = (LinearLayout) rootView.findViewById(R.id.squadTeamButtonLayout);

        contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);

        progressTitle.setText(MyApp.getStringValue(R.string.match_retrieve_squad));
        progressTitle.setTextColor(MyApp.getColorValue(R.color.def_FontColor));

        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment, which drives the sync item.
        setHasOptionsMenu(true);

        // getArguments() is dereferenced directly, so arguments must be set; a missing key yields
        // null and leads to the fetch branch below.
        scoreCardVO = (MatchScoreCardVO) getArguments().getSerializable("scoreCardVO");

        team1Squad = (RecyclerView) rootView.findViewById(R.id.team1SquadRecycler);
        team2Squad = (RecyclerView) rootView.findViewById(R.id.team2SquadRecycler);
        // Tells each RecyclerView that its own size does not depend on adapter contents, so
        // adapter changes need not remeasure it.
        team1Squad.setHasFixedSize(true);
        team2Squad.setHasFixedSize(true);

        team1SquadLayoutManager = new LinearLayoutManager(MyApp.getContext());
        team1Squad.setLayoutManager(team1SquadLayoutManager);

        team2SquadLayoutManager = new LinearLayoutManager(MyApp.getContext());
        team2Squad.setLayoutManager(team2SquadLayoutManager);

        // CollectionUtils.isEmpty treats a null map and an empty map alike, so a passed scorecard
        // without squads still triggers a network fetch.
        if(scoreCardVO!=null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad())){
            squadMap = scoreCardVO.getMatchSquad();
            team1 = scoreCardVO.getMatchHeader()!=null && scoreCardVO.getMatchHeader().getStaticInfo()!=null
                    ? scoreCardVO.getMatchHeader().getStaticInfo().getTeam1() : null;
            team2 = scoreCardVO.getMatchHeader()!=null && scoreCardVO.getMatchHeader().getStaticInfo()!=null
                    ? scoreCardVO.getMatchHeader().getStaticInfo().getTeam2() : null;
            team1TextView.setText(team1!=null ? team1.getTeamShortName() : "");
            team2TextView.setText(team2!=null ? team2.getTeamShortName() : "");

            setAdapters();
        }
        else{
            getSquadInfo();
        }

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a session-expired error the same button logs out; any other error
                // refetches.
                if(isSessionExpired){
                    CommonUtils.logout();
                }else{
                    getSquadInfo();
                }
            }
        });

        // Selecting team 1 gives its label white text and the left rounded fill, resets team 2 to
        // theme-blue text with no background, and swaps which list is visible. INVISIBLE keeps the
        // hidden list's space in the layout.
        team1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team1TextView.setTextColor(Color.WHITE);
                team1TextView.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);

                team2TextView.setTextColor(getResources().getColor(R.color.baseThemeBlue));
                team2TextView.setBackgroundResource(0);

                team1Squad.setVisibility(View.VISIBLE);
                team2Squad.setVisibility(View.INVISIBLE);
            }
        });

        // Mirror of the team 1 handler: selects team 2 with the right rounded fill and hides the
        // team 1 list.
        team2TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team2TextView.setTextColor(Color.WHITE);
                team2TextView.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);

                team1TextView.setTextColor(getResources().getColor(R.color.baseThemeBlue));
                team1TextView.setBackgroundResource(0);

                team2Squad.setVisibility(View.VISIBLE);
                team1Squad.setVisibility(View.INVISIBLE);
            }
        });

        return rootView;
    }

    /**
     * Builds new adapters on every call, so a refetch replaces the old lists. It reads squadMap,
     * team1 and team2, so all three must be set first. team2Squad's visibility is left as it is,
     * so team 1's list is the one shown first.
     */
    private void setAdapters(){
        team1SquadAdapter = null;
        team2SquadAdapter = null;

        // Example: with squadMap = {10: {...}, 20: {...}}, a team1 id of 10 and a team2 id of 20,
        // list 1 is built from squadMap.get(10) and list 2 from squadMap.get(20).
        team1SquadAdapter = new SquadAdapter(getListOfSquad(squadMap.get(team1.getTeamId())));
        team2SquadAdapter = new SquadAdapter(getListOfSquad(squadMap.get(team2.getTeamId())));
        team1Squad.setAdapter(team1SquadAdapter);
        team2Squad.setAdapter(team2SquadAdapter);

        team1TextView.setVisibility(View.VISIBLE);
        team1Squad.setVisibility(View.VISIBLE);
        team2TextView.setVisibility(View.VISIBLE);
        squadTeamButtonLayout.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.VISIBLE);;
    }

    /**
     * Keeps only players whose isInPlayingEleven is true, in the map's key iteration order. For
     * example, 15 entries with 11 flagged give 11 rows, and an empty map gives an empty list.
     */
    private List<MatchSquadVO> getListOfSquad( Map<Long, MatchSquadVO> squadVOMap){
        List<MatchSquadVO> listOfSquad = new ArrayList<MatchSquadVO>();
        for(Long playerId : squadVOMap.keySet()){
            if(squadVOMap.get(playerId).isInPlayingEleven()){
                listOfSquad.add(squadVOMap.get(playerId));
            }
        }
        return listOfSquad;
    }

    /**
     * Clears the old squads, marks a fetch as running, resets the toggle to team 1, shows the
     * progress bar, hides content and errors, and then starts the request. The callbacks below
     * undo this state.
     */
    private void getSquadInfo(){
        squadMap = null;

        isRetrieving = true;
        if(getActivity()!=null) {
            getActivity().invalidateOptionsMenu();
        }
        team1TextView.setTextColor(Color.WHITE);
        team1TextView.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);

        team2TextView.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        team2TextView.setBackgroundResource(0);

        progressBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);
        team1Squad.setVisibility(View.INVISIBLE);
        team2Squad.setVisibility(View.INVISIBLE);

        errorMsgLayout.setVisibility(View.GONE);

        // The request asks only for full squad info, with no ball-by-ball data, scorecard or
        // innings headers. The static match header is requested only when no scorecard is held;
        // otherwise the existing header is reused.
        ScorecardRequest request = new ScorecardRequest();
        request.setBallByBallReqd(false);
        request.setScorecardType(ScorecardType.NONE);
        request.setMatchHeaderType(scoreCardVO!=null ? MatchHeaderType.NONE :MatchHeaderType.STATIC);
        request.setSquadInfoType(SquadInfoType.ALL);
        request.setInningsHeaderType(InningsHeaderType.NONE);

        MatchesRestApiTask matchesRestApiTask = new MatchesRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                ResponseMatch responseMatch = (ResponseMatch) result;
                // The fragment may have been detached by the time the request finishes, so the
                // callback updates views and resources only while it is still added.
                if(SquadFragment.this.isAdded()){
                    isRetrieving = false;
                    if(getActivity()!=null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    MatchScoreCardVO latestScoreCardVO = responseMatch.getMatchScoreCardVO();
                    // A response with no squads is shown as an error using the tbd string. Retry
                    // visibility is left unchanged.
                    if(latestScoreCardVO != null  && !CollectionUtils.isEmpty(latestScoreCardVO.getMatchSquad())){
                        // With no passed-in scorecard, a new one is created to hold this
                        // response's header. An existing scorecard keeps its header, which matches
                        // the NONE header request.
                        if(scoreCardVO==null){
                            scoreCardVO = new MatchScoreCardVO();
                            scoreCardVO.setMatchHeader(latestScoreCardVO.getMatchHeader());
                        }
                        scoreCardVO.setMatchSquad(latestScoreCardVO.getMatchSquad());
                        // setAdapters reads squadMap, while scoreCardVO also keeps the squads
                        // alongside the header.
                        squadMap = latestScoreCardVO.getMatchSquad();

                        team1 = scoreCardVO.getMatchHeader()!=null && scoreCardVO.getMatchHeader().getStaticInfo()!=null
                                ? scoreCardVO.getMatchHeader().getStaticInfo().getTeam1() : null;
                        team2 = scoreCardVO.getMatchHeader()!=null && scoreCardVO.getMatchHeader().getStaticInfo()!=null
                                ? scoreCardVO.getMatchHeader().getStaticInfo().getTeam2() : null;
                        team1TextView.setText(team1!=null ? team1.getTeamShortName() : "");
                        team2TextView.setText(team2!=null ? team2.getTeamShortName() : "");

                        setAdapters();
                    }
                    else{
                        progressBar.setVisibility(View.INVISIBLE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.tbd));
                    }
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if(SquadFragment.this.isAdded()){
                    isRetrieving = false;
                    if(getActivity()!=null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    errorMsgLayout.setVisibility(View.VISIBLE);

                    // "01" shows the tbd text and hides retry; "SESSION EXPIRED" turns retry into
                    // re-login; any other code is mapped by CommonUtils.getErrorMsg and shows
                    // retry again, restoring a button hidden by an earlier "01".
                    if(errCode.equals("01")){
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.tbd));
                        retryBtn.setVisibility(View.GONE);
                    }
                    else if(errCode.equals("SESSION EXPIRED")){
                        isSessionExpired = true;
                        retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                    }
                    else{
                        errorMsgTxtView.setText(CommonUtils.getErrorMsg(errCode));
                        retryBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The thread-pool executor keeps this task from queuing behind other AsyncTasks on the
        // default serial executor. The parameters are the scorecard endpoint constant, the match
        // id and the request.
        matchesRestApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, scoreCardVO.getMatchId(), request);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assumes the inflated menu defines R.id.sync; the item is hidden while a fetch is running
        // and shown otherwise.
        MenuItem item = menu.findItem(R.id.sync);
        item.setVisible(!isRetrieving);
        if(getActivity()!=null) {
            getActivity().invalidateOptionsMenu();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.sync:
                getSquadInfo();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
