/*
 * Shows one match's details as tabs picked from a horizontally scrolling menu, putting a new
 * fragment into the container for each pick. onCreate reads the MatchScoreCardVO and the tab index
 * from saved state or else the launching intent, sets up the RecyclerView with an adapter bound to
 * the anonymous ContextMenuItemCallBack, then loads that tab. The callback builds the menu
 * entries, maps an index to a fragment, marks the chosen entry, sets the title from both teams'
 * short names and records the index for onSaveInstanceState. Fragments can hand back a newer
 * scorecard through scoreCardVO, which replaces the stored one only when its header, squad and
 * static info are all present.
 */
package com.zalrevo.kriket.app.matches.results;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.clubs.ManageMatchStartedTeamFragment;
import com.zalrevo.kriket.app.helpers.ScoreHelper;
import com.zalrevo.kriket.app.interfaces.SummaryFragmentCommunicator;
import com.zalrevo.kriket.app.leaderboard.LeaderBoardMatchPublicClubsFragment;
import com.zalrevo.kriket.app.matches.ContextMenuAdapter;
import com.zalrevo.kriket.app.matches.ContextMenuItemVO;
import com.zalrevo.kriket.app.matches.CurrentPartnerShipFragment;
import com.zalrevo.kriket.app.matches.ScoreCardFragment;
import com.zalrevo.kriket.app.matches.SquadFragment;
import com.zalrevo.kriket.app.matches.callback.ContextMenuItemCallBack;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * Hosts the tab fragments and receives scorecard updates from them through
 * SummaryFragmentCommunicator.
 */
public class RMSummaryActivity extends ActionBarActivity implements SummaryFragmentCommunicator {

    /**
     * Serves as both the intent extra and the saved-state key for the tab index; 0 to 6 follow the
     * order built in getContextMenuItemList, and any other value loads the summary fragment.
     */
    public static final String LOADING_FRAGMENT_KEY = "fragment_key";

    /**
     * Passed to every tab fragment as an argument and read for the title on each tab load, so it
     * must carry a match header with static info and both teams.
     */
    private MatchScoreCardVO scoreCardVO;

    private RelativeLayout dataLayout;
    private String mTitle;

    private ActionBar actionBar;

    private ImageView leftArrow;

    private ImageView rightArrow;

    private RecyclerView contextMenuBar;

    private ContextMenuAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Set only inside getContextMenuItemList; while it is still 0 the right arrow's bounds check
     * never passes.
     */
    private int contextMenuItemSize;

    private boolean isActive;

    /**
     * Index of the tab last loaded, written to the saved state so a recreated activity reopens the
     * same tab.
     */
    private int currentPosition;





    public RMSummaryActivity() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lmatchsummary_container);

        isActive = true;

        restoreActionBar();

        final Intent intent = getIntent();

        // Saved state wins over the intent, so a scorecard replaced through the scoreCardVO
        // callback survives recreation instead of falling back to the one the activity was started
        // with.
        scoreCardVO = savedInstanceState != null
                ? (MatchScoreCardVO) savedInstanceState.getSerializable("scoreCardVO")
                : (MatchScoreCardVO) intent.getSerializableExtra("scoreCardVO");

        dataLayout  = (RelativeLayout) findViewById(R.id.dataLayout);

        dataLayout.setVisibility(View.VISIBLE);

        final int requestedFragment = savedInstanceState != null
                ? savedInstanceState.getInt(LOADING_FRAGMENT_KEY, 0)
                : intent.getIntExtra(LOADING_FRAGMENT_KEY,0);

        rightArrow = (ImageView) findViewById(R.id.rightArrow);

        leftArrow = (ImageView) findViewById(R.id.leftArrow);

        contextMenuBar = (RecyclerView) findViewById(R.id.contextMenu);

        contextMenuBar.setHasFixedSize(true);

        // Horizontal and not reversed, so position 0 is the leftmost entry and the arrow handlers
        // can compare visible positions directly.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        layoutManager.setSmoothScrollbarEnabled(true);

        contextMenuBar.setLayoutManager(layoutManager);

        // Slows add, change and move animations to 1000 ms each, so the selection redraw after
        // notifyDataSetChanged is visibly animated.
        contextMenuBar.getItemAnimator().setAddDuration(1000);

        contextMenuBar.getItemAnimator().setChangeDuration(1000);

        contextMenuBar.getItemAnimator().setMoveDuration(1000);



        // Must be assigned before the first tab loads, because updateContextMenuItems reads the
        // menu list back from this adapter.
        adapter = new ContextMenuAdapter(contextMenuItemCallBack);

        contextMenuBar.setAdapter(adapter);

        // Loads the tab named by the saved state or else the intent extra, which defaults to 0 (summary). Passing false
        // means no analytics event is sent for this first screen.
        contextMenuItemCallBack.loadSelectedItemFragment(requestedFragment, false);



        restoreActionBar();

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls one entry past the last visible one, rereading the position inside the
                // posted runnable; with 7 entries and entry 4 last visible, 6 > 4 so it scrolls to
                // 5, and once entry 6 is visible the tap does nothing.
                if ((contextMenuItemSize - 1) > layoutManager.findLastVisibleItemPosition()) {
                    contextMenuBar.post(new Runnable() {
                        @Override
                        public void run() {
                            contextMenuBar.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                        }
                    });
                }
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the right arrow: with entry 2 first visible it scrolls to 1, and at
                // entry 0 the tap does nothing.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    contextMenuBar.post(new Runnable() {
                        @Override
                        public void run() {
                            contextMenuBar.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                        }
                    });
                }
            }
        });

    }

    /**
     * Shows the up arrow; its tap reaches onOptionsItemSelected as android.R.id.home and is
     * handled as a back press.
     */
    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab and scorecard under the same keys onCreate reads first.
        outState.putInt(LOADING_FRAGMENT_KEY, currentPosition);
        outState.putSerializable("scoreCardVO", scoreCardVO);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_summary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;

        int id = item.getItemId();

        switch (id) {

            // The up arrow acts exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    private ContextMenuItemCallBack contextMenuItemCallBack = new ContextMenuItemCallBack() {

        @Override
        public List<ContextMenuItemVO> getContextMenuItemList() {
            // A new list on each call; the order here defines the index mapping used by
            // loadSelectedItemFragment: 0 summary, 1 commentary, 2 full scorecard, 3 manage teams,
            // 4 public clubs, 5 partnership, 6 squad.
            List<ContextMenuItemVO> contextMenuItems = new ArrayList<>();
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_summary, R.drawable.ic_summary_def,
                    MyApp.getStringValue(R.string.summary)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_commentary, R.drawable.ic_commentary_default,
                    MyApp.getStringValue(R.string.commentary)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_scorecard, R.drawable.ic_scorecard_def,
                    MyApp.getStringValue(R.string.full_scorecard)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_pyt, R.drawable.ic_pyt_def,
                    MyApp.getStringValue(R.string.manage_teams)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_performance, R.drawable.ic_performance_def,
                    MyApp.getStringValue(R.string.public_club_tab)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_partnership, R.drawable.ic_partnership_def,
                    MyApp.getStringValue(R.string.partnership)));
            contextMenuItems.add(new ContextMenuItemVO(R.drawable.ic_squad,R.drawable.ic_squad_def,
                    MyApp.getStringValue(R.string.squad)));

            // Keeps the entry count for the right arrow's bounds check.
            contextMenuItemSize = contextMenuItems.size();

            return contextMenuItems;
        }

        @Override
        public void loadSelectedItemFragment(final int selectedItem, boolean isContextMenuClicked) {

            Fragment selectedFragment;

            String action = "";

            String category = "";

            String label = "";

            // Every branch sets fragment, title and label together; index 0 and any unmatched
            // index fall into the summary default.
            switch (selectedItem) {

                case 1:
                    selectedFragment = new CommentaryFragment();
                    mTitle = MyApp.getStringValue(R.string.commentary);
                    category = MyApp.getStringValue(R.string.context);
                    label = MyApp.getStringValue(R.string.commentary);
                    break;

                case 2:
                    selectedFragment = new ScoreCardFragment();
                    mTitle = MyApp.getStringValue(R.string.full_scorecard);
                    category = MyApp.getStringValue(R.string.context);
                    label = MyApp.getStringValue(R.string.full_scorecard);
                    break;

                case 3:
                    selectedFragment = new ManageMatchStartedTeamFragment();
                    mTitle = MyApp.getStringValue(R.string.manage_teams);
                    category = MyApp.getStringValue(R.string.context);
                    label = MyApp.getStringValue(R.string.manage_teams);
                    break;

                case 4:
                    selectedFragment = new LeaderBoardMatchPublicClubsFragment();
                    mTitle = MyApp.getStringValue(R.string.public_club_tab);
                    category = MyApp.getStringValue(R.string.context);
                    label = MyApp.getStringValue(R.string.public_club_tab);
                    break;

                case 5:
                    selectedFragment = new CurrentPartnerShipFragment();
                    mTitle = MyApp.getStringValue(R.string.partnership);
                    category = MyApp.getStringValue(R.string.context);
                    label = MyApp.getStringValue(R.string.partnership);
                    break;

                case 6:
                    selectedFragment = new SquadFragment();
                    mTitle = MyApp.getStringValue(R.string.squad);
                    category = MyApp.getStringValue(R.string.context);
                    label = MyApp.getStringValue(R.string.squad);
                    break;

                default:
                    selectedFragment = new RMSummaryFragment();
                    mTitle = MyApp.getStringValue(R.string.summary);
                    category = MyApp.getStringValue(R.string.context);
                    label = MyApp.getStringValue(R.string.summary);
            }

            // Sends an analytics event only for user taps, not for the first load from onCreate;
            // if the package lookup fails, pInfo stays null and the version is sent as an empty
            // string.
            if (isContextMenuClicked) {
                PackageInfo pInfo = null;
                try {
                    pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                action = MyApp.getStringValue(R.string.clicked);
                Tracker t = ((MyApp) getApplication()).getTracker(
                        MyApp.TrackerName.APP_TRACKER);
                t.setScreenName(MyApp.getStringValue(R.string.past_summary_screen));
                t.setAppVersion(pInfo != null ? pInfo.versionName : "");
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build());

                CommonUtils.logStatus("google analytics","context menu clicked");
            }

            // Every tab fragment gets the same two arguments: the current scorecard and isMatch
            // set to true.
            Bundle fragmentArguments = new Bundle();

            fragmentArguments.putSerializable("scoreCardVO", scoreCardVO);
            fragmentArguments.putBoolean("isMatch", true);

            selectedFragment.setArguments(fragmentArguments);
            // The index must be a valid position in the adapter's list, since it is used to pick
            // the entry to highlight.
            updateContextMenuItems(selectedItem);

            // update the main content by replacing fragments
            FragmentManager fragmentManager = getFragmentManager();
            // replace swaps out whatever fragment holds the container, and no back stack entry is
            // added, so back leaves the activity rather than stepping through earlier tabs.
            fragmentManager.beginTransaction()
                    .replace(R.id.container, selectedFragment)
                    .commit();

            // Produces a title such as "ABC vs XYZ - Commentary" from both teams' short names and
            // the tab title set in the switch.
            setTitle(scoreCardVO.getMatchHeader().getStaticInfo().getTeam1().getTeamShortName()+" vs "+scoreCardVO.getMatchHeader().getStaticInfo()
                    .getTeam2().getTeamShortName()+" - "+mTitle);
            // Records the index so onSaveInstanceState can restore this tab.
            setCurrentItemPosition(selectedItem);


        }

        @Override
        public void setCurrentItemPosition(int currentItemPosition) {
            currentPosition = currentItemPosition;
        }

        @Override
        public void updateContextMenuItems(int position) {
            // Clears every flag and then sets one, so exactly one entry is marked selected before
            // the whole list is redrawn.
            List<ContextMenuItemVO> contextMenuItems = adapter.getContextMenuItemList();
            for (ContextMenuItemVO contextmenuItem : contextMenuItems) {
                contextmenuItem.setItemSelected(false);
            }
            contextMenuItems.get(position).setItemSelected(true);
            adapter.notifyDataSetChanged();

            // Also brings the chosen entry into view, which matters when the tab is loaded from
            // saved state rather than by a tap.
            if (contextMenuBar != null) {
                contextMenuBar.smoothScrollToPosition(position);
            }
        }
    };

    /**
     * Receives a newer scorecard from a child fragment; it is not pushed to the fragment already
     * shown and takes effect on the next tab load or state save.
     */
    @Override
    public void scoreCardVO(MatchScoreCardVO scoreCardVO) {

        CommonUtils.logStatus("scoreCardVO","SWALLOW COPY"+scoreCardVO);

        // Accepts the update only when it is non-null, has a match header with static info and a
        // non-empty squad; otherwise the previous scorecard is kept unchanged.
        if (scoreCardVO != null &&
                (scoreCardVO == null || (scoreCardVO.getMatchHeader() != null)) &&
                (!CollectionUtils.isEmpty(scoreCardVO.getMatchSquad())) &&
                scoreCardVO.getMatchHeader().getStaticInfo() != null) {

            CommonUtils.logStatus("execute","SWALLOW COPY");

            // Stores the object returned by ScoreHelper.shadowCopy rather than the argument
            // itself, then sets its match id from the header's static info.
            this.scoreCardVO = ScoreHelper.shadowCopy(scoreCardVO);
            this.scoreCardVO.setMatchId(scoreCardVO.getMatchHeader().getStaticInfo().getMatchId());

        }

    }


}
