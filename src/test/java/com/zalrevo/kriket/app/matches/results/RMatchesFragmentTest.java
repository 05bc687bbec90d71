/*
 * Opens the recent-matches list from the drawer and reads a completed match's card: the series
 * heading, both teams' scores with their overs, and the result line.
 */
package com.zalrevo.kriket.app.matches.results;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RMatchesFragmentTest extends KriketTestBase {

    @Test
    public void theResultsListShowsTheCompletedMatchsCardWithTheResult() {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.recent_matches_screen);
        View card = matchCard(main, "Match 4");

        assertEquals("Summer Cup", text(card, R.id.heading));
        assertEquals("RVR 155/6\n(19.1 / 20.0) ov", text(card, R.id.team1Name) + " " + text(card, R.id.team1Score));
        assertEquals("HLH 154/6\n(20.0 / 20.0) ov", text(card, R.id.team2Name) + " " + text(card, R.id.team2Score));
        // The chasing side passed 154 with 6 of its 10 wickets lost, so the result reads 4
        // wickets, reached in 19.1 of 20 overs.
        assertEquals("RVR won by 4 wickets", text(card, R.id.matchStatus));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
