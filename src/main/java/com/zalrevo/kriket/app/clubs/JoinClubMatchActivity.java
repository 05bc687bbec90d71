/*
 * Screen that sends a request to join a club for a match with one of the user's teams. onCreate
 * reads the match, team, team list, club and pool values from the intent extras, logs a screen
 * view and pre-fills the club code. The save button, the keyboard Done action and the retry button
 * all go through joinClubValidation, which calls joinClub once both fields are filled. joinClub
 * hides the form, shows progress and runs ClubsRestApiTask on the thread pool; its success
 * callback acts only while isActive is true and then closes the activity. The floating button
 * opens a radio dialog that replaces teamId, the team sent by the next join.
 */
package com.zalrevo.kriket.app.clubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.ClubsRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.UIUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.springframework.util.CollectionUtils;

/**
 * Lets the user join a club for a match with one of their teams
 * 
 */
public class JoinClubMatchActivity extends ActionBarActivity {
	private ActionBar actionBar;
	// boolean flag to know if the activity is active
	private boolean isActive;
	// properties to hold view objects ref Ids
	private View errorMsgLayout;
	private View progressBar;

	private LinearLayout contentContainer;
	private Button retryBtn;
	
	/**
	 * Kept so the anonymous listeners and the task callback can pass this activity to the snackbar
	 * calls.
	 */
	private Activity activity;
	private TextView errorMsgTxtView;
	/**
	 * Stored account; its user ref id is sent with the join request.
	 */
	private UserDTO userDTO;

	private FloatingActionButton linkTeamBtn;
	private EditText clubCodeTxt;
	private Button saveBtn;
	private TextView teamIdTxt;

	// To Detect Session Expired
	private boolean isSessionExpired = false;
	/**
	 * Used to close the soft keyboard before the request starts.
	 */
	private InputMethodManager imm;

	private Long matchId;
	/**
	 * Starts as the "pytUserTeamId" extra, can be replaced through the team dialog, and is the
	 * last argument of the join request.
	 */
	private Integer teamId;
	/**
	 * Teams offered in the dialog; the current teamId is added when the list is non-empty and
	 * lacks it.
	 */
	private ArrayList<Integer> teamIds;
	/**
	 * Only pre-fills the club code field; the request sends whatever the field holds at submit
	 * time.
	 */
	private String clubRefId;
	private String poolRefId;
	/**
	 * Both teams are used only for their short names in the title.
	 */
	private PytTeamDTO team1;
	private PytTeamDTO team2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set Flag
		isActive = true;
		// Stays null if the package lookup fails, and the tracker then gets an empty version
		// string.
		PackageInfo pInfo = null;
		try {
			pInfo = (MyApp.getContext()).getPackageManager().getPackageInfo((MyApp.getContext()).getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
		t.setScreenName("Join Match Club");
		t.setAppVersion(pInfo != null ? pInfo.versionName : "");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		setContentView(R.layout.join_match_club_fragment);
		// initialize view ids
		constructViewIds();
		activity = this;
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The launching intent must carry extras; missing long and int keys read as 0, while the
		// list and string keys read as null.
		Bundle bundle = getIntent().getExtras();
		matchId = bundle.getLong("matchId");
		teamId  = bundle.getInt("pytUserTeamId");
		teamIds = bundle.getIntegerArrayList("teamIds");
		team1 = (PytTeamDTO) bundle.getSerializable("team1");
		team2 = (PytTeamDTO) bundle.getSerializable("team2");
		clubRefId = bundle.getString("clubRefId");
		poolRefId = bundle.getString("poolRefId");
		userDTO = PreferenceServiceUtils.getAccount();
		// A teamId of 3 shows "Team3", so the team field is filled before the user types anything.
		teamIdTxt.setText("Team"+teamId);
		// Teams [2, 5] with teamId 3 become [2, 5, 3]; a null or empty list is left as is.
		if (!CollectionUtils.isEmpty(teamIds) && !teamIds.contains(teamId))
			teamIds.add(teamId);

		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			// Both team extras must be present whenever the action bar exists, or building the
			// title fails.
			setTitle(MyApp.getStringValue(R.string.join_friends_club)+" - "+team1.getTeamShortName()+" vs "+team2.getTeamShortName());
		}
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a session expiry the retry button logs out; otherwise it repeats
				// validation and the join.
				if (isSessionExpired) {
					CommonUtils.logout();
				} else {
					joinClubValidation();
				}
			}
		});
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { joinClubValidation();
			}
		});

		clubCodeTxt.setText((clubRefId !=null) ? clubRefId : "");
		// The keyboard Done key submits like the save button; returning false for other actions
		// leaves them to the default handling.
		clubCodeTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					joinClubValidation();
					handled = true;
				}
				return handled;
			}
		});

		linkTeamBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog opens only with at least two teams; a single team leaves nothing to
				// switch to, so the user gets a message instead.
				if (CollectionUtils.isEmpty(teamIds) || (teamIds.size() < 2))
					CommonUtils.displaySnackbar(activity,MyApp.getStringValue(R.string.manage_teams_no_team_to_link), R.color.info);
				else showDialog();
			}
		});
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
		// Home/up acts as back, and the item is still passed on to the superclass.
		switch (item.getItemId()) {
	        case android.R.id.home :
	                onBackPressed();
	                break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Set here and cleared in onStop, so a response that arrives while the screen is stopped
		// is dropped by the success callback.
		isActive = true;
	}

	/**
	 * Checks the team field, then the club code, and reports the first empty one; the check is on
	 * the raw text, so spaces count as filled.
	 */
	public void joinClubValidation() {
		if ("".equals(teamIdTxt.getText().toString())) {
			CommonUtils.displaySnackbar(this, "Please enter teamId", R.color.info);
		} else if ("".equals(clubCodeTxt.getText().toString())) {
			CommonUtils.displaySnackbar(this, "Please enter clubCode", R.color.info);
		} else {
			joinClub();
		}
	}

	/**
	 * Must run after setContentView; the error text and retry button are looked up inside the
	 * error layout.
	 */
	private void constructViewIds() {
		errorMsgLayout = findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
		progressBar = findViewById(R.id.progressBar);
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
		linkTeamBtn = (FloatingActionButton) findViewById(R.id.linkTeam);
		saveBtn = (Button) findViewById(R.id.saveButton);
		teamIdTxt = (TextView) findViewById(R.id.teamId);
		clubCodeTxt = (EditText) findViewById(R.id.clubCode);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		isActive = false;
		super.onStop();
	}
	
	private void joinClub() {
		// The form and error layout are hidden for the duration of the request; each callback
		// shows the form again.
		imm.hideSoftInputFromWindow(clubCodeTxt.getWindowToken(), 0);
		errorMsgLayout.setVisibility(View.GONE);
		contentContainer.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// Arguments are positional: action constant, matchId, club code as typed, poolRefId, user
		// ref id and teamId.
		new ClubsRestApiTask(new OnDataCallback() {

			@Override
			public void OnFetchComplete(Object joinTeamComboDTO) {
				// When the screen has stopped, the progress bar stays up and the activity does not
				// finish.
				if (isActive) {
					contentContainer.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					ResponseDTO responseDTO = (ResponseDTO) joinTeamComboDTO;
					// Response codes other than these two show no message, yet the activity still
					// finishes.
					if (Constants.TEAM_ALREADY_CLUBBED.equals(responseDTO.getResponseCode())) {
						CommonUtils.displaySnackbar(activity, "Already Joined", R.color.info);
					} else if ("118".equals(responseDTO.getResponseCode())){
						CommonUtils.displaySnackbar(activity, "SuccessFully Joined", R.color.info);
					}
					finish();
				}
			}

			@Override
			public void onFetchError(String errorCode) {
				// Unlike the success path, the error path has no isActive check.
				progressBar.setVisibility(View.GONE);
				contentContainer.setVisibility(View.VISIBLE);
				// A session expiry swaps the form for the error layout and sets isSessionExpired,
				// so retry then logs out.
				if (errorCode.equals("SESSION EXPIRED")) {
					contentContainer.setVisibility(View.GONE);
					errorMsgLayout.setVisibility(View.VISIBLE);
					isSessionExpired = true;
					retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
					errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
				}
				// One snackbar from this chain is always shown, including after a session expiry,
				// where getErrorMsg gives the text.
				if (errorCode.equals(MyApp.getStringValue(R.string.not_started))) {
					CommonUtils.displaySnackbar(activity, errorCode,R.color.info);
				} else if (errorCode.equals("01")) {
					CommonUtils.displaySnackbar(activity,MyApp.getStringValue(R.string.no_matches),R.color.info);
				} else {
					CommonUtils.displaySnackbar(activity,CommonUtils.getErrorMsg(errorCode), R.color.info);
				}
			}

		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.CLUBS_JOIN, matchId, clubCodeTxt.getText().toString(),poolRefId, userDTO.getUserRefId(), this.teamId);

	}

	private void showDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_n_radio_buttons_view,this, 80.0F));
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		title.setText(MyApp.getStringValue(R.string.dialog_select_team));
		final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
		Button ok = (Button) dialog.findViewById(R.id.dialog_okBtn);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_cancelBtn);
		// The label is rewritten with the localized team text, which replaces the "Team" prefix
		// set in onCreate.
		teamIdTxt.setText(MyApp.getStringValue(R.string.team_txt) + this.teamId);
		// Adds one radio button per team, with the Integer id in the tag; with teams [2, 5, 3] and
		// teamId 3, the third button starts checked.
		for (int team : teamIds) {
			LinearLayout.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			RadioButton radioButton = new RadioButton(MyApp.getContext());
			radioButton.setLayoutParams(layoutParams);
			radioButton.setText(MyApp.getStringValue(R.string.team_txt) + team);
			radioButton.setTag(team);
			radioButton.setTextColor(MyApp.getColorValue(R.color.black));
			radioGroup.addView(radioButton);
			if (team == this.teamId.intValue()) radioButton.setChecked(true);
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the checked button's label and tag into the field and teamId; with
				// nothing checked, teamId stays as it was.
				int childCount = radioGroup.getChildCount();
				for (int x = 0; x < childCount; x++) {
					RadioButton radioButton = (RadioButton) radioGroup.getChildAt(x);
					if (radioButton.isChecked()) {
						teamIdTxt.setText(radioButton.getText());
						teamId = (Integer) radioButton.getTag();
						break;
					}
				}
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel keeps the previous teamId and label.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
