/*
 * Feeds the home screen pager one HomeScreenPageFragment per match score card, passing each card
 * in the fragment's arguments under the key the fragment reads. getMatchIdPosition maps a match id
 * back to its page index.
 */
package com.zalrevo.kriket.app.matches.pickyourteam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class HomeScreenPagerAdapter extends FragmentStatePagerAdapter {

    private List<MatchScoreCardVO> matchScoreCardVOList;

    /**
     * Keeps a reference to the given list rather than a copy.
     */
    public HomeScreenPagerAdapter(FragmentManager fragmentManager, List<MatchScoreCardVO> matchScoreCardVOList) {
        super(fragmentManager);
        this.matchScoreCardVOList = matchScoreCardVOList;
    }


    /**
     * Builds a new fragment on each call, with the card at position i in its arguments.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new HomeScreenPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("scoreCardVO", matchScoreCardVOList.get(i));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return CollectionUtils.isEmpty(matchScoreCardVOList) ? 0 : matchScoreCardVOList.size();
    }

    public List<MatchScoreCardVO> getMatchScoreCardVOList() {
        return matchScoreCardVOList;
    }

    /**
     * Linear search that returns the first index whose card's static match id equals matchId, or
     * -1 if none does. Cards without an id count as -1, and both matchId and the list must be
     * non-null.
     */
    public int getMatchIdPosition(Long matchId) {
        for (int i = 0; i < matchScoreCardVOList.size(); i++) {
            MatchScoreCardVO scoreCardVO = matchScoreCardVOList.get(i);
            Long MATCH_ID = (scoreCardVO != null && scoreCardVO.getMatchHeader() != null && scoreCardVO.getMatchHeader().getStaticInfo() != null && scoreCardVO.getMatchHeader().getStaticInfo().getMatchId() != null) ? scoreCardVO.getMatchHeader().getStaticInfo().getMatchId() : -1;
            if (matchId.equals(MATCH_ID)) {
                return i;
            }
        }
        return -1;
    }
}
