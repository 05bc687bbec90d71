/*
 * Drives a signed-in user from the live matches list into one match's summary and opens its fourth
 * tab, which lists clubs. It checks the two club cards and their join buttons, then follows the
 * winners row to the prize split. The helper card finds a club card by the text it shows, so the
 * assertions do not depend on the order of the cards.
 */
package com.zalrevo.kriket.app.leaderboard;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.clubs.PrizeBreaksUpActivity;
import com.zalrevo.kriket.app.matches.live.LMSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardMatchPublicClubsFragmentTest extends KriketTestBase {

    @Test
    public void publicClubsTabListsTheClubsAndTheWinnersButtonShowsThePrizeSplit() {
        tapMatchCard(signIn(), R.string.live_matches_screen, "Match 5");
        LMSummaryActivity activity = follow(LMSummaryActivity.class);
        tapMenu(activity, 3);

        assertShown(activity, "3/5 users");
        assertShown(activity, "1/20 users");
        // The club with 3 of 5 places shows its join button, while the one with 1 of 20 hides it.
        // INVISIBLE, not GONE, is expected, so the hidden button keeps its space in the card.
        assertEquals(View.VISIBLE, card(activity, "3/5 users").findViewById(R.id.joinBtn).getVisibility());
        assertEquals(View.INVISIBLE, card(activity, "1/20 users").findViewById(R.id.joinBtn).getVisibility());
        tapRow(activity, "3 Winners");

        PrizeBreaksUpActivity prize = follow(PrizeBreaksUpActivity.class);
        // The split shows the first prize, then ranks 2 to 3, each paid the same amount.
        assertShown(prize, "₹ 50");
        assertShown(prize, "2 - 3");
        assertShown(prize, "₹ 25 / each");
    }

    /** The club card (a row of the clubs list) that shows the text. */
    private static View card(LMSummaryActivity activity, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.clubRecyclerView);
        // Only the cards laid out as children of the list are searched, so a card scrolled off
        // screen is not found and ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no club card shows " + text);
    }
}
