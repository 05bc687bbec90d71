/*
 * Loads the public clubs of one match through ClubsRestApiTask and lists them in a RecyclerView,
 * switching between loading, error and content panels. The arguments bundle supplies the match id,
 * both teams, a description and a scorecard, and missing values are filled from the scorecard's
 * static header. Every load goes through getPublicClubs, which is started at view creation, by
 * pull-to-refresh, by the retry button, by the sync menu item and on a resume that follows a
 * pause. The isRetrieving flag is shared with onCreateOptionsMenu to hide the sync item while a
 * fetch runs. Fetch callbacks touch views only while the fragment is added.
 */
package com.zalrevo.kriket.app.leaderboard;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class LeaderBoardMatchPublicClubsFragment extends Fragment {
	
	/**
	 * Host activity captured in onAttach; used as the snackbar anchor when the fetched list is
	 * empty.
	 */
	private FragmentActivity activityContext;
	
	private RecyclerView publicClubRecyclerView;
	private SwipeRefreshLayout publicClubSwipeRefresh;
	private RecyclerView.Adapter publicClubAdapter;
	private RecyclerView.LayoutManager publicClubLayoutManager;
	/**
	 * Set by setErrorLayout on a session-expired error; from then on the retry button logs out
	 * instead of reloading.
	 */
	private boolean isSessionExpired=false;
	
	private ViewGroup rootView;
	private TextView matchDescText, progressTitle, errorMsgTxtView;
	private MatchScoreCardVO scoreCardVO;
	/**
	 * -1 from the arguments means no id was passed; onCreateView then takes it from the scorecard
	 * header.
	 */
	private Long matchId;
	private PytTeamDTO team1;
	private PytTeamDTO team2;
	private String matchDesc;
	private LinearLayout contentContainer;
	private View progressBar, errorMsgLayout;
	private Button retryBtn;
	private List<ClubVO> clubVOList;
	/**
	 * Set on pause or stop and never cleared, so every resume after the first pause reloads the
	 * clubs.
	 */
	private boolean isPaused = false;
	/**
	 * True while a fetch is in flight; onCreateOptionsMenu hides the sync item while it is set.
	 */
	private boolean isRetrieving;
    
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
    }
    
    @Override
    public void onResume() {
		super.onResume();
		// Skips the first resume, since onCreateView has already started a load.
		if (isPaused ) {
			getPublicClubs();
		}
    }
    
    @Override
	public void onPause() {
    	isPaused = true;
		super.onPause();
	}
    
    @Override
	public void onStop() {
		isPaused = true;
		super.onStop();
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
				R.layout.leader_board_match_public_club_fragment, container, false);
        publicClubRecyclerView = (RecyclerView)rootView.findViewById(R.id.clubRecyclerView);
        publicClubSwipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Pull-to-refresh reloads; either fetch callback stops the refresh spinner.
        publicClubSwipeRefresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh()
            {
                getPublicClubs();
            }
        } );
        publicClubRecyclerView=(RecyclerView)rootView.findViewById(R.id.clubRecyclerView);


        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        publicClubRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        publicClubLayoutManager = new LinearLayoutManager(MyApp.getContext());
        publicClubRecyclerView.setLayoutManager(publicClubLayoutManager);

        // Arguments are required here; scoreCardVO, team1, team2 and matchDesc may each be absent
        // and are then filled below from the scorecard.
        Bundle bundle = getArguments();
		scoreCardVO = (MatchScoreCardVO)bundle.getSerializable("scoreCardVO");
		matchId = bundle.getLong("matchId", -1l);
		team1 = (PytTeamDTO)bundle.getSerializable("team1");
		team2 = (PytTeamDTO)bundle.getSerializable("team2");
		 matchDesc =bundle.getString("matchDesc");

		MatchHeaderStaticVO staticVO = null;
		if(scoreCardVO != null && scoreCardVO.getMatchHeader() != null && scoreCardVO.getMatchHeader().getStaticInfo() != null){
			staticVO = scoreCardVO.getMatchHeader().getStaticInfo();
			
		}
		// Only with a full scorecard header: missing teams are converted from its static team
		// info, a -1 matchId is replaced by its matchId, and matchDesc is overwritten with its
		// description, or empty if it has none, even when the arguments supplied one.
		if(scoreCardVO != null && scoreCardVO.getMatchHeader() != null && scoreCardVO.getMatchHeader().getStaticInfo() != null){
			team1 = team1 == null ? ScoreHelper.convertPytTeamDTO(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1()) : team1;
			team2 = team2 == null ? ScoreHelper.convertPytTeamDTO(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2()) : team2;
			matchId = matchId.longValue() == -1l ? scoreCardVO.getMatchHeader().getStaticInfo().getMatchId() : matchId;
			matchDesc = staticVO != null && staticVO.getMatchDescription() != null ? staticVO.getMatchDescription() : "";
		}

		matchDescText = (TextView)rootView.findViewById(R.id.matchDesc);
		contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
		progressBar = rootView.findViewById(R.id.progressBar);
		progressTitle = (TextView) rootView.findViewById(R.id.title);
		errorMsgLayout = rootView.findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
		matchDescText.setText(matchDesc);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (isSessionExpired) {
                   	CommonUtils.logout();
                }else{
                	 getPublicClubs();
                }
            }
        });

        // Initial load; setHasOptionsMenu makes the sync item appear through onCreateOptionsMenu.
        getPublicClubs();
		setHasOptionsMenu(true);
		return rootView;
    }
    
	/**
	 * Loading state: content stays in the layout but invisible, and the error panel is removed.
	 */
	private void layoutSetting() {
		contentContainer.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);
	}
	/**
	 * Maps an error code to the error panel's text; equals is called on the code, so it must not
	 * be null. A cancelled match hides the retry button and nothing here shows it again, a session
	 * expiry relabels retry for re-login, "01" shows the no-matches text, a code equal to the
	 * not-started string is shown as is, and any other code goes through CommonUtils.getErrorMsg.
	 */
	private void setErrorLayout(String errorCode) {
		progressBar.setVisibility(View.INVISIBLE);
		errorMsgLayout.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
		if(errorCode.equals("LEADERBOARD_MATCH_CANCEL")){
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.leader_board_match_cancel));
			retryBtn.setVisibility(View.GONE);
		}else if(errorCode.equals(MyApp.getStringValue(R.string.not_started))){
			errorMsgTxtView.setText(errorCode);
		}else if(errorCode.equals("SESSION EXPIRED")){
			isSessionExpired=true;
			retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
		}else if(errorCode.equals("01")){
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
		}else {
			errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
		}
	}

	/**
	 * Starts a fetch: flags it in progress, rebuilds the menu so the sync item hides, switches to
	 * the loading state and runs ClubsRestApiTask on the thread-pool executor with
	 * Constants.PUBLIC_CLUB and the match id.
	 */
	private void getPublicClubs() {
		isRetrieving = true;
		//Activity zum menu refreshen
		if (getActivity() != null){
			getActivity().invalidateOptionsMenu();
		}
		layoutSetting();
		new ClubsRestApiTask(
				new OnDataCallback() {
					@Override
					public void OnFetchComplete(Object result) {
						isRetrieving = false;

						// The callback can arrive after the fragment was detached, so views are
						// touched only while it is added.
						if(isAdded()){
							if (getActivity() != null) {
								getActivity().invalidateOptionsMenu();
							}

							contentContainer.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
							errorMsgLayout.setVisibility(View.GONE);
							publicClubSwipeRefresh.setRefreshing(false);
							CommonUtils.logStatus("onFetch Completed");
							ResponseDTO responseDTO = (ResponseDTO) result;
							// Jackson's convertValue turns the untyped response data into a typed
							// club list.
							clubVOList =ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(), new TypeReference<List<ClubVO>>() {});
							// A non-empty list gets a fresh adapter on each fetch; an empty one
							// leaves the previous adapter in place and only shows a snackbar, with
							// the content area still visible.
							if (!CollectionUtils.isEmpty(clubVOList)) {
								publicClubAdapter = new LeaderBoardPublicClubsAdapter(getActivity(), clubVOList, matchId, team1, team2, matchDesc);
								publicClubRecyclerView.setAdapter(publicClubAdapter);
							} else {
								CommonUtils.displaySnackbar(activityContext,
										MyApp.getStringValue(R.string.no_public_clubs), R.color.info);
							}
						}
					}
					@Override
					public void onFetchError(String errorCode) {
						// Cleared before the isAdded check so a later menu rebuild shows the sync
						// item even if the view is gone.
						isRetrieving = false;
						if(isAdded()) {
							publicClubSwipeRefresh.setRefreshing(false);
							if (getActivity() != null) {
								getActivity().invalidateOptionsMenu();
							}

							CommonUtils.logStatus("onFetchError");
							setErrorLayout(errorCode);
						}
					}
				}
		).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.PUBLIC_CLUB, matchId);	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be a FragmentActivity, or this cast fails.
		activityContext = (FragmentActivity)activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Assumes the inflated menu contains the sync item; it is hidden while a fetch runs.
		MenuItem item = menu.findItem(R.id.sync);
		item.setVisible(!isRetrieving);

		//Activity zum menu refreshen
		getActivity().invalidateOptionsMenu();

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Manual sync from the menu starts the same reload as swipe and retry.
			case R.id.sync:
				getPublicClubs();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
