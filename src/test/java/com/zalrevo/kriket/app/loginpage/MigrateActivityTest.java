/*
 * Starts the app holding a session opened for the FACEBOOK_LOGIN account, with a stored version
 * code, which sends the launch to MigrateActivity. It then runs that activity's two steps to a
 * mobile number. A number without an account takes over the account and leads through LoginScreen
 * to verification. The demo number already has an account, so it brings the merge offer, whose
 * password dialog merges the two and leads to the main screen.
 */
package com.zalrevo.kriket.app.loginpage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.navbar.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A Facebook login (not a password login) moves to a mobile number, or merges into its account. */
@RunWith(RobolectricTestRunner.class)
public class MigrateActivityTest extends KriketTestBase {
    private static final String FACEBOOK_LOGIN = "fb-100200300";

    /** The launch of an app that holds the session of an earlier Facebook sign-in. */
    private MigrateActivity launchWithFacebookSession() {
        // The session array holds the access token first and the refresh token second, the order
        // saveAccessAndRefreshToken takes them.
        String[] session = backend.accounts.openSession(FACEBOOK_LOGIN);
        PreferenceServiceUtils.saveAccessAndRefreshToken(session[0], session[1]);
        PreferenceServiceUtils.saveVersionCode(1);
        // Only setup is needed: the launch itself starts the next activity, which follow returns.
        Robolectric.buildActivity(LoginScreen.class).setup();
        return follow(MigrateActivity.class);
    }

    /** Step 1 with the number and password; step 2 keeps the account's name, email and birth date. */
    private static void migrateTo(MigrateActivity migrate, String number, String password) {
        ((EditText) migrate.findViewById(R.id.mobileNumCodeEdTxt)).setText(DEMO_ISD);
        ((EditText) migrate.findViewById(R.id.mobileNumberEdTxt)).setText(number);
        ((EditText) migrate.findViewById(R.id.passwordEdTxt)).setText(password);
        ((EditText) migrate.findViewById(R.id.confirmPasswordEdtxt)).setText(password);
        migrate.findViewById(R.id.signUpBtn).performClick();
        // Runs the queued main-thread work so that step 2's fields exist before they are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) migrate.findViewById(R.id.confirm_emailEdTxt)).setText("ravi.fb@kriket.example");
        ((CheckBox) migrate.findViewById(R.id.checkBox)).setChecked(true);
        migrate.findViewById(R.id.updateProfileBtn).performClick();
    }

    @Test
    public void theAccountMovesToTheNumberAndSignsInWithIt() {
        MigrateActivity migrate = launchWithFacebookSession();

        migrateTo(migrate, "9800000088", "ravi1234");
        // The confirmation names the email address entered in step 2, and its positive button goes
        // on to sign in with the new number.
        alertDialogSaying("ravi.fb@kriket.example").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        follow(LoginScreen.class);
        follow(VerificationActivity.class);
        assertEquals("+919800000088", PreferenceServiceUtils.getAccount().getLogin());
        // The first name comes from the account's existing data, since step 2 never types a name.
        assertEquals("Ravi", PreferenceServiceUtils.getAccount().getFirstName());
    }

    @Test
    public void aNumberWithAnAccountOffersTheMergeAndSignsInToTheMergedAccount() {
        MigrateActivity migrate = launchWithFacebookSession();

        migrateTo(migrate, DEMO_NUMBER, "ravi1234");
        // The merge offer appears when the chosen number already has an account, and its positive
        // button accepts the merge.
        alertDialogSaying(migrate.getString(R.string.MERGE_POSSIBLE)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the merge dialog open after the offer is accepted, so getLatestDialog returns that
        // dialog rather than the offer.
        ShadowLooper.idleMainLooper();
        Dialog merge = ShadowDialog.getLatestDialog();
        ((EditText) merge.findViewById(R.id.passwordEdTxt)).setText(DEMO_PASSWORD);
        // The merge dialog asks for the existing account's password, here the demo password.
        merge.findViewById(R.id.changeNmberBtn).performClick();
        // The success message's xxx placeholder holds the full number, country code included.
        alertDialogSaying(migrate.getString(R.string.successfully_merged_msg).replace("xxx", DEMO_ISD + DEMO_NUMBER))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        follow(LoginScreen.class);
        follow(MainScreen.class);
        assertEquals(DEMO_ISD + DEMO_NUMBER, PreferenceServiceUtils.getAccount().getLogin());
    }
}
