/*
 * Exercises the push notification path end to end. push builds the message data, hands it to
 * GoogleCloudMessaging.deliver, runs the GcmMessageHandler service the receiver asks for, and
 * returns the single notification posted. The tests check how the title and message are shown,
 * that the wake lock is let go, and which activity the tap intent names for each targetScreen
 * value. They also cover the login screen that opens when no usable account is signed in.
 */
package com.zalrevo.kriket.app.gcmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.clubs.ManageMatchTeamActivity;
import com.zalrevo.kriket.app.loginpage.LoginScreen;
import com.zalrevo.kriket.app.loginpage.UpdateAppActivity;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.performance.SeriesActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmMessageHandlerTest extends KriketTestBase {

    @Test
    public void aPushShowsItsTitleAndMessageAndItsTapOpensTheMatchItNames() throws Exception {
        signIn();

        // The title and message carry HTML tags, and the asserts below expect them as plain text.
        Notification notification = push("title", "<b>India v Australia</b>", "message", "Pick your team for <i>the final</i>",
                "targetScreen", "2", "matchId", "503", "team1Id", "11", "team2Id", "12");

        assertEquals("India v Australia", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Pick your team for the final", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The newest wake lock is the one taken while the push was handled, and by now it must be
        // released.
        assertFalse("the receiver's wake lock is released", ShadowPowerManager.getLatestWakeLock().isHeld());
        // Sending the tap intent starts the screen it names, here the manage-teams page of match
        // 503.
        notification.contentIntent.send();
        ManageMatchTeamActivity manage = follow(ManageMatchTeamActivity.class);
        waitUntil("the match's two teams", () -> teamList(manage).getExpandableListAdapter() != null
                && teamList(manage).getExpandableListAdapter().getGroupCount() == 2);

        // a match not open for picking opens as started
        push("targetScreen", "2", "matchId", "504", "team1Id", "101", "team2Id", "102").contentIntent.send();
        ManageMatchTeamActivity closed = follow(ManageMatchTeamActivity.class);
        assertShown(closed, closed.getString(R.string.match_already_started));
    }

    @Test
    public void targetScreenNamesTheScreenTheTapOpens() {
        signIn();

        assertEquals(MainScreen.class.getName(), tapTarget(push("targetScreen", "0")).getComponent().getClassName());
        assertEquals(SeriesActivity.class.getName(), tapTarget(push("targetScreen", "3")).getComponent().getClassName());
        // a match push without both team ids, and a targetScreen that is no number, open MainScreen
        assertEquals(MainScreen.class.getName(), tapTarget(push("targetScreen", "2", "matchId", "503")).getComponent().getClassName());
        assertEquals(MainScreen.class.getName(), tapTarget(push("targetScreen", "series")).getComponent().getClassName());
        // Value 1 gives a view intent for the app's store page rather than an activity of the app.
        Intent store = tapTarget(push("targetScreen", "1"));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // no store app answers market: links here, so the tap opens the store's web page
        assertEquals("http://play.google.com/store/apps/details?id=com.zalrevo.kriket", store.getDataString());
    }

    @Test
    public void withoutAnAccountTheAppCanOpenThePushOpensLoginScreen() {
        // Nothing is signed in yet, because sign-in comes later in this test.
        assertEquals("nobody signed in", LoginScreen.class.getName(),
                tapTarget(push("targetScreen", "3")).getComponent().getClassName());

        signInAs("9800000004", "update123");
        // This account is sent to the update screen at sign-in, and pushes then open the login
        // screen as well.
        follow(UpdateAppActivity.class);
        assertEquals("an account that needs a newer app", LoginScreen.class.getName(),
                tapTarget(push("targetScreen", "0")).getComponent().getClassName());
    }

    /**
     * Delivers a push (title and message, unless given, "Kriket" and "News") through the GCM
     * stand-in, runs the service the receiver starts as the system would, and returns the one
     * notification it posts.
     */
    private static Notification push(String... keysAndValues) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications keeps the count below at one when a test sends several
        // pushes.
        notifications.cancelAll();
        Bundle data = new Bundle();
        // The defaults go in first, so a title or message given as an argument replaces them.
        data.putString("title", "Kriket");
        data.putString("message", "News");
        // Arguments come as key, value pairs, and an odd count throws when the last key has no
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        GoogleCloudMessaging.deliver(app, data);
        // Running the main looper lets the receiver handle the delivery and ask for the service.
        ShadowLooper.idleMainLooper();

        // Robolectric records started services without running them, and this takes the oldest
        // recorded start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), started.getComponent().getClassName());
        // Runs the service's lifecycle on this thread, so the notification is posted before the
        // lookup below.
        Robolectric.buildIntentService(GcmMessageHandler.class, started).create().handleIntent().destroy();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static Intent tapTarget(Notification notification) {
        // Reads the intent the pending intent wraps without sending it, so no screen starts.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
