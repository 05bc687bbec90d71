/*
 * Shows the prize table for one cricket match. onCreate sends an analytics screen view, and
 * onCreateView reads the match from the arguments to fill the series, venue, date and toss header.
 * onActivityCreated then sets a two-column grid and starts the first fetch.
 * retrieveMatchRewardInfo runs a rewards request off the main thread. Its callback shows the prize
 * grid, a no-prizes message, or an error panel whose retry button either refetches or logs out.
 */
package com.zalrevo.kriket.app.redeem;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.domainobject.ResponseMatchDTO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.RewardsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class MatchPrizeDetailFragment extends  Fragment {

    private ViewGroup rootView;
    private boolean isActive = true;
    private TextView series,location;
    private TextView date,tossWon;
    private Long team1Id;
    private ResponseMatchDTO matchDTO;
    private View errorMsgLayout;
    private Button retryBtn;
    private TextView errorMsgTxtView;
    private View progressBar;
    private TextView disclaimerText;
    private RecyclerView matchPrizeRecycler;
    private RelativeLayout content_container;
    /**
     * Set when the server reports "SESSION EXPIRED"; after that, the retry button logs out instead
     * of refetching.
     */
    private boolean isSessionExpired = false;
    /**
     * Prize coins keyed by rank, taken from the map result of the last successful response.
     */
    private Map<Integer, Long> coinsMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics screen tracking
        PackageInfo pInfo = null;
        // If the package lookup fails, pInfo stays null and the screen view is sent with an empty
        // app version.
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The hosting activity's application must be a MyApp, because the tracker comes from it.
        Tracker t = ((MyApp)getActivity().getApplication()).getTracker(
                MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.match_prize));
        t.setAppVersion(pInfo!=null?pInfo.versionName:"");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_match_prize_detail, container, false);
        // The arguments must hold a serializable ResponseMatchDTO under "match"; every header
        // field and the later request read from it.
        matchDTO = (ResponseMatchDTO) getArguments().getSerializable("match");
        setHasOptionsMenu(true);
        content_container = (RelativeLayout)rootView.findViewById(R.id.content_container);
        matchPrizeRecycler = (RecyclerView)rootView.findViewById(R.id.matchPrizeRecycler);
        disclaimerText = (TextView)rootView.findViewById(R.id.disclaimerText);
        progressBar = rootView.findViewById(R.id.progressBar);
        errorMsgLayout =  rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView)errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button)errorMsgLayout.findViewById(R.id.retryBtn);

        series = (TextView) rootView.findViewById(R.id.seriesName);
        location = (TextView) rootView.findViewById(R.id.location);
        date = (TextView) rootView.findViewById(R.id.date);
        tossWon = (TextView) rootView.findViewById(R.id.tossWon);
        progressBar = rootView.findViewById(R.id.progressBar);


        series.setText(matchDTO.getSeriesName());
        location.setText(matchDTO.getVenue());

        // Formats the start as abbreviated weekday, abbreviated month, two-digit day and
        // four-digit year, in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
        String dateStr = dateFormat.format(matchDTO.getStartDateTime().getTime());

        date.setText(dateStr);
        // Kept so the toss winner can be matched against team 1; any other winner id takes team
        // 2's short name.
        team1Id = matchDTO.getTeam1().getTeamId();

        // team id 1 means the toss result is not available yet; decision id 2 means bat
        String s = (matchDTO.getTossWonTeamId()==null || new Long(1L).equals(matchDTO.getTossWonTeamId()))?"":
                "Toss : " + ((matchDTO.getTossWonTeamId().equals(team1Id)) ?
                        matchDTO.getTeam1().getTeamShortName() : matchDTO.getTeam2().getTeamShortName()) +
                        ", decided to "+ ((matchDTO.getTossDecisionId()!=null && new Long(2L).equals(matchDTO.getTossDecisionId())) ? "bat":"bowl");

        // A null or placeholder winner leaves the text empty. For example, a winner equal to
        // team1Id with decision id 2 yields "Toss : " plus team 1's short name plus ", decided to
        // bat". A null decision or any other decision id gives "bowl".
        tossWon.setText(s);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an expired session, a retry logs out rather than repeating the request.
                if (isSessionExpired )
                    CommonUtils.logout();
                else
                    retrieveMatchRewardInfo();

            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is attached before the first fetch, so the grid is ready when the
        // adapter is set in the callback.
        matchPrizeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        retrieveMatchRewardInfo();
    }

    private void retrieveMatchRewardInfo(){
        // Resets the screen to loading, with the content and error panels hidden; each callback
        // below hides the spinner again.
        content_container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorMsgLayout.setVisibility(View.GONE);

        RewardsRestApiTask rewardsRestApiTask = new RewardsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // Callbacks arriving while isActive is false change no views.
                if (isActive) {
                    progressBar.setVisibility(View.GONE);
                    final ResponseApp response = (ResponseApp)result;
                    coinsMap = (Map<Integer, Long>)response.getMapResult();
                    // A null or empty map means no prizes for this match, not a failure, so this
                    // branch hides the retry button.
                    if(!CollectionUtils.isEmpty(coinsMap) ){
                        content_container.setVisibility(View.VISIBLE);
                        errorMsgLayout.setVisibility(View.GONE);
                        matchPrizeRecycler.setAdapter(new MatchPrizeRecyclerAdapter(coinsMap));

                    }else{
                        content_container.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        retryBtn.setVisibility(View.GONE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.match_prize_not_available));
                    }
                }
            }

            @Override
            public void onFetchError(String errCode) {
                if (isActive) {
                    content_container.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.VISIBLE);

                    // "SESSION EXPIRED" flags the session and turns retry into a re-login button.
                    // "01" reuses the no-prizes message but keeps retry visible. Any other code is
                    // shown to the user as it is.
                    if(errCode.equals("SESSION EXPIRED")) {
                        isSessionExpired = true;
                        retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                    }else if(errCode.equals("01")) {
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.match_prize_not_available));
                    }else{
                        errorMsgTxtView.setText(errCode);
                    }
                }
            }
        });
        // Uses the thread pool executor so the request does not queue behind other tasks on the
        // default serial executor; the request type and match id are the task parameters.
        rewardsRestApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RewardsRestApiTask.REQUEST_TO_MATCH_REWARD, matchDTO.getMatchId());
    }


    /**
     * The menu passed in must already contain an item with id sync, or findItem returns null and
     * the next line fails.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // hide the sync button on this screen
        menu.findItem(R.id.sync).setVisible(false);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        super.onCreateOptionsMenu(menu,inflater);
    }

}
