/*
 * Runs the second step, where the picked players are sorted into elite, premium and standard
 * groups shown in an expandable list. The user marks players through a callback that keeps a list
 * of chosen ids, and tapping one of the activity's three group buttons passes that list and the
 * group name to the adapter's onDrop. While any player is marked, the activity's bucket bar
 * replaces its navigation footer. The group map is static and shared, and updateNextButtonStatus
 * checks its group sizes to set the next-button state.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.groups.MemberSelectedCallback;
import com.zalrevo.kriket.app.pickyourteam.PytController;
import com.zalrevo.kriket.app.pickyourteam.pytDO.pytConstant;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerSelectionStep2Fragment extends Fragment {
    /**
     * Static and shared across instances; onViewCreated needs onAttach to have set it before it
     * builds the adapter.
     */
    private static FragmentActivity activityContext;
    /**
     * Keyed by group name; updateNextButtonStatus reads the keys elite, premium and standard and
     * needs all three to be present.
     */
    public static Map<String, List<Long>> playerGroupMap;
    private PlayerGroupSelectionAdapter playerGroupSelectionAdapter;
    private ExpandableListView pytExpandableListView;

    private ViewGroup rootView;
    /**
     * Ids marked for a group move, kept without duplicates; the adapter reads and changes the list
     * only through the callback below.
     */
    private List<Long> selectedPlayersIdForGrpChange = new ArrayList<>();

    private MemberSelectedCallback memberSelectedCallback = new MemberSelectedCallback() {
        @Override
        public void addMember(String id) {
            // The id string must parse as a long, or parseLong throws NumberFormatException.
            Long playerId = Long.parseLong(id);
            if (!selectedPlayersIdForGrpChange.contains(playerId)) {
                selectedPlayersIdForGrpChange.add(playerId);
                updateFooterLayout();
            }
        }

        @Override
        public void removeMember(String id) {
            Long playerId = Long.parseLong(id);
            if (selectedPlayersIdForGrpChange.contains(playerId)) {
                // playerId is a Long, so this calls remove(Object) and removes that id rather than
                // an element at an index.
                selectedPlayersIdForGrpChange.remove(playerId);
                updateFooterLayout();
            }
        }

        @Override
        public boolean memberSelectedStatus(String id) {
            return selectedPlayersIdForGrpChange.contains(Long.parseLong(id));
        }

        @Override
        public void clearList() {
            // Clearing always refreshes the footer, even when the list was already empty.
            selectedPlayersIdForGrpChange.clear();
            updateFooterLayout();
        }

        @Override
        public int getSelectedCount() {
            return selectedPlayersIdForGrpChange.size();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_step2, container, false);

        pytExpandableListView = (ExpandableListView) rootView.findViewById(R.id.playersExpandableList);

        // The click handlers read the adapter field at click time; onViewCreated assigns it after
        // this method returns.
        PlayerSelectionActivity.eliteGrpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.logStatus(selectedPlayersIdForGrpChange.toString());
                // The marked ids and the group's display string go to the adapter; what moves, and
                // whether the marked list is cleared, is decided in onDrop.
                playerGroupSelectionAdapter.onDrop(selectedPlayersIdForGrpChange, MyApp.getStringValue(R.string.elite));
            }
        });


        PlayerSelectionActivity.premiumGrpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerGroupSelectionAdapter.onDrop(selectedPlayersIdForGrpChange, MyApp.getStringValue(R.string.premium));
            }
        });
        PlayerSelectionActivity.standardGrpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerGroupSelectionAdapter.onDrop(selectedPlayersIdForGrpChange, MyApp.getStringValue(R.string.standard));
            }
        });

        CommonUtils.logStatus("Fragment", "onCreateView");

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        activityContext = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        if (activityContext == getActivity()) {
            activityContext = null;
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first arrival from step 1 takes the default grouping and clears the flag, so every
        // later arrival uses getPlayerGroupMap instead.
        if (PlayerSelectionActivity.isFirstNavigation_Frag1to2) {
            playerGroupMap = PytController.getDefaultPlayerGroupMap();
            CommonUtils.logStatus("Fragment", PlayerSelectionActivity.isFirstNavigation_Frag1to2 + "  " + playerGroupMap.toString());
            PlayerSelectionActivity.isFirstNavigation_Frag1to2 = false;
        } else {
            playerGroupMap = PytController.getPlayerGroupMap();
            CommonUtils.logStatus("Fragment", PlayerSelectionActivity.isFirstNavigation_Frag1to2 + "  " + playerGroupMap.toString());
        }

        // The adapter gets the same map object that updateNextButtonStatus checks.
        playerGroupSelectionAdapter = new PlayerGroupSelectionAdapter(activityContext.getBaseContext(), playerGroupMap, memberSelectedCallback);
        pytExpandableListView.setAdapter(playerGroupSelectionAdapter);

        // Expands every group, one for each map entry.
        for (int i = 0; i < playerGroupMap.size(); i++)
            pytExpandableListView.expandGroup(i);

        updateNextButtonStatus();
    }

    /**
     * Each group size must equal its count exactly, so one extra player in any group keeps the
     * flag false. Only step 3 follows this flag; step 2 is left as it is.
     */
    public static void updateNextButtonStatus() {
        // Required group sizes: 2 elite, 5 premium, 4 standard
        PlayerSelectionActivity.nextBtnFlag = (playerGroupMap.get("elite").size() == pytConstant.ELITE_COUNT)
                && (playerGroupMap.get("premium").size() == pytConstant.PREMIUM_COUNT)
                && (playerGroupMap.get("standard").size() == pytConstant.STANDARD_COUNT);
        PlayerSelectionActivity.isStep3Open = PlayerSelectionActivity.nextBtnFlag;
        PlayerSelectionActivity.nextBtnText.setText(MyApp.getStringValue((PlayerSelectionActivity.nextBtnFlag) ? R.string.next : R.string.validate));
        PlayerSelectionActivity.nextBtnLayout.setBackgroundColor(PlayerSelectionActivity.nextBtnLayout.getResources().getColor((PlayerSelectionActivity.nextBtnFlag) ? R.color.sectionRed2 : R.color.sectionBlue2));

    }

    /**
     * Shows the bucket bar while at least one player is marked and brings back the navigation
     * footer when none are, so the group buttons and step navigation are never shown together.
     */
    private void updateFooterLayout() {
        if (selectedPlayersIdForGrpChange.size() > 0) {
            CommonUtils.logStatus("Members", selectedPlayersIdForGrpChange.toString());
            PlayerSelectionActivity.bucketLayout.setVisibility(View.VISIBLE);
            PlayerSelectionActivity.navigationFooterLayout.setVisibility(View.GONE);
        } else {
            PlayerSelectionActivity.bucketLayout.setVisibility(View.GONE);
            PlayerSelectionActivity.navigationFooterLayout.setVisibility(View.VISIBLE);
        }

    }


}
