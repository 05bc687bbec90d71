/*
 * Shows the user's teams for one match in an expandable list and lets them add, clone, or move
 * teams between clubs, with a countdown until changes close. onCreateView reads the arguments; if
 * no scorecard came with them, getScoreCard fetches the match header first, then init wires the
 * buttons and calls getManageTeamsInfo. A successful load goes to setData, which fills the list,
 * writes the quota text and restarts the timer. The isRetrieving flag is shared by every request
 * and decides, through invalidateOptionsMenu, whether the sync menu item is shown. When clubRefId
 * is set, setData opens JoinClubMatchActivity instead of showing the list.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.ResponseMatch;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.matches.callback.ManageChangeClubTeamCallBack;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.InningsHeaderType;
import com.zalrevo.kriket.app.newdomain.ManageTeamVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderStaticVO;
import com.zalrevo.kriket.app.newdomain.MatchHeaderType;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.ScorecardRequest;
import com.zalrevo.kriket.app.newdomain.ScorecardType;
import com.zalrevo.kriket.app.newdomain.SquadInfoType;
import com.zalrevo.kriket.app.newdomain.TeamWithClubVO;
import com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionActivity;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.tasks.MatchesRestApiTask;
import com.zalrevo.kriket.app.utils.AutoRefreshCountDown;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.util.CollectionUtils;

public class ManageMatchTeamFragment extends Fragment {

    ExpandableListAdapter manageTeamListAdapter;
    ExpandableListView manageTeamListView;
    private FragmentActivity activityContext;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView addTeamBtn;
    private TextView cloneTeam;
    private LinearLayout addNewTeamLayout;
    private RelativeLayout dataLayout;
    private RelativeLayout emptyLayout;
    private TextView disclaimerTxt;
    private LinearLayout contentContainer;
    private View progressBar;
    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;

    /**
     * Null until it comes from the arguments or from getScoreCard; init takes team1, team2 and a
     * missing matchId from its header static info.
     */
    private MatchScoreCardVO scoreCardVO;

    private TextView matchDescTxt;
    private TextView timerTxt;
    /**
     * -1 means no id was passed; init then replaces it with the id from the scorecard header.
     */
    private Long matchId;
    private PytTeamDTO team1;
    private PytTeamDTO team2;
    /**
     * Set to true when any request starts and back to false when it ends; onCreateOptionsMenu
     * hides the sync item while it is true.
     */
    private boolean isRetrieving;
    private String matchDesc;
    private TextView progressTitle;

    private CountDownTimer countDownTimer;
    /**
     * Replaced on every successful load in setData and null before the first one; the add and
     * clone handlers compare its size with maxSize.
     */
    private List<TeamWithClubVO> teamsList;
    /**
     * When non-null after a load, setData sends the user to the join-club screen instead of
     * showing the list; onResume clears it together with poolRefId after a pause.
     */
    private String clubRefId;
    private String poolRefId;
    private UserDTO user;
    private ViewGroup rootView;
    private AutoRefreshCountDown autoRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * After a pause, such as a return from player selection, both club refs are cleared before
     * reloading, so the reload shows the list and does not open the join-club screen again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            clubRefId = null;
            poolRefId = null;
            getManageTeamsInfo();
        }
    }

    /**
     * The timer is cancelled so it stops ticking while hidden; the next load calls setData, which
     * starts a new one.
     */
    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        isPaused = true;
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.manage_match_team, container, false);
        manageTeamListView = (ExpandableListView) rootView.findViewById(R.id.manageTeamListView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
        // Pull to refresh cancels any pending auto refresh and then reloads the team list.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                if (autoRefresh != null) {
                    autoRefresh.cancel();
                }
                getManageTeamsInfo();

            }
        });
        addTeamBtn = (TextView) rootView.findViewById(R.id.fabBtn);
        addNewTeamLayout = (LinearLayout) rootView.findViewById(R.id.addNewTeamLayout);
        cloneTeam = (TextView) rootView.findViewById(R.id.cloneTeam);
        disclaimerTxt = (TextView) rootView.findViewById(R.id.disclaimerText);

        // getArguments() must return a bundle; a fragment created without arguments fails here
        // with a NullPointerException.
        Bundle bundle = getArguments();
        scoreCardVO = (MatchScoreCardVO) bundle.getSerializable("scoreCardVO");
        // Defaults to -1 when no matchId is given, and init later fills it in from the scorecard.
        matchId = bundle.getLong("matchId", -1);
        team1 = (PytTeamDTO) bundle.getSerializable("team1");
        team2 = (PytTeamDTO) bundle.getSerializable("team2");
        matchDesc = bundle.getString("matchDesc");
        clubRefId = bundle.getString("clubRefId");
        poolRefId = bundle.getString("poolRefId");
        user = PreferenceServiceUtils.getAccount();

        matchDescTxt = (TextView) rootView.findViewById(R.id.matchDesc);
        timerTxt = (TextView) rootView.findViewById(R.id.timerTxt);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressTitle = (TextView) rootView.findViewById(R.id.title);
        dataLayout = (RelativeLayout) rootView.findViewById(R.id.listLayout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyLayout);
        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);

        // The list is shown and the empty view hidden until setData decides from the loaded teams.
        dataLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        // Without a scorecard the team objects may be missing, so the header is fetched first and
        // init runs in its success callback; otherwise init runs at once.
        if (scoreCardVO == null) {
            getScoreCard();
        } else {
            init();
        }
        return rootView;
    }

    /**
     * Builds a dialog with one radio button per loaded team, tagged with that team's id. OK passes
     * the id of the checked button to cloneTeam, and both buttons close the dialog. Touching
     * outside does not cancel it.
     */
    private void showTeamIdsInAlertDialog() {

        final Dialog dialog = new Dialog(activityContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_n_radio_buttons_view, activityContext, 80));
        dialog.setCanceledOnTouchOutside(false);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Select Team");
        title.setVisibility(View.VISIBLE);

        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        Button ok = (Button) dialog.findViewById(R.id.dialog_okBtn);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_cancelBtn);
        // one radio button per team, the first one checked
        boolean isFirstButton = true;
        // teamsList must be non-null here; the clone button reaches this only after its size check
        // against maxSize.
        for (TeamWithClubVO team : this.teamsList) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            RadioButton button = new RadioButton(MyApp.getContext());
            button.setLayoutParams(params);
            button.setText(MyApp.getStringValue(R.string.team_txt) + " " + team.getTeamId());
            button.setTag(team.getTeamId());
            button.setTextColor(MyApp.getColorValue(R.color.black));
            radioGroup.addView(button);
            if (isFirstButton) {
                button.setChecked(true);
                isFirstButton = false;
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int size = radioGroup.getChildCount();

                for (int i = 0; i < size; i++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    if (radioButton.isChecked()) {
                        // The tag was set from getTeamId, so the cast gives back that id, which is
                        // then unboxed for cloneTeam.
                        cloneTeam((Integer) radioButton.getTag());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stays false until the first onPause or onStop. This keeps onResume from reloading on the
     * first start, because init already loads once.
     */
    private boolean isPaused = false;

    /**
     * Loading state, set before requests: content is made INVISIBLE so it keeps its space, the
     * progress bar shows and any error view is hidden.
     */
    private void layoutSetting() {
        contentContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorMsgLayout.setVisibility(View.GONE);
    }

    /**
     * Turns an error code into a message in the error view. A cancelled match also hides retry. A
     * session-expired code sets isSessionExpired, so the retry handler from init logs out. Codes
     * with no branch of their own go through CommonUtils.getErrorMsg. errorCode must be non-null
     * because equals is called on it.
     */
    private void setErrorLayout(String errorCode) {

        progressBar.setVisibility(View.INVISIBLE);
        errorMsgLayout.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);

        if (errorCode.equals("LEADERBOARD_MATCH_CANCEL")) {
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.leader_board_match_cancel));
            retryBtn.setVisibility(View.GONE);
        } else if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
            errorMsgTxtView.setText(errorCode);
        } else if (errorCode.equals("SESSION EXPIRED")) {
            isSessionExpired = true;
            retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
        } else if (errorCode.equals("01")) {
            errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
        } else {
            errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
        }
    }

    /**
     * Removes, in place, every joined club whose config is paid from each team's list.
     * Iterator.remove is used because removing through the list while a for-each loop runs over it
     * throws ConcurrentModificationException.
     */
    private void filterTeams() {
        if (!CollectionUtils.isEmpty(this.teamsList)) {
            for (TeamWithClubVO teamWithClubVO : this.teamsList) {
                if (!CollectionUtils.isEmpty(teamWithClubVO.getJoinedClubs())) {
                    Iterator<ClubVO> it = teamWithClubVO.getJoinedClubs().iterator();
                    while (it.hasNext()) {
                        ClubVO clubVO = it.next();
                        if (clubVO.getClubConfig().isPaid()) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the match's teams with a CLUBS request on the thread-pool executor. Both callbacks
     * reset isRetrieving and refresh the menu, and touch views only if the fragment is still
     * added, so a reply that arrives after detach changes no UI.
     */
    private void getManageTeamsInfo() {

        isRetrieving = true;
        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
        }
        layoutSetting();
        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                isRetrieving = false;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    contentContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.GONE);
                    CommonUtils.logStatus("onFetch Completed");

                    ResponseDTO responseMatch = (ResponseDTO) result;
                    // The response's generic data is converted into ManageTeamVO, and setData then
                    // builds the screen from it.
                    ManageTeamVO manageTeamVO = ObjectMapperHelper.objectMapper.convertValue(responseMatch.getData(), ManageTeamVO.class);
                    setData(manageTeamVO);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFetchError(String errCode) {
                isRetrieving = false;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    CommonUtils.logStatus("onFetchError");
                    setErrorLayout(errCode);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.CLUBS, matchId);
    }


    /**
     * Given to the list adapter. Only move requests (isNeedToRemove false) reach changeClubTeam;
     * removal requests are ignored here.
     */
    private ManageChangeClubTeamCallBack teamChangeCallBack = new ManageChangeClubTeamCallBack() {
        @Override
        public void changeClubTeamCalled(int uId1, int uId2, ClubVO joinedClub, boolean isNeedToRemove) {
            if (!isNeedToRemove)
                changeClubTeam(uId1, uId2, joinedClub);
        }
    };


    /**
     * Sends CLUB_CHANGE_TEAM with matchId, both team ids and the target club's ref id; joinedClub
     * and its config must be non-null. Success or failure, the list is reloaded afterwards.
     */
    private void changeClubTeam(int uId1, int uId2, ClubVO joinedClub) {
        layoutSetting();
        isRetrieving = true;
        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
        }

        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                isRetrieving = false;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    getManageTeamsInfo();

                }
            }

            @Override
            public void onFetchError(String errCode) {
                isRetrieving = false;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    CommonUtils.logStatus("onFetchError");
                    // getManageTeamsInfo below calls layoutSetting, which hides this error view
                    // again at once, so the snackbar is the message the user actually sees.
                    setErrorLayout(errCode);
                    CommonUtils.displaySnackbar(activityContext, errCode, R.color.info);
                    getManageTeamsInfo();
                }
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.CLUB_CHANGE_TEAM, matchId, uId1, uId2, joinedClub.getClubConfig().getClubRefId());

    }

    /**
     * Sends TEAM_DELETE for one team of this match and reloads the list either way; on error it
     * shows the same snackbar as changeClubTeam.
     */
    private void deleteTeam(int uId1) {
        isRetrieving = true;

        layoutSetting();
        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                isRetrieving = false;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    getManageTeamsInfo();

                }
            }

            @Override
            public void onFetchError(String errCode) {
                isRetrieving = false;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    CommonUtils.logStatus("onFetchError");
                    setErrorLayout(errCode);
                    CommonUtils.displaySnackbar(activityContext, errCode, R.color.info);
                    getManageTeamsInfo();

                }
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.TEAM_DELETE, matchId, uId1);
    }


    /**
     * Opens player selection in clone mode for the chosen team. Starting an activity from the
     * application context needs FLAG_ACTIVITY_NEW_TASK. No result is awaited, so the reload on
     * return comes from onResume.
     */
    private void cloneTeam(int uId1) {
        Intent pytIntent = new Intent(MyApp.getContext(),
                PlayerSelectionActivity.class);
        CommonUtils.logStatus(" clone team :: " + matchId);
        pytIntent.putExtra("matchId", matchId);
        pytIntent.putExtra("team1", team1);
        pytIntent.putExtra("team2", team2);
        // When cloning, the id passed is the source team's id, not a new number. PYT_EDIT_TEAM
        // together with isCloneTeam selects clone mode.
        pytIntent.putExtra("pytUserTeamId", uId1);
        pytIntent.putExtra("pytType", Constants.PYT_EDIT_TEAM);
        pytIntent.putExtra("isCloneTeam", true);
        pytIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(pytIntent);
    }

    /**
     * Asks only for the match header (MatchHeaderType.ALL), with no scorecard, squad, innings or
     * ball-by-ball data, because init needs just the teams, match id and description.
     */
    private void getScoreCard() {

        isRetrieving = true;
        if (this.getActivity() != null) {
            this.getActivity().invalidateOptionsMenu();
        }
        layoutSetting();
        ScorecardRequest req = new ScorecardRequest();
        req.setBallByBallReqd(false);
        req.setScorecardType(ScorecardType.NONE);
        req.setMatchHeaderType(MatchHeaderType.ALL);
        req.setSquadInfoType(SquadInfoType.NONE);
        req.setInningsHeaderType(InningsHeaderType.NONE);
        new MatchesRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                ResponseMatch responseMatch = (ResponseMatch) result;
                scoreCardVO = responseMatch.getMatchScoreCardVO();
                if (isAdded()) {
                    isRetrieving = false;
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    // init runs only when a scorecard came back; otherwise the loading layout set
                    // above stays on screen.
                    if (scoreCardVO != null)
                        init();
                }

            }

            @Override
            public void onFetchError(String errCode) {
                isRetrieving = false;
                if (isAdded()) {
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                    CommonUtils.logStatus("onFetchError");
                    setErrorLayout(errCode);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.SCORECARD, matchId, req);
    }

    /**
     * Fills in missing teams and match id from the scorecard header, writes the title and wires
     * every button and listener, then starts the first team load. team1 and team2 must be non-null
     * once the first block has run, because the title reads their short names.
     */
    private void init() {

        if (scoreCardVO != null && scoreCardVO.getMatchHeader() != null && scoreCardVO.getMatchHeader().getStaticInfo() != null) {
            team1 = team1 == null ? ScoreHelper.convertPytTeamDTO(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1()) : team1;
            team2 = team2 == null ? ScoreHelper.convertPytTeamDTO(scoreCardVO.getMatchHeader().getStaticInfo().getTeam2()) : team2;
            // Long.equals returns false for a null matchId, so only an explicit -1 is replaced and
            // a null id stays null.
            matchId = new Long(-1).equals(matchId) ? scoreCardVO.getMatchHeader().getStaticInfo().getMatchId() : matchId;
        }

        MatchHeaderStaticVO mhsvo = null;
        if (scoreCardVO != null && scoreCardVO.getMatchHeader() != null && scoreCardVO.getMatchHeader().getStaticInfo() != null) {
            mhsvo = scoreCardVO.getMatchHeader().getStaticInfo();
        }

        // The title reads "A vs B - description", where A and B are the two short names. The
        // description comes from the header when it is present, otherwise from the matchDesc
        // argument.
        matchDescTxt.setText(team1.getTeamShortName());
        matchDescTxt.append(" vs ");
        matchDescTxt.append(team2.getTeamShortName());
        matchDescTxt.append(" - ");
        if (mhsvo != null) {
            matchDescTxt.append(mhsvo != null && mhsvo.getMatchDescription() != null ? mhsvo
                    .getMatchDescription() : "");

        } else {
            matchDescTxt.append(matchDesc);
        }
        // Retry has three modes: log out after an expired session, close the screen after the
        // countdown has ended, and otherwise reload the teams.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSessionExpired) {
                    CommonUtils.logout();

                } else if (isMatchStarted) {
                    matchStarted();
                } else {
                    getManageTeamsInfo();
                }

            }

        });

        // Returning false leaves the list's default expand and collapse handling in place.
        manageTeamListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });
        // Lets this fragment's onCreateOptionsMenu and onOptionsItemSelected take part, which is
        // how the sync item works.
        setHasOptionsMenu(true);
        getManageTeamsInfo();

        addTeamBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // maxSize is 0 until setData reads the account limit, and stays 0 when the limit
                // is missing, so every add is refused in that case.
                if (teamsList.size() < maxSize) {
                    pytOpenIntent();
                } else {
                    CommonUtils.displaySnackbar(getActivity(),
                            MyApp.getStringValue(R.string.error_add_team),
                            R.color.sectionRed2);
                }

            }

        });


        // This view opens player selection directly, without the quota check made by addTeamBtn.
        addNewTeamLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pytOpenIntent();
            }
        });

        cloneTeam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (teamsList.size() < maxSize) {
                    showTeamIdsInAlertDialog();
                } else {
                    CommonUtils.displaySnackbar(getActivity(),
                            MyApp.getStringValue(R.string.error_clone_team),
                            R.color.sectionRed2);
                }
            }
        });

    }

    /**
     * Request code passed to startActivityForResult when opening player selection for a new team.
     */
    private static final int PYT_REQUEST_CODE = 1;


    /**
     * Collects the ids of existing teams and numbers the new team one past the current count: with
     * 2 teams, pytUserTeamId is 3, and with a null or empty list it is 1. Starting from the
     * fragment needs no NEW_TASK flag.
     */
    private void pytOpenIntent() {
        ArrayList<Integer> teamIdsArray = new ArrayList<Integer>();
        if (!CollectionUtils.isEmpty(teamsList)) {
            for (TeamWithClubVO teamWithClubVO : teamsList) {
                teamIdsArray.add(teamWithClubVO.getTeamId());
            }
        }
        int freeTeamCount = CollectionUtils.isEmpty(teamsList) ? 1 : (teamsList.size() + 1);
        CommonUtils.logStatus(" mmtf add new team :: " + matchId);
        Intent pytIntent = new Intent(MyApp.getContext(),
                PlayerSelectionActivity.class);
        pytIntent.putExtra("matchId", matchId);
        pytIntent.putExtra("team1", team1);
        pytIntent.putExtra("team2", team2);
        pytIntent.putExtra("pytUserTeamId", freeTeamCount);
        pytIntent.putExtra("pytType", Constants.PYT_NEW_TEAM);
        pytIntent.putIntegerArrayListExtra("teamIds", teamIdsArray);
        pytIntent.putExtra("clubRefId", clubRefId);
        pytIntent.putExtra("poolRefId", poolRefId);
        startActivityForResult(pytIntent, PYT_REQUEST_CODE);
    }

    /**
     * Team quota from the account's app settings, set on each load in setData.
     */
    private int maxSize;

    /**
     * Applies one load. It stores the teams, restarts the countdown, reads the quota, and then
     * either fills the list, sends the user to the join-club screen when clubRefId is set, or
     * shows the empty view. manageTeamVO must be non-null.
     */
    private void setData(ManageTeamVO manageTeamVO) {
        teamsList = manageTeamVO.getTeamsList();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The value is passed straight to CountDownTimer as millisInFuture, so it counts as
        // milliseconds.
        startUiTimer(manageTeamVO.getClosesInTimerSeconds());
        final UserDTO user = PreferenceServiceUtils.getAccount();
        // 0 whenever the account, its app settings or the limit is missing.
        maxSize = user != null && user.getAppSettings() != null && user.getAppSettings().getMaxTeamsLimit() != null ? user.getAppSettings().getMaxTeamsLimit() : 0;
        if (!CollectionUtils.isEmpty(teamsList)) {

            if (clubRefId == null) {
                dataLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                manageTeamListAdapter = new ManageMatchTeamExAdapter(teamsList, activityContext, matchId, team1, team2, teamChangeCallBack);
                manageTeamListView.setAdapter(manageTeamListAdapter);

                // All groups are expanded so each team's clubs show without a tap.
                for (int i = 0; i < manageTeamListAdapter.getGroupCount(); i++) {
                    manageTeamListView.expandGroup(i);
                }
                this.disclaimerTxt.setVisibility(View.VISIBLE);
                // Quota line, such as "<used_quota> 3 out of 11" for 3 loaded teams and a limit of
                // 11.
                StringBuilder disclaimerStr2 = new StringBuilder("");
                disclaimerStr2.append(MyApp.getStringValue(R.string.used_quota));
                disclaimerStr2.append(" " + teamsList.size());
                disclaimerStr2.append(" out of ");
                disclaimerStr2.append(maxSize);
                // club type id 1 marks a public club
                boolean joinedClub = false;
                outer:
                for (TeamWithClubVO t : teamsList) {
                    if (!CollectionUtils.isEmpty(t.getJoinedClubs())) {
                        for (ClubVO c : t.getJoinedClubs()) {
                            if (c.getClubConfig() != null && c.getClubConfig().getClubType() != null &&
                                    new Integer(1).equals(c.getClubConfig().getClubType().getClubTypeId())) {
                                joinedClub = true;
                                break outer;
                            }
                        }
                    }
                }
                if (!joinedClub) {
                    disclaimerStr2.append("\n");
                    disclaimerStr2.append(MyApp.getStringValue(R.string.not_joined_public_clubs));
                }
                disclaimerTxt.setText(disclaimerStr2);
                // When rewards are enabled, one of two strings is added depending on whether 405
                // >= matchId: matchId 405 picks the first string and 406 picks the second. matchId
                // must be non-null for compareTo.
                if (user != null && user.getCountryRewardInfo() != null && user.getCountryRewardInfo().getRewardsEnabled()) {
                    disclaimerTxt.append("\n");
                    disclaimerTxt.append(MyApp.getStringValue((new Long(405).compareTo(matchId) >= 0) ? R.string.on_or_before_405 : R.string.after_405));
                }
            } else {
                // Hands the loaded team ids and the club and pool refs to JoinClubMatchActivity,
                // with pytUserTeamId fixed at 1 and isAttachClub true, so the user can attach a
                // team to the club from the link.
                ArrayList<Integer> teamIdsArray = new ArrayList<Integer>();
                for (TeamWithClubVO teamWithClubVO : teamsList) {
                    teamIdsArray.add(teamWithClubVO.getTeamId());
                }
                Intent pytIntent = new Intent(MyApp.getContext(),
                        JoinClubMatchActivity.class);
                pytIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pytIntent.putExtra("pytUserTeamId", 1);
                pytIntent.putExtra("matchId", matchId);
                pytIntent.putExtra("isAttachClub", true);
                pytIntent.putIntegerArrayListExtra("teamIds", teamIdsArray);
                pytIntent.putExtra("clubRefId", clubRefId);
                pytIntent.putExtra("poolRefId", poolRefId);
                pytIntent.putExtra("team1", team1);
                pytIntent.putExtra("team2", team2);
                MyApp.getContext().startActivity(pytIntent);
            }
        } else {
            // No teams: the empty view is shown, and a snackbar explains it if the user came
            // through a club link.
            dataLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            disclaimerTxt.setVisibility(View.GONE);
            if (clubRefId != null) {
                CommonUtils.displaySnackbar(activityContext, MyApp.getStringValue(R.string.join_friends_via_link_but_no_teams), R.color.error_color);
            }
        }

    }

    /**
     * Ticks once a second and shows the time left as hh:mm:ss. For example, 3,725,000 ms gives 1
     * hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as "01:02:05". On finish it
     * shows the match-started message, renames retry to "Close" and sets isMatchStarted, so the
     * next retry tap closes the screen.
     */
    private void startUiTimer(long timeToCloseJoining) {
        countDownTimer = new CountDownTimer(timeToCloseJoining, 1000) {

            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                - TimeUnit.HOURS
                                .toMinutes(TimeUnit.MILLISECONDS
                                        .toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millisUntilFinished)));
                timerTxt.setText(hms);
            }

            public void onFinish() {
                contentContainer.setVisibility(View.GONE);
                errorMsgLayout.setVisibility(View.VISIBLE);
                errorMsgTxtView.setText(MyApp.getStringValue(R.string.match_already_started));
                retryBtn.setText("Close");
                isMatchStarted = true;
            }

        }.start();

    }

    /**
     * Shows the time-out snackbar and closes the host activity; runs only from the retry button
     * after the countdown ends.
     */
    private void matchStarted() {
        CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.manage_teams_time_out), R.color.info);
        getActivity().finish();
    }

    /**
     * The host must be a FragmentActivity, or the cast throws. activityContext is the context used
     * by the clone dialog, the adapter and the snackbars.
     */
    @Override
    public void onAttach(Activity activity) {
        activityContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Both flags are set by setErrorLayout or the timer and read only by the retry handler built
     * in init.
     */
    private boolean isMatchStarted = false;
    private boolean isSessionExpired = false;

    /**
     * Inflates nothing: the menu must already hold the sync item, which stays hidden while a
     * request is running.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem menuItem = menu.findItem(R.id.sync);
        menuItem.setVisible(!isRetrieving);
        getActivity().invalidateOptionsMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sync reloads the team list; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {

            case R.id.sync:
                getManageTeamsInfo();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


}
