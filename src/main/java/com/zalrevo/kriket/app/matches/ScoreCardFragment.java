/*
 * Shows the full scorecard of one match, passed in as a serialized MatchScoreCardVO argument, with
 * one tab per innings and an expandable list for the chosen innings. onCreateView wires up the
 * views and starts getFullScoreCard, whose callback either fills inningsMap through setData or
 * shows an error layout. Tab clicks and setData both use setTab for styling and setInningsAdapter
 * for the list, so inningsMap must be filled before a tab is tapped. For live matches with auto
 * refresh on, each finished fetch calls refresh, which arms a countdown that fetches again;
 * onPause, onDetach, a swipe and the sync menu item all cancel that countdown.
 */
package com.zalrevo.kriket.app.matches;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchHeaderDynamicVO;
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

import java.util.Map;

import org.springframework.util.CollectionUtils;

public class ScoreCardFragment extends Fragment {

	/**
	 * Match passed in the arguments; its match id is used for every request, and its squad and
	 * header static info are reused for each fetched scorecard.
	 */
	private MatchScoreCardVO scoreCardVO;
	/**
	 * Innings scores keyed by innings number starting at 1, rebuilt on each successful fetch; the
	 * tab handlers and setInningsAdapter read it by these keys.
	 */
	private Map<Integer, InningScoreDTO> inningsMap;
	private ViewGroup rootView;
	private View progressBar;
	private TextView progressTitle;
	private LinearLayout contentContainer;
	private LinearLayout tabLayout;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private TextView statusMsg;
	TextView innings1,innings2,innings3,innings4;
	
	private ImageView innings1TabBorder;
	private ImageView innings2TabBorder;
	private ImageView innings3TabBorder;
	
	/**
	 * True while a fetch is in flight; onCreateOptionsMenu hides the sync item while it is set.
	 */
	private boolean isRetrieving;
	/**
	 * Lets onResume skip its first call, since onCreateView has already started a fetch whose
	 * completion arms the countdown.
	 */
	private boolean isFirstTime = true;
	
	private boolean isLive;

	ExpandableListView inningsList;
	ExpandableListAdapter inningsAdapter;
	/**
	 * Tab the user last tapped, or 0 when none has been chosen, in which case setData selects the
	 * current innings; it survives refreshes, so a reload keeps the same tab.
	 */
	private int currentSelectedTab = 0;
	private AutoRefreshCountDown autoRefresh;
	
	private View errorMsgLayout;
	private TextView errorMsgTxtView;
	private Button retryBtn;
	/**
	 * Set once a session-expired error is shown, after which the retry button logs out instead of
	 * fetching again.
	 */
	private boolean isSessionExpired = false;
	
	private ScorecardRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {

        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reports a screen view for the full scorecard with the app version name, or an empty
        // string when the package lookup fails.
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(
                MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.full_scorecard));
        t.setAppVersion(pInfo!=null ? pInfo.versionName:"");

        t.send(new HitBuilders.ScreenViewBuilder().build());
		
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = (ViewGroup) inflater.inflate(
				R.layout.activity_scorecard, container,
				false);

		mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.Bucket1,R.color.Bucket2,R.color.Bucket3);
		
		
		progressBar = rootView.findViewById(R.id.progressBar);
		progressTitle = (TextView) rootView.findViewById(R.id.title);
		contentContainer = (LinearLayout) rootView
				.findViewById(R.id.content_container);
		tabLayout = (LinearLayout) rootView.findViewById(R.id.inningsTabLayout);
		statusMsg = (TextView) rootView.findViewById(R.id.statusMsg);
		progressTitle.setText(MyApp
				.getStringValue(R.string.match_retrieve_full_scorecard));

		progressTitle.setTextColor(MyApp.getColorValue(R.color.def_FontColor));

		errorMsgLayout = rootView.findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
		scoreCardVO = (MatchScoreCardVO) getArguments().getSerializable("scoreCardVO");
		isLive = getArguments().getBoolean("isLive", false);
		
		// Setting request

		request = new ScorecardRequest();
		request.setBallByBallReqd(true);
		request.setScorecardType(ScorecardType.FULL);
		request.setMatchHeaderType(scoreCardVO!=null ? MatchHeaderType.ALL: MatchHeaderType.ALL);
		// Squad info is requested only when the argument is missing or carries no squad; otherwise
		// setData reuses the argument's squad.
		request.setSquadInfoType(scoreCardVO!=null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad()) ? SquadInfoType.NONE : SquadInfoType.ALL);
		request.setInningsHeaderType(InningsHeaderType.ALL);
		
		isRetrieving = true;
		setHasOptionsMenu(true);
		
		inningsList = (ExpandableListView) rootView.findViewById(R.id.scoreCardListView);
		innings1 = (TextView) rootView.findViewById(R.id.innings1);
		innings2 = (TextView) rootView.findViewById(R.id.innings2);
		innings3 = (TextView) rootView.findViewById(R.id.innings3);
		innings4 = (TextView) rootView.findViewById(R.id.innings4);
		
		innings1TabBorder = (ImageView) rootView.findViewById(R.id.innings1TabBorder);
		innings2TabBorder = (ImageView) rootView.findViewById(R.id.innings2TabBorder);
		innings3TabBorder = (ImageView) rootView.findViewById(R.id.innings3TabBorder);
		
		// Only the first two innings tabs show until setData learns how many innings exist.
		innings3.setVisibility(View.GONE);
		innings4.setVisibility(View.GONE);
		
		
		getFullScoreCard(false);
		retryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(isSessionExpired){
					CommonUtils.logout();
				}else{
					getFullScoreCard(false);
				}
				
			}
		});
		
		innings1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Each tab loads its innings into the list and then records itself as the selected
				// tab so later refreshes keep it; inningsMap must already be filled, since its
				// size picks the tab style.
				setInningsAdapter(1);
				currentSelectedTab=1;
				setTab(currentSelectedTab,inningsMap.size());
				
			}
		});
		
		innings2.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {

				setInningsAdapter(2);
				currentSelectedTab=2;
				setTab(currentSelectedTab,inningsMap.size());
				
			}
		});
		
		innings3.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				setInningsAdapter(3);
				currentSelectedTab=3;
				setTab(currentSelectedTab,inningsMap.size());
				
			}
		});
		
		innings4.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				setInningsAdapter(4);
				currentSelectedTab=4;
				setTab(currentSelectedTab,inningsMap.size());
				
			}
		});
		
		mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // A manual pull cancels any pending countdown and runs a user-visible
                        // fetch; the fetch callback re-arms the countdown when needed.
                        if(autoRefresh!=null){
                            autoRefresh.cancel();
                        }

                        getFullScoreCard(false);

                    }
                }
        );

		return rootView;
	}

	

	@Override
	public void onResume() {
		super.onResume();
		
		//auto refresh
		if(isLive && PreferenceServiceUtils.getAutoRefresh() && !isFirstTime){
			refresh();
			
		}

		isFirstTime = false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		//cancel the refresh
		if(autoRefresh!=null){
			autoRefresh.cancel();
		}
		
	}



	/**
	 * Styles the selected tab by its place among the visible tabs: tab 1 gets the left-rounded
	 * fill and tab 4 the right-rounded fill, while tabs 2 and 3 get the right-rounded fill when
	 * they are the last tab and the middle fill otherwise. For example, with size 3 and tab 3
	 * selected, tab 3 is right-rounded and the rest are reset. A value of 0 or above 4 changes
	 * nothing.
	 */
	private void setTab(int currentSelectedTab,int size) {
		switch (currentSelectedTab) {
		case 1:

			 setFirstTabSelected(innings1);
			 setUnselectedTab(innings2);
			 setUnselectedTab(innings3);
			 setUnselectedTab(innings4);
			
			break;
		case 2:

			if(size == 2){
				setLastTabSelected(innings2);
			}else{
				setMiddleTabSelected(innings2);
			}
			 setUnselectedTab(innings1);
			 setUnselectedTab(innings3);
			 setUnselectedTab(innings4);
			
			break;
		case 3:

			setUnselectedTab(innings1);
			setUnselectedTab(innings2);
			
			if(size == 3){
				setLastTabSelected(innings3);
			}else{
				setMiddleTabSelected(innings3);
			}
			setUnselectedTab(innings4);
			break;
		case 4:

			 setUnselectedTab(innings1);
			 setUnselectedTab(innings2);
			 setUnselectedTab(innings3);
			 setLastTabSelected(innings4);
			
			break;
		default:
			;
		}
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
	
	/**
	 * Resets the text to the theme blue and removes the background drawable.
	 */
	private void setUnselectedTab(TextView view){
		view.setTextColor(getResources().getColor(R.color.baseThemeBlue));
		view.setBackgroundResource(0);
	}

	/**
	 * Runs before a user-visible fetch: hides the content and any earlier error while the progress
	 * view shows.
	 */
	private void layoutSetting() {

		contentContainer.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);

	}
	
	/**
	 * set all the error messages
	 * @param errorCode
	 */
	private void setErrorLayout(String errorCode){
		
		progressBar.setVisibility(View.INVISIBLE);
		errorMsgLayout.setVisibility(View.VISIBLE);
		
		// A cancelled leaderboard match hides the retry button; the not-started text is shown as
		// is, "01" maps to the no-matches text, and any other code becomes a message through
		// CommonUtils.getErrorMsg.
		if (errorCode.equals("LEADERBOARD_MATCH_CANCEL")) {
			
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.leader_board_match_cancel));
			retryBtn.setVisibility(View.GONE);
			
		} else if(errorCode.equals(MyApp.getStringValue(R.string.not_started))){
			
			errorMsgTxtView.setText(errorCode);
			
		}else if(errorCode.equals("SESSION EXPIRED")){
			isSessionExpired =true;
			retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
			
		}else if(errorCode.equals("01")){
			
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));

		}else{
			errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
		}
		
	}
	
	

	/**
	 * fetches the full scorecard; an auto refresh keeps the current layout and hides errors
	 */
	private void getFullScoreCard(final boolean isAutoRefresh) {

		// Auto refresh skips this, so the current scorecard stays on screen during the background
		// fetch.
		if(!isAutoRefresh)
			layoutSetting();
		
		// Together with invalidateOptionsMenu, hides the sync item until the callback clears the
		// flag and rebuilds the menu.
		isRetrieving = true;
		
		if(getActivity()!=null)
			getActivity().invalidateOptionsMenu();


		new MatchesRestApiTask(new OnDataCallback() {

			@Override
			public void OnFetchComplete(Object result) {
				// Results that arrive after the fragment is detached are dropped, so no views are
				// touched then.
				if (isAdded()) {

					isRetrieving = false;
					
					if(getActivity()!=null)
						getActivity().invalidateOptionsMenu();
					
					ResponseMatch responseMatch = (ResponseMatch) result;

					MatchScoreCardVO latestScoreCardVO = responseMatch
							.getMatchScoreCardVO();
					
					if (latestScoreCardVO != null) {

						if (!CollectionUtils.isEmpty(latestScoreCardVO
								.getInningsHeader())) {
							
							// Cleared before setData rebuilds it from the new scorecard.
							inningsMap = null;
							
							// Copies the header's static info from the argument onto the new
							// scorecard, falling back to the fetched header's own when the
							// argument is null.
							latestScoreCardVO.getMatchHeader().setStaticInfo(scoreCardVO!=null ? scoreCardVO.getMatchHeader().getStaticInfo() : latestScoreCardVO.getMatchHeader().getStaticInfo());
							progressBar.setVisibility(View.INVISIBLE);
							errorMsgLayout.setVisibility(View.GONE);
							contentContainer.setVisibility(View.VISIBLE);
							setData(latestScoreCardVO);

						} else {
							
							// When there are no innings yet, a user-visible fetch shows the match
							// status message, and retry stays visible only when that message is
							// the not-started text.
							if(!isAutoRefresh){

								MatchHeaderDynamicVO dynamicVO = latestScoreCardVO.getMatchHeader().getDynamicInfo();

								progressBar.setVisibility(View.INVISIBLE);
								errorMsgLayout.setVisibility(View.VISIBLE);
								String errorTxt = MyApp.getMatchErrorStatusMsg(dynamicVO.getStatus());
								errorMsgTxtView.setText(errorTxt);
								retryBtn.setVisibility(MyApp.getStringValue(R.string.not_started).equals(errorTxt) ? View.VISIBLE:View.GONE);
							}

						}

						
					} else {

						if(!isAutoRefresh){
							progressBar.setVisibility(View.INVISIBLE);
							errorMsgLayout.setVisibility(View.VISIBLE);
							errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
						}

					}	
					
					
					// Both the success and the error path re-arm the countdown, so polling of a
					// live match goes on after a failed fetch.
					if(isLive && PreferenceServiceUtils.getAutoRefresh()){
						refresh();
					}

					// Stops the swipe spinner whether or not a swipe started this fetch.
					mSwipeRefreshLayout.setRefreshing(false);
				}
			}

			@Override
			public void onFetchError(String errCode) {
				
				if (isAdded()) {

					isRetrieving = false;
					
					if(getActivity()!=null)
						getActivity().invalidateOptionsMenu();
	
					if(!isAutoRefresh)
						setErrorLayout(errCode);
					
					
					if(isLive && PreferenceServiceUtils.getAutoRefresh()){
						refresh();
					}
										
					mSwipeRefreshLayout.setRefreshing(false);

				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, scoreCardVO.getMatchId(), request);
		
	}

	/**
	 * set data
	 * @param latestScoreCardVO
     */
	private void setData(MatchScoreCardVO latestScoreCardVO) {

		// need to convert it inningscore
		inningsMap = ScoreHelper.convertInningScoreMap(latestScoreCardVO,(scoreCardVO!=null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad())) ? scoreCardVO.getMatchSquad() : latestScoreCardVO.getMatchSquad(),true);

		if (!CollectionUtils.isEmpty(inningsMap)) {
			
			contentContainer.setVisibility(View.VISIBLE);
			// A single innings needs no tabs, so the tab row is hidden.
			tabLayout.setVisibility(inningsMap.size()==1 ? View.GONE : View.VISIBLE);
			StringBuilder innings1Str = new StringBuilder("");
			innings1Str.append(inningsMap.size()>=1 ? inningsMap.get(1).getBriefScore().getBatTeamName() : "");
			// With three or more innings, tabs 1 and 2 get the suffix " - 1" and tabs 3 and 4 get
			// " - 2"; with two innings, the tabs show only the batting team names.
			innings1Str.append(inningsMap.size()>=3 ? " - 1" : "");
			
			
			StringBuilder innings2Str = new StringBuilder("");
			innings2Str.append(inningsMap.size()>=2 ? inningsMap.get(2).getBriefScore().getBatTeamName() : "");
			innings2Str.append(inningsMap.size()>=3 ? " - 1" : "");
			
			
			StringBuilder innings3Str = new StringBuilder("");
			innings3Str.append(inningsMap.size()>=3 ? inningsMap.get(3).getBriefScore().getBatTeamName() : "");
			innings3Str.append(inningsMap.size()>=3 ? " - 2" : "");
			
			StringBuilder innings4Str = new StringBuilder("");
			innings4Str.append(inningsMap.size()>=4 ? inningsMap.get(4).getBriefScore().getBatTeamName() : "");
			innings4Str.append(inningsMap.size()>=4 ? " - 2" : "");
			
			
			innings1.setText(innings1Str);
			innings2.setText(innings2Str);	
			innings3.setText(innings3Str);
			innings4.setText(innings4Str);
			
			innings3.setVisibility(inningsMap.size()>=3 ? View.VISIBLE:View.GONE);
			innings4.setVisibility(inningsMap.size()>=4 ? View.VISIBLE:View.GONE);
			// Each separator shows only when the tab after it is visible: the first two once a
			// third tab exists, the third once a fourth exists.
			innings1TabBorder.setVisibility(inningsMap.size()>=3 ? View.VISIBLE:View.GONE);
			innings2TabBorder.setVisibility(inningsMap.size()>=3 ? View.VISIBLE:View.GONE);
			innings3TabBorder.setVisibility(inningsMap.size()>=4 ? View.VISIBLE:View.GONE);
			
			CurrentInnings currentInnings = ScoreHelper
					.getCurrentInnings(latestScoreCardVO.getInningsHeader());
			
			// Keeps the user's chosen tab; otherwise picks the innings that ScoreHelper reports as
			// current, and because currentSelectedTab stays 0 in that case, each refresh follows
			// the current innings.
			setTab((currentSelectedTab!=0 ? currentSelectedTab: currentInnings.getInningsNum()),inningsMap.size());
			statusMsg.setText(ScoreHelper.getStatus(latestScoreCardVO));
			setInningsAdapter((currentSelectedTab!=0 ? currentSelectedTab: currentInnings.getInningsNum()));

		} else {
			
			// The conversion produced no innings, so the no-matches message is shown.
			errorMsgLayout.setVisibility(View.VISIBLE);
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));

		}
		
		
	}

	
	private void setInningsAdapter(Integer innings) {
		
		// Builds a fresh adapter for the given innings number and expands every group so the whole
		// card is shown open.
		inningsAdapter = null;
		inningsAdapter = new ScoreCardExAdapter(inningsMap.get(innings));
		inningsList.setAdapter(inningsAdapter);
		
		for(int i=0; i < inningsAdapter.getGroupCount(); i++)
			inningsList.expandGroup(i);
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		// The sync item is hidden while a fetch runs.
		MenuItem item = menu.findItem(R.id.sync);
		item.setVisible(!isRetrieving);
		
		if(getActivity()!=null)
			getActivity().invalidateOptionsMenu();
		
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * on click of sync button
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {

		case R.id.sync:
			
			// Sync cancels the pending countdown and runs a user-visible fetch, the same as a
			// swipe.
			if(autoRefresh!=null){
				autoRefresh.cancel();
				
			}
			
			getFullScoreCard(false);
			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;

	}
	
	/**
	 * auto refresh logic
	 */
	private void refresh(){
		
		//auto refresh default logic
		int totalSeconds = (PreferenceServiceUtils.isVisitedAutoRefreshScreen()) ? PreferenceServiceUtils.getAutoRefreshTime():Constants.AUTOREFRESHSECONDS;
		
		// Cancelling first keeps at most one countdown pending, and returning when not resumed
		// keeps a paused fragment from polling.
		if(autoRefresh!=null){
			autoRefresh.cancel();
		}
		if(!isResumed()){
			return;
		}
		autoRefresh = new AutoRefreshCountDown(new AutoRefreshCallBack() {
			
			@Override
			public void onFinish() {
				autoRefresh.cancel();
				// Silent fetch: errors are not shown and the current card stays visible, and its
				// callback arms the next countdown.
				getFullScoreCard(true);
			}
		}, totalSeconds*1000, 1000L);

		autoRefresh.start();
	}
	
	@Override
	public void onDetach() {
		// Stops any pending countdown before the fragment detaches.
		if(autoRefresh!=null)
			autoRefresh.cancel();
		
		super.onDetach();
		
	}

}
