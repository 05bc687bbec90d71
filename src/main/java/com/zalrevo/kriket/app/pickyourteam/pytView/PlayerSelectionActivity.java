/*
 * Hosts a step-by-step flow for building a fantasy team for one match. Step fragments 1 to 3 and a
 * club fragment (step 4) are swapped into one container by selectFragment. onCreate reads the
 * match, the two teams and the flow type from the intent. It then either fetches player data
 * through PytRestApiTask, whose onDataTransfer callback passes it to init, or, for the attach
 * type, opens step 4 at once. init fills the shared static PytDO and selected-ID list, starts the
 * closing countdown and opens step 1. The footer next button advances only while nextBtnFlag is
 * true; otherwise it shows a dialog checking the count fields imported from the step fragments.
 * Submitting on step 3 posts the team, and the activity result is OK only after a successful
 * submission.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.PytTeamDTO;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.newdomain.FantasyTeamVO;
import com.zalrevo.kriket.app.pickyourteam.PytController;
import com.zalrevo.kriket.app.pickyourteam.pytDO.PytDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.pytConstant;
import com.zalrevo.kriket.app.pickyourteam.pytDTO.PytSelectedDTO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.PytRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionStep1Fragment.allRounderCount;
import static com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionStep1Fragment.batsmanCount;
import static com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionStep1Fragment.bowlerCount;
import static com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionStep1Fragment.keeperCount;
import static com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionStep1Fragment.team1Count;
import static com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionStep1Fragment.team2Count;
import static com.zalrevo.kriket.app.pickyourteam.pytView.PlayerSelectionStep2Fragment.playerGroupMap;

/**
 * View handles and flow flags are public static, so they belong to the class rather than to one
 * instance. They keep their values for as long as the process lives, until init, selectFragment or
 * onStart reset them.
 */
public class PlayerSelectionActivity extends ActionBarActivity {

	/**
	 * Found inside the footer in constructViewIds; selectFragment hides bucketLayout on every step
	 * change.
	 */
	public static LinearLayout eliteGrpLayout, premiumGrpLayout,
			standardGrpLayout, bucketLayout;
	private RelativeLayout pytLayout;

	public static boolean isAcceptTermsAndConditions;
	public static PytDO pytDO;
	/**
	 * Rebuilt in init from the fetched user team and replaced by an empty list when that yields
	 * null. onBackPressed on step 1 asks for confirmation only when this list has entries.
	 */
	public static List<Long> selectedPlayerIDList;
	/**
	 * isStep2Open and isStep3Open become true once selectFragment has shown those steps, and gate
	 * taps on the step headers. isStep4Open is true only while the club step is showing, because
	 * selectFragment clears it before choosing a step. nextBtnFlag decides whether the next button
	 * advances or shows the validation dialog.
	 */
	public static boolean isStep2Open = false, isStep3Open = false,
			isStep4Open = false, isFirstNavigation_Frag1to2 = true,
			isFirstNavigation_To_Frag3 = true, nextBtnFlag = false;
	private Long matchId;
	private PytTeamDTO team1;
	private PytTeamDTO team2;
	public static LinearLayout nextBtnLayout;
	public static LinearLayout prevBtnLayout;
	public static View previousBtnLayout_VerticalLine;
	public static LinearLayout navigationFooterLayout;
	private View errorMsgLayout;
	private TextView errorMsgTxtView;
	public static TextView nextBtnText;

	/**
	 * Read with Bundle.get, so it is null when the extra is absent. It is passed unchanged to both
	 * the fetch task and the submit task.
	 */
	private Integer pytUserTeamId;
	/**
	 * One of the Constants PYT_NEW_TEAM, PYT_EDIT_TEAM or PYT_ATTACH_TEAM; it picks the startup
	 * path, the retry action and what happens after a successful submit.
	 */
	private int pytType;
	/**
	 * Number of the step on screen, 1 to 4. The next and previous buttons change it with ++ and --
	 * before passing it to selectFragment, so it must be kept in step with what is shown.
	 */
	private int currentFragment;

	private LinearLayout timerLayout;
	private TextView timerTxt_ClosesIn;

	private TextView timerText;
	private FrameLayout progressLayout;
	private CountDownTimer countDownTimer;
	/**
	 * Deadline on the SystemClock.elapsedRealtime clock, set by startUiTimer. onStart uses it to
	 * restart the countdown with whatever time is left after the activity was stopped.
	 */
	private long timerEndMillis;
	private ActionBar actionBar;

	public static PytController pytController;
	private View headerView;
	private RelativeLayout step1Layout;
	private TextView step1Txt;
	private RelativeLayout step2Layout;
	private TextView step2Txt;
	private RelativeLayout step3Layout;
	private TextView step3Txt;
	private RelativeLayout step4Layout;
	private TextView step4Txt;
	private View footerView;

	/**
	 * Alternates the background of failing rows in the validation dialog; the dialog's OK button
	 * resets it to false so the next dialog starts on the same colour.
	 */
	private boolean validationUiBgColorStatus;

	/**
	 * Read from the same "pytUserTeamId" extra as pytUserTeamId, but as an int, so it is 0 when
	 * absent. It is replaced by the id returned from a successful new or cloned team, and
	 * selectFragment passes it to every fragment.
	 */
	private int selectedTeamId;
	/**
	 * isTimeOut is set when the countdown finishes. isAPICallSucess decides the result code
	 * returned by finishActivity.
	 */
	private boolean isTimeOut = false, isAPICallSucess = false;

	private Button retryBtn;

	private Calendar startTimer;
	/**
	 * Set by the buttons of the exit confirmation dialog.
	 */
	private boolean isPytScreenExit, isCloneTeam;
	private View step3FullLine;
	private View step3HalfLine;
	private PlayerSelectionRecyclerAdapter playerSelectionAdapter;

	private ArrayList<Integer> teamIds;

	private String clubCode;

	/**
	 * Set in onCreate and onStart and cleared in onStop; OnFetchComplete drops its result while this is false,
	 * so a late player fetch cannot touch a stopped screen.
	 */
	private static boolean isActive;
	/**
	 * Set by onFetchError on a session-expired code; it turns the retry button into a logout
	 * action.
	 */
	private boolean isSessionExpired = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isActive = true;
		setContentView(R.layout.activity_playerselection);
		constructViewIds();
		// Kept invisible until player data arrives or the attach path shows it, so half-built
		// steps are not seen.
		pytLayout.setVisibility(View.INVISIBLE);

		Bundle intent = getIntent().getExtras();
		matchId = intent.getLong("matchId");
		team1 = (PytTeamDTO) intent
				.getSerializable("team1");
		team2 = (PytTeamDTO) intent
				.getSerializable("team2");

		pytUserTeamId = (Integer) intent.get("pytUserTeamId");
		pytType = intent.getInt("pytType");

		teamIds = intent.getIntegerArrayList("teamIds");

		selectedTeamId = intent.getInt("pytUserTeamId");

		clubCode = intent.getString("clubCode");

		isCloneTeam = intent.getBoolean("isCloneTeam", false);

		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		// Both teams are needed later for titles and fragment arguments; without them the screen
		// closes at once through finishActivity.
		if (matchId != null && team1 != null && team2 != null) {
			CommonUtils
					.logStatus(
							"pyt request Details",
							matchId + " " + team1 + " " + team2 + " "
									+ pytUserTeamId);

			// The edit path hides step 4 and swaps the full connector line for the half line,
			// leaving a three-step header.
			switch (pytType) {
			case Constants.PYT_EDIT_TEAM:
				step4Layout.setVisibility(View.GONE);
				step3FullLine.setVisibility(View.GONE);
				step3HalfLine.setVisibility(View.VISIBLE);
				// falls through: type 2 also loads the players
			case Constants.PYT_NEW_TEAM:
				getPytPlayersDetail();
				break;
			// The attach path needs no player fetch: it shows the layout and jumps straight to the
			// club step, with the title built from the intent's teams.
			case Constants.PYT_ATTACH_TEAM:
				pytLayout.setVisibility(View.VISIBLE);
				selectFragment(4);
				setTitle("Attach Club - " + team1.getTeamShortName() + " vs "
						+ team2.getTeamShortName());
				break;

			}

			// Runs after the switch, so a cloned team shows step 4 and the full line again even on
			// the edit path.
			if (isCloneTeam) {
				step4Layout.setVisibility(View.VISIBLE);
				step3FullLine.setVisibility(View.VISIBLE);
				step3HalfLine.setVisibility(View.GONE);
			}

		} else {
			finishActivity();
		}

		retryBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// After a session-expired error a retry cannot succeed, so the button logs the
				// user out instead of fetching again.
				if (isSessionExpired) {
					CommonUtils.logout();
					return;
				}
				switch (pytType) {
				case Constants.PYT_NEW_TEAM:
				case Constants.PYT_EDIT_TEAM:
					getPytPlayersDetail();
					break;
				case Constants.PYT_ATTACH_TEAM:
					pytLayout.setVisibility(View.VISIBLE);
					selectFragment(4);
					break;

				}
			}
		});
	}

	/**
	 * Shows the progress frame and hides any earlier error, then runs the fetch on the thread pool
	 * with the pyt string resource, matchId, pytUserTeamId and pytType. The result arrives in
	 * onDataTransfer on the main thread.
	 */
	private void getPytPlayersDetail() {

		updateProgressUi(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);

		new PytRestApiTask(new onDataTransfer()).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				MyApp.getStringValue(R.string.pyt), matchId, pytUserTeamId,
				pytType);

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
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Listeners are attached here rather than in onCreate, so they are set again after every stop
	 * and start. The terms flag is cleared each time, so the user must accept again after leaving
	 * the screen.
	 */
	@Override
	protected void onStart() {
		isActive = true;
		// Restarts the countdown with the time left. For example, a deadline of 100000 ms reached
		// again at 40000 ms restarts with 60000 ms. An expired deadline is clamped to 0, so
		// CountDownTimer goes straight to onFinish and shows "Time Up".
		if (countDownTimer != null) {
			startUiTimer(Math.max(0, timerEndMillis - SystemClock.elapsedRealtime()));
		}
		isAcceptTermsAndConditions = false;
		nextBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (nextBtnFlag) {
					// Step 3 is the last selection step: next submits the team there, and only
					// once the terms have been accepted.
					if (currentFragment == 3) {
						if (isAcceptTermsAndConditions) {
							submitPytSelectedPlayers();
						} else {
							CommonUtils
									.displaySnackbar(
											PlayerSelectionActivity.this,
											getString(R.string.please_agree_conditons_txt),
											R.color.info);
						}
					} else {
						// Pre-increments currentFragment so the field and the shown step stay the
						// same.
						selectFragment(++currentFragment);
					}
				} else {
					// When nextBtnFlag is false, the press explains why instead of moving on.
					validationDialog(currentFragment);
				}

			}
		});

		prevBtnLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Step 1 hides the previous button, so in normal use this never goes below 1.
				selectFragment(--currentFragment);
			}
		});

		step1Layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Once the club step is open the selection steps are locked, so header taps are
				// ignored.
				if (isStep4Open) {
					return;
				}

				if (currentFragment == 1) {
					return;
				}

				currentFragment = 1;
				selectFragment(currentFragment);

			}
		});

		step2Layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.i("Step", isStep2Open + "");

				// Step 2 can be revisited only after selectFragment has shown it once; tapping the
				// step already on screen does nothing, so no duplicate fragment is pushed.
				if (isStep2Open && !isStep4Open) {

					Log.i("Step", currentFragment + "");
					
					if(	currentFragment != 2){
						currentFragment = 2;
						selectFragment(currentFragment);
					}

				} else {
					if (!isStep4Open) {
						CommonUtils.displaySnackbar(
								PlayerSelectionActivity.this,
								getString(R.string.please_complete_step),
								R.color.info);
					}
				}

			}

		});

		step3Layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Step 3 needs both earlier steps to have been opened; the snackbar is skipped
				// while on step 4, where the header is locked.
				if (isStep2Open && isStep3Open && !isStep4Open) {

					if(	currentFragment != 3){
						currentFragment = 3;
						selectFragment(currentFragment);	
					}

				} else {
					if (!isStep4Open) {
						CommonUtils.displaySnackbar(
								PlayerSelectionActivity.this,
								getString(R.string.please_complete_step),
								R.color.info);
					}
				}

			}
		});

		step4Layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// Clears the step 2 and 3 flags and disables the other headers after moving to the
				// club step, so the user cannot go back into selection from here.
				if (isStep4Open) {

					if (currentFragment != 4) {
						currentFragment = 4;
						selectFragment(currentFragment);
						isStep3Open = false;
						isStep2Open = false;
						step4Layout.setEnabled(true);
						step1Layout.setEnabled(false);
						step2Layout.setEnabled(false);
						step3Layout.setEnabled(false);
						footerView.setVisibility(View.GONE);
					}

				} else {
					CommonUtils
							.displaySnackbar(PlayerSelectionActivity.this,
									getString(R.string.please_complete_step),
									R.color.info);
				}

			}
		});

		super.onStart();
	}

	/**
	 * The dialog has content only for steps 1 and 2, which are the steps this switch fills in. On
	 * any other step it opens without validation rows.
	 */
	private void validationDialog(int currentFragment) {
		final Dialog dialog = new Dialog(PlayerSelectionActivity.this);
		dialog.setTitle(MyApp.getStringValue(R.string.validation_dialog_title));
		dialog.setContentView(UIUtils.displayDialogWidth(
				R.layout.pyt_validation_layout, PlayerSelectionActivity.this,
				90));

		switch (currentFragment) {
		case 1:
			dialog.findViewById(R.id.step1Validation).setVisibility(
					View.VISIBLE);
			dialog.findViewById(R.id.step2Validation).setVisibility(View.GONE);
			step1ValidationDialogUi(dialog);

			break;
		case 2:
			dialog.findViewById(R.id.step1Validation).setVisibility(View.GONE);
			dialog.findViewById(R.id.step2Validation).setVisibility(
					View.VISIBLE);
			step2ValidationDialogUi(dialog);
			break;

		}

		dialog.show();

		dialog.findViewById(R.id.validationOk).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						validationUiBgColorStatus = false;
					}
				});

	}

	/**
	 * Each row is filled by validationLayoutBuild and hidden there when its rule passes, so only
	 * failing rows remain. The per-team rows are still built, which can flip the row-colour
	 * alternation, and are then hidden whatever their result.
	 */
	private void step1ValidationDialogUi(Dialog dialog) {
		View totalCountRow = dialog.findViewById(R.id.totalPlayerCountValidation);
		validationLayoutBuild(totalCountRow, 1);

		View team1CountRow = dialog.findViewById(R.id.team1PlayerCountValidation);
		validationLayoutBuild(team1CountRow, 2);
		team1CountRow.setVisibility(View.GONE);

		View team2CountRow = dialog.findViewById(R.id.team2PlayerCountValidation);
		validationLayoutBuild(team2CountRow, 3);
		team2CountRow.setVisibility(View.GONE);

		View batsmanCountRow = dialog.findViewById(R.id.batsmanCountValidation);
		validationLayoutBuild(batsmanCountRow, 4);

		View bowlerCountRow = dialog.findViewById(R.id.bowlerCountValidation);
		validationLayoutBuild(bowlerCountRow, 5);

		View allRounderCountRow = dialog.findViewById(R.id.allrounderCountValidation);
		validationLayoutBuild(allRounderCountRow, 6);

		View keeperCountRow = dialog.findViewById(R.id.keeperCountValidation);
		validationLayoutBuild(keeperCountRow, 7);
	}

	/**
	 * Each type number selects both the texts from validationTxtBuilder and the rule from
	 * validationImgStatus, and the two must agree. Passing rows are hidden. Failing rows get the
	 * alternating background, the label, max, min and selected texts, and an icon. Within this
	 * branch the status is false, so the second validationImgStatus call picks the warning icon.
	 */
	private void validationLayoutBuild(View view, int type) {

		Map<Integer, String> validationMap = validationTxtBuilder(type);

		if (validationMap != null && view != null) {

			boolean validationStatus = validationImgStatus(type);

			if (!validationStatus) {

				view.setBackgroundColor(MyApp
						.getColorValue(validationUiBgColorStatus ? R.color.white
								: R.color.list_Color));

				int colorValue = MyApp.getColorValue(R.color.def_FontColor);

				TextView validationMsgTxt = (TextView) view
						.findViewById(R.id.validationMsg);
				TextView maxCountTxt = (TextView) view
						.findViewById(R.id.maxCount);
				validationMsgTxt.setText(validationMap.get(0));
				validationMsgTxt.setTextColor(colorValue);
				maxCountTxt.setText(validationMap.get(1));
				maxCountTxt.setTextColor(colorValue);

				TextView minTxtView = (TextView) view
						.findViewById(R.id.minCount);
				minTxtView.setText(validationMap.get(2));
				minTxtView.setTextColor(colorValue);

				TextView validationCountTxt = (TextView) view
						.findViewById(R.id.selectedCount);
				validationCountTxt.setText(validationMap.get(3));
				validationCountTxt.setTextColor(colorValue);

				ImageView statusImg = (ImageView) view
						.findViewById(R.id.validationStatusImg);
				statusImg.setVisibility(View.VISIBLE);
				statusImg
						.setImageResource(validationImgStatus(type) ? R.drawable.ic_select
								: R.drawable.ic_warning);

				// alternate row background colours
				validationUiBgColorStatus = !validationUiBgColorStatus;

			} else {
				view.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Types 8 to 10 read group sizes from PlayerSelectionStep2Fragment.playerGroupMap.
	 */
	private void step2ValidationDialogUi(Dialog dialog) {
		View eliteRow = dialog.findViewById(R.id.eliteGroupCountValidation);
		validationLayoutBuild(eliteRow, 8);

		View premiumRow = dialog.findViewById(R.id.premiumGroupCountValidation);
		validationLayoutBuild(premiumRow, 9);

		View standardRow = dialog.findViewById(R.id.standardGroupCountValidation);
		validationLayoutBuild(standardRow, 10);
	}

	// keys: 0 = label, 1 = max, 2 = min, 3 = selected count
	private Map<Integer, String> validationTxtBuilder(int textType) {

		Map<Integer, String> validationMap = new HashMap<Integer, String>();

		switch (textType) {
		// The total row shows TOTAL_TEAM_MAX_COUNT as both max and min, because
		// validationImgStatus requires the total to equal it exactly.
		case 1:
			validationMap.put(0, MyApp.getStringValue(R.string.total_player));
			validationMap.put(1, "" + pytConstant.TOTAL_TEAM_MAX_COUNT);
			validationMap.put(2, "" + pytConstant.TOTAL_TEAM_MAX_COUNT);
			validationMap.put(3,
					"" + (team1Count + team2Count));
			break;
		case 2:
			// The tabs indent the team rows under the total row; these rows have only an upper
			// limit, so "-" fills the min column.
			validationMap.put(0, "\t\t" + pytDO.getTeam1().getTeamShortName());
			validationMap.put(1, "" + pytConstant.PER_TEAM_MAX_COUNT);
			validationMap.put(2, "-");
			validationMap.put(3, "" + team1Count);
			break;

		case 3:
			validationMap.put(0, "\t\t" + pytDO.getTeam2().getTeamShortName());
			validationMap.put(1, "" + pytConstant.PER_TEAM_MAX_COUNT);
			validationMap.put(2, "-");
			validationMap.put(3, "" + team2Count);
			break;
		case 4:
			validationMap.put(0, MyApp.getStringValue(R.string.batsman));
			validationMap.put(1, "" + pytConstant.BATSMAN_MAX_COUNT);
			validationMap.put(2, "" + pytConstant.BATSMAN_MIN_COUNT);
			validationMap.put(3, "" + batsmanCount);
			break;

		case 5:
			validationMap.put(0, MyApp.getStringValue(R.string.bowler));
			validationMap.put(1, "" + pytConstant.BOWLER_MAX_COUNT);
			validationMap.put(2, "" + pytConstant.BOWLER_MIN_COUNT);
			validationMap.put(3, "" + bowlerCount);
			break;

		// The min column shows "-" here, while validationImgStatus still checks
		// ALLROUNDER_MIN_COUNT as the lower bound.
		case 6:
			validationMap.put(0, MyApp.getStringValue(R.string.allrounder));
			validationMap.put(1, "" + pytConstant.ALLROUNDER_MAX_COUNT);
			validationMap.put(2, "-");
			validationMap.put(3, "" + allRounderCount);
			break;

		case 7:
			validationMap.put(0, MyApp.getStringValue(R.string.wicketkeeper));
			validationMap.put(1, "" + pytConstant.KEEPER_COUNT);
			validationMap.put(2, "" + pytConstant.KEEPER_COUNT);
			validationMap.put(3, "" + keeperCount);
			break;

		// Groups have no min column value, so null is stored for key 2. The size() calls need the
		// "elite", "premium" and "standard" lists to be present in playerGroupMap when step 2 is
		// validated.
		case 8:
			validationMap
					.put(0, MyApp.getStringValue(R.string.elite_group));
			validationMap.put(1, "" + pytConstant.ELITE_COUNT);
			validationMap.put(2, null);
			validationMap.put(3,
					"" + playerGroupMap.get("elite").size());
			break;
		case 9:
			validationMap.put(0,
					MyApp.getStringValue(R.string.premium_group));
			validationMap.put(1, "" + pytConstant.PREMIUM_COUNT);
			validationMap.put(2, null);
			validationMap.put(3,
					"" + playerGroupMap.get("premium").size());
			break;
		case 10:
			validationMap.put(0,
					MyApp.getStringValue(R.string.standard_group));
			validationMap.put(1, "" + pytConstant.STANDARD_COUNT);
			validationMap.put(2, null);
			validationMap.put(3, ""
					+ playerGroupMap.get("standard").size());
			break;

		default:
			break;
		}
		return validationMap;
	}

	/**
	 * Returns true when a row's rule holds. Totals, keeper and group counts must be exact;
	 * batsman, bowler and all-rounder counts must lie within inclusive min and max bounds;
	 * per-team counts have only a max. Unknown types return false.
	 */
	private boolean validationImgStatus(int textType) {
		boolean validationStatus = false;

		switch (textType) {
		case 1:
			if ((team1Count + team2Count) == pytConstant.TOTAL_TEAM_MAX_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;
		case 2:
			if (team1Count <= pytConstant.PER_TEAM_MAX_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;
		case 3:
			if (team2Count <= pytConstant.PER_TEAM_MAX_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;
		case 4:
			if (batsmanCount >= pytConstant.BATSMAN_MIN_COUNT && batsmanCount <= pytConstant.BATSMAN_MAX_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;

		case 5:
			if (bowlerCount >= pytConstant.BOWLER_MIN_COUNT && bowlerCount <= pytConstant.BOWLER_MAX_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;

		case 6:
			if (allRounderCount >= pytConstant.ALLROUNDER_MIN_COUNT && allRounderCount <= pytConstant.ALLROUNDER_MAX_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;

		case 7:
			if (keeperCount == pytConstant.KEEPER_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;
		case 8:
			if (playerGroupMap.get("elite").size() == pytConstant.ELITE_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;
		case 9:
			if (playerGroupMap.get("premium").size() == pytConstant.PREMIUM_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;
		case 10:
			if (playerGroupMap.get("standard").size() == pytConstant.STANDARD_COUNT) {
				validationStatus = true;
			} else {
				validationStatus = false;
			}
			break;

		default:
			break;
		}

		return validationStatus;
	}

	/**
	 * Called only from a successful fetch. It resets the selection flags to step 1, starts the
	 * countdown, then shows step 1. If the built PytDO is null or has no players, it shows the
	 * no-data message instead and no timer starts.
	 */
	private void init(FantasyTeamVO fantasyTeamVO, PytTeamDTO team1,
			PytTeamDTO team2) {

		selectedPlayerIDList = PytController
				.constructSelectedPlayersList(fantasyTeamVO.getUserTeam());

		if (selectedPlayerIDList == null) {
			selectedPlayerIDList = new ArrayList<Long>();
		}

		pytDO = PytController.constructPytDo(fantasyTeamVO, team1, team2,
				matchId);

		if (pytDO != null && pytDO.getPlayers() != null
				&& pytDO.getPlayers().size() > 0) {

			currentFragment = 1;
			isStep2Open = false;
			isStep3Open = false;
			nextBtnFlag = false;
			Long closesInTimer = pytDO.getClosesInTimer();

			// A missing, zero or negative closing time starts a zero-length timer, which ends
			// straight away and shows "Time Up".
			if(closesInTimer!=null && closesInTimer > 0){
				startUiTimer(closesInTimer);
			}else{
				startUiTimer(0);
			}

			selectFragment(currentFragment);

			setTitle(MyApp.getStringValue(R.string.fantasy_team_not_started)
					+ " - " + pytDO.getTeam1().getTeamShortName() + " vs "
					+ pytDO.getTeam2().getTeamShortName());

		} else {

			errorMsgLayout.setVisibility(View.VISIBLE);
			errorMsgTxtView.setText(MyApp
					.getStringValue(R.string.my_team_no_data));
		}
	}

	private void startUiTimer(long timer) {
		// Stores the deadline before starting, so onStart can rebuild the timer from it after
		// onStop cancels this one.
		timerEndMillis = SystemClock.elapsedRealtime() + timer;
		countDownTimer = new CountDownTimer(timer, 1000) {// fires
																		// every
																		// 1000
																		// millisecond
																		// (1
																		// second)

			public void onTick(long millisUntilFinished) {

				// Splits the remaining time into hours, minutes within the hour, and seconds
				// within the minute. For example, 3725000 ms gives 1 h, 62 − 60 = 2 min and 3725 −
				// 3720 = 5 s, shown as "01:02:05".
				long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
				String hms = String.format(
						"%02d:%02d:%02d",
						hours,
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
								- TimeUnit.HOURS.toMinutes(hours),
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes(millisUntilFinished)));

				timerText.setText(hms);// set text
			}

			// On time-up the next button is hidden, so the step 3 submit path can no longer be
			// reached from the footer.
			public void onFinish() {
				timerText.setText("Time Up"); // On finish change
															// timer text
				timerTxt_ClosesIn.setVisibility(View.GONE);
				timerLayout.setBackgroundColor(MyApp
						.getColorValue(R.color.sectionRed1));
				isTimeOut = true;

				nextBtnLayout.setVisibility(View.GONE);
			}
		}.start();
	}

	private void updateSelectedStepUi(TextView stepTxt) {
		stepTxt.setTextColor(getResources().getColor(R.color.baseThemeBlue));
		stepTxt.setBackgroundResource(R.drawable.circle_white_fill);
	}

	/**
	 * Arguments are cast to TextView, so only TextViews may be passed.
	 */
	private void updateDeselectedStepUi(Object... args) {
		for (Object obj : args) {
			TextView textView = (TextView) obj;
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setBackgroundResource(R.drawable.circle_blue_fill);
		}
	}

	/**
	 * Each call builds a new fragment for the step and updates the header circles. The fragment
	 * gets the same arguments each time: matchId, teamIds, selectedTeamId as pytUserTeamId, both
	 * teams and isCloneTeam. It replaces the container contents and is added to the back stack.
	 * Only step 4 sets isStep4Open; the other steps leave it false.
	 */
	public void selectFragment(int step) {

		Fragment fragment = null;
		isStep4Open = false;

		switch (step) {
		case 1:
			fragment = new PlayerSelectionStep1Fragment();

			updateSelectedStepUi(step1Txt);
			updateDeselectedStepUi(step2Txt, step3Txt, step4Txt);
			previousBtnVisibility(View.GONE);
			break;
		case 2:
			fragment = new PlayerSelectionStep2Fragment();

			updateSelectedStepUi(step2Txt);
			updateDeselectedStepUi(step1Txt, step3Txt, step4Txt);
			isStep2Open = true;
			previousBtnVisibility(View.VISIBLE);
			break;
		case 3:
			fragment = new PlayerSelectionStep3Fragment();

			updateSelectedStepUi(step3Txt);
			updateDeselectedStepUi(step2Txt, step1Txt, step4Txt);
			isStep3Open = true;
			previousBtnVisibility(View.VISIBLE);
			break;
		case 4:
			fragment = new PlayerSelectionClubFragment();
			// Also sets currentFragment itself, because the attach path and the post-submit path
			// reach step 4 without the step counters.
			currentFragment = 4;
			updateSelectedStepUi(step4Txt);
			updateDeselectedStepUi(step2Txt, step1Txt, step3Txt);
			
			// Hides the whole footer, including next, previous and the timer, because the club
			// step uses no navigation.
			footerView.setVisibility(View.GONE);
			
			isStep4Open = true;
			break;
		default:
			CommonUtils.displaySnackbar(this,
					getString(R.string.submitting_team), R.color.info);
			break;
		}
		Bundle bundle = new Bundle();
		bundle.putLong("matchId", matchId);
		
		bundle.putIntegerArrayList("teamIds", teamIds);
		bundle.putInt("pytUserTeamId", selectedTeamId);
		bundle.putSerializable("team1", team1);
		bundle.putSerializable("team2", team2);

		bundle.putBoolean("isCloneTeam", isCloneTeam);

		fragment.setArguments(bundle);

		FragmentManager fm = getFragmentManager();

		FragmentTransaction fragmentTransaction = fm.beginTransaction();

		fragmentTransaction.replace(R.id.pyt_fragment_content, fragment);
		fragmentTransaction.addToBackStack(null);
		Log.i("PYT", "Replace STEP 2");
		// Each step change hides the bucket strip and shows the navigation footer again.
		bucketLayout.setVisibility(View.GONE);
		navigationFooterLayout.setVisibility(View.VISIBLE);
		fragmentTransaction.commit();
	}

	/**
	 * Hides or shows the previous button together with its divider line, so the footer never shows
	 * a stray divider.
	 */
	private void previousBtnVisibility(int viewStatus) {
		prevBtnLayout.setVisibility(viewStatus);
		previousBtnLayout_VerticalLine.setVisibility(viewStatus);
	}

	/**
	 * Must run right after setContentView in onCreate, because every other method uses these
	 * fields. Most footer views are found inside footerView and the step views inside headerView,
	 * so ids are looked up within those layouts.
	 */
	private void constructViewIds() {
		errorMsgLayout = findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout
				.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);

		pytLayout = (RelativeLayout) findViewById(R.id.pytLayout);
		footerView = findViewById(R.id.navigationLayout);

		navigationFooterLayout = (LinearLayout) footerView
				.findViewById(R.id.navigationFooterLayout);

		prevBtnLayout = (LinearLayout) footerView
				.findViewById(R.id.previousBtnLayout);
		previousBtnLayout_VerticalLine = footerView
				.findViewById(R.id.previousBtnLayout_VerticalLine);

		timerText = (TextView) footerView.findViewById(R.id.timerText);
		timerLayout = (LinearLayout) footerView.findViewById(R.id.timerLayout);

		nextBtnLayout = (LinearLayout) footerView
				.findViewById(R.id.nextBtnLayout);
		timerTxt_ClosesIn = (TextView) footerView
				.findViewById(R.id.timerTxt_ClosesIn);

		nextBtnText = (TextView) footerView.findViewById(R.id.nextBtnText);
		nextBtnText.setText(MyApp.getStringValue(R.string.validate));

		bucketLayout = (LinearLayout) footerView
				.findViewById(R.id.bucketLayout);

		eliteGrpLayout = (LinearLayout) footerView
				.findViewById(R.id.eliteGrpLayout);
		premiumGrpLayout = (LinearLayout) footerView
				.findViewById(R.id.premiumGrpLayout);
		standardGrpLayout = (LinearLayout) footerView
				.findViewById(R.id.standardGrpLayout);

		headerView = findViewById(R.id.playerSelectionHeader);

		step1Layout = (RelativeLayout) headerView
				.findViewById(R.id.step1ParentLayout);
		step1Txt = (TextView) headerView.findViewById(R.id.step1);

		step2Layout = (RelativeLayout) headerView
				.findViewById(R.id.step2ParentLayout);
		step2Txt = (TextView) headerView.findViewById(R.id.step2);

		step3Layout = (RelativeLayout) headerView
				.findViewById(R.id.step3ParentLayout);
		step3Txt = (TextView) headerView.findViewById(R.id.step3);

		step3FullLine = headerView.findViewById(R.id.fullLine);
		step3HalfLine = headerView.findViewById(R.id.halfLine);

		step4Layout = (RelativeLayout) headerView
				.findViewById(R.id.step4ParentLayout);
		step4Txt = (TextView) headerView.findViewById(R.id.step4);

		progressLayout = (FrameLayout) findViewById(R.id.progressFrame);

		timerText = (TextView) footerView.findViewById(R.id.timerText);
	}

	/**
	 * Back goes one step back on steps 2 and 3, closes the screen from the club step, and on step
	 * 1 asks for confirmation only when players are already selected. The dialog is not modal for
	 * this code, so its Yes button does the actual finishing.
	 */
	@Override
	public void onBackPressed() {

		if (currentFragment > 1 && !isStep4Open) {
			selectFragment(--currentFragment);

		} else if (isStep4Open) {
			finishActivity();
		} else {
			if (selectedPlayerIDList != null && selectedPlayerIDList.size() > 0) {
				showAlertDialogYesNOType();

				if (isPytScreenExit) {
					finishActivity();
				}

			} else {
				finishActivity();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {

		// Clears the flag first so a fetch result arriving after the stop is dropped. The
		// countdown is cancelled here and rebuilt in onStart.
		isActive = false;

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onStop();
	}

	/**
	 * Receives the result of the player fetch started by getPytPlayersDetail.
	 */
	public class onDataTransfer implements OnDataCallback {

		@Override
		public void OnFetchComplete(Object result) {

			if (isActive) {
				updateProgressUi(View.GONE);

				// A null result or an empty result list shows the no-players message. Otherwise
				// the first element is taken as the FantasyTeamVO and passed to init with the
				// intent's teams.
				if (result != null
						&& ((ResponseApp) result).getResult().size() > 0) {
					pytLayout.setVisibility(View.VISIBLE);

					FantasyTeamVO fantasyTeamVO = (FantasyTeamVO) ((ResponseApp) result)
							.getResult().get(0);
					init(fantasyTeamVO, team1, team2);
				} else {
					pytLayout.setVisibility(View.GONE);
					errorMsgLayout.setVisibility(View.VISIBLE);
					errorMsgTxtView.setText(MyApp
							.getStringValue(R.string.no_pyt_players_available));
				}
			}
		}

		@Override
		public void onFetchError(String errCode) {

			updateProgressUi(View.GONE);

			pytLayout.setVisibility(View.GONE);
			errorMsgLayout.setVisibility(View.VISIBLE);

			if (errCode.equals("01")) {
				errorMsgTxtView.setText(MyApp
						.getStringValue(R.string.my_team_no_data));
			} else if (errCode.equals("SESSION EXPIRED")) {
				isSessionExpired = true;
				retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
				errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
			} else {
				errorMsgTxtView
						.setText(CommonUtils.getErrorMsg(errCode));
			}
		}
	}

	private void showAlertDialogYesNOType() {

		// Yes records the choice and finishes; No only records it.
		new AlertDialog.Builder(this, R.style.materialDialog)
				.setTitle(MyApp.getStringValue(R.string.warning))
				.setMessage(MyApp.getStringValue(R.string.exit_pyt))
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isPytScreenExit = false;
					}
				})
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isPytScreenExit = true;
						finishActivity();
					}
				}).show();
	}

	/**
	 * Returns the starting intent as the result: RESULT_OK after a successful submission,
	 * otherwise RESULT_CANCELED.
	 */
	private void finishActivity() {
		Intent intent = getIntent();
		setResult(isAPICallSucess ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
		finish();
	}

	/**
	 * Builds the upload object from the shared pytDO and posts it on the thread pool. The
	 * executeOnExecutor arguments must stay in the order DTO, pytUserTeamId, pytType, isCloneTeam,
	 * because doInBackground casts params[0] to params[3] in that order. The progress frame covers
	 * the layout while the request runs.
	 */
	private void submitPytSelectedPlayers() {

		final PytSelectedDTO pytSelectedDTO = PytController
				.constructPytSelectedDTO(pytDO);

		CommonUtils.logStatus("pytSelectedDTO", "" + pytSelectedDTO);

		new AsyncTask<Object, Void, ResponseDTO>() {

			@Override
			protected void onPreExecute() {
				updateProgressUi(View.VISIBLE);
				pytLayout.setVisibility(View.INVISIBLE);
				super.onPreExecute();
			}

			@Override
			protected ResponseDTO doInBackground(Object... params) {
				PytSelectedDTO pytSelectedDTO = ((PytSelectedDTO) params[0]);
				return PytController.createPytTeam(pytSelectedDTO,
						(Integer) params[1], (Integer) params[2],
						(Boolean) params[3]);
			}

			@Override
			protected void onPostExecute(final ResponseDTO responseStatus) {
				updateProgressUi(View.GONE);
				pytLayout.setVisibility(View.VISIBLE);
				// A null response only restores the layout; no dialog is shown and the success
				// flag stays unchanged.
				if (responseStatus != null) {

					// Success means the response code equals the team_submission_success string;
					// the same code text is used as the dialog message in both branches.
					final boolean statusType = MyApp
							.getStringValue(R.string.team_submission_success)
							.equals(responseStatus.getResponseCode());

					if (statusType) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								PlayerSelectionActivity.this,
								R.style.materialDialog)
								.setTitle(
										MyApp.getStringValue(R.string.success))
								.setMessage(responseStatus.getResponseCode())
								.setPositiveButton(
										MyApp.getStringValue(R.string.ok),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												// A new or cloned team takes the id returned in the
												// response as selectedTeamId, so the club step
												// opened next receives it. An edited team just
												// closes the screen.
												if (statusType
														&& (pytType == Constants.PYT_NEW_TEAM || isCloneTeam)) {

													selectedTeamId = (Integer) responseStatus
															.getData();
													CommonUtils
															.logStatus("responseStatus selectedTeamId ::  "
																	+ selectedTeamId);

													selectFragment(4);

												} else {
													finishActivity();
												}
											}
										});

						AlertDialog dialog = builder.create();
						// The success dialog cannot be dismissed by tapping outside or pressing
						// back, so the user must pass through the OK handler above.
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(false);

						dialog.show();

						// Set when the success dialog is shown, so any later finishActivity
						// returns RESULT_OK.
						isAPICallSucess = true;

					} else {

						new AlertDialog.Builder(PlayerSelectionActivity.this,
								R.style.materialDialog)
								.setTitle(MyApp.getStringValue(R.string.error))
								.setMessage(responseStatus.getResponseCode())
								.setPositiveButton(
										MyApp.getStringValue(R.string.retry),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Retry calls submitPytSelectedPlayers again, which
												// rebuilds the DTO from the current pytDO.
												submitPytSelectedPlayers();
											}
										})
								.setNegativeButton(
										MyApp.getStringValue(R.string.cancel_txt),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int id) {
												finishActivity();
											}
										}).show();

						isAPICallSucess = false;
					}
				}
				super.onPostExecute(responseStatus);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pytSelectedDTO,
				pytUserTeamId, pytType, isCloneTeam);
	}

	private void updateProgressUi(int visibility) {
		progressLayout.setVisibility(visibility);
	}

}
