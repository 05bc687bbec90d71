/*
 * Shows a finished match's summary: header details come at once from a scorecard passed in the
 * fragment arguments, then a full scorecard is fetched in the background and drawn as innings rows
 * in a RecyclerView. Each fetch runs through getInningsInfo, which hides content, shows progress,
 * and on completion either fills the list and result text or shows an error layout. The shared
 * scoreCardVO and its scoreRetrieved flag decide whether the host activity is notified and which
 * header data is kept. The isRetrieving flag hides the sync menu item while a fetch is in flight.
 */
package com.zalrevo.kriket.app.matches.results;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.zalrevo.kriket.app.domainobject.CurrentInnings;
import com.zalrevo.kriket.app.domainobject.InningScoreDTO;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.interfaces.SummaryFragmentCommunicator;
import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.ScorecardType;
import com.zalrevo.kriket.app.newdomain.SquadInfoType;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.AutoRefreshCountDown;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class RMSummaryFragment extends Fragment{
	/**
	 * Cached scorecard from the arguments; its scoreRetrieved flag marks whether a fetch has
	 * completed since the view was created.
	 */
	private MatchScoreCardVO scoreCardVO;
	private ViewGroup rootView;
	private MatchHeaderStaticVO staticVO;
	private FragmentActivity activityContext;
	private Long matchId;
	private Long team1Id;
	private Long team2Id;
	/**
	 * Built once per view and reused by every fetch; only the match header and squad types are
	 * reset on each call.
	 */
	private ScorecardRequest request;
	private RecyclerView mRecyclerView;
	private LinearLayout contentContainer;
	private TextView    series, location, date, tossWon, matchStatus, progressTitle, errorMsgTxtView;
	private View errorMsgLayout, progressBar;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	private Button retryBtn;
	private SummaryFragmentCommunicator communicator;
	/**
	 * isSessionExpired stays true once set, switching the retry button from re-fetching to logging
	 * out; isRetrieving controls the sync item's visibility.
	 */
	private boolean isSessionExpired = false, isRetrieving;
	private AutoRefreshCountDown autoRefresh;

	/**
	 * Sends a screen-view hit tagged with the app version name, or an empty string when the
	 * package lookup fails.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PackageInfo pInfo = null;
		try {
			pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Get tracker.
		Tracker t = ((MyApp) getActivity().getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
		t.setScreenName(MyApp.getStringValue(R.string.past_summary_screen));
		t.setAppVersion(pInfo != null ? pInfo.versionName : "");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
									   Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_rmsummary, container, false);
		scoreCardVO = (MatchScoreCardVO) getArguments().getSerializable("scoreCardVO");
		MatchHeaderStaticVO staticVO = scoreCardVO != null && scoreCardVO.getMatchHeader() != null ? scoreCardVO.getMatchHeader().getStaticInfo(): null;
		// Falls back to -1 when the header or team is absent.
		team1Id = staticVO != null && staticVO.getTeam1() != null ? staticVO.getTeam1().getTeamId() : -1L;
		team2Id = staticVO != null && staticVO.getTeam2() != null ?  staticVO.getTeam2().getTeamId() : -1L;
		matchId = scoreCardVO.getMatchId();
		request = new ScorecardRequest();
		request.setBallByBallReqd(true);
		request.setScorecardType(ScorecardType.PERFORMERS);
		request.setInningsHeaderType(InningsHeaderType.ALL);
		contentContainer =  (LinearLayout) rootView.findViewById(R.id.content_container);
		errorMsgLayout = rootView.findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView)errorMsgLayout.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button)errorMsgLayout.findViewById(R.id.retryBtn);
		// Cleared so that the first completed fetch both notifies the communicator and takes
		// static header info from the response.
		scoreCardVO.setScoreRetrieved(false);
		isRetrieving = true;
		setHasOptionsMenu(true);
		series = (TextView) rootView.findViewById(R.id.seriesName);
		location = (TextView) rootView.findViewById(R.id.location);
		date = (TextView) rootView.findViewById(R.id.date);
		tossWon = (TextView) rootView.findViewById(R.id.tossWon);
		matchStatus = (TextView) rootView.findViewById(R.id.result);
		progressBar = rootView.findViewById(R.id.progressBar);
		progressTitle = (TextView) rootView.findViewById(R.id.title);
		series.setText(staticVO != null && staticVO.getSeries() != null ? staticVO.getSeries().getSeriesName() : "");
		// The comma is added only when a venue description exists, so "Main Ground" plus city
		// "Springfield" gives "Main Ground, Springfield", while a missing description gives just
		// "Springfield".
		StringBuilder venue = new StringBuilder("");
		venue.append(staticVO.getVenue() != null && staticVO.getVenue().getDescription() != null ? staticVO.getVenue().getDescription(): "");
		venue.append(!venue.toString().equals("") ? ", " : "");
		venue.append(staticVO.getVenue() != null && staticVO.getVenue().getCityCode() != null && staticVO.getVenue().getCityCode().getDescription() != null ? staticVO.getVenue().getCityCode().getDescription() : "");
		location.setText(venue);
		matchStatus.setText("");
		// Abbreviated weekday and month, two-digit day and four-digit year, in the default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
		String dateStr = dateFormat.format(staticVO.getStartDateTime().getTime());
		date.setText(dateStr);
		tossWon.setText(ScoreHelper.getTossDetail(scoreCardVO.getMatchHeader()));
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.matchSummaryRecycler);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(MyApp.getContext());
		mRecyclerView.setLayoutManager(mLayoutManager);
		getInningsInfo();

		// A retry after a session-expired error logs out instead of fetching again.
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isSessionExpired) {
					CommonUtils.logout();
				} else {
					getInningsInfo();
				}
			}
		});
	return rootView;
	}

	/**
	 * Starts one background fetch and resets the views to the loading state, so the progress bar
	 * alone is visible until a callback runs.
	 */
	private void getInningsInfo() {
		isRetrieving = true;
		request.setMatchHeaderType(scoreCardVO.isScoreRetrieved() ? MatchHeaderType.ALL : MatchHeaderType.ALL);
		// The squad is requested only when the cached scorecard has none: a non-empty cached squad
		// gives NONE, an empty or null one gives ALL.
		request.setSquadInfoType(scoreCardVO != null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad()) ? SquadInfoType.NONE : SquadInfoType.ALL);
		errorMsgLayout.setVisibility(View.GONE);
		contentContainer.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
		new MatchesRestApiTask(new OnDataCallback() {
			@Override
			public void OnFetchComplete(Object result) {
				ResponseMatch responseMatch = (ResponseMatch) result;
				MatchScoreCardVO latestScoreCardVO  = responseMatch.getMatchScoreCardVO();
				// Runs before the isAdded check, so the host hears about the first result even if
				// the fragment has since been removed.
				if(!scoreCardVO.isScoreRetrieved()) {
					communicator.scoreCardVO(latestScoreCardVO);
				}
				// View updates are skipped once the fragment is no longer attached.
				if (RMSummaryFragment.this.isAdded()) {
					isRetrieving = false;
					// Rebuilding the menu lets onCreateOptionsMenu show the sync item again now
					// that isRetrieving is false.
					if (getActivity() != null)
						getActivity().invalidateOptionsMenu();
					if (latestScoreCardVO != null) {
						contentContainer.setVisibility(View.VISIBLE);
						// The first completed fetch takes the response's static header; later ones
						// keep that stored header and write it into the new response.
						staticVO = scoreCardVO.isScoreRetrieved() ? staticVO : latestScoreCardVO.getMatchHeader().getStaticInfo();
						latestScoreCardVO.getMatchHeader().setStaticInfo(staticVO);
						scoreCardVO.setScoreRetrieved(true);
						scoreCardVO = scoreCardVO != null ? scoreCardVO : latestScoreCardVO;
						// The cached squad is preferred because later fetches ask for no squad
						// when one is cached, so the response may lack it.
						latestScoreCardVO.setMatchSquad(scoreCardVO != null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad()) ? scoreCardVO.getMatchSquad(): latestScoreCardVO.getMatchSquad());
						Map<Integer, InningScoreDTO> inningScoreDTOMap = ScoreHelper.convertInningScoreMap(latestScoreCardVO, (scoreCardVO != null && scoreCardVO.getMatchSquad() != null) ? scoreCardVO.getMatchSquad() : latestScoreCardVO.getMatchSquad(), false);
						mAdapter = new RMSummaryRecyclerAdapter(inningScoreDTOMap, scoreCardVO);
						mRecyclerView.setAdapter(mAdapter);
						mRecyclerView.setVisibility(View.VISIBLE);
						CurrentInnings currentInnings = ScoreHelper.getCurrentInnings(latestScoreCardVO.getInningsHeader());
						StringBuilder status = new StringBuilder("");
						status.append(currentInnings != null ?latestScoreCardVO.getInningsHeader().get(currentInnings.getInningsNum()).getInningsStatus(): "TBD");
						status.append(currentInnings != null && currentInnings.isDuckWorthLewis() ? " (D/L)" : "");
						matchStatus.setText(ScoreHelper.getStatus(latestScoreCardVO));
					} else {
						// The "no matches" message appears only for a non-null empty innings map;
						// a null map leaves the content hidden without an error.
						if (responseMatch.getInningsMap() != null && responseMatch.getInningsMap().size() == 0) {
							progressBar.setVisibility(View.INVISIBLE);
							errorMsgLayout.setVisibility(View.VISIBLE);
							errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
						}
					}
					// Progress is hidden whichever branch ran.
					progressBar.setVisibility(View.INVISIBLE);
				}
		}

			@Override
			public void onFetchError(String errCode) {
				isRetrieving = false;
				if (getActivity() != null)
					getActivity().invalidateOptionsMenu();
				progressBar.setVisibility(View.INVISIBLE);
				errorMsgLayout.setVisibility(View.VISIBLE);
				if(errCode.equals("01")) {
					errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
				} else if(errCode.equals("SESSION EXPIRED")) {
					isSessionExpired = true;
					retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
					errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
				} else {
					errorMsgTxtView.setText(CommonUtils.getErrorMsg(errCode));
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, matchId, request);
	}

	@Override
	public void onAttach(Activity activity) {
		activityContext = (FragmentActivity) activity;
		super.onAttach(activity);
			if (activity instanceof SummaryFragmentCommunicator) {
			communicator = (SummaryFragmentCommunicator) activity;
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuItem item = menu.findItem(R.id.sync);
		item.setVisible(!isRetrieving);
		getActivity().invalidateOptionsMenu();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Any pending countdown is cancelled first so its finish cannot start a second fetch
			// alongside this one.
			case R.id.sync:
				if(autoRefresh != null){
					autoRefresh.cancel();
				}
				getInningsInfo();
				// Hidden directly so the item disappears before the menu is rebuilt.
				item.setVisible(false);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Starts a countdown whose first argument is the auto-refresh preference times 1000, so a
	 * setting of 30 gives 30000, with 1000 as the second argument; on finish it cancels itself and
	 * fetches again.
	 */
	private void refresh(){
		autoRefresh = new AutoRefreshCountDown(new AutoRefreshCallBack() {
			@Override
			public void onFinish() {
				autoRefresh.cancel();
				Log.e("onFinish"," completed");
				getInningsInfo();
			}
		}, PreferenceServiceUtils.getAutoRefreshTime()*1000, 1000L);
		autoRefresh.start();

	}


	@Override
	public void onDetach(){
		Log.e("onDetach", "executed");
		if(autoRefresh != null){
			autoRefresh.cancel();
		}
		super.onDetach();
	}
}
