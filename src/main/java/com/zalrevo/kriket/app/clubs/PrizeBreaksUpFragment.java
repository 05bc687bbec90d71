/*
 * Inflates the prize layout, reads the ClubVO passed under the "club" argument and hands the prize
 * split-up from its club config to PrizeListAdapter, shown as a vertical list by a
 * LinearLayoutManager.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.newdomain.ClubVO;

/**
 * Shows a club's prize split-up (argument "club") with PrizeListAdapter.
 */
public class PrizeBreaksUpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.prize_breaks_up_fragment, container, false);
        // The fragment needs arguments holding a ClubVO under "club" with its club config set;
        // without them this line or the adapter line below throws NullPointerException.
        ClubVO club = (ClubVO) getArguments().getSerializable("club");
        RecyclerView prizeList = (RecyclerView) rootView.findViewById(R.id.prizeRecyclerView);
        prizeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        prizeList.setAdapter(new PrizeListAdapter(getActivity(), club.getClubConfig().getPrizeSplitUp()));
        return rootView;
    }
}
