/*
 * Robolectric tests of the live-matches list, opened from the drawer of the main screen that
 * signIn() returns. One test reads the scores off a live match's card. The other taps that card's
 * share button and checks the chooser intent Robolectric recorded, the picture saved on disk and
 * the content URI that hands it on.
 */
package com.zalrevo.kriket.app.matches.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchesFragmentTest extends KriketTestBase {

    @Test
    public void theLiveListShowsTheLiveMatchsCardWithItsScores() {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.live_matches_screen);
        View card = matchCard(main, "Match 5");

        assertEquals("Summer Cup", text(card, R.id.heading));
        assertEquals("RVR 150/6\n(20.0 / 20.0) ov", text(card, R.id.team1Name) + " " + text(card, R.id.team1Score));
        assertEquals("HLH 85/3\n(11.2 / 20.0) ov", text(card, R.id.team2Name) + " " + text(card, R.id.team2Score));
        // The chase figures follow from the card. RVR made 150, so HLH need 151 - 85 = 66. 11.2
        // overs is 11 × 6 + 2 = 68 balls, which leaves 120 - 68 = 52 balls of the 20 overs.
        assertEquals("HLH need 66 runs from 52 balls", text(card, R.id.matchStatus));
    }

    @Test
    public void aSharedCardIsSavedAsAPictureAndSentAsAnImage() throws Exception {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.live_matches_screen);
        matchCard(main, "Match 5").findViewById(R.id.share).performClick();

        // Robolectric records started activities instead of launching them, and the next one
        // recorded is the chooser opened by the share tap.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(main.getString(R.string.APP_URL), send.getStringExtra(Intent.EXTRA_TEXT));
        // handed on as content the receiving app may read, not as a file: URI, which newer Android
        // versions refuse to send
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The flags go into the failure message, so a missing read grant shows which flags were
        // set.
        assertTrue(send.getFlags() + "", (send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The picture is expected in a Kriket folder of external storage, under the name that ends
        // the URI's path.
        File picture = new File(new File(Environment.getExternalStorageDirectory(), "Kriket"), stream.getLastPathSegment());
        assertTrue(picture.getName(), picture.getName().matches("kriket_[-_0-9]+\\.png") && picture.length() > 0);
        // read() returns -1 only at the end of the stream, so a byte read through the resolver
        // proves the URI opens onto a non-empty picture.
        assertTrue(main.getContentResolver().openInputStream(stream).read() >= 0);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
