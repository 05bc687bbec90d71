/*
 * Opens a completed match from the recent-matches list and walks its summary screen by menu
 * position. The first tab is checked for the result, toss, innings score and a batting line, then
 * the commentary, the scorecard and two later tabs.
 */
package com.zalrevo.kriket.app.matches.results;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RMSummaryActivityTest extends KriketTestBase {

    @Test
    public void aCompletedMatchShowsEachTabWithTheResult() {
        tapMatchCard(signIn(), R.string.recent_matches_screen, "Match 4");
        RMSummaryActivity activity = follow(RMSummaryActivity.class);

        // RVR chased HLH's 154/6 and reached 155 with 6 wickets down, so it won by 10 - 6 = 4
        // wickets.
        assertShown(activity, "RVR won by 4 wickets");
        assertShown(activity, "Toss : HLH, decided to bat");
        assertShown(activity, "154/6 (20.0)");
        assertShown(activity, "31*");

        tapMenu(activity, 1);
        assertShown(activity, "End of over 20 (10 runs)");
        assertShown(activity, "19.6 - F Pillai to U Kapoor, 1 run");

        tapMenu(activity, 2);
        assertShown(activity, "RVR won by 4 wickets");
        assertShown(activity, "RVR 155/6 (19.1 Ovs)");
        assertShown(activity, "c U Kapoor b Y Chawla");

        tapMenu(activity, 5);
        assertShown(activity, "R Iyer");

        tapMenu(activity, 6);
        assertShown(activity, "A Rao");
    }
}
