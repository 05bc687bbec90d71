/*
 * Drives the settings screen of a signed-in MainScreen through Robolectric and checks what its
 * actions leave behind. It checks the auto-refresh switch and interval in PreferenceServiceUtils
 * and on the reopened screen, and a changed password tried at the login screen. openSettings is
 * the shared starting point, and typeNewPassword submits the change-password dialog and hands it
 * back. Requests the app sends are read from backend.calls, so a test can assert that a refused
 * form sent nothing.
 */
package com.zalrevo.kriket.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.loginpage.LoginScreen;
import com.zalrevo.kriket.app.navbar.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutoRefreshSettingFragmentTest extends KriketTestBase {

    /**
     * Signs in, opens the settings item from the drawer and runs the main looper's queued tasks,
     * so the settings views can be found before a test looks them up.
     */
    private static MainScreen openSettings() {
        MainScreen main = signIn();
        openDrawerItem(main, R.string.action_settings);
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void savedAutoRefreshIsWhatTheListsReadAndWhatTheScreenShowsNextTime() {
        MainScreen main = openSettings();
        ((SeekBar) main.findViewById(R.id.secondsSeekBar)).setProgress(45);
        // The seek bar set to 45 is what this save stores, read back below as a refresh time of
        // 45.
        main.findViewById(R.id.saveButton).performClick();

        assertShown(main, main.getString(R.string.saved_successfully));
        assertTrue(PreferenceServiceUtils.getAutoRefresh());
        assertEquals(45, PreferenceServiceUtils.getAutoRefreshTime());

        // Switched off, the interval is kept and the next opening shows the saved switch.
        ((Switch) main.findViewById(R.id.autoRefreshSwitch)).setChecked(false);
        main.findViewById(R.id.saveButton).performClick();
        // Opening settings again and draining the looper lets the checks below read the screen as
        // it is shown on the next opening.
        openDrawerItem(main, R.string.action_settings);
        ShadowLooper.idleMainLooper();

        assertFalse(PreferenceServiceUtils.getAutoRefresh());
        assertEquals(45, PreferenceServiceUtils.getAutoRefreshTime());
        assertFalse(((Switch) main.findViewById(R.id.autoRefreshSwitch)).isChecked());
        // The label still shows the saved 45 as "45 sec" while auto-refresh is off.
        assertEquals("45 sec", ((TextView) main.findViewById(R.id.seekBarValue)).getText().toString());
    }

    /**
     * Clicks the change-password button, takes the newest dialog ShadowDialog holds, fills both
     * fields and taps change. The dialog is returned so callers can read its field errors and
     * whether it still shows.
     */
    private static Dialog typeNewPassword(MainScreen main, String password, String confirmation) {
        main.findViewById(R.id.changePasswordBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwordEdTxt)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirmPasswordEdtxt)).setText(confirmation);
        dialog.findViewById(R.id.changeBtn).performClick();
        return dialog;
    }

    @Test
    public void aChangedPasswordSignsInAtTheNextSignInAndTheOldOneNoLonger() {
        MainScreen main = openSettings();
        typeNewPassword(main, "newpass7", "newpass7");

        // The success dialog is waited for, not assumed, by polling until an AlertDialog is the
        // latest dialog. Its positive button leads on to the login screen.
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginScreen login = follow(LoginScreen.class);

        // The old demo password must now be refused: the wait ends only once the latest dialog
        // shows the invalid_grant text.
        typeCredentials(login, DEMO_ISD, DEMO_NUMBER, DEMO_PASSWORD);
        login.findViewById(R.id.signInBtn).performClick();
        waitUntil("the invalid credentials dialog", () -> showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                login.getString(R.string.invalid_grant)));

        typeCredentials(login, DEMO_ISD, DEMO_NUMBER, "newpass7");
        login.findViewById(R.id.signInBtn).performClick();
        follow(MainScreen.class);
    }

    @Test
    public void mismatchedPasswordsShowPasswordSameAndSendNothing() {
        MainScreen main = openSettings();
        Dialog dialog = typeNewPassword(main, "newpass7", "newpass8");

        // A mismatch sets the password_same message as the confirmation field's error and leaves
        // the dialog open.
        assertEquals(main.getString(R.string.password_same),
                ((EditText) dialog.findViewById(R.id.confirmPasswordEdtxt)).getError().toString());
        assertTrue(dialog.isShowing());
        assertFalse(backend.calls.contains("PUT /app/rest/account/change_password"));
    }
}
