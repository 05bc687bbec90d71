/*
 * Signs in with accounts whose number or email is not yet verified, and follows
 * VerificationActivity through its steps. A wrong OTP is refused and the right one moves on to the
 * email step. The emailed code opens the main screen. A changed number signs the user out until
 * they sign in with the new number, and an account without email adds one first. Codes are read
 * back with AccountCalls.lastSentTo, so no fixed code is assumed.
 */
package com.zalrevo.kriket.app.loginpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.KriketTestBase;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.AccountCalls;

/** The mobile and email verification steps, and the change of number or email they offer. */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest extends KriketTestBase {
    /** Accounts of the stand-in: number not verified; email not verified; no email at all. */
    private static final String UNVERIFIED = "9800000001";
    private static final String EMAIL_UNVERIFIED = "9800000002";
    private static final String NO_EMAIL = "9800000003";

    /**
     * Types the code into the given field and sends it with callNowBtn, which both the OTP step
     * and the email step use here.
     */
    private static void submitCode(VerificationActivity verification, int codeField, String code) {
        ((EditText) verification.findViewById(codeField)).setText(code);
        verification.findViewById(R.id.callNowBtn).performClick();
    }

    @Test
    public void theOtpSentToTheNumberVerifiesItAndLeadsToTheEmailStep() {
        // An unverified number makes the sign-in end on VerificationActivity instead of the main
        // screen.
        signInAs(UNVERIFIED, "verify123");
        VerificationActivity verification = follow(VerificationActivity.class);

        verification.findViewById(R.id.verifyNowBtn).performClick();
        // The OTP card becomes visible only after the send request returns.
        waitUntil("the OTP card", () -> verification.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        String otp = AccountCalls.lastSentTo(UNVERIFIED);
        // Replacing the first digit always gives a different code: 9123 becomes 1123 and 4567
        // becomes 9567.
        submitCode(verification, R.id.otp_code, otp.charAt(0) == '9' ? "1" + otp.substring(1) : "9" + otp.substring(1));
        assertShown(verification, verification.getString(R.string.otp_wrong));

        submitCode(verification, R.id.otp_code, otp);

        // The email step replaces the OTP step in contentFrame once the backend accepts the code,
        // so the fragment is polled for.
        waitUntil("the email step", () -> verification.getFragmentManager().findFragmentById(R.id.contentFrame) instanceof EmailVerificationFragment);
    }

    @Test
    public void theCodeMailedToTheAddressVerifiesItAndOpensMainScreen() {
        signInAs(EMAIL_UNVERIFIED, "email123");
        VerificationActivity verification = follow(VerificationActivity.class);

        verification.findViewById(R.id.verifyNowBtn).performClick();
        // The code entry layout shows once the request to mail the code has returned.
        waitUntil("the code card", () -> verification.findViewById(R.id.send_code_layout).getVisibility() == View.VISIBLE);
        submitCode(verification, R.id.email_code, AccountCalls.lastSentTo("asha@kriket.example"));

        follow(MainScreen.class);
        // Leaving for MainScreen also finishes the verification screen.
        assertTrue(verification.isFinishing());
    }

    @Test
    public void aNewNumberFromTheOtpStepIsSavedAndAsksToSignInAgain() {
        signInAs(UNVERIFIED, "verify123");
        VerificationActivity verification = follow(VerificationActivity.class);

        verification.findViewById(R.id.changeNumber).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newMobileNumberEdTxt)).setText("9800000077");
        // The change-number dialog submits with changeNmberBtn.
        dialog.findViewById(R.id.changeNmberBtn).performClick();

        alertDialogSaying(verification.getString(R.string.update_phone_number_sucess))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(LoginScreen.class);
        // Changing the number signs the user out, so the access token is gone.
        assertTrue(StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getAccessToken()));
        signInAs("9800000077", "verify123");
        follow(VerificationActivity.class);
        // The stored mobile number carries the country code here, unlike the plain number stored
        // after sign-up.
        assertEquals("+919800000077", PreferenceServiceUtils.getAccount().getMobileNumber());
    }

    @Test
    public void anAccountWithoutEmailAddsOneBeforeTheEmailStep() {
        signInAs(NO_EMAIL, "noemail123");
        VerificationActivity verification = follow(VerificationActivity.class);

        // For an account without email, the add-email dialog opens at once, and it reuses the ids
        // of the number dialog's field and button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newMobileNumberEdTxt)).setText("kiran@kriket.example");
        dialog.findViewById(R.id.changeNmberBtn).performClick();

        // The email step shows the new address once the backend has saved it.
        waitUntil("the new address on the email step", () -> "kiran@kriket.example".equals(
                ((TextView) verification.findViewById(R.id.registeredEmailId)).getText().toString()));
        assertEquals("kiran@kriket.example", PreferenceServiceUtils.getAccount().getEmail());
    }
}
