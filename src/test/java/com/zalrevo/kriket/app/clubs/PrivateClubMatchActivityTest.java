/*
 * Creates a private club from the clubs page of Match 6's team index 1. It follows the form from
 * its validation through the member size to the club code, then checks the new club under that
 * team.
 */
package com.zalrevo.kriket.app.clubs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionActivity;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateClubMatchActivityTest extends KriketTestBase {

    @Test
    public void aPrivateClubIsCreatedWithTheTeamAndItsJoinCodeShown() {
        MainScreen main = signIn();
        PlayerSelectionActivity clubs = clubsOfTeam(main, "Match 6", 1);
        clubs.findViewById(R.id.privateClubTab).performClick();
        clubs.findViewById(R.id.createPrivateClubBtn).performClick();
        PrivateClubMatchActivity create = follow(PrivateClubMatchActivity.class);
        TextView size = (TextView) create.findViewById(R.id.memberSizeTxt);
        // The size field reads 2 only once the sizes have loaded, so no tap comes earlier.
        waitUntil("the club sizes", () -> "2".equals(size.getText().toString()));

        create.findViewById(R.id.nextBtnLayout).performClick();
        assertShown(create, create.getString(R.string.club_name_membersize_validation));
        ((EditText) create.findViewById(R.id.clubName)).setText("Office Pals");
        create.findViewById(R.id.incrementBtn).performClick();
        // One tap of the increment moves the size from 2 to 5, so the sizes step through a set of
        // offered values rather than counting by one.
        assertEquals("5", size.getText().toString());
        create.findViewById(R.id.nextBtnLayout).performClick();
        assertShown(create, create.getString(R.string.team_txt) + 2);
        create.findViewById(R.id.nextBtnLayout).performClick();

        assertShown(create, "Club code : OFF5036");
        // The creator's team already counts as one of the 5 members.
        assertEquals(Arrays.asList("Office Pals Filled 1/5 users"), joinedClubs(manageTeams(main, "Match 6").get(), 1));
    }
}
