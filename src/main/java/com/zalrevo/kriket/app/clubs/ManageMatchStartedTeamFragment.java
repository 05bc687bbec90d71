/*
 * Shows the user's teams for one match in a list whose groups all start expanded, loaded by the
 * clubs REST task on a thread pool. Match id, teams and description come from the fragment
 * arguments, and the score card header fills any that are missing. Every load (first view, swipe,
 * sync menu item, retry, resume after a pause) goes through getManageTeamsInfo, which shows the
 * progress state and sets isRetrieving so the sync item stays hidden until a callback clears it. A
 * result fills the list and a quota disclaimer, while an error code or an empty team list switches
 * to the error layout.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.ManageTeamVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.TeamWithClubVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.AutoRefreshCountDown;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class ManageMatchStartedTeamFragment extends Fragment {
	ExpandableListView manageTeamListView;
	ExpandableListAdapter manageTeamListAdapter;
	private List<TeamWithClubVO> teamsList;
	private Long matchId;
	private ViewGroup rootView;
	private LinearLayout contentContainer;
	private View progressBar;
	private TextView progressTitle, matchDescText, disclaimerTxt;
	private View errorMsgLayout;
	private TextView errorMsgTxtView;
	private Button retryBtn;
	/**
	 * Set only by setErrorLayout on "SESSION EXPIRED"; from then on the retry button logs out
	 * instead of reloading, and nothing shown resets it.
	 */
	private boolean isSessionExpired = false;
	/**
	 * Quota ceiling shown in the disclaimer; 0 when the stored account has no app settings or no
	 * team limit.
	 */
	private int maxSize;
	/**
	 * True from the start of a request until either callback runs; onCreateOptionsMenu reads it to
	 * hide the sync item.
	 */
	private boolean isRetrieving;
	/**
	 * Set on pause and stop so that onResume reloads only after the fragment has been in the
	 * background, not on its first resume.
	 */
	private boolean isPaused = false;
	private SwipeRefreshLayout myTeamSwipeRefresh;
	private MatchScoreCardVO scoreCardVO;
	private PytTeamDTO team1, team2;
	private AutoRefreshCountDown autoRefresh;
	/**
	 * Captured in onAttach and handed to the list adapter.
	 */
	private FragmentActivity activityContext;
	private String matchDesc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume skips this because onCreateView has already started a load.
		if (isPaused) {
			getManageTeamsInfo();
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
				R.layout.manage_match_team_started_layout, container, false);

		manageTeamListView = (ExpandableListView) rootView
				.findViewById(R.id.manageTeamListView);

		myTeamSwipeRefresh = (SwipeRefreshLayout) rootView
				.findViewById(R.id.myTeamSwipeToRefresh);
		myTeamSwipeRefresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						getManageTeamsInfo();
					}
				});
		Bundle arguments = getArguments();
		scoreCardVO = (MatchScoreCardVO) arguments
				.getSerializable("scoreCardVO");
		// -1 marks a missing match id so the header fallback below can replace it.
		matchId = arguments.getLong("matchId", -1);

		team1 = (PytTeamDTO) arguments
				.getSerializable("team1");
		team2 = (PytTeamDTO) arguments
				.getSerializable("team2");
		matchDesc = arguments.getString("matchDesc");
		MatchHeaderStaticVO staticVO = null;
		if (scoreCardVO != null && scoreCardVO.getMatchHeader() != null
				&& scoreCardVO.getMatchHeader().getStaticInfo() != null) {
			staticVO = scoreCardVO.getMatchHeader().getStaticInfo();
		}

		// Fill in anything not passed as an argument from the score card header
		if (scoreCardVO != null && scoreCardVO.getMatchHeader() != null
				&& scoreCardVO.getMatchHeader().getStaticInfo() != null) {

			// Arguments win and the header only fills nulls; for example, with team1 passed and
			// team2 absent, team2 is converted from the header's getTeam2.
			team1 = (team1 == null) ? ScoreHelper
					.convertPytTeamDTO(scoreCardVO.getMatchHeader()
							.getStaticInfo().getTeam1()) : team1;
			team2 = (team2 == null) ? ScoreHelper
					.convertPytTeamDTO(scoreCardVO.getMatchHeader()
							.getStaticInfo().getTeam2()) : team2;
			matchId = matchId == -1 ? scoreCardVO.getMatchHeader()
					.getStaticInfo().getMatchId() : matchId;
			// Falls back to the header's match description, then to an empty string when the
			// header has none.
			matchDesc = matchDesc == null ? (staticVO != null
					&& staticVO.getMatchDescription() != null ? staticVO
					.getMatchDescription() : "") : matchDesc;

		}

		matchDescText = (TextView) rootView.findViewById(R.id.matchDesc);
		contentContainer = (LinearLayout) rootView
				.findViewById(R.id.content_container);
		progressBar = rootView.findViewById(R.id.progressBar);
		progressTitle = (TextView) rootView.findViewById(R.id.title);
		disclaimerTxt = (TextView) rootView.findViewById(R.id.disclaimerText);
		errorMsgLayout = rootView.findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout
				.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
		matchDescText.append(matchDesc);

		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// After session expiry this button is relabelled as a re-login action.
				if (isSessionExpired) {
					CommonUtils.logout();
				} else {
					getManageTeamsInfo();
				}
			}
		});

		setHasOptionsMenu(true);

		// Runs on every view creation, so a recreated view always fetches fresh data.
		getManageTeamsInfo();

		return rootView;
	}

	/**
	 * Loading state: content is INVISIBLE (it keeps its layout space), progress is shown and the
	 * error panel is hidden.
	 */
	private void layoutSetting() {
		contentContainer.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);
	}

	/**
	 * Codes are compared literally; the not_started case compares against the localized string, so
	 * the shown message is the code itself.
	 */
	private void setErrorLayout(String errorCode) {
		progressBar.setVisibility(View.INVISIBLE);
		retryBtn.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);

		// A cancelled match leaves no retry button, since reloading is not offered.
		if (errorCode.equals("LEADERBOARD_MATCH_CANCEL")) {
			errorMsgTxtView.setText(MyApp
					.getStringValue(R.string.leader_board_match_cancel));
			retryBtn.setVisibility(View.GONE);
		} else if (errorCode
				.equals(MyApp.getStringValue(R.string.not_started))) {
			errorMsgTxtView.setText(errorCode);

		} else if (errorCode.equals("SESSION EXPIRED")) {
			isSessionExpired = true;
			retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
			errorMsgTxtView.setText(MyApp
					.getStringValue(R.string.session_expired));
		} else if (errorCode.equals("01")) {
			errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
		} else {
			errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
		}

	}

	private void getManageTeamsInfo() {

		// Set before invalidateOptionsMenu so the rebuilt menu hides the sync item during the
		// load.
		isRetrieving = true;
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
		layoutSetting();

		ClubsRestApiTask clubsTask = new ClubsRestApiTask(
				new OnDataCallback() {

					@Override
					public void onFetchError(String errCode) {
						isRetrieving = false;
						// Skips all view work when the fragment is no longer added, since the
						// callback can arrive after it has left its activity.
						if (isAdded()) {
							if (getActivity() != null) {
								getActivity().invalidateOptionsMenu();
							}

							CommonUtils.logStatus("onFetchError");
							myTeamSwipeRefresh.setRefreshing(false);
							setErrorLayout(errCode);
						}
					}

					@Override
					public void OnFetchComplete(Object result) {

						isRetrieving = false;
						if (isAdded()) {
							if (getActivity() != null) {
								getActivity().invalidateOptionsMenu();
							}

							contentContainer.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
							CommonUtils.logStatus("onFetch Completed");
							ResponseDTO responseDTO = (ResponseDTO) result;
							// Converts the generic data payload of the response into a
							// ManageTeamVO with the shared object mapper.
							ManageTeamVO manageTeamVO = ObjectMapperHelper.objectMapper
											.convertValue(responseDTO.getData(),
													ManageTeamVO.class);
							init(manageTeamVO);
						}
					}
				});
		// The thread pool executor lets this task run alongside other AsyncTasks rather than
		// queueing behind them; it receives Constants.CLUBS and the match id.
		clubsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				Constants.CLUBS, matchId);

	}

	private void init(ManageTeamVO manageTeamVO) {

		myTeamSwipeRefresh.setRefreshing(false);
		// A null or empty list takes the else branch, because CollectionUtils.isEmpty treats null
		// as empty.
		teamsList = manageTeamVO.getTeamsList();

		if (!CollectionUtils.isEmpty(teamsList)) {

			manageTeamListAdapter = new ManageMatchStartedTeamExAdapter(
					teamsList, activityContext, matchId, team1, team2, matchDesc);
			manageTeamListView.setAdapter(manageTeamListAdapter);
			// Every group is expanded once after the adapter is set, so all entries are visible
			// without tapping.
			for (int i = 0; i < manageTeamListAdapter.getGroupCount(); i++){
				manageTeamListView.expandGroup(i);
			}
			manageTeamListView
					.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
						@Override
						public void onGroupCollapse(int groupPosition) {
							CommonUtils.logStatus("test");
						}
					});

			myTeamSwipeRefresh.setRefreshing(false);

			UserDTO user = PreferenceServiceUtils.getAccount();
			maxSize = user != null && user.getAppSettings() != null
					&& user.getAppSettings().getMaxTeamsLimit() != null ? user
					.getAppSettings().getMaxTeamsLimit() : 0;

			disclaimerTxt.setVisibility(View.VISIBLE);
			StringBuilder disclaimer2Builder = new StringBuilder("");
			disclaimer2Builder
					.append(MyApp.getStringValue(R.string.used_quota));
			// Example: 3 teams and a limit of 5 give the used_quota text followed by " 3 out of
			// 5".
			disclaimer2Builder.append(" " + teamsList.size());
			disclaimer2Builder.append(" out of ");
			disclaimer2Builder.append(maxSize);

			// Look for any team that has joined a club of type 1
			boolean isJoinedPublicClub = false;
			// Stops at the first joined club whose club type id equals 1; the outer break ends the
			// team loop as well.
			for (TeamWithClubVO team : teamsList) {
				if (!CollectionUtils.isEmpty(team.getJoinedClubs())) {
					for (ClubVO clubVO : team.getJoinedClubs()) {
						if (clubVO.getClubConfig() != null
								&& clubVO.getClubConfig().getClubType() != null
								&& new Integer(1).equals(clubVO.getClubConfig()
										.getClubType().getClubTypeId())) {
							isJoinedPublicClub = true;
							break;
						}
					}
					if (isJoinedPublicClub) {
						break;
					}
				}
			}

			// The extra hint is appended only when no team has such a club.
			if (!isJoinedPublicClub) {
				disclaimer2Builder.append("\n\n");
				disclaimer2Builder
						.append(MyApp
								.getStringValue(R.string.not_joined_public_clubs));
			}
			disclaimerTxt.setText(disclaimer2Builder);

		} else {
			// An empty team list shows team_not_available with no retry button.
			progressBar.setVisibility(View.INVISIBLE);
			errorMsgLayout.setVisibility(View.VISIBLE);
			contentContainer.setVisibility(View.GONE);
			errorMsgTxtView.setText(MyApp
					.getStringValue(R.string.team_not_available));
			retryBtn.setVisibility(View.GONE);
		}
		// Runs in both branches, appending to whatever text the disclaimer already holds.
		UserDTO user = PreferenceServiceUtils.getAccount();
		if (user != null && user.getCountryRewardInfo() != null && user.getCountryRewardInfo().getRewardsEnabled()) {
			disclaimerTxt.append("\n");
			disclaimerTxt.append(MyApp.getStringValue(
					new Long(405L).compareTo(matchId) >= 0 ? R.string.on_or_before_405
					: R.string.after_405));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be a FragmentActivity or this cast fails.
		activityContext = (FragmentActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		MenuItem item = menu.findItem(R.id.sync);
		// The sync item is hidden while a load is running.
		item.setVisible(!isRetrieving);
		getActivity().invalidateOptionsMenu();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.sync:
			getManageTeamsInfo();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
