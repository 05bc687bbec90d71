/*
 * Opens a recent match's fourth tab, picks one of the user's teams by name, and checks the team's
 * list of players and each player's points breakup across the batting, bowling and fielding tabs.
 * Two tests add up the shown numbers. The players' points must equal the team total, and each
 * tab's rows must equal that tab's total. number parses one text view, sum adds one view's number
 * over every row of a list, and row scrolls a position into view so it can be read.
 */
package com.zalrevo.kriket.app.matches;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.matches.results.MyPytTeamActivity;
import com.zalrevo.kriket.app.matches.results.RMSummaryActivity;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPytTeamFragmentTest extends KriketTestBase {

    private MyPytTeamActivity openTeam(String team) {
        // Match 4 is opened from the recent matches list, and its fourth tab lists the user's
        // teams by name.
        tapMatchCard(signIn(), R.string.recent_matches_screen, "Match 4");
        RMSummaryActivity activity = follow(RMSummaryActivity.class);
        tapMenu(activity, 3);
        tapRow(activity, team);
        return follow(MyPytTeamActivity.class);
    }

    @Test
    public void aTeamShowsItsElevenWithPointsAndAPlayerOpensTheBreakup() {
        MyPytTeamActivity team = openTeam("Team # 1");

        assertShown(team, "493.5");
        assertShown(team, "A Rao (RVR)");
        assertShown(team, "( 63.5 x 3 )");
        RecyclerView players = (RecyclerView) team.findViewById(R.id.playersRecyclerView);
        // The adapter holds exactly eleven players, whether or not they are all on screen.
        assertEquals(11, players.getAdapter().getItemCount());
        tapRow(team, "A Rao (RVR)");

        BreaksUpActivity breakup = follow(BreaksUpActivity.class);
        assertShown(breakup, "63.5");
        assertShown(breakup, "1 x 6");
        // The bowling and fielding tabs replace the batting rows, each with its own labels.
        breakup.findViewById(R.id.bowlingTab).performClick();
        assertShown(breakup, breakup.getString(R.string.fours_conceded));
        breakup.findViewById(R.id.fieldingTab).performClick();
        assertShown(breakup, breakup.getString(R.string.bp_catches));
    }

    @Test
    public void thePointsOfTheElevenAddUpToTheTeamsPoints() throws ParseException {
        MyPytTeamActivity team = openTeam("Team # 2");

        double players = sum((RecyclerView) team.findViewById(R.id.playersRecyclerView), R.id.grpPoint);
        // Both sides are parsed from shown text and compared within 0.001, so rounding in the
        // shown decimals does not fail the test.
        assertEquals(number(team, R.id.overAllPoints), players, 0.001);
    }

    @Test
    public void eachPartOfAPlayersBreakupAddsUpToItsPoints() throws ParseException {
        MyPytTeamActivity team = openTeam("Team # 2");
        // Position 6 is the seventh player, scrolled into view before it is tapped.
        row((RecyclerView) team.findViewById(R.id.playersRecyclerView), 6).performClick();
        BreaksUpActivity breakup = follow(BreaksUpActivity.class);
        assertShown(breakup, "T Reddy (HLH)");
        RecyclerView rows = (RecyclerView) breakup.findViewById(R.id.breakUpRecycler);

        // The tabs share one breakUpRecycler, refilled with each tab's rows, so it is summed again
        // after every tab switch.
        assertEquals(number(breakup, R.id.battingPoint), sum(rows, R.id.overAllPoints), 0.001);
        breakup.findViewById(R.id.bowlingTab).performClick();
        assertEquals(number(breakup, R.id.bowlingPoint), sum(rows, R.id.overAllPoints), 0.001);
        breakup.findViewById(R.id.fieldingTab).performClick();
        assertEquals(number(breakup, R.id.fieldingPoint), sum(rows, R.id.overAllPoints), 0.001);
    }

    private static double number(android.app.Activity activity, int id) throws ParseException {
        // The UK format reads a dot as the decimal point and accepts comma grouping, so 1,234.5
        // parses as 1234.5 whatever the default locale.
        return NumberFormat.getNumberInstance(Locale.UK).parse(((TextView) activity.findViewById(id)).getText().toString()).doubleValue();
    }

    /** The sum of the numbers that the list's rows show in the view with the id. */
    private static double sum(RecyclerView list, int id) throws ParseException {
        double sum = 0;
        // Waits until the list has rows, because an empty adapter would add up to 0 and could
        // match a zero total by chance.
        waitUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is fetched through row, because a RecyclerView binds views only for
            // positions on screen.
            TextView text = (TextView) row(list, i).findViewById(id);
            sum += NumberFormat.getNumberInstance(Locale.UK).parse(text.getText().toString()).doubleValue();
        }
        return sum;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first gets the position laid out, and the wait covers the layout pass that
        // follows the scroll.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
