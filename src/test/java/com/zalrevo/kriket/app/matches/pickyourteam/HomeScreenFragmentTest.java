/*
 * Robolectric tests of the home screen shown after signIn(): the open match counting down to its
 * close, and the message shown when no match is open. The two tiles tested here start other
 * activities, one sharing a referral link and one opening the app's market page. Those tests read
 * the intent Robolectric recorded instead of launching it.
 */
package com.zalrevo.kriket.app.matches.pickyourteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.navbar.MainScreen;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.MatchLists;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenFragmentTest extends KriketTestBase {

    @Test
    public void homeShowsTheOpenMatchCountingDownToItsClose() {
        MainScreen main = signIn();
        // findViewById returns null until the page's layout is in place, and isShown also needs
        // every parent visible, so the wait asks for both.
        waitUntil("the open match's page", () -> main.findViewById(R.id.timerTxt) != null && main.findViewById(R.id.timerTxt).isShown());

        assertEquals("Match 6", text(main, R.id.matchDesc));
        assertEquals("HLH", text(main, R.id.team1Name));
        assertEquals("RVR", text(main, R.id.team2Name));
        String closesIn = text(main, R.id.timerTxt);
        // Any time left from 04:50:00 to 04:59:59 passes. The fixed HH:MM:SS width lets the later
        // check compare times as plain strings.
        assertTrue(closesIn, closesIn.matches("04:5\\d:\\d\\d"));
        // Three seconds on the main looper's clock tick the countdown down, so a reading like
        // 04:59:30 becomes about 04:59:27, which sorts before it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(text(main, R.id.timerTxt).compareTo(closesIn) < 0);
    }

    @Test
    public void withNoMatchOpenHomeShowsTheMatchDetailMessage() {
        // Picking is closed on the backend before signIn, so home loads with no open match.
        MatchLists.closePicking(503L);
        MainScreen main = signIn();

        // Waiting for non-empty text keeps the assertion from reading the view before its message
        // has been set.
        waitUntil("the message", () -> main.findViewById(R.id.msg) != null && main.findViewById(R.id.msg).isShown()
                && text(main, R.id.msg).length() > 0);
        assertEquals("No match is open for picking teams right now.\nTeams for a match can be picked from 24 hours before its start: come back then.",
                text(main, R.id.msg));
    }

    @Test
    public void theShareTileSendsTheAppsLinkWithTheUsersReferralCode() {
        MainScreen main = signIn();
        main.findViewById(R.id.recentMatches).performClick();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The link under test is the app URL with a referrer parameter added, and two spaces
        // separate it from the share text.
        String link = main.getString(R.string.APP_URL) + "&referrer=";
        assertTrue(text, text.startsWith(main.getString(R.string.refer_friends_text) + "  " + link));
        // The referrer value is URL-encoded. Decoded, it carries 1001, the referral code the
        // rewards screen shows for the demo account.
        assertEquals("utm_source=kriket_app&utm_medium=share&utm_campaign=refer_friends&utm_content=1001&utm_app_version=1.0",
                URLDecoder.decode(text.substring(text.indexOf(link) + link.length()), StandardCharsets.UTF_8));
    }

    @Test
    public void theRateTileOpensTheAppInTheMarket() {
        MainScreen main = signIn();
        main.findViewById(R.id.liveMatches).performClick();

        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.zalrevo.kriket"), rate.getData());
    }

    private static String text(MainScreen main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
