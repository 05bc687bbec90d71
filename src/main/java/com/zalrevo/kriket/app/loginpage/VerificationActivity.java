/*
 * Hosts the account verification steps in one content frame, choosing from the stored account
 * which comes first: phone verification, then email verification, then the main screen. Fragments
 * report back through IVerificationCallBack: nextCallBack advances a step, and
 * profileUpdateCompleted persists the account returned by a profile update.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.utils.CommonUtils;

public class VerificationActivity extends FragmentActivity implements IVerificationCallBack {

    private static final int VERIFICATION_FRAGMENT = 1;
    private static final int PROFILE_UPDATE_FRAGMENT = 2;
    public static final String KEY_PROFILE_SCREEN = "ProfileScreen";
    UserDTO account;
    private boolean isAlreadyVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        selectFragment();
    }

    /**
     * Loads the stored account into the field and shows the first unfinished step; a fully
     * verified account goes straight to the main screen.
     */
    private void selectFragment() {
        Fragment fragment = null;
        account = PreferenceServiceUtils.getAccount();
        CommonUtils.logStatus(" callBack ");
        if (!account.isVerified()) {
            fragment=new MobileVerificationFragment();
        }
        else if(!account.isEmailVerified()) {
            fragment = new EmailVerificationFragment();
        }
        else{
            navigateToMainScreen();
        }

        // Fully verified users have already left for the main screen
        if (fragment != null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.contentFrame,fragment);
            // Later verification steps are pushed onto the back stack, so Back returns to the
            // previous step; the first step is not, so Back from it exits.
            if (fm.getBackStackEntryCount() > 0) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Publishes the account both through MyApp and as the "account" extra, clears any existing
     * MainScreen stack above it, and finishes this activity so Back cannot return to verification.
     */
    private void navigateToMainScreen() {
        if (account == null) {
            account = PreferenceServiceUtils.getAccount();
        }
        Intent intentObj = new Intent(MyApp.getContext(),MainScreen.class);
        MyApp.setAccount(account);
        intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentObj.putExtra("account",account);
        startActivity(intentObj);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void verificationCompleted() {
    }

    @Override
    public void profileUpdateCompleted(UserDTO userDTO) {
        // A null user leaves the saved account unchanged.
        if (userDTO != null) {
            PreferenceServiceUtils.saveAccount(userDTO);
        }
    }

    @Override
    public void nextCallBack() {
    CommonUtils.logStatus("next call back ex");

    // Checks the account loaded in selectFragment, not a freshly read one; an unverified email
    // pushes the email step onto the back stack so Back returns to the previous step.
    if(!account.isEmailVerified()){

        Fragment fragment = new EmailVerificationFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.contentFrame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        }
        else{
        navigateToMainScreen();
        }

    }

    @Override
    public void previousCallBack() {
    }
}
