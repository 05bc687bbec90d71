/*
 * Walks the two-step sign-up that the login screen's link opens. typeStep1 fills the number and
 * both passwords, and typeStep2 fills name, emails and a birth date picked through its dialog,
 * with the acknowledgement ticked or not. Each step idles the main looper after submitting so the
 * next views exist. The tests check a full sign-up carrying a referral code, the password checks
 * of step 1, a refused unticked acknowledgement, and a number that already has an account.
 */
package com.zalrevo.kriket.app.loginpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends KriketTestBase {

    private static SignUpActivity openSignUp() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        login.findViewById(R.id.signUpTxt).performClick();
        // Tapping the sign-up link starts SignUpActivity, which follow returns.
        return follow(SignUpActivity.class);
    }

    private static void typeStep1(SignUpActivity signUp, String number, String password, String confirm) {
        ((EditText) signUp.findViewById(R.id.mobileNumCodeEdTxt)).setText(DEMO_ISD);
        ((EditText) signUp.findViewById(R.id.mobileNumberEdTxt)).setText(number);
        ((EditText) signUp.findViewById(R.id.passwordEdTxt)).setText(password);
        ((EditText) signUp.findViewById(R.id.confirmPasswordEdtxt)).setText(confirm);
        signUp.findViewById(R.id.signUpBtn).performClick();
        // Idling lets step 2 replace step 1 before the caller touches its views.
        ShadowLooper.idleMainLooper();
    }

    /** Fills step 2 (the date of birth through its picker), ticked or not, and submits it. */
    private static void typeStep2(SignUpActivity signUp, boolean acknowledged) {
        ((EditText) signUp.findViewById(R.id.fullName)).setText("New Player");
        ((EditText) signUp.findViewById(R.id.emailEdTxt)).setText("new.player@kriket.example");
        ((EditText) signUp.findViewById(R.id.confirm_emailEdTxt)).setText("new.player@kriket.example");
        // Focusing the date field opens a DatePickerDialog, which the next line takes as the
        // latest dialog.
        signUp.findViewById(R.id.dobEdTxt).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 sets 20 May 1995.
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picked date reach the date field before the form is submitted.
        ShadowLooper.idleMainLooper();
        ((CheckBox) signUp.findViewById(R.id.checkBox)).setChecked(acknowledged);
        signUp.findViewById(R.id.updateProfileBtn).performClick();
    }

    @Test
    public void signUpInTwoStepsThenTheAppSignsInWithTheNewAccount() {
        // The install referrer of a friend's invite: its utm_content becomes the referral code.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("referrer", "utm_source=app&utm_content=1001"));
        SignUpActivity signUp = openSignUp();

        typeStep1(signUp, "9800000099", "secret12", "secret12");
        typeStep2(signUp, true);
        // The account-created message puts the email, in parentheses, in place of xxx.
        alertDialogSaying(signUp.getString(R.string.account_created).replace("xxx", "(new.player@kriket.example)")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        follow(LoginScreen.class);
        follow(VerificationActivity.class);
        // The login joins code and number as +919800000099, while the number and the code are also
        // stored apart, as 9800000099 and 91.
        assertEquals("+919800000099", PreferenceServiceUtils.getAccount().getLogin());
        assertEquals("9800000099", PreferenceServiceUtils.getAccount().getMobileNumber());
        assertEquals("91", PreferenceServiceUtils.getAccount().getCountryIsdCode());
        assertEquals("New Player", PreferenceServiceUtils.getAccount().getFirstName());
        // The referral code 1001 is the utm_content of the referrer broadcast sent before the
        // screen opened.
        assertEquals(Long.valueOf(1001), PreferenceServiceUtils.getAccount().getReferralCode());
    }

    @Test
    public void stepOneChecksThatThePasswordsMatchAndKeepTheRules() {
        SignUpActivity signUp = openSignUp();

        // Passwords that differ put the error on the confirm field.
        typeStep1(signUp, "9800000099", "secret12", "secret13");
        assertEquals(signUp.getString(R.string.password_same),
                ((EditText) signUp.findViewById(R.id.confirmPasswordEdtxt)).getError().toString());

        // secretpw has eight letters and no digit, so the rules dialog marks the digit rule with
        // an image and leaves the length rule without one.
        typeStep1(signUp, "9800000099", "secretpw", "secretpw");
        ImageView missingDigit = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.errorAlNumImg);
        ImageView tooShort = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.errorMinLenImg);
        assertNotNull(missingDigit.getDrawable());
        assertNull(tooShort.getDrawable());
        // No full name field means step 2 never opened.
        assertNull(signUp.findViewById(R.id.fullName));
    }

    @Test
    public void stepTwoNeedsTheAcknowledgement() {
        SignUpActivity signUp = openSignUp();
        typeStep1(signUp, "9800000099", "secret12", "secret12");

        typeStep2(signUp, false);

        assertShown(signUp, signUp.getString(R.string.please_acknowledge));
        // The unticked box stops the submit before any request is made.
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void aNumberThatHasAnAccountIsRefusedAndStepOneComesBack() {
        SignUpActivity signUp = openSignUp();
        typeStep1(signUp, DEMO_NUMBER, "secret12", "secret12");

        // The duplicate number is refused only when step 2 is submitted, not at step 1.
        typeStep2(signUp, true);

        assertShown(signUp, signUp.getString(R.string.DUPLICATE_CREDENTIAL));
        // Finding the step 1 button again shows that the form went back to step 1.
        assertNotNull(signUp.findViewById(R.id.signUpBtn));
    }
}
