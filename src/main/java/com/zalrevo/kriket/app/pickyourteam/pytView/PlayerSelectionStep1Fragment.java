/*
 * Runs the first player-pick step: it shows one role's players in a list, lets the user switch
 * role with four filter tabs, and keeps per-role and per-team counts of the chosen players. The
 * counts, the filter flags and the tab views are static, so the static update methods can be
 * called from elsewhere once onStart has bound the views. updateSelectedPlayerByTeamCount is the
 * main entry point: it recounts teams, then roles, redraws the counters and warning icons, and
 * sets the activity's next-button state. Role switching goes through
 * constructPytPlayerSelectedDetailsDOSparseArray, which refills the list's data and notifies the
 * adapter.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.pickyourteam.PytController;
import com.zalrevo.kriket.app.pickyourteam.pytDO.PytDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.PytPlayerSelectedDetailsDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.pytConstant;
import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytPlayerDTO;

public class PlayerSelectionStep1Fragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach only when it still holds this fragment's own
     * activity; being static, it is shared with every other instance of this fragment.
     */
    private static FragmentActivity activityContext;
    public static PytController pytController;

    /**
     * Selected players per side, recomputed from zero by updateSelectedPlayerByTeamCount; any
     * selected player whose team id is not team 1's goes into team2Count.
     */
    public static int team1Count = 0;
    public static int team2Count = 0;
    /**
     * Selected players per role, reset and recomputed by updateSelectedPlayerByRoleCount and shown
     * on the filter tabs; onDestroy zeroes these four but leaves the team counts as they are.
     */
    public static int bowlerCount = 0;
    public static int batsmanCount = 0;
    public static int allRounderCount = 0;
    public static int keeperCount = 0;

    /**
     * The active role tab; each tab handler sets its own flag true and the other three false, so
     * at most one is true.
     */
    public static boolean bowlerFlag = false;
    public static boolean batsmanFlag = false;
    public static boolean allRounderFlag = false;
    public static boolean keeperFlag = false;

    private ViewGroup rootView;

    private View batsmenView, bowlerView, allRounderView, wicketKeeperView;
    /**
     * Players shown in the list for the active role; a tab change refills this same object rather
     * than replacing it.
     */
    private LongSparseArray<PytPlayerSelectedDetailsDO> pytPlayerSelectedDetailsDOSparseArray;

    /**
     * Static so the static count and warning updaters can reach them; they stay null until
     * constructViewIds runs, and those updaters need them set.
     */
    private static RelativeLayout batsmenFilterLayout, bowlerFilterLayout, allrounderFilterLayout, wicketKeeperFilterLayout;
    private static TextView batsmenSelectedCountTxt, bowlerSelectedCountTxt, allRounderSelectedCountTxt, wicketKeeperSelectedCountTxt;
    private static ImageView batsmenWarningStatus, bowlerWarningStatus, allRounderWarningStatus, wicketKeeperWarningStatus;

    private RecyclerView playerSelectionRecyclerView;
    private PlayerSelectionRecyclerAdapter playerSelectionAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_step1, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        // A new controller and adapter are built on every start, and the batsmen tab is always the
        // active one after a start.
        pytController = new PytController();
        constructViewIds(rootView, PlayerSelectionActivity.pytDO);
        batsmanFlag = true;
        keeperFlag = allRounderFlag = bowlerFlag = false;

        // Role ids: "2" batsman, "3" bowler, "6" all-rounder, "4" keeper
        filterBackgroundColorChangesUI();
        batsmenFilterLayout.setBackgroundResource(R.drawable.player_selected_filter_bg);
        // The batsman filter result becomes the array the adapter is built on, and later tab
        // changes refill this object in place.
        pytPlayerSelectedDetailsDOSparseArray = pytController.filterByRole(pytConstant.BATSMAN_STR, PlayerSelectionActivity.pytDO.getPlayers());

        playerSelectionAdapter = new PlayerSelectionRecyclerAdapter(getActivity(), activityContext, pytPlayerSelectedDetailsDOSparseArray);

        playerSelectionRecyclerView.setAdapter(playerSelectionAdapter);
        // Counts are recomputed here so the tabs and the next button reflect players picked before
        // this fragment started.
        updateSelectedPlayerByTeamCount();

        updatePlayerFilterUI();

        batsmenFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batsmanFlag = true;
                // The ternary always gives false because batsmanFlag was just set to true, so the
                // other three flags are cleared; the other tab handlers work the same way.
                keeperFlag = allRounderFlag = bowlerFlag = (batsmanFlag) ? false : true;
                filterBackgroundColorChangesUI();
                batsmenFilterLayout.setBackgroundResource(R.drawable.player_selected_filter_bg);
                constructPytPlayerSelectedDetailsDOSparseArray(pytConstant.BATSMAN_STR);
            }
        });

        bowlerFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bowlerFlag = true;
                keeperFlag = allRounderFlag = batsmanFlag = (bowlerFlag) ? false : true;
                filterBackgroundColorChangesUI();
                bowlerFilterLayout.setBackgroundResource(R.drawable.player_selected_filter_bg);
                constructPytPlayerSelectedDetailsDOSparseArray(pytConstant.BOWLER_STR);
            }
        });

        allrounderFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allRounderFlag = true;
                keeperFlag = bowlerFlag = batsmanFlag = (allRounderFlag) ? false : true;
                filterBackgroundColorChangesUI();
                allrounderFilterLayout.setBackgroundResource(R.drawable.player_selected_filter_bg);
                constructPytPlayerSelectedDetailsDOSparseArray(pytConstant.ALL_ROUNDER_STR);
            }
        });

        wicketKeeperFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keeperFlag = true;
                allRounderFlag = bowlerFlag = batsmanFlag = (keeperFlag) ? false : true;
                filterBackgroundColorChangesUI();
                wicketKeeperFilterLayout.setBackgroundResource(R.drawable.player_selected_filter_bg);
                constructPytPlayerSelectedDetailsDOSparseArray(pytConstant.WICKETKEEPER_STR);
            }
        });

        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a FragmentActivity; any other host throws
        // ClassCastException here.
        activityContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Clearing only when the stored activity is this fragment's own keeps a newer instance's
        // reference from being wiped.
        if (activityContext == getActivity()) {
            activityContext = null;
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        keeperCount = allRounderCount = bowlerCount = batsmanCount = 0;
        super.onDestroy();
    }

    /**
     * Binds the four role tabs, which share one included layout and are found by the same child
     * ids under different parents, gives each its label and range text, and sets up a vertical
     * list. The pytDO argument is not read.
     */
    private void constructViewIds(View rootView, PytDO pytDO) {
        batsmenView = rootView.findViewById(R.id.batsmenFilter);
        batsmenFilterLayout = (RelativeLayout) batsmenView.findViewById(R.id.playerByRoleFilterLayout);
        ((TextView) batsmenView.findViewById(R.id.playerByRoleTxt)).setText("Batsmen");
        batsmenSelectedCountTxt = (TextView) batsmenView.findViewById(R.id.playerByRoleCountTxt);
        ((TextView) batsmenView.findViewById(R.id.playerByRoleMinMaxTxt)).setText("4 to 7");
        batsmenWarningStatus = (ImageView) batsmenView.findViewById(R.id.playerWarningStatus);

        bowlerView = rootView.findViewById(R.id.bowlerFilter);
        bowlerFilterLayout = (RelativeLayout) bowlerView.findViewById(R.id.playerByRoleFilterLayout);
        ((TextView) bowlerView.findViewById(R.id.playerByRoleTxt)).setText("Bowlers");
        bowlerSelectedCountTxt = (TextView) bowlerView.findViewById(R.id.playerByRoleCountTxt);
        ((TextView) bowlerView.findViewById(R.id.playerByRoleMinMaxTxt)).setText("3 to 5");
        bowlerWarningStatus = (ImageView) bowlerView.findViewById(R.id.playerWarningStatus);

        allRounderView = rootView.findViewById(R.id.allrounderFilter);
        allrounderFilterLayout = (RelativeLayout) allRounderView.findViewById(R.id.playerByRoleFilterLayout);
        ((TextView) allRounderView.findViewById(R.id.playerByRoleTxt)).setText("All Rndrs");
        allRounderSelectedCountTxt = (TextView) allRounderView.findViewById(R.id.playerByRoleCountTxt);
        ((TextView) allRounderView.findViewById(R.id.playerByRoleMinMaxTxt)).setText("0 to 2");
        allRounderWarningStatus = (ImageView) allRounderView.findViewById(R.id.playerWarningStatus);
        // The all-rounder icon starts as a tick, but updatePlayerFilterUI at the end of this
        // method sets every icon again from the current static counts.
        allRounderWarningStatus.setImageResource(R.drawable.ic_select);

        wicketKeeperView = rootView.findViewById(R.id.keeperFilter);
        wicketKeeperFilterLayout = (RelativeLayout) wicketKeeperView.findViewById(R.id.playerByRoleFilterLayout);
        ((TextView) wicketKeeperView.findViewById(R.id.playerByRoleTxt)).setText("Keepers");
        wicketKeeperSelectedCountTxt = (TextView) wicketKeeperView.findViewById(R.id.playerByRoleCountTxt);
        ((TextView) wicketKeeperView.findViewById(R.id.playerByRoleMinMaxTxt)).setText("1");
        wicketKeeperWarningStatus = (ImageView) wicketKeeperView.findViewById(R.id.playerWarningStatus);

        playerSelectionRecyclerView = (RecyclerView) rootView.findViewById(R.id.playersList);
        playerSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));

        // Here the counters show whatever static counts are left from before; onStart recomputes
        // them shortly after.
        updatePlayerFilterUI();
    }

    /**
     * Counts only those ids in the activity's selected list whose player entry exists and is
     * marked selected, so missing or unselected entries are skipped and an id listed twice is
     * counted twice.
     */
    private static void updateSelectedPlayerByRoleCount() {
        batsmanCount = bowlerCount = allRounderCount = keeperCount = 0;
        for (Long playerId : PlayerSelectionActivity.selectedPlayerIDList) {
            if ((PlayerSelectionActivity.pytDO.getPlayers().get(playerId) != null) && PlayerSelectionActivity.pytDO.getPlayers().get(playerId).isPlayerSelected()) {
                PytPlayerDTO pytPlayerDTO = PlayerSelectionActivity.pytDO.getPlayers().get(playerId).getPlayer();
                // A dual-role player counts as batsman or keeper depending on the role chosen for them
                if (PlayerSelectionActivity.pytDO.getPlayers().get(playerId).hasDualRole())
                    if (PlayerSelectionActivity.pytDO.getPlayers().get(playerId).getPlayerRoleSelectedAs().equals(pytConstant.BATSMAN_STR))
                        batsmanCount++;
                    else
                        keeperCount++;
                else {
                    // A single-role player is counted by its own role; a role string that matches
                    // none of the four constants adds to no count.
                    if (pytPlayerDTO.getPlayerRole().equals(pytConstant.BATSMAN_STR)) {
                        batsmanCount++;
                    } else if (pytPlayerDTO.getPlayerRole().equals(pytConstant.BOWLER_STR)) {
                        bowlerCount++;
                    } else if (pytPlayerDTO.getPlayerRole().equals(pytConstant.ALL_ROUNDER_STR)) {
                        allRounderCount++;
                    } else if (pytPlayerDTO.getPlayerRole().equals(pytConstant.WICKETKEEPER_STR)) {
                        keeperCount++;
                    }
                }
            }
        }
    }

    /**
     * Recomputes everything this step depends on; call it after any selection change so the
     * counts, tabs and next button stay in step. Team counts use the same filter as role counts:
     * the entry exists and is selected.
     */
    public static void updateSelectedPlayerByTeamCount() {
        team1Count = team2Count = 0;
        for (Long playerId : PlayerSelectionActivity.selectedPlayerIDList) {
            if ((PlayerSelectionActivity.pytDO.getPlayers().get(playerId) != null) && PlayerSelectionActivity.pytDO.getPlayers().get(playerId).isPlayerSelected()) {
                // Team ids are compared with equals, so the player's team id must not be null;
                // anything that does not equal team 1's id counts for team 2.
                if (PlayerSelectionActivity.pytDO.getPlayers().get(playerId).getPlayer().getPlayerTeamId().equals(PlayerSelectionActivity.pytDO.getTeam1().getTeamId()))
                    team1Count++;
                else team2Count++;
            }
        }
        // Role counts must be refreshed before the tab redraw and the next-button check, because
        // both read them.
        updateSelectedPlayerByRoleCount();
        updatePlayerFilterUI();

        // Only the role minimums and the exact keeper count gate the button, and the role maximums
        // affect only the warning icons. For example, a full squad with one keeper more than
        // KEEPER_COUNT leaves the flag false.
        PlayerSelectionActivity.nextBtnFlag =
                (team1Count + team2Count) == pytConstant.TOTAL_TEAM_MAX_COUNT && batsmanCount >= pytConstant.BATSMAN_MIN_COUNT
                        && bowlerCount >= pytConstant.BOWLER_MIN_COUNT
                        && allRounderCount >= pytConstant.ALLROUNDER_MIN_COUNT
                        && keeperCount == pytConstant.KEEPER_COUNT;

        // Steps 2 and 3 open and close together with the flag, so losing a valid pick closes both
        // later steps.
        PlayerSelectionActivity.isStep2Open = PlayerSelectionActivity.isStep3Open = PlayerSelectionActivity.nextBtnFlag;
        // The button reads next when the picks are valid and validate otherwise, and its colour
        // switches on the same flag.
        PlayerSelectionActivity.nextBtnText.setText(MyApp.getStringValue((PlayerSelectionActivity.nextBtnFlag) ? R.string.next : R.string.validate));
        PlayerSelectionActivity.nextBtnLayout.setBackgroundColor(MyApp.getColorValue((PlayerSelectionActivity.nextBtnFlag) ? R.color.sectionRed2 : R.color.sectionBlue2));
    }

    /**
     * Static, so constructViewIds must already have bound the tab views, or the setText calls hit
     * null.
     */
    public static void updatePlayerFilterUI() {
        batsmenSelectedCountTxt.setText(batsmanCount + "");
        bowlerSelectedCountTxt.setText(bowlerCount + "");
        allRounderSelectedCountTxt.setText(allRounderCount + "");
        wicketKeeperSelectedCountTxt.setText(keeperCount + "");

        updatePlayerFilterWarningsUI();
    }

    private static void updatePlayerFilterWarningsUI() {
        // Both ends of each range are inclusive, so a count equal to the minimum or the maximum
        // shows a tick and anything outside shows a warning; keepers need an exact match.
        batsmenWarningStatus.setImageResource((batsmanCount <= pytConstant.BATSMAN_MAX_COUNT && batsmanCount >= pytConstant.BATSMAN_MIN_COUNT) ? R.drawable.ic_select : R.drawable.ic_warning);
        bowlerWarningStatus.setImageResource((bowlerCount <= pytConstant.BOWLER_MAX_COUNT && bowlerCount >= pytConstant.BOWLER_MIN_COUNT) ? R.drawable.ic_select : R.drawable.ic_warning);
        allRounderWarningStatus.setImageResource((allRounderCount <= pytConstant.ALLROUNDER_MAX_COUNT && allRounderCount >= pytConstant.ALLROUNDER_MIN_COUNT) ? R.drawable.ic_select : R.drawable.ic_warning);
        wicketKeeperWarningStatus.setImageResource((keeperCount == pytConstant.KEEPER_COUNT) ? R.drawable.ic_select : R.drawable.ic_warning);

    }

    /**
     * Refills the same array object that was given to the adapter's constructor instead of
     * assigning a new one, then tells the adapter its data changed.
     */
    private void constructPytPlayerSelectedDetailsDOSparseArray(String roleType) {
        pytPlayerSelectedDetailsDOSparseArray.clear();
        LongSparseArray<PytPlayerSelectedDetailsDO> tempSparseArray = pytController.filterByRole(roleType, PlayerSelectionActivity.pytDO.getPlayers());
        for (int count = 0; count < tempSparseArray.size(); count++)
            pytPlayerSelectedDetailsDOSparseArray.put(tempSparseArray.keyAt(count), tempSparseArray.get(tempSparseArray.keyAt(count)));

        // Only the temporary array is emptied; the entries copied from it stay in the shown array.
        tempSparseArray.clear();
        playerSelectionAdapter.notifyDataSetChanged();
        // Scrolls back to the top so a newly chosen role starts at its first player.
        playerSelectionRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Resets all four tabs to the unselected background; each caller then marks its own tab as
     * selected.
     */
    private void filterBackgroundColorChangesUI() {
        batsmenFilterLayout.setBackgroundResource(R.drawable.player_selector_bg);
        bowlerFilterLayout.setBackgroundResource(R.drawable.player_selector_bg);
        allrounderFilterLayout.setBackgroundResource(R.drawable.player_selector_bg);
        wicketKeeperFilterLayout.setBackgroundResource(R.drawable.player_selector_bg);
    }
}
