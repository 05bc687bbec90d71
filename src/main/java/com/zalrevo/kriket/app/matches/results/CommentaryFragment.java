/*
 * Shows a match's ball-by-ball commentary, one innings at a time, in a RecyclerView. onCreateView
 * wires the views, builds a request for full commentary without scorecard or squad data, and
 * starts getCommentaryInfo, which fetches on a background executor and returns through an
 * OnDataCallback. On success, constructCommentaryMap rebuilds commentaryMap per innings, and the
 * number of innings decides between a single title and two to four tabs. The tab listeners, setTab
 * and the adapter all read commentaryMap and currentSelectedTab. isRetrieving hides the sync menu
 * item while a fetch is pending, and isSessionExpired turns the retry button into a logout.
 */
package com.zalrevo.kriket.app.matches.results;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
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
import com.zalrevo.kriket.app.enums.CommentaryType;
import com.zalrevo.kriket.app.enums.CommentaryViewType;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.matches.live.CommentaryAdapter;
import com.zalrevo.kriket.app.newdomain.CommentaryVO;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchHeaderDynamicVO;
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

public class CommentaryFragment extends Fragment {

	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	private View progressBar , rootView;
	private View errorMsgLayout;
	private TextView errorMsgTxtView;
	private Button retryBtn;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ScorecardRequest request;
	private Long matchId;
	private MatchScoreCardVO scoreCardVO;
	private LinearLayout contentContainer;
	private ActionBar actionBar;
	private LinearLayout tabLayout;
	private TextView innings1Tab , innings2Tab , innings3Tab , innings4Tab;
	private View innings1TabBorder , innings2TabBorder , innings3TabBorder ;
	/**
	 * Innings number to display rows, including synthetic end-of-over rows. Rebuilt on every
	 * successful fetch and read by the tab listeners, so a tab only has data after a fetch has
	 * returned.
	 */
	Map<Integer, List<CommentaryVO>> commentaryMap;
	/**
	 * Innings number whose commentary is shown (1 to 4). It is kept across refreshes, so a reload
	 * reselects the same innings.
	 */
	private int currentSelectedTab = 1;
	/**
	 * Set only by setErrorLayout for the session-expired code; from then on the retry button logs
	 * out instead of refetching.
	 */
	private boolean isSessionExpired=false;
	/**
	 * While true, onCreateOptionsMenu hides the sync item, so a second manual fetch cannot be
	 * started from the menu.
	 */
	private boolean isRetrieving;
	private TextView singleInnings;
	private View commentaryLayoutRecyclerView;
	private TextView commenaryListErrorTextView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Obtain the shared Tracker instance.
		PackageInfo pInfo = null;
		// If the package lookup fails, pInfo stays null and the hit is sent with an empty version
		// string.
		try {
			pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Records a screen-view hit for this screen with the app version before the fragment's own
		// creation continues.
		MyApp application = (MyApp) getActivity().getApplication();
		Tracker t = application.getTracker(MyApp.TrackerName.APP_TRACKER);
		t.setScreenName(MyApp.getStringValue(R.string.rms_commentary));
		t.setAppVersion(pInfo != null ? pInfo.versionName : "");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.commentary_activity, container, false);
		errorMsgLayout = rootView.findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView)errorMsgLayout.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button)errorMsgLayout.findViewById(R.id.retryBtn);
		progressBar = rootView.findViewById(R.id.progressBar);
		mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.Bucket1, R.color.Bucket2, R.color.Bucket3); 
		contentContainer = (LinearLayout)rootView.findViewById(R.id.content_container);

		tabLayout = (LinearLayout)rootView.findViewById(R.id.inningsTabLayout);
		singleInnings = (TextView)rootView.findViewById(R.id.singleInningTitle);
		// Both innings headers stay hidden until a fetch reports how many innings have commentary.
		tabLayout.setVisibility(View.GONE);
		singleInnings.setVisibility(View.GONE);

		commentaryLayoutRecyclerView= rootView.findViewById(R.id.commentaryLayoutRecyclerView);
		mRecyclerView = (RecyclerView) commentaryLayoutRecyclerView.findViewById(R.id.commentaryRecycler);
		commenaryListErrorTextView=(TextView) commentaryLayoutRecyclerView.findViewById(R.id.commenaryListErrorTextView);
		innings1Tab = (TextView)rootView.findViewById(R.id.innings1Tab);
		innings2Tab = (TextView)rootView.findViewById(R.id.innings2Tab);
		innings3Tab = (TextView)rootView.findViewById(R.id.innings3Tab);
		innings4Tab = (TextView)rootView.findViewById(R.id.innings4Tab);
		innings1TabBorder =  rootView.findViewById(R.id.innings1TabBorder);
		innings2TabBorder =  rootView.findViewById(R.id.innings2TabBorder);
		innings3TabBorder =  rootView.findViewById(R.id.innings3TabBorder);
		innings3Tab.setVisibility(View.GONE);
		innings4Tab.setVisibility(View.GONE);
		
		// Basic Setting
		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		mRecyclerView.setHasFixedSize(true);

		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(MyApp.getContext());
		mRecyclerView.setLayoutManager(mLayoutManager);

		// The match passed in the arguments only supplies the match id and team names; it is
		// replaced by the fetched copy in the callback.
		scoreCardVO = (MatchScoreCardVO) getArguments().getSerializable("scoreCardVO");
		request = new ScorecardRequest();
		// Asks the server for full ball-by-ball commentary and all header info, but no scorecard
		// or squad, which keeps the response to what this screen shows.
		request.setBallByBallReqd(true);
		request.setScorecardType(ScorecardType.NONE);
		request.setInningsHeaderType(InningsHeaderType.ALL);
		request.setMatchHeaderType(MatchHeaderType.ALL);
		request.setSquadInfoType(SquadInfoType.NONE);
		request.setCommentaryType(CommentaryType.FULL);

		// With no match in the arguments, the request goes out with -1 as the match id.
		matchId = (scoreCardVO != null) ? scoreCardVO.getMatchId().longValue() : -1L;
		getCommentaryInfo(false);

		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a session-expired error, the same button becomes a re-login action.
				if(isSessionExpired) {
					CommonUtils.logout();
				}else {
					getCommentaryInfo(false);
				}
			}
		});

		innings1Tab.setText(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getTeamShortName());
		innings2Tab.setText(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2().getTeamShortName());

		// Each innings tab runs the same steps: select the tab, then either bind that innings'
		// rows or show the "not started" text for it and hide the list.
		innings1Tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentSelectedTab=1;
				setTab(currentSelectedTab, commentaryMap.size());
				if(!CollectionUtils.isEmpty(commentaryMap.get(1))){
					setAdapter(commentaryMap.get(1), ScoreHelper.getTeamVOByInningsNum(1, scoreCardVO));
					commenaryListErrorTextView.setVisibility(View.GONE);
				}else{
					commenaryListErrorTextView.setVisibility(View.VISIBLE);
					commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning1_not_started));
					mRecyclerView.setVisibility(View.GONE);
				}
			}
		});

		innings2Tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentSelectedTab=2;
				setTab(currentSelectedTab, commentaryMap.size());
				if(!CollectionUtils.isEmpty(commentaryMap.get(2))){
					setAdapter(commentaryMap.get(2), ScoreHelper.getTeamVOByInningsNum(2, scoreCardVO));
					commenaryListErrorTextView.setVisibility(View.GONE);
				}else{
					commenaryListErrorTextView.setVisibility(View.VISIBLE);
					commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning2_not_started));
					mRecyclerView.setVisibility(View.GONE);
				}
			}
		});

		innings3Tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentSelectedTab=3;
				setTab(currentSelectedTab, commentaryMap.size());
				if(!CollectionUtils.isEmpty(commentaryMap.get(3))){
					setAdapter(commentaryMap.get(3), ScoreHelper.getTeamVOByInningsNum(3, scoreCardVO));
					commenaryListErrorTextView.setVisibility(View.GONE);
				}else{
					commenaryListErrorTextView.setVisibility(View.VISIBLE);
					commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning3_not_started));
					mRecyclerView.setVisibility(View.GONE);
				}
			}
		});

		innings4Tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentSelectedTab=4;
				setTab(currentSelectedTab, commentaryMap.size());

				if(!CollectionUtils.isEmpty(commentaryMap.get(4))){
					setAdapter(commentaryMap.get(4), ScoreHelper.getTeamVOByInningsNum(4, scoreCardVO));
					commenaryListErrorTextView.setVisibility(View.GONE);
				}else{
					commenaryListErrorTextView.setVisibility(View.VISIBLE);
					commenaryListErrorTextView.setText(MyApp.getStringValue(R.string.inning4_not_started));
					mRecyclerView.setVisibility(View.GONE);
				}
			}
		});
		// The pull gesture is turned off, so the retry button and the sync menu item start the
		// later fetches.
		mSwipeRefreshLayout.setEnabled(false);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.Bucket1, R.color.Bucket2, R.color.Bucket3);

		mSwipeRefreshLayout.setOnRefreshListener(
				new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						getCommentaryInfo(false);
					}
				}
				);

		// Marks the first fetch as pending and rebuilds the menu, so the sync item starts hidden
		// until a callback clears the flag.
		isRetrieving = true;
		setHasOptionsMenu(true);
		if(getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}

		return rootView;
	}

	private void setFirstTabSelected(TextView view) {
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
	}

	private void setLastTabSelected(TextView view) {
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
	}

	private void setMiddleTabSelected(TextView view) {
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.middle_rectangle_fill);
	}

	private void setUnselectedTab(TextView view) {
		view.setTextColor(MyApp.getColorValue(R.color.baseThemeBlue));
		view.setBackgroundResource(0);
	}

	/**
	 * Styles the chosen tab with a left, middle or right rounded fill, depending on its position
	 * and the tab count. For example, tab 2 with size 2 is the last tab and gets the right-rounded
	 * fill, but with size 3 it gets the middle fill. Tab 4 is always last and tab 1 always first.
	 * Any other position leaves the styles unchanged.
	 */
	private void setTab(int tabPosition , int size) {
		switch(tabPosition) {
		case 1: 
			setFirstTabSelected(innings1Tab);
			setUnselectedTab(innings2Tab);
			setUnselectedTab(innings3Tab);
			setUnselectedTab(innings4Tab);
			break;
		case 2: 
			if(size == 2) {
				setLastTabSelected(innings2Tab);
			} else {
				setMiddleTabSelected(innings2Tab);
			}
			
			setUnselectedTab(innings1Tab);
			setUnselectedTab(innings3Tab);
			setUnselectedTab(innings4Tab);
			break;
		case 3: 
			setUnselectedTab(innings1Tab);
			setUnselectedTab(innings2Tab);
			if(size == 3) {
				setLastTabSelected(innings3Tab);
			} else {
				setMiddleTabSelected(innings3Tab);
			}
			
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
	 * Starts the loading state: error hidden, spinner shown. Content is set INVISIBLE rather than
	 * GONE, so it keeps its space in the layout.
	 */
	private void layoutSetting() {
		errorMsgLayout.setVisibility(View.GONE);
		contentContainer.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps an error code to a message. The "not started" text is shown as it is, "01" means no
	 * matches, "SESSION EXPIRED" switches retry to re-login, and any other code is looked up by
	 * CommonUtils.
	 */
	private void setErrorLayout(String errorCode) {
		progressBar.setVisibility(View.INVISIBLE);
		errorMsgLayout.setVisibility(View.VISIBLE);
		if(errorCode.equalsIgnoreCase(MyApp.getStringValue(R.string.not_started))){
			errorMsgTxtView.setText(errorCode);
		}else if(errorCode.equals("01")){
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
		}else if(errorCode.equals("SESSION EXPIRED")) {
			isSessionExpired=true;
			retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
		}else{
			errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
		}
	}

	/**
	 * When isAutoRefresh is true, the loading state is skipped, so the current content stays on
	 * screen. Every call in this class passes false.
	 */
	private void getCommentaryInfo(final boolean isAutoRefresh) {
		if(!isAutoRefresh) {
			layoutSetting();
		}
		new MatchesRestApiTask(
				new OnDataCallback() {
					@Override
					public void OnFetchComplete(Object result) {
						ResponseMatch responseMatch = (ResponseMatch) result;
						
						// Views are only touched while the fragment is attached, because the
						// callback can arrive after the user has left the screen.
						if(CommentaryFragment.this.isAdded()) { // CHeck whether the fragment attached with Activity
							scoreCardVO = null;
							scoreCardVO = responseMatch.getMatchScoreCardVO();
							// The match exists but has no commentary yet. The match status decides
							// the message, and retry is offered only when that message is the "not
							// started" text.
							if(scoreCardVO != null && CollectionUtils.isEmpty(scoreCardVO.getCommentary())) {
								MatchHeaderDynamicVO dynamicVO = scoreCardVO.getMatchHeader().getDynamicInfo();
								progressBar.setVisibility(View.INVISIBLE) ;
								errorMsgLayout.setVisibility(View.VISIBLE);
								String errorTxt = MyApp.getMatchErrorStatusMsg(dynamicVO.getStatus());

								errorMsgTxtView.setText(errorTxt);
								retryBtn.setVisibility(MyApp.getStringValue(R.string.not_started).equals(errorTxt) ? View.VISIBLE : View.GONE);
							} else if (scoreCardVO == null){
								progressBar.setVisibility(View.INVISIBLE) ;
								errorMsgLayout.setVisibility(View.VISIBLE);
								errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
							} else {
								progressBar.setVisibility(View.INVISIBLE);
								contentContainer.setVisibility(View.VISIBLE);
								errorMsgLayout.setVisibility(View.GONE);
								// Success path: rebuild the rows first, because the visibility
								// choices below depend on commentaryMap.size(). One innings shows
								// a plain title, two or more show the tabs, and tabs 3 and 4
								// appear only when there are that many innings.
								constructCommentaryMap(scoreCardVO.getCommentary());
								TeamVO teamVO = ScoreHelper.getTeamVOByInningsNum(1, scoreCardVO);
								singleInnings.setText((teamVO != null) ? teamVO.getTeamName() : "");
								singleInnings.setVisibility(commentaryMap.size() == 1 ? View.VISIBLE : View.GONE);
								tabLayout.setVisibility(commentaryMap.size() >= 2 ? View.VISIBLE : View.GONE);
								innings3Tab.setVisibility(commentaryMap.size() >= 3 ? View.VISIBLE : View.GONE);
								innings4Tab.setVisibility(commentaryMap.size() >= 4 ? View.VISIBLE : View.GONE);
								// Rebinds the list for the innings that was selected before the
								// refresh rather than resetting to the first innings.
								setAdapter(commentaryMap.get(currentSelectedTab), ScoreHelper.getTeamVOByInningsNum(currentSelectedTab, scoreCardVO));
								if(!CollectionUtils.isEmpty(commentaryMap.get(currentSelectedTab)))
									commenaryListErrorTextView.setVisibility(View.GONE);
								// The raw commentary map has the same keys as commentaryMap,
								// because constructCommentaryMap stores every key even when its
								// list ends up empty.
								setTab(currentSelectedTab, scoreCardVO.getCommentary().size());
							}
							// Runs for every outcome while attached: stop the swipe spinner, clear
							// the pending flag, and rebuild the menu so the sync item reappears.
							mSwipeRefreshLayout.setRefreshing(false);
							isRetrieving = false;
							if(getActivity() != null) {
								getActivity().invalidateOptionsMenu();
							}
						}
					}

					@Override
					public void onFetchError(String errCode) {
						setErrorLayout(errCode);
						if(CommentaryFragment.this.isAdded()) {
							mSwipeRefreshLayout.setRefreshing(false);
							isRetrieving = false;
							if(getActivity() != null) {
								getActivity().invalidateOptionsMenu();
							}
						}
					}
				}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
						Constants.SCORECARD,
						matchId, request);	
	}

	/**
	 * A new adapter is made for each innings switch or refresh. The team passed with the rows is
	 * the one batting in that innings.
	 */
	private void setAdapter(List<CommentaryVO> listOfCommentaryVO , TeamVO teamVO) {
		mAdapter = new CommentaryAdapter(listOfCommentaryVO , teamVO);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds display rows for each innings from the server's per-innings lists, keeping the
	 * server's order. Entries whose commentary and expert commentary are both blank are dropped.
	 * An entry flagged as end of over is preceded by a synthetic END_OF_OVER row that copies the
	 * running total and the over's runs, wickets and extras. For example, [6.1 (end of over), 5.6]
	 * becomes [over-6 summary, 6.1, 5.6]. An innings whose entries are all blank still gets an
	 * empty list.
	 */
	private void constructCommentaryMap(Map<Integer,List<CommentaryVO>> commentaryMapParams){
		commentaryMap = null;
		commentaryMap = new HashMap<Integer, List<CommentaryVO>>();
		Set<Integer> keySet=commentaryMapParams.keySet();

		if(!CollectionUtils.isEmpty(keySet)){
			for(Integer key : keySet){
				List<CommentaryVO> lisOfCommentary = new ArrayList<CommentaryVO>();
				for (int i = 0; i < commentaryMapParams.get(key).size(); i++) {
					CommentaryVO commentaryVO = commentaryMapParams.get(key).get(i);
					if(StringUtils.isNullOrWhitespace(commentaryVO.getCommentary()) && StringUtils.isNullOrWhitespace(commentaryVO.getExpertCommentary()))
					{
						continue;
					}
					// The flag is a nullable Boolean; checking null first avoids an unboxing
					// exception.
					if(commentaryVO.isEndOfOver()!=null && commentaryVO.isEndOfOver()){
						CommentaryVO title=new CommentaryVO(CommentaryViewType.END_OF_OVER);
						title.setAsOfNowRuns(commentaryVO.getAsOfNowRuns());
						title.setAsOfNowWickets(commentaryVO.getAsOfNowWickets());
						title.setOverNum(commentaryVO.getOverNum());
						title.setWicketsInThisOver(commentaryVO.getWicketsInThisOver());
						title.setRunsInThisOver(commentaryVO.getRunsInThisOver());
						title.setTeamExtrasInThisOver(commentaryVO.getTeamExtrasInThisOver());
						lisOfCommentary.add(title);				
					}
					// Every kept server entry is tagged COMMENTARY, so the adapter can tell it
					// apart from the inserted summary rows.
					commentaryVO.setCommentaryViewType(CommentaryViewType.COMMENTARY);
					lisOfCommentary.add(commentaryVO);
				}

				commentaryMap.put(key, lisOfCommentary);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The sync item is hidden while a fetch is pending and shown again once a callback has
		// run.
		MenuItem item = menu.findItem(R.id.sync);
		item.setVisible(!isRetrieving);
		getActivity().invalidateOptionsMenu();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		// A manual sync goes through the full loading state, and the item hides itself at once
		// until the callback rebuilds the menu.
		case R.id.sync:
			getCommentaryInfo(false);
			item.setVisible(false);
			consumed = true;
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
