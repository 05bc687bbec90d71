/*
 * Shows the club choice step for a picked team in a match as three tabs: a paid-club info panel, a
 * refreshable list of public clubs, and a private-club panel with join and create buttons.
 * onViewCreated reads the match and team arguments, binds views and listeners, then starts two
 * background requests through ClubsRestApiTask: one loads HTML texts for the paid and private
 * panels, the other loads the public club list. Each list result is passed through setTab, which
 * decides which panel, list or empty message is visible for the tab held in currentSelectedTab.
 * The list is fetched again on swipe, on resume after a pause, and when the list adapter fires the
 * shared callback.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.clubs.CallBack;
import com.zalrevo.kriket.app.clubs.JoinClubMatchActivity;
import com.zalrevo.kriket.app.clubs.PrivateClubMatchActivity;
import com.zalrevo.kriket.app.clubs.PublicClubsAdapter;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.newdomain.StaticClubConfig;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class PlayerSelectionClubFragment extends Fragment {
    /**
     * Static, so it is shared by every instance of this fragment; set in onAttach and used for the
     * empty-list snackbar in getPublicClubs.
     */
    private static FragmentActivity activityContext;
    private RelativeLayout contentContainer;
    private View progressView;
    private GridLayoutManager layoutManager;
    private ViewGroup rootView;

    private Button joinPrivateClubBtn;
    private Button createPrivateClubBtn;
    private TextView skipTextBtn;
    private TextView disclaimerText;

    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private Button retryBtn;
    private TextView paidClubTab;
    private TextView freeClubTab;
    private TextView privateClubTab;
    private TextView paidClubContent;
    private TextView privateClubContent;
    private TextView freeClubContent;
    private ImageView paidClubTabBorder;
    private ImageView freeClubTabBorder;
    private LinearLayout paidClubLayout;
    private LinearLayout privateClubLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Long matchId;
    private int selectedTeamId;
    private PytTeamDTO team1, team2;
    /**
     * 1 is the paid tab, 2 the free club list, 3 the private tab; it starts on paid and is kept
     * across reloads so each fetch result re-applies the tab the user is on.
     */
    private int currentSelectedTab = 1;
    /**
     * Set in onPause and checked in onResume so the list is refetched only when coming back, not
     * on the first resume after onViewCreated, which already starts a fetch.
     */
    private boolean isPaused = false;
    private boolean isSessionExpired = false;
    private RecyclerView.Adapter clubAdapter;
    private RecyclerView joinFreeClubRecycler;
    private ArrayList<Integer> teamIds;
    /**
     * Null until the first successful fetch; setTab treats null like an empty list, so the free
     * tab shows the empty message before data arrives.
     */
    private List<ClubVO> clubVOList;

    /**
     * Handed to PublicClubsAdapter so the adapter can make this fragment reload the public club
     * list.
     */
    private CallBack callBack = new CallBack() {
        @Override
        public void onCallBack() {
            getPublicClubs();
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to container here; the fragment framework adds it. rootView is kept because
        // onViewCreated and setTab look up and recolour views through it.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_club_step_4, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects an arguments bundle holding matchId as a Long, pytUserTeamId as an int, team1
        // and team2 as serializable PytTeamDTO and teamIds as an integer list; these are passed on
        // to the club activities in attachClub and to the list adapter.
        Bundle args = getArguments();
        matchId = (Long) args.get("matchId");
        selectedTeamId = args.getInt("pytUserTeamId");
        team1 = (PytTeamDTO) args.getSerializable("team1");
        team2 = (PytTeamDTO) args.getSerializable("team2");
        teamIds = args.getIntegerArrayList("teamIds");

        joinPrivateClubBtn = (Button) rootView.findViewById(R.id.joinPrivateClubBtn);
        createPrivateClubBtn = (Button) rootView.findViewById(R.id.createPrivateClubBtn);
        skipTextBtn = (TextView) rootView.findViewById(R.id.skipBtn);
        disclaimerText = (TextView) rootView.findViewById(R.id.disclaimerText);

        // The disclaimer suffix is added only when the stored account has country reward info with
        // rewards enabled; otherwise the disclaimer text is left as it is.
        final UserDTO user = PreferenceServiceUtils.getAccount();
        if (user != null && user.getCountryRewardInfo() != null && user.getCountryRewardInfo().getRewardsEnabled()) {
            // Picks the string by comparing 405 with the match id: for matchId 405 compareTo gives
            // 0, so on_or_before_405 is appended; for 406 it gives -1 and after_405 is appended.
            boolean isBonusAvailable = new Long(405).compareTo(matchId) >= 0 ? true : false;
            disclaimerText.append(MyApp.getStringValue(isBonusAvailable ? R.string.on_or_before_405 : R.string.after_405));
        }

        contentContainer = (RelativeLayout) rootView.findViewById(R.id.content_container);
        progressView = rootView.findViewById(R.id.progressBar);

        errorMsgLayout = rootView.findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);

        paidClubContent = (TextView) rootView.findViewById(R.id.paidClubContent);
        privateClubContent = (TextView) rootView.findViewById(R.id.privateClubContent);
        freeClubContent = (TextView) rootView.findViewById(R.id.freeClubContent);
        paidClubTab = (TextView) rootView.findViewById(R.id.paidClubTab);
        freeClubTab = (TextView) rootView.findViewById(R.id.freeClubTab);
        privateClubTab = (TextView) rootView.findViewById(R.id.privateClubTab);
        paidClubTabBorder = (ImageView) rootView.findViewById(R.id.paidClubTabBorder);
        freeClubTabBorder = (ImageView) rootView.findViewById(R.id.freeClubTabBorder);
        paidClubLayout = (LinearLayout) rootView.findViewById(R.id.paidClubLayout);
        privateClubLayout = (LinearLayout) rootView.findViewById(R.id.privateClubLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);

        joinFreeClubRecycler = (RecyclerView) rootView.findViewById(R.id.freeClubRecycler);
        joinFreeClubRecycler.setHasFixedSize(true);
        // use the right type of layout manager in the RecyclerView
        joinFreeClubRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Change animations are turned on, and add, change and move animations are each set to
        // 1000 ms.
        joinFreeClubRecycler.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) joinFreeClubRecycler.getItemAnimator()).setSupportsChangeAnimations(true);
        joinFreeClubRecycler.getItemAnimator().setAddDuration(1000);
        joinFreeClubRecycler.getItemAnimator().setChangeDuration(1000);
        joinFreeClubRecycler.getItemAnimator().setMoveDuration(1000);

        // Each tab click stores the tab number before calling setTab, so later fetch results keep
        // showing the same tab.
        paidClubTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectedTab = 1;
                setTab(currentSelectedTab);

            }
        });
        freeClubTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectedTab = 2;
                setTab(currentSelectedTab);
            }
        });
        privateClubTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectedTab = 3;
                setTab(currentSelectedTab);
            }
        });
        // Both buttons open a club activity for this match: 1 leads to JoinClubMatchActivity and 2
        // to PrivateClubMatchActivity.
        joinPrivateClubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachClub(1);
            }
        });
        createPrivateClubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachClub(2);
            }
        });
        skipTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping closes the whole hosting activity rather than stepping back within it.
                getActivity().finish();
            }
        });
        // Pull to refresh only works on the free tab, since setTab enables the refresh layout
        // there alone.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPublicClubs();
            }
        });
        // The retry button logs the user out; getPublicClubs relabels it as a re-login prompt when
        // the session has expired.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.logout();
            }
        });
        // The tab is applied before the fetches so the paid panel shows at once; getStaticInfo and
        // getPublicClubs then run side by side.
        setTab(currentSelectedTab);
        getStaticInfo();
        getPublicClubs();

    }


    /**
     * For the given tab it highlights one label, clears the other two and shows only that tab's
     * content. The free tab shows the recycler when clubVOList has items and freeClubContent when
     * it is null or empty. Numbers other than 1 to 3 match no case and leave the views unchanged.
     */
    private void setTab(int currentSelectedTab) {

        switch (currentSelectedTab) {
            case 1:
                setFirstTabSelected(paidClubTab);
                setUnselectedTab(freeClubTab);
                setUnselectedTab(privateClubTab);
                paidClubLayout.setVisibility(View.VISIBLE);
                privateClubLayout.setVisibility(View.GONE);
                joinFreeClubRecycler.setVisibility(View.GONE);
                freeClubContent.setVisibility(View.GONE);
                mSwipeRefreshLayout.setEnabled(false);
                rootView.setBackgroundColor(MyApp.getColorValue(R.color.sectionBlue1));
                break;
            case 2:
                setMiddleTabSelected(freeClubTab);
                setUnselectedTab(paidClubTab);
                setUnselectedTab(privateClubTab);
                paidClubLayout.setVisibility(View.GONE);
                privateClubLayout.setVisibility(View.GONE);

                joinFreeClubRecycler.setVisibility(CollectionUtils.isEmpty(clubVOList) ? View.GONE : View.VISIBLE);
                freeClubContent.setVisibility(CollectionUtils.isEmpty(clubVOList) ? View.VISIBLE : View.GONE);

                mSwipeRefreshLayout.setEnabled(true);
                rootView.setBackgroundColor(MyApp.getColorValue(R.color.sectionBlue1));
                break;
            case 3:
                setLastTabSelected(privateClubTab);
                setUnselectedTab(freeClubTab);
                setUnselectedTab(paidClubTab);
                privateClubLayout.setVisibility(View.VISIBLE);
                paidClubLayout.setVisibility(View.GONE);
                joinFreeClubRecycler.setVisibility(View.GONE);
                mSwipeRefreshLayout.setEnabled(false);
                freeClubContent.setVisibility(View.GONE);
                rootView.setBackgroundColor(MyApp.getColorValue(R.color.sectionBlue1));
                break;

        }

    }

    /**
     * Selected tabs get white text and a filled background whose rounded side matches their place
     * in the row: left for the first, right for the last, square for the middle.
     */
    private void setFirstTabSelected(TextView firstTab) {
        firstTab.setTextColor(Color.WHITE);
        firstTab.setBackgroundResource(R.drawable.left_rounded_rectangle_fill);
    }

    private void setLastTabSelected(TextView lastTab) {
        lastTab.setTextColor(Color.WHITE);
        lastTab.setBackgroundResource(R.drawable.right_rounded_rectangle_fill);
    }

    private void setUnselectedTab(TextView unselectedTab) {

        unselectedTab.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        // Resource id 0 removes the background drawable, leaving only the theme-blue text.
        unselectedTab.setBackgroundResource(0);
    }

    private void setMiddleTabSelected(TextView middleTabSelected) {
        middleTabSelected.setTextColor(Color.WHITE);
        middleTabSelected.setBackgroundResource(R.drawable.middle_rectangle_fill);
    }

    /**
     * Builds an intent for the chosen club screen and fills it with the same match id, team id,
     * team id list and team objects this fragment received as arguments, plus isAttachClub set to
     * true. The buttons pass only 1 and 2.
     */
    private void attachClub(int tab) {
        Intent selectClubIntent = null;
        switch (tab) {
            case 1:
                selectClubIntent = new Intent(MyApp.getContext(), JoinClubMatchActivity.class);
                break;
            case 2:
                selectClubIntent = new Intent(MyApp.getContext(), PrivateClubMatchActivity.class);
                break;
            default:
                break;
        }
        // The activity is started through MyApp.getContext() rather than this fragment's activity;
        // Android needs the new-task flag to start an activity from a context that is not itself
        // an activity.
        selectClubIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        selectClubIntent.putExtra("pytUserTeamId", selectedTeamId);
        selectClubIntent.putExtra("matchId", matchId);
        selectClubIntent.putExtra("isAttachClub", true);
        selectClubIntent.putIntegerArrayListExtra("teamIds", teamIds);
        selectClubIntent.putExtra("team1", team1);
        selectClubIntent.putExtra("team2", team2);
        MyApp.getContext().startActivity(selectClubIntent);
    }

    /**
     * Hides the content and error layouts and shows the spinner before the request, so only
     * progress is visible until a callback runs.
     */
    private void getPublicClubs() {
        contentContainer.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorMsgLayout.setVisibility(View.GONE);
        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // The callback arrives after the network call, so views are touched only if the
                // fragment is still attached.
                if (isAdded()) {
                    contentContainer.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                    ResponseDTO responseDTO = (ResponseDTO) result;


                    // The response data is converted with Jackson into a list of ClubVO; the
                    // adapter is replaced only when the list has items, otherwise the old adapter
                    // stays and setTab shows the empty message on the free tab.
                    clubVOList = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(), new TypeReference<List<ClubVO>>() {
                    });
                    CommonUtils.logStatus(" club list :: " + clubVOList);
                    if (!CollectionUtils.isEmpty(clubVOList)) {
                        clubAdapter = new PublicClubsAdapter(getActivity(), clubVOList, matchId, selectedTeamId, callBack, null, null);
                        joinFreeClubRecycler.setAdapter(clubAdapter);
                        setTab(currentSelectedTab);
                    } else {

                        setTab(currentSelectedTab);
                        CommonUtils.displaySnackbar(activityContext, MyApp.getStringValue(R.string.no_public_clubs_to_join), R.color.info);
                    }
                    // Stops the swipe spinner in both branches, whether or not the fetch came from
                    // a swipe.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFetchError(String errorCode) {
                progressView.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
                    CommonUtils.displaySnackbar(getActivity(), errorCode, R.color.error_color);
                } else if (errorCode.equals("SESSION EXPIRED")) {
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    // Hides the content again, overriding the visible state set just above, so
                    // only the re-login layout remains on screen.
                    contentContainer.setVisibility(View.GONE);
                    isSessionExpired = true;
                    retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                    errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                    CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.session_expired), R.color.error_color);

                } else if (errorCode.equals("01")) {
                    CommonUtils.displaySnackbar(getActivity(), MyApp.getStringValue(R.string.no_matches), R.color.error_color);
                } else {
                    String err = CommonUtils.getErrorMsg(errorCode);
                    CommonUtils.displaySnackbar(getActivity(), CommonUtils.getErrorMsg(err), R.color.error_color);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.PUBLIC_CLUB, matchId);
    }

    /**
     * Loads HTML texts for the paid and private panels. The response data is read as a JSON string
     * into StaticClubConfig, and each text falls back to a bundled string when the server value is
     * null or blank. On a parse failure or a fetch error the panels are left untouched.
     */
    private void getStaticInfo() {
        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                if (isAdded()) {
                    ResponseDTO data = (ResponseDTO) result;
                    try {
                        StaticClubConfig staticClubConfig = ObjectMapperHelper.objectMapper.readValue(data.getData().toString(), StaticClubConfig.class);
                        if (staticClubConfig != null) {
                            paidClubContent.setText(Html.fromHtml(!StringUtils.isNullOrWhitespace(staticClubConfig.getPaidClubInfo()) ? staticClubConfig.getPaidClubInfo() : MyApp.getStringValue(R.string.paid_club_content)));
                            privateClubContent.setText(Html.fromHtml(!StringUtils.isNullOrWhitespace(staticClubConfig.getPrivateClubInfo()) ? staticClubConfig.getPrivateClubInfo() : MyApp.getStringValue(R.string.private_club_content)));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFetchError(String errorCode) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.STATIC_INFO, "config/club_info.json");
    }

    @Override
    public void onAttach(Activity activity) {
        // Records the host activity in the static field before the framework attach completes, so
        // fetch callbacks that show the empty-list snackbar can reach it.
        activityContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Cleared only if it still points at this fragment's activity, so detaching one instance
        // does not wipe a reference set by another instance attached elsewhere.
        if (activityContext == getActivity()) {
            activityContext = null;
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the list only when returning from a pause, for example after a club screen
        // started by attachClub returns, then clears the flag so the next resume without a pause
        // does not fetch.
        if (isPaused) {
            getPublicClubs();
            isPaused = false;
        }
    }
}
