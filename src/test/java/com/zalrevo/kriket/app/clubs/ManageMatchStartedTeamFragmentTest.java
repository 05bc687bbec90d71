/*
 * Checks the teams page of a match already played, reached from the recent matches tab through the
 * summary's menu. It also checks the member ranking that one of its clubs opens. Both tests share
 * the same path to the members screen, and assertRow reads one row of that list and compares its
 * texts and its two background colours.
 */
package com.zalrevo.kriket.app.clubs;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.matches.results.MyPytTeamActivity;
import com.zalrevo.kriket.app.matches.results.RMSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManageMatchStartedTeamFragmentTest extends KriketTestBase {

    @Test
    public void manageTeamsListsTheTeamsWithPointsAndClubsAndAClubRanksItsMembers() {
        tapMatchCard(signIn(), R.string.recent_matches_screen, "Match 4");
        RMSummaryActivity activity = follow(RMSummaryActivity.class);
        tapMenu(activity, 3);

        assertShown(activity, "Team # 1");
        assertShown(activity, "493.5");
        assertShown(activity, "Team # 2");
        assertShown(activity, "756.5");
        tapRow(activity, "Win ₹60");

        ManageMatchMemberActivity members = follow(ManageMatchMemberActivity.class);
        assertShown(members, "Demo Player ");
        RecyclerView list = (RecyclerView) members.findViewById(R.id.membersRecyclerView);
        // Rows come in rank order, 883 over 545 over 493.5. The signed-in user's row, whose 493.5
        // matches Team # 1's points above, alone gets the blue rank badge and the user card
        // colour.
        assertRow(list, 0, "Karan Mehta ", "Rank : 1", "883 pts", R.color.sectionOrange0, R.color.white);
        assertRow(list, 1, "Priya Sharma ", "Rank : 2", "545 pts", R.color.sectionOrange0, R.color.white);
        assertRow(list, 2, "Demo Player ", "Rank : 3", "493.5 pts", R.color.sectionBlue1, R.color.leaderboard_userInfo_card);
    }

    @Test
    public void aMembersCardOpensThatMembersTeam() {
        tapMatchCard(signIn(), R.string.recent_matches_screen, "Match 4");
        RMSummaryActivity activity = follow(RMSummaryActivity.class);
        tapMenu(activity, 3);
        tapRow(activity, "Win ₹60");
        ManageMatchMemberActivity members = follow(ManageMatchMemberActivity.class);

        tapRow(members, "Karan Mehta ");

        MyPytTeamActivity team = follow(MyPytTeamActivity.class);
        // 883 is the points Karan Mehta's row showed, so the team opened belongs to that member.
        assertShown(team, "883");
        assertShown(team, "T Reddy (HLH)");
    }

    /**
     * getChildAt indexes the rows currently attached, which matches the list position only while
     * the list sits at its top. Both backgrounds must be ColorDrawables or the cast throws.
     * Expected colours are resolved through MyApp.getColorValue before comparing.
     */
    private static void assertRow(RecyclerView list, int position, String name, String rank, String points,
                                  int rankColour, int cardColour) {
        View row = list.getChildAt(position);
        // Expected names end with a space, and the comparison is exact.
        assertEquals(name, ((TextView) row.findViewById(R.id.memberName)).getText().toString());
        assertEquals(rank, ((TextView) row.findViewById(R.id.rank)).getText().toString());
        assertEquals(points, ((TextView) row.findViewById(R.id.points)).getText().toString());
        assertEquals(MyApp.getColorValue(rankColour), ((ColorDrawable) row.findViewById(R.id.rank).getBackground()).getColor());
        assertEquals(MyApp.getColorValue(cardColour), ((ColorDrawable) row.getBackground()).getColor());
    }
}
