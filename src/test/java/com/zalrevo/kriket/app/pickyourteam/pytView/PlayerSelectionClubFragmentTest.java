/*
 * Robolectric tests of the builder's clubs step, opened for team 1 of Match 6. Paid clubs show a
 * notice, the public tab lists three clubs with their join state, and the private tab explains
 * private clubs. The second test joins an open public club, then checks the button, the member
 * count and the manage-teams screen's list of joined clubs. Club rows are found by the text in
 * their name view, which here is the prize.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerSelectionClubFragmentTest extends KriketTestBase {

    @Test
    public void theClubsStepOffersPaidInfoTheMatchsPublicClubsAndPrivateClubs() {
        PlayerSelectionActivity clubs = clubsOfTeam(signIn(), "Match 6", 1);

        assertShown(clubs, "Paid clubs are not open yet. Join a free public club to win prizes.");
        clubs.findViewById(R.id.freeClubTab).performClick();
        assertEquals(3, ((RecyclerView) clubs.findViewById(R.id.freeClubRecycler)).getAdapter().getItemCount());
        // Each line joins the button's label to the member count: one club joined at 3 of 10, one
        // full at 3 of 3, one open at 1 of 20.
        assertEquals("Joined 3/10 users", joinButton(clubs, "₹ 200").getText() + " " + members(clubs, "₹ 200"));
        assertEquals("Filled 3/3 users", joinButton(clubs, "₹ 30").getText() + " " + members(clubs, "₹ 30"));
        assertEquals("Join 1/20 users", joinButton(clubs, "₹ 500").getText() + " " + members(clubs, "₹ 500"));
        clubs.findViewById(R.id.privateClubTab).performClick();
        assertShown(clubs, "Private clubs are for you and your friends: create one and share its club code, or join a friend's club with the code they shared.");
        assertShown(clubs, clubs.getString(R.string.join_friends_club));
        assertShown(clubs, clubs.getString(R.string.create_private_club_label));
    }

    @Test
    public void aJoinedPublicClubShowsAsJoinedAndAFullOneCannotBeJoined() {
        MainScreen main = signIn();
        PlayerSelectionActivity clubs = clubsOfTeam(main, "Match 6", 1);
        clubs.findViewById(R.id.freeClubTab).performClick();
        assertFalse(joinButton(clubs, "₹ 30").isEnabled());

        joinButton(clubs, "₹ 500").performClick();

        assertShown(clubs, clubs.getString(R.string.SuccessFullyJoined));
        // clubRow looks the row up afresh on each call, so every poll reads the label of the row
        // as it is bound now.
        waitUntil("the club joined", () -> "Joined".equals(joinButton(clubs, "₹ 500").getText().toString()));
        // Joining lifts the count from 1/20 to 2/20.
        assertEquals("2/20 users", members(clubs, "₹ 500"));
        // The joined club is listed under team 1's header on the manage-teams screen.
        assertEquals(Arrays.asList("Win ₹500 Filled 2/20 users"), joinedClubs(manageTeams(main, "Match 6").get(), 1));
    }

    private static TextView joinButton(PlayerSelectionActivity clubs, String prize) {
        return (TextView) clubRow(clubs, prize).findViewById(R.id.joinBtn);
    }

    private static String members(PlayerSelectionActivity clubs, String prize) {
        return ((TextView) clubRow(clubs, prize).findViewById(R.id.unlimted)).getText().toString();
    }

    /** The public clubs list's row of the club with the prize, scrolled to. */
    private static View clubRow(PlayerSelectionActivity clubs, String prize) {
        RecyclerView list = (RecyclerView) clubs.findViewById(R.id.freeClubRecycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The copy is effectively final, so the lambda can capture it.
            final int position = i;
            // A RecyclerView binds only the rows it lays out. Scrolling to each position and
            // waiting for its view holder lets rows below the screen be read.
            list.scrollToPosition(position);
            waitUntil("club row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (prize.equals(((TextView) row.findViewById(R.id.clubName)).getText().toString())) {
                return row;
            }
        }
        fail("no club " + prize);
        // fail throws, so this return is never reached, but the compiler still needs it.
        return null;
    }
}
