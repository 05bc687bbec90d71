/*
 * Covers the password sign-in on the login screen. A good sign-in stores both tokens and the
 * account and fills the drawer, while a blank number is stopped before any request. A wrong
 * password brings the invalid-grant dialog and stores no token. A relaunch with a stored session
 * goes straight to the main screen, and logging out from the drawer clears the session both on the
 * device and on the backend.
 */
package com.zalrevo.kriket.app.loginpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends KriketTestBase {

    @Test
    public void signInStoresTokensLoadsTheUserAndOpensMainScreen() {
        MainScreen main = signIn();

        assertFalse(StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getAccessToken()));
        assertFalse(StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getRefreshToken()));
        // The stored login joins the country code and the number into one string.
        assertEquals("+919876543210", PreferenceServiceUtils.getAccount().getLogin());
        assertEquals("Demo", ((TextView) main.findViewById(R.id.drawerUserName)).getText().toString());
    }

    @Test
    public void blankNumberShowsTheErrorAndSendsNothing() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // The number is a single space, so a whitespace-only number counts as blank.
        typeCredentials(login, DEMO_ISD, " ", DEMO_PASSWORD);
        login.findViewById(R.id.signInBtn).performClick();

        assertEquals(login.getString(R.string.error_enter_valid_number),
                ((EditText) login.findViewById(R.id.mobileNumberEdTxt)).getError().toString());
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheInvalidCredentialsDialog() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        typeCredentials(login, DEMO_ISD, DEMO_NUMBER, "wrong123");
        login.findViewById(R.id.signInBtn).performClick();

        // The error dialog appears only after the backend answers, so the test polls for it
        // instead of reading it at once.
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.invalid_grant),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A refused sign-in leaves no access token behind.
        assertTrue(StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getAccessToken()));
    }

    @Test
    public void aStoredSessionIsResumedAtLaunch() {
        signIn();
        // Drops the MainScreen start left over from signing in, so the follow below can only pick
        // up the start made by the new launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Robolectric.buildActivity(LoginScreen.class).setup();

        follow(MainScreen.class);
        // Exactly two account requests are expected: one from signing in and one from the relaunch
        // resuming the stored session.
        assertEquals(2, backend.calls.stream().filter(call -> call.startsWith("GET /app/rest/account")).count());
    }

    @Test
    public void logOutFromTheDrawerEndsTheSession() {
        MainScreen main = signIn();
        String token = PreferenceServiceUtils.getAccessToken();

        openDrawerItem(main, R.string.log_out_txt);

        follow(LoginScreen.class);
        assertTrue(StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getAccessToken()));
        assertNull(PreferenceServiceUtils.getAccount());
        // The backend no longer maps the old access token to an account, so logging out also ends
        // the session on the server.
        assertNull(backend.accounts.byAccessToken(token));
    }
}
