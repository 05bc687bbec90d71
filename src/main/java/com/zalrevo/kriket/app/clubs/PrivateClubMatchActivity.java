/*
 * Runs a three-step wizard that creates a private club for one match. Step 1 and step 2 fragments
 * are shown with the shared static club, and moving to step 3 sends that club to the server
 * through ClubsRestApiTask; the step 3 fragment is shown only after a successful reply. The header
 * step circles, the previous and next footer buttons, the back key and onCallBack all route
 * through selectFragment, which keeps currentFragment, the step highlighting and the footer in
 * step with each other. Once isCreated is true, steps 1 and 2 can no longer be opened.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.newdomain.ClubConfigVO;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.springframework.util.CollectionUtils;

public class PrivateClubMatchActivity extends ActionBarActivity implements CallBack {
    private RelativeLayout contentContainer;

    private View headerView;
    private RelativeLayout step1Layout;
    private TextView step1Txt;
    private RelativeLayout step2Layout;
    private TextView step2Txt;
    private RelativeLayout step3Layout;
    private TextView step3Txt;
    public static LinearLayout navigationFooterLayout;
    private LinearLayout prevBtnLayout;
    private LinearLayout nextBtnLayout;
    private TextView nextBtnText;
    private TextView nextText;
    /**
     * Step number from STEP_1 to STEP_3 last requested; the buttons, header taps, back key and
     * create callbacks all move it before calling selectFragment.
     */
    private int currentFragment = STEP_1;
    /**
     * Public static and reset to false in onCreate; while it is false, Next never advances, and on
     * step 1 it shows a validation snackbar instead.
     */
    public static boolean nextBtnFlag;
    private FrameLayout progressLayout;
    private View footerView;
    /**
     * Set once step 2 has been shown; it unlocks header taps on both step 2 and step 3.
     */
    public static boolean isStep2Open;
    public static boolean isStep3Open;
    private Button retryBtn;
    /**
     * Static, so it is shared by every instance; it is true from onStart until onStop and decides
     * whether a create success updates the UI.
     */
    private static boolean isActive;
    //error layout
    private View errorMsgLayout;
    private TextView errorMsgTxtView;
    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;
    private static final int STEP_3 = 3;
    /**
     * Becomes true when the create call succeeds; after that, selectFragment refuses steps 1 and 2
     * and shows step 3 directly instead of creating again.
     */
    public boolean isCreated;
    /**
     * Empty until the create call succeeds, then holds the response data as a string; each
     * fragment gets the value current at the moment it is built.
     */
    private String clubCode = "";
    /**
     * When true, the retry button logs the user out instead of retrying the create call.
     */
    private boolean isSessionExpired = false;
    private PytTeamDTO team1;
    private PytTeamDTO team2;
    private Long matchId;
    private Integer teamId;
    private ArrayList<Integer> teamIds;
    private ActionBar actionBar;
    /**
     * Built fresh in each onCreate with the match id and the first configured member size; each
     * fragment receives it as "clubVO", and it is the body of the create request.
     */
    public static ClubVO club;
    public ArrayList<Long> clubSizes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        isCreated = false;
        isStep2Open = false;
        nextBtnFlag = false;
        // Package info only supplies the version for analytics; if the lookup fails, pInfo stays
        // null and the tracker version falls back to an empty string.
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Tracker t = ((MyApp)this.getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
        t.setScreenName("Private Match Club");
        t.setAppVersion((pInfo != null) ? pInfo.versionName : "");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        setContentView(R.layout.new_match_club_activity);
        constructViewIds();
        // The launching intent must supply matchId, pytUserTeamId, teamIds and both teams; the
        // team short names are used in the title below.
        Bundle bundle = getIntent().getExtras();
        matchId = bundle.getLong("matchId");
        teamId = bundle.getInt("pytUserTeamId");
        teamIds = bundle.getIntegerArrayList("teamIds");
        team1 = (PytTeamDTO) bundle.getSerializable("team1");
        team2 = (PytTeamDTO) bundle.getSerializable("team2");
        club = new ClubVO();
        club.setMatchId(matchId);
        club.setClubConfig(new ClubConfigVO(Constants.CLUB_MEMBERS_SIZE.get(0)));

        // Adds the user's own team to a non-empty list that lacks it, for example [4, 7] with
        // teamId 9 becomes [4, 7, 9]; a null or empty list is left unchanged.
        if(!CollectionUtils.isEmpty(teamIds) && !teamIds.contains(teamId)) {
            teamIds.add(teamId);
        }
        clubSizes = new ArrayList<Long>();
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            setTitle(MyApp.getStringValue(R.string.private_club) + " - " + team1.getTeamShortName() + " vs " + team2.getTeamShortName());
        }
        // This single retry button serves both failure kinds: after a session expiry it logs out,
        // and otherwise it repeats the create call.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSessionExpired){
                    CommonUtils.logout();
                }else {
                    createClub();
                }
            }
        });
        // currentFragment starts at STEP_1, so the wizard always opens on step 1.
        selectFragment(currentFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar up arrow gets the same step-back handling as the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        isActive = true;
        // Listeners are attached on every start, not in onCreate; each time they replace the
        // previous ones on the same views.
        nextBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nxtBtnListener();
            }
        });
        prevBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous is hidden on steps 1 and 3, so this in practice steps from 2 back to 1.
                selectFragment(--currentFragment);
            }
        });
        step1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the club exists, tapping step 1 does nothing.
                if (!isCreated) {
                    if (currentFragment != STEP_1) {
                        currentFragment = STEP_1;
                        selectFragment(currentFragment);
                    }
                }
            }
        });
        step2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCreated) {
                    if (isStep2Open) {
                        if (currentFragment != STEP_2) {
                            currentFragment = STEP_2;
                            selectFragment(currentFragment);
                        }
                    } else {
                        CommonUtils.displaySnackbar(PrivateClubMatchActivity.this, "Please complete step 1", R.color.info);
                    }
                }
            }
        });
        // Unlike steps 1 and 2, this tap does not check isCreated: before creation it triggers the
        // create call, and afterwards it shows step 3 again.
        step3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStep2Open) {
                    if (currentFragment != STEP_3) {
                        currentFragment = STEP_3;
                        selectFragment(currentFragment);
                    }
                } else {
                    CommonUtils.displaySnackbar(PrivateClubMatchActivity.this, "Please complete step 2", R.color.info);
                }
            }
        });
        super.onStart();
    }

    private void nxtBtnListener() {
        // Example: on step 2 with the flag set, currentFragment becomes 3 and the club is created;
        // on step 3 the same button, now labelled do it later, closes the activity.
        if (nextBtnFlag) {
            if (currentFragment == STEP_3) {
                finish();
            } else {
                selectFragment(++currentFragment);
            }
        } else {
            switch (currentFragment) {
                case STEP_1:
                    CommonUtils.displaySnackbar(this, MyApp.getStringValue(R.string.club_name_membersize_validation), R.color.info);
                    break;
            }
        }
    }

    private void updateSelectedStepUi(final TextView stepTxt) {
        stepTxt.setTextColor(getResources().getColor(R.color.baseThemeBlue));
        stepTxt.setBackgroundResource(R.drawable.circle_white_fill);
    }

    /**
     * Both steps that are not current are reset to the blue, unselected look.
     */
    private void updateDeselectedStepUi(final TextView txt1, final TextView txt2) {
        txt1.setTextColor(getResources().getColor(R.color.white));
        txt1.setBackgroundResource(R.drawable.circle_blue_fill);
        txt2.setTextColor(getResources().getColor(R.color.white));
        txt2.setBackgroundResource(R.drawable.circle_blue_fill);
    }

    /**
     * Sets the header and footer for the requested step, then attaches its fragment; for step 3
     * attaching depends on whether the club already exists.
     */
    public void selectFragment(int step) {
        Fragment fragment = null;
        switch (step) {
            case STEP_1:
                if (!isCreated) {
                    fragment = new PrivateClubMatchStep1Fragment();
                    updateSelectedStepUi(step1Txt);
                    updateDeselectedStepUi(step2Txt, step3Txt);
                    Log.i("club", "STEP 1");
                    previousBtnVisibility(View.INVISIBLE);
                    nextBtnText.setText(MyApp.getStringValue(R.string.next));
                } else {
                    // Returning here keeps a null fragment out of replaceFragment and leaves the
                    // UI on step 3 after creation.
                    return;
                }
                break;
            case STEP_2:
                if (!isCreated) {
                    fragment = new PrivateClubMatchStep2Fragment();
                    updateSelectedStepUi(step2Txt);
                    updateDeselectedStepUi(step1Txt, step3Txt);
                    // Reaching step 2 once is what later allows header jumps to steps 2 and 3.
                    isStep2Open = true;
                    Log.i("club", "STEP 2");
                    previousBtnVisibility(View.VISIBLE);
                    nextBtnText.setText(MyApp.getStringValue(R.string.next));
                } else {
                    return;
                }
                break;
            case STEP_3:
                fragment = new PrivateClubMatchStep3Fragment();
                updateSelectedStepUi(step3Txt);
                updateDeselectedStepUi(step2Txt, step1Txt);
                isStep3Open = true;
                previousBtnVisibility(View.INVISIBLE);
                nextBtnText.setText(MyApp.getStringValue(R.string.do_it_later));
                // Before creation, the fragment built here is discarded; the success callback
                // calls this method again with isCreated true, which then attaches a new step 3
                // fragment.
                if (!isCreated) {
                    createClub();
                } else {
                    replaceFragment(fragment);
                }
                Log.i("club", "STEP 3");
                break;
            default:
                Log.i("club", "STEP def");
                break;
        }
        // Step 3 is excluded because its case has already attached the fragment or deferred it to
        // the create callback.
        if (step != STEP_3) {
            replaceFragment(fragment);
        }
    }

    private void replaceFragment(Fragment fragment) {
        // The arguments are a snapshot of the activity state, so a fragment built before creation
        // sees isCreated false and an empty clubCode.
        Bundle arguments = new Bundle();
        arguments.putLong("matchId", matchId);
        arguments.putInt("pytUserTeamId", teamId);
        arguments.putIntegerArrayList("teamIds", teamIds);
        arguments.putBoolean("isCreated", isCreated);
        arguments.putString("clubCode", clubCode);
        arguments.putSerializable("clubVO", club);
        fragment.setArguments(arguments);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.club_fragment_content, fragment);
        fragmentTransaction.addToBackStack(null);
        Log.i("club", "Replace STEP 2");
        // Allowing state loss keeps the commit from throwing when it runs after the state is
        // saved, for example from onFetchError, which does not check isActive.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void previousBtnVisibility(int viewStatus) {
        prevBtnLayout.setVisibility(viewStatus);
    }

    /**
     * Must run right after setContentView and before any listener or step change, because every
     * other method uses these views.
     */
    private void constructViewIds() {
        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        contentContainer = (RelativeLayout) findViewById(R.id.content_container);
        footerView = findViewById(R.id.navigationLayout);

        navigationFooterLayout = (LinearLayout) footerView.findViewById(R.id.navigationFooterLayout);
        prevBtnLayout = (LinearLayout) footerView.findViewById(R.id.previousBtnLayout);
        nextBtnLayout = (LinearLayout) footerView.findViewById(R.id.nextBtnLayout);
        nextBtnText = (TextView) footerView.findViewById(R.id.nextBtnText);

        headerView = findViewById(R.id.playerSelectionHeader);
        step1Layout = (RelativeLayout) headerView.findViewById(R.id.step1ParentLayout);
        step1Txt = (TextView) headerView.findViewById(R.id.step1);
        step2Layout = (RelativeLayout) headerView.findViewById(R.id.step2ParentLayout);
        step2Txt = (TextView) headerView.findViewById(R.id.step2);
        step3Layout = (RelativeLayout) headerView.findViewById(R.id.step3ParentLayout);
        step3Txt = (TextView) headerView.findViewById(R.id.step3);
        progressLayout = (FrameLayout) findViewById(R.id.progressFrame);
    }

    @Override
    public void onBackPressed() {
        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        // From step 2, back goes to step 1; from step 1 or step 3 (after creation), the activity
        // closes.
        if ((currentFragment != STEP_1) && (currentFragment != STEP_3)) {
            selectFragment(--currentFragment);
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // isActive is set true again in onStart, so any create response that arrives while
        // stopped skips its UI update.
        isActive = false;
        super.onStop();
    }

    private void updateProgressUi(int visibility) {
        progressLayout.setVisibility(visibility);
    }

    private void createClub() {
        // Hides the content and any old error while the request runs, and shows only the progress
        // frame.
        updateProgressUi(View.VISIBLE);
        errorMsgLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);

        new ClubsRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // Set even while stopped, so a later step 3 request will not create the club a
                // second time, although the screen stays under the progress frame until then.
                isCreated = true;
                if (isActive) {
                    ResponseDTO response = (ResponseDTO) result;
                    // The response data is converted to a String and becomes the club code passed
                    // to the step 3 fragment.
                    clubCode = ObjectMapperHelper.objectMapper.convertValue(response.getData(), String.class);
                    updateProgressUi(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                    currentFragment = STEP_3;
                    selectFragment(STEP_3);
                }
            }

            @Override
            public void onFetchError(String errorCode) {
                errorMsgLayout.setVisibility(View.VISIBLE);
                updateProgressUi(View.GONE);
                currentFragment = STEP_2;
                selectFragment(STEP_2);
                // The error text depends on the code: the not_started string is shown as it is,
                // "SESSION EXPIRED" switches retry to re-login, "01" shows no matches, and any
                // other code is mapped by CommonUtils.getErrorMsg.
                if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
                    errorMsgTxtView.setText(errorCode);
                } else if (errorCode.equals("SESSION EXPIRED")) {
                    isSessionExpired = true;
                    retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                    errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                } else if (errorCode.equals("01")) {
                    errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_matches));
                } else {
                    errorMsgTxtView.setText(CommonUtils.getErrorMsg(errorCode));
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.CLUBS_CREATE, matchId, club);
    }

    /**
     * Paid clubs are not offered: this only shows a snackbar and changes no wizard state.
     */
    public void radioPaidClicked(View view) {
        Snackbar.make(findViewById(android.R.id.content), MyApp.getStringValue(R.string.no_paid_clubs), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onCallBack() {
        CommonUtils.logStatus("CallBackMethod");
        nxtBtnListener();
    }
}
