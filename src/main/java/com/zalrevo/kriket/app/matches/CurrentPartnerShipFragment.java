/*
 * Fetches the full scorecard of one match in the background, turns it into per-innings partnership
 * lists, and shows up to four innings as tabbed lists, or one titled list when only one innings
 * exists. onCreateView wires the views and starts the first fetch. getCurrentPartnerShipInfo
 * builds the request, and its callback leads either to setData or to an error screen. For live
 * matches with auto-refresh on, each finished fetch schedules the next one through refresh(),
 * whose countdown is cancelled on pause, on detach and on manual sync. isRetrieving is shared with
 * the options menu, and currentSelectedTab keeps the user's innings choice across refreshes.
 */
package com.zalrevo.kriket.app.matches;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.CurrentInnings;
import com.zalrevo.kriket.app.domainobject.CurrentPartnershipDTO;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchHeaderDynamicVO;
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

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

/**
 * Displays the partnerships of each innings of a given match.
 */
public class CurrentPartnerShipFragment extends Fragment {
	private ViewGroup rootView;
	private MatchScoreCardVO scoreCardVO;
	private View progressBar, errorMsgLayout;
	private LinearLayout contentContainer, singleInningLayout;
	private TextView progressTitle, errorMsgTxtView;
	private Button retryBtn;
	private RecyclerView innings1Recycler,innings2Recycler, innings3Recycler, innings4Recycler;
    private RecyclerView.Adapter innings1Adapter,innings2Adapter ,innings3Adapter, innings4Adapter;
    private RecyclerView.LayoutManager innings1LayoutManager,innings2LayoutManager, innings3LayoutManager, innings4LayoutManager;
	/**
	 * Partnership lists keyed by innings number; setData reads keys 1 to 4, and the tab handlers
	 * use its size to decide which tab gets the rounded right edge.
	 */
	private Map<Integer,List<CurrentPartnershipDTO>> partnerShipMap;
	private FragmentActivity activityContext;
	private TextView innings1Tab, innings2Tab, innings3Tab,innings4Tab,singleInningTitle;
	private LinearLayout teamTabLayout;
	/**
	 * Zero means no tab has been chosen yet, so setData falls back to the current innings; any
	 * other value is kept across refreshes.
	 */
	private int currentSelectedTab=0;
    private ImageView innings1TabBorder,innings2TabBorder,innings3TabBorder;
	/**
	 * True while a request is in flight; onCreateOptionsMenu reads it to hide the sync item so a
	 * second manual fetch can't be started.
	 */
	private boolean isRetrieving;
	/**
	 * Lets onResume tell the first resume, already covered by onCreateView, from a return to the
	 * screen.
	 */
	private boolean isFirstTime=true;
	private boolean isLive;
	/**
	 * Set by setErrorLayout on a session-expired code; from then on the retry button logs out
	 * instead of fetching again.
	 */
	private boolean isSessionExpired=false;
	/**
	 * At most one countdown exists at a time, because refresh cancels the previous one before
	 * creating a new one.
	 */
	private AutoRefreshCountDown autoRefresh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Tracker t = ((MyApp) getActivity().getApplication()).getTracker(
                MyApp.TrackerName.APP_TRACKER);
        t.setScreenName(MyApp.getStringValue(R.string.partnership_screen));

        t.setAppVersion(pInfo!=null?pInfo.versionName:"");

        t.send(new HitBuilders.ScreenViewBuilder().build());
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_current_partnership, container, false);
		// The host passes the scorecard under "scoreCardVO" and the live flag under "isLive";
		// without arguments isLive stays false, so auto-refresh never starts.
		Bundle arguments = getArguments();
		if (arguments != null) {
			scoreCardVO = (MatchScoreCardVO) arguments
					.getSerializable("scoreCardVO");
			isLive = arguments.getBoolean("isLive", false);
		}
		isRetrieving=true;
		setHasOptionsMenu(true);
		progressBar = rootView.findViewById(R.id.progressBar);
		progressTitle = (TextView) progressBar.findViewById(R.id.title);
		errorMsgLayout = rootView.findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout
				.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
		contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
		teamTabLayout = (LinearLayout) rootView.findViewById(R.id.teamTabLayout);
		singleInningLayout = (LinearLayout) rootView.findViewById(R.id.singleInningLayout);
		singleInningTitle = (TextView) rootView.findViewById(R.id.singleInningTitle);
		// Without a match header the static info is null, and the single-innings title and the
		// first two tab labels are left blank.
		final MatchHeaderStaticVO staticVO = scoreCardVO!=null && scoreCardVO.getMatchHeader()!=null ? scoreCardVO.getMatchHeader()
				.getStaticInfo() : null;

		singleInningTitle.setText(staticVO!=null?staticVO.getTeam1().getTeamShortName()+" vs "+staticVO.getTeam2().getTeamShortName():"");

		progressTitle.setTextColor(MyApp.getColorValue(R.color.def_FontColor));
		innings1Recycler = (RecyclerView) rootView.findViewById(R.id.team1partnerShipRecycler);
		innings2Recycler = (RecyclerView) rootView.findViewById(R.id.team2partnerShipRecycler);
		innings3Recycler = (RecyclerView) rootView.findViewById(R.id.innings3PartnerShipRecycler);
		innings4Recycler = (RecyclerView) rootView.findViewById(R.id.innings4PartnerShipRecycler);
		innings1Tab = (TextView) rootView.findViewById(R.id.team1Name);
		innings2Tab = (TextView) rootView.findViewById(R.id.team2Name);
		innings3Tab = (TextView) rootView.findViewById(R.id.innings3Tab);
		innings4Tab = (TextView) rootView.findViewById(R.id.innings4Tab);

		innings1TabBorder = (ImageView) rootView.findViewById(R.id.innings1TabBorder);
		innings2TabBorder = (ImageView) rootView.findViewById(R.id.innings2TabBorder);
		innings3TabBorder = (ImageView) rootView.findViewById(R.id.innings3TabBorder);

		innings1Recycler.setHasFixedSize(true);
		innings2Recycler.setHasFixedSize(true);
		innings3Recycler.setHasFixedSize(true);
		innings4Recycler.setHasFixedSize(true);
		innings1LayoutManager = new LinearLayoutManager(MyApp.getContext());
		innings1Recycler.setLayoutManager(innings1LayoutManager);
        innings2LayoutManager = new LinearLayoutManager(MyApp.getContext());
        innings2Recycler.setLayoutManager(innings2LayoutManager);
		innings3LayoutManager = new LinearLayoutManager(MyApp.getContext());
		innings3Recycler.setLayoutManager(innings3LayoutManager);
		innings4LayoutManager = new LinearLayoutManager(MyApp.getContext());
		innings4Recycler.setLayoutManager(innings4LayoutManager);

		innings1Tab.setText(staticVO!=null?staticVO.getTeam1().getTeamShortName():"");
		innings2Tab.setText(staticVO!=null?staticVO.getTeam2().getTeamShortName():"");
		// The first fetch is a foreground one, so layoutSetting shows the progress view and clears
		// any old map before the request goes out.
		getCurrentPartnerShipInfo(false);

		// Once a session-expired error has been shown, retrying cannot succeed, so the button logs
		// the user out instead.
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (isSessionExpired)
                    CommonUtils.logout();
                else
				    getCurrentPartnerShipInfo(false);
			}
		});


		// Each tab handler shows only its own list and restyles the tabs; the map size passed to
		// setTab decides whether the chosen tab is drawn as the last one.
		innings1Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innings1Recycler.setVisibility(View.VISIBLE);
                innings2Recycler.setVisibility(View.INVISIBLE);
                innings3Recycler.setVisibility(View.INVISIBLE);
                innings4Recycler.setVisibility(View.INVISIBLE);
                currentSelectedTab = 1;
                setTab(currentSelectedTab,partnerShipMap.size());
            }
        });
        innings2Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innings2Recycler.setVisibility(View.VISIBLE);
                innings1Recycler.setVisibility(View.INVISIBLE);
                innings3Recycler.setVisibility(View.INVISIBLE);
                innings4Recycler.setVisibility(View.INVISIBLE);
                currentSelectedTab = 2;
                setTab(currentSelectedTab, partnerShipMap.size());
            }
        });
		innings3Tab.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				currentSelectedTab = 3;
				setTab(currentSelectedTab, partnerShipMap.size());
				innings1Recycler.setVisibility(View.INVISIBLE);
				innings2Recycler.setVisibility(View.INVISIBLE);
				innings3Recycler.setVisibility(View.VISIBLE);
				innings4Recycler.setVisibility(View.INVISIBLE);
			}
		});
		innings4Tab.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				currentSelectedTab = 4;
				setTab(currentSelectedTab, partnerShipMap.size());
				innings1Recycler.setVisibility(View.INVISIBLE);
				innings2Recycler.setVisibility(View.INVISIBLE);
				innings3Recycler.setVisibility(View.INVISIBLE);
				innings4Recycler.setVisibility(View.VISIBLE);
			}
		});
        return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume is skipped because onCreateView already fetches. Later resumes restart
		// the countdown that onPause cancelled.
		if (isLive && PreferenceServiceUtils.getAutoRefresh() && !isFirstTime)
			refresh();
		isFirstTime=false;
	}

	@Override
	public void onPause() {
		// Cancelling here stops a fetch from firing while the screen is hidden; onResume starts a
		// new countdown on return.
		super.onPause();
		if (autoRefresh != null) {
			autoRefresh.cancel();
		}
	}


	/**
	 * Styles the chosen tab by its position: tab 1 is always left-rounded, the tab matching the
	 * innings count is right-rounded, and anything between uses the square middle shape. For
	 * example, with 3 innings tab 3 is right-rounded, but with 4 innings tab 3 is a middle tab.
	 * Tab 4 is always last, since setData shows it only when there are four innings.
	 */
	private void setTab(int currentSelectedTab,int size) {
		switch (currentSelectedTab) {
			case 1:
				setFirstTabSelected(innings1Tab);
				setUnselectedTab(innings2Tab);
        		setUnselectedTab(innings3Tab);
        		setUnselectedTab(innings4Tab);
				break;
			case 2:
				if(size==2){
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
				if(size==3){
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
			default:
				break;
		}
	}

	private void setFirstTabSelected(TextView view){
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
	}

	private void setLastTabSelected(TextView view){
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
	}

	private void setMiddleTabSelected(TextView view){
		view.setTextColor(Color.WHITE);
		view.setBackgroundResource(R.drawable.middle_rectangle_fill);
	}

	/**
	 * Resource id 0 removes the background drawable, so an unselected tab shows only its themed
	 * text.
	 */
	private void setUnselectedTab(TextView view){
		view.setTextColor(getResources().getColor(R.color.baseThemeBlue));
		view.setBackgroundResource(0);
	}

	/**
	 * Puts the screen back in its loading state before a foreground fetch. The map is replaced by
	 * an empty one, so a tab tap before data arrives sees size 0 instead of stale innings.
	 */
	private void layoutSetting() {
		errorMsgLayout.setVisibility(View.GONE);
		contentContainer.setVisibility(View.GONE);
		singleInningLayout.setVisibility(View.INVISIBLE);
		innings1Recycler.setVisibility(View.GONE);
		innings2Recycler.setVisibility(View.GONE);
		partnerShipMap = null;
		partnerShipMap = new HashMap<>();
		progressBar.setVisibility(View.VISIBLE);
		progressTitle.setText(getResources().getString(R.string.match_retrieve_partnership));
	}

	/**
	 * Turns an error code into the message shown. A cancelled match hides retry, "01" maps to a
	 * no-matches message, and a session-expired code arms the relogin path. Any other code goes
	 * through CommonUtils.getErrorMsg.
	 */
	private void setErrorLayout(String errorCode) {
		progressBar.setVisibility(View.INVISIBLE);
		errorMsgLayout.setVisibility(View.VISIBLE);
		if(errorCode.equals("LEADERBOARD_MATCH_CANCEL")){
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.leader_board_match_cancel));
			retryBtn.setVisibility(View.GONE);
		} else if(errorCode.equals(MyApp.getStringValue(R.string.not_started))){
			errorMsgTxtView.setText(errorCode);
		} else if (errorCode.equals("01")) {
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
		} else if (errorCode.equals("SESSION EXPIRED")) {
            isSessionExpired=true;
            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
        }else{
			errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
		}
	}

	/**
	 * When isAutoRefresh is true the visible content is left in place and error screens are
	 * suppressed, so a failed background refresh keeps the last good data on screen.
	 */
	private void getCurrentPartnerShipInfo(final boolean isAutoRefresh) {
		if (!isAutoRefresh)
		layoutSetting();

		ScorecardRequest request = new ScorecardRequest();
		request.setBallByBallReqd(false);
		request.setScorecardType(ScorecardType.FULL);
		request.setMatchHeaderType(scoreCardVO !=null? MatchHeaderType.ALL: MatchHeaderType.ALL);
		// The squad is requested only when the scorecard passed in has none; setData uses
		// whichever squad is available, preferring the original one.
		request.setSquadInfoType(scoreCardVO !=null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad())? SquadInfoType.NONE: SquadInfoType.ALL);
		request.setInningsHeaderType(InningsHeaderType.ALL);
		// Rebuilding the options menu here makes onCreateOptionsMenu hide the sync item while this
		// request runs.
		isRetrieving=true;
		if(getActivity()!=null)
		 getActivity().invalidateOptionsMenu();
		new MatchesRestApiTask(new OnDataCallback() {
			@Override
			public void OnFetchComplete(Object result) {
				// The callback can arrive after the fragment has left its activity; the isAdded
				// check keeps it from touching views or resources that no longer belong to a live
				// screen.
				if(isAdded()){
					isRetrieving=false;
					if(getActivity()!=null)
						getActivity().invalidateOptionsMenu();
					ResponseMatch responseMatch = (ResponseMatch) result;
					MatchScoreCardVO latestScoreCardVO = responseMatch.getMatchScoreCardVO();
					if(latestScoreCardVO!=null){
						if (!CollectionUtils.isEmpty(latestScoreCardVO.getInningsHeader())) {
							// The static header from the scorecard passed in replaces the fetched
							// one, so team names stay the same as those used for the tab labels.
							latestScoreCardVO.getMatchHeader()
									.setStaticInfo(scoreCardVO != null ? scoreCardVO.getMatchHeader().getStaticInfo() : latestScoreCardVO.getMatchHeader().getStaticInfo());
							progressBar.setVisibility(View.INVISIBLE);
							errorMsgLayout.setVisibility(View.GONE);
							contentContainer.setVisibility(View.VISIBLE);
							setData(latestScoreCardVO);
						} else {
							if (!isAutoRefresh) {
								MatchHeaderDynamicVO dynamicVO = latestScoreCardVO.getMatchHeader().getDynamicInfo();
								progressBar.setVisibility(View.INVISIBLE);
								errorMsgLayout.setVisibility(View.VISIBLE);
								String errorTxt = MyApp.getMatchErrorStatusMsg(dynamicVO.getStatus());
								errorMsgTxtView.setText(errorTxt);
								retryBtn.setVisibility(MyApp.getStringValue(R.string.not_started).equals(errorTxt) ? View.VISIBLE : View.GONE);
							}
						}
					}else{
						if (!isAutoRefresh) {
							progressBar.setVisibility(View.GONE);
							errorMsgLayout.setVisibility(View.VISIBLE);
							errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_live_matches_available));
							retryBtn.setVisibility(View.GONE);
						}
					}
					// The next countdown is scheduled after every completed fetch, with or without
					// data, which keeps a live match polling until the fragment pauses or
					// detaches.
					if (isLive && PreferenceServiceUtils.getAutoRefresh())
						refresh();
				}
			}

			@Override
			public void onFetchError(String errCode) {
				progressBar.setVisibility(View.INVISIBLE);
				if (isAdded()) {
					isRetrieving = false;
					if (getActivity() != null)
						getActivity().invalidateOptionsMenu();
					if (!isAutoRefresh)
					setErrorLayout(errCode);
					if (isLive && PreferenceServiceUtils.getAutoRefresh())
						refresh();
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, scoreCardVO.getMatchId(),
				request);
	}

	/**
	 * Builds the per-innings lists from the fetched scorecard, then shows or hides layouts by
	 * innings count. One innings uses the titled single layout, two or more show the tab strip,
	 * tab 3 needs three innings and tab 4 needs four. The borders between tabs follow the same
	 * counts: the first two appear from three innings, the third from four.
	 */
	private void setData(MatchScoreCardVO latestScoreCardVO) {
		scoreCardVO.setScoreRetrieved(true);
		CommonUtils.logStatus(" squadMap "+(scoreCardVO!=null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad())?scoreCardVO.getMatchSquad() :latestScoreCardVO.getMatchSquad()));
		partnerShipMap = ScoreHelper.convertCurrentPartnershipMap(latestScoreCardVO,scoreCardVO!=null && !CollectionUtils.isEmpty(scoreCardVO.getMatchSquad())?scoreCardVO.getMatchSquad() :latestScoreCardVO.getMatchSquad());
		if(!CollectionUtils.isEmpty(partnerShipMap)){
			contentContainer.setVisibility(View.VISIBLE);
			singleInningLayout.setVisibility(partnerShipMap.size()==1? View.VISIBLE:View.GONE);
			teamTabLayout.setVisibility(partnerShipMap.size()>=2? View.VISIBLE:View.GONE);
			innings3Tab.setVisibility(partnerShipMap.size()>=3? View.VISIBLE:View.GONE);
			innings1TabBorder.setVisibility(partnerShipMap.size()>=3?View.VISIBLE:View.GONE);
			innings2TabBorder.setVisibility(partnerShipMap.size()>=3?View.VISIBLE:View.GONE);
			innings3TabBorder.setVisibility(partnerShipMap.size()>=4?View.VISIBLE:View.GONE);
			innings4Tab.setVisibility(partnerShipMap.size()>=4? View.VISIBLE:View.GONE);
			CurrentInnings currentInnings = ScoreHelper.getCurrentInnings(latestScoreCardVO.getInningsHeader());
			// The innings 1 list is always bound; lists for later innings are bound only when the
			// map has that many entries.
			innings1Adapter = new CurrentParnerShipRecyclerAdapter(partnerShipMap.get(1),getMaxRunScored(partnerShipMap.get(1)),activityContext);
			innings1Recycler.setAdapter(innings1Adapter);
			// On the first load the tab follows the innings in progress; afterwards the user's
			// choice wins. For example, if innings 2 is live, the first load opens tab 2, and if
			// the user then taps tab 1, later refreshes stay on tab 1.
			currentSelectedTab = currentSelectedTab != 0 ? currentSelectedTab : currentInnings.getInningsNum();
			innings1Recycler.setVisibility(currentSelectedTab == 1?View.VISIBLE:View.INVISIBLE);
			if (partnerShipMap.size()>=2){
				innings2Adapter = new CurrentParnerShipRecyclerAdapter(partnerShipMap.get(2), getMaxRunScored(partnerShipMap.get(2)), activityContext);
				innings2Recycler.setAdapter(innings2Adapter);
				innings2Recycler.setVisibility(currentSelectedTab==2?View.VISIBLE:View.INVISIBLE);
				if(partnerShipMap.size()>=3){
					innings3Adapter = new CurrentParnerShipRecyclerAdapter(partnerShipMap.get(3),getMaxRunScored(partnerShipMap.get(3)),activityContext);
					innings3Recycler.setAdapter(innings3Adapter);
					innings3Recycler.setVisibility(currentSelectedTab==3?View.VISIBLE:View.INVISIBLE);
					if(partnerShipMap.size()>=4) {
						innings4Adapter = new CurrentParnerShipRecyclerAdapter(partnerShipMap.get(4), getMaxRunScored(partnerShipMap.get(4)), activityContext);
						innings4Recycler.setAdapter(innings4Adapter);
						innings4Recycler.setVisibility(currentSelectedTab == 4 ? View.VISIBLE : View.INVISIBLE);
					}
				}
			}
			setTab(currentSelectedTab, partnerShipMap.size());
		} else {
			// An empty result only shows a snackbar; the layouts set earlier stay as they are.
			CommonUtils.displaySnackbar(getActivity(),MyApp.getStringValue(R.string.no_matches),R.color.info);
		}
	}

	/**
	 * Orders partnerships by runs scored in ascending order; if either side is null the pair
	 * compares as equal.
	 */
	private Comparator<CurrentPartnershipDTO> currentPartnershipDTOComparator =
			new Comparator<CurrentPartnershipDTO>() {
				@Override
				public int compare(CurrentPartnershipDTO lhs, CurrentPartnershipDTO rhs) {
					if(lhs != null && rhs!=null){
						return lhs.getRunsScored().compareTo(rhs.getRunsScored());
					}
					return 0;
				}
			};

	/**
	 * Returns the highest single-batsman score across all partnerships, not the highest
	 * partnership total. For example, partnerships with batsman runs (30, 12) and (5, 41) give 41.
	 * A null or empty list gives 0.
	 */
	private int getMaxRunScored(List<CurrentPartnershipDTO> partnershipList){
		int maxRunScored = 0;
		if(partnershipList!=null && partnershipList.size()>0){
			for(CurrentPartnershipDTO partnershipDTO : partnershipList){
				maxRunScored = Math.max(partnershipDTO.getBatsman1RunsScored(),maxRunScored);
				maxRunScored = Math.max(partnershipDTO.getBatsman2RunsScored(),maxRunScored);
			}
		}
		return maxRunScored;
	}
	@Override
	public void onAttach(Activity activity) {
		// The host must be a FragmentActivity or this cast throws; the stored reference is handed
		// to each list adapter.
		this.activityContext=(FragmentActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuItem item = menu.findItem(R.id.sync);
		// The sync item is hidden while a fetch is in flight and shown again once the callback
		// clears isRetrieving and rebuilds the menu.
		item.setVisible(!isRetrieving);
		if(getActivity()!=null)
			getActivity().invalidateOptionsMenu();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		switch(item.getItemId())
		{
		// A manual sync drops any pending countdown and does a foreground fetch; its completion
		// starts a fresh countdown if auto-refresh applies.
		case R.id.sync:
			if (autoRefresh != null) {
				autoRefresh.cancel();
			}
			getCurrentPartnerShipInfo(false);
			break;

		default:
			result = super.onOptionsItemSelected(item);

		}
		return result;
	}
	/**
	 * Schedules a single background fetch. The interval is the default from Constants unless the
	 * user has visited the auto-refresh screen, in which case the stored preference is used. It is
	 * converted to milliseconds with a one-second tick.
	 */
	private void refresh() {
        int refreshSeconds=Constants.AUTOREFRESHSECONDS;
        if (PreferenceServiceUtils.isVisitedAutoRefreshScreen()) {
            refreshSeconds = PreferenceServiceUtils.getAutoRefreshTime();
        }
        // Cancelling first guarantees only one countdown runs, even when a manual sync and a
        // callback both call here.
        if (autoRefresh != null) {
            autoRefresh.cancel();
        }
        // A fetch that finishes while the fragment is paused must not start a timer; onResume
        // calls refresh again on return.
        if (!isResumed()) {
            return;
        }
        autoRefresh = new AutoRefreshCountDown(new AutoRefreshCallBack() {

            @Override
            public void onFinish() {
                // The finished countdown is cancelled before the background fetch, whose callback
                // will in turn call refresh to start the next cycle.
                autoRefresh.cancel();
                getCurrentPartnerShipInfo(true);

            }

        }, refreshSeconds * 1000, 1000L);
		autoRefresh.start();
	}

	@Override
	public void onDetach() {
		// Stops the countdown so no fetch callback runs for a fragment that has left its activity.
		if (autoRefresh != null) {
			autoRefresh.cancel();
		}
		super.onDetach();
	}

}
