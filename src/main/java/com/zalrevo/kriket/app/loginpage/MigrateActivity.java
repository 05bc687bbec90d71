/*
 * Runs a two-step wizard that collects mobile credentials and then profile details into a shared
 * UserDTO, and sends them to the backend to move the signed-in account over to mobile-and-password
 * login. The step fragments talk to it through ISignUpCallBack: setUserCredentials and
 * setUserProfileInfo fill userDTO, and nextCallBack moves from step 1 to step 2 and, from step 2,
 * starts migrateAccount. The server's response code picks the outcome: a success dialog leading to
 * LoginScreen, a merge path that asks for a password and calls mergeAccount, a logout dialog, or a
 * snackbar. The isActive flag, set in onStart and cleared in onStop and onDestroy, stops async
 * results from touching views once the activity is stopped.
 */
package com.zalrevo.kriket.app.loginpage;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.utils.UIUtils;

import java.util.Calendar;

public class MigrateActivity extends Activity implements ISignUpCallBack{

	private View progressBar;
	private RelativeLayout step1Layout;
	private RelativeLayout step2Layout;
	private TextView step1;
	private TextView step2;
	private LinearLayout content_container;
	private TextView titleTxt;
	/**
	 * True between onStart and onStop; both task callbacks check it before changing views or
	 * showing dialogs.
	 */
	private boolean isActive;
	private TextView logoutBtn;
	public static final int STEP1_FRAGMENT = 1;
	public static final int STEP2_FRAGMENT = 2;
	/**
	 * Step currently in the frame, written only by selectFragment; onBackPressed uses it to choose
	 * between finishing and going back to step 1.
	 */
	private int currentFragment;
	private boolean isStep1Valid;
	private Button migrateBtn;
	private InputMethodManager imm;
	private View passwordLayout;
	/**
	 * Country code and number are kept apart so the getters can hand them back to the fragments,
	 * and joined (code + number) wherever a full number is needed.
	 */
	private String mobileCode;
	private String mobileNumber;
	/**
	 * Loaded in onStart, filled by the setter callbacks, and passed as-is to the migration task.
	 */
	private UserDTO userDTO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);

		CommonUtils.sendAnalytics((MyApp)getApplication(), MyApp.getStringValue(R.string.gtics_fb_migration));
		isActive = true;
		progressBar = findViewById(R.id.progressBar);
		step1Layout = (RelativeLayout) findViewById(R.id.step1Layout);
		step2Layout = (RelativeLayout) findViewById(R.id.step2Layout);
		step1 = (TextView) findViewById(R.id.step1);
		step2 = (TextView) findViewById(R.id.step2);
		content_container = (LinearLayout) findViewById(R.id.content_container);
		titleTxt = (TextView) findViewById(R.id.titleTxt);
		titleTxt.setText(getString(R.string.migrate_fb));
		logoutBtn = (TextView) findViewById(R.id.logOutBtn);
		logoutBtn.setVisibility(View.VISIBLE);
		logoutBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.logout();
			}
		});
		// Starts the wizard on the credential fragment with the step 1 indicator highlighted.
		previousCallBack();
	}

	@Override
	protected void onStart() {
		super.onStart();
		isActive = true;
		// Reassigned on every start, so the setters below work on whatever object getAccount
		// returns at that point.
		userDTO = MyApp.getAccount();


	}

	public void migrateAccount () {

		CommonUtils.logStatus("MigrateStart", ""+userDTO);
		// Form is hidden and progress shown until the task calls back; both callbacks that run
		// with isActive set restore them.
		content_container.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		new AuthenticateRestApiTask_New(new OnDataCallback() {
			@Override
			public void OnFetchComplete(Object result) {
				// A result that arrives after onStop is dropped, so no dialog is built for a
				// stopped activity.
				if (isActive) {
					ResponseDTO response = (ResponseDTO) result;
					content_container.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					if (response != null && response.isSuccess()) {

						DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// Stored tokens are cleared before LoginScreen opens. NEW_TASK
								// with CLEAR_TASK empties the task so Back cannot return here, and
								// the joined number and the password are passed as extras.
								PreferenceServiceUtils.clearATokenAndRToken();
								Intent intentObj = new Intent(MigrateActivity.this, LoginScreen.class);
								intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								intentObj.putExtra("Mobile", mobileCode + mobileNumber);
								intentObj.putExtra("Password", userDTO != null ? "" + userDTO.getPassword() : "");
								startActivity(intentObj);
							}
						};


						AlertDialog.Builder materialDialog = new AlertDialog.Builder(MigrateActivity.this, R.style.materialDialog);
						MyApp.materialErrorDialog(materialDialog,
								MyApp.getStringValue(R.string.successfully_migrated),
								MyApp.getStringValue(R.string.account_migrated).replace("xxx", (userDTO != null && userDTO.getEmail() != null) ? ("(" + userDTO.getEmail() + ")") : ""),
								MyApp.getStringValue(R.string.sign_in_now), MyApp.getStringValue(R.string.cancel_txt),
								positiveOnClickListener, null, false);


					} else if (response != null && !StringUtils.isNullOrWhitespace(response.getResponseCode())) {
						// Response codes are matched against string resources. A code equal to
						// MERGE_POSSIBLE offers to merge into the account already tied to this
						// number.
						if(MyApp.getStringValue(R.string.MERGE_POSSIBLE).equals(response.getResponseCode())) {


							DialogInterface.OnClickListener positiveOnclickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Gets the joined number; for example, code "+1" and number
									// "5550100" give "+15550100".
									showMergDialogPrompt(mobileCode + mobileNumber);
									dialog.dismiss();
								}
							};
							AlertDialog.Builder builder = new AlertDialog.Builder(MigrateActivity.this, R.style.materialDialog);
							MyApp.materialErrorDialog(builder, MyApp.getStringValue(R.string.merge_account),
									MyApp.getStringValue(R.string.MERGE_POSSIBLE) + "  " + mobileCode + mobileNumber, MyApp.getStringValue(R.string.merge_now),
									MyApp.getStringValue(R.string.cancel_txt), positiveOnclickListener, null, true);
						} else if (MyApp.getStringValue(R.string.ACCOUNT_NOT_VERIFIED).equals(response.getResponseCode())) {

							DialogInterface.OnClickListener positiveOnclickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// For an unverified account the only way forward is logging
									// out; the merge-not-possible branch below does the same.
									CommonUtils.logout();
									dialog.dismiss();
								}
							};
							AlertDialog.Builder builder = new AlertDialog.Builder(MigrateActivity.this, R.style.materialDialog);
							MyApp.materialErrorDialog(builder, MyApp.getStringValue(R.string.account_status),
									MyApp.getStringValue(R.string.ACCOUNT_NOT_VERIFIED), MyApp.getStringValue(R.string.ok),
									MyApp.getStringValue(R.string.cancel_txt), positiveOnclickListener, null, false);





						} else if (MyApp.getStringValue(R.string.MERGE_NOT_POSSIBLE).equals(response.getResponseCode())) {


							DialogInterface.OnClickListener positiveOnclickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									CommonUtils.logout();
									dialog.dismiss();

								}
							};
							AlertDialog.Builder builder = new AlertDialog.Builder(MigrateActivity.this, R.style.materialDialog);
							MyApp.materialErrorDialog(builder, MyApp.getStringValue(R.string.merge_not_possible_title),
									MyApp.getStringValue(R.string.MERGE_NOT_POSSIBLE), MyApp.getStringValue(R.string.ok),
									MyApp.getStringValue(R.string.cancel_txt), positiveOnclickListener, null, false);

						}  else {
							// Any other code is shown as-is in a red snackbar. A null response
							// only restores the form.
							CommonUtils.displaySnackbar(MigrateActivity.this, response.getResponseCode(), R.color.red_error);
						}
					}
				}
			}

			@Override
			public void onFetchError(String error) {
				if (!isActive) {

				}

			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MyApp.getStringValue(R.string.migrate_From_fb_txt), userDTO);

	}

	/**
	 * Shows a dialog that Back and outside touches cannot close, so it only goes away through its
	 * Cancel button or a non-empty password submit.
	 */
	private void showMergDialogPrompt (final String mobileNumber) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_merge, this, 80));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		TextView titleTxt = (TextView) dialog.findViewById(R.id.mergeAccount);
		// The number is shown after the prompt so the user knows which account's password is
		// wanted.
		titleTxt.setText(getString(R.string.enter_merge_password) + "  "+mobileNumber);
		final EditText passwordEdTxt = (EditText) dialog.findViewById(R.id.passwordEdTxt);
		passwordEdTxt.setFilters(MyApp.getPasswordFilter());
		Button changeNumberBtn = (Button) dialog.findViewById(R.id.changeNmberBtn);
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		cancelBtn.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		changeNumberBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(passwordEdTxt.getWindowToken(), 0);
				// Only an empty field is rejected; a whitespace-only password is still sent to
				// mergeAccount.
				if(!passwordEdTxt.getText().toString().isEmpty()) {
					mergeAccount(mobileNumber, passwordEdTxt.getText().toString());
					dialog.dismiss();
				} else {
					passwordEdTxt.setError(getString(R.string.error_enter_valid_password));
				}
			}
		});
		dialog.show();
	}

	/**
	 * Sends the merge request with the MERGE_POSSIBLE string as the action, plus the number and
	 * the password typed in the prompt. On success those same two values, not userDTO, are passed
	 * to LoginScreen.
	 */
	private void mergeAccount (final String mobileNumber, final String password) {
		content_container.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		new AuthenticateRestApiTask_New(new OnDataCallback() {
			@Override
			public void OnFetchComplete(Object result) {
				if(isActive) {
					ResponseDTO responseDTO = (ResponseDTO) result;
					content_container.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);

					if(responseDTO != null && responseDTO.isSuccess()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(MigrateActivity.this, R.style.materialDialog);

						DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								PreferenceServiceUtils.clearATokenAndRToken();
								Intent intentObj = new Intent(MigrateActivity.this,	LoginScreen.class);
								intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								intentObj.putExtra("Mobile", mobileNumber);
								intentObj.putExtra("Password", password);
								startActivity(intentObj);
							}
						};
						// The success dialog has no negative button, so the only choice is to sign
						// in again.
						MyApp.materialErrorDialog(builder, getString(R.string.successfully_merged),
								getString(R.string.successfully_merged_msg).replace("xxx", mobileNumber), getString(R.string.sign_in_now),
								null, positiveOnClickListener, null, false);
					}else if (responseDTO != null) {
						// Prefixing with "" turns a null code into the text "null" rather than
						// failing.
						CommonUtils.displaySnackbar(MigrateActivity.this, ""+responseDTO.getResponseCode(), R.color.red_error);

					}
				}

			}

			@Override
			public void onFetchError(String error) {
				if(!isActive) {

				}

			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MyApp.getStringValue(R.string.MERGE_POSSIBLE), mobileNumber,password);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the flag here makes late task results skip all UI work.
		isActive = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActive = false;
	}


	@Override
	public void nextCallBack(int fragmentId) {
		switch (fragmentId) {
			case STEP1_FRAGMENT:
				isStep1Valid = true;
				Fragment fragment = new SignUpProfileUpdate();
				selectFragment(fragment, step2, step1, STEP2_FRAGMENT);
				break;
			case STEP2_FRAGMENT:
				migrateAccount();
				break;

			default:
		}
	}

	/**
	 * Updates both step indicators, swaps the frame's fragment, and records the new step. Each
	 * call adds a back-stack entry, including the call from onCreate.
	 */
	private void selectFragment(Fragment fragment, TextView selectedTxtView, TextView deselectedTxtView,int selectedFragment) {
		MyApp.updateDeselectedStepUi(deselectedTxtView);
		MyApp.updateSelectedStepUi(selectedTxtView);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(R.id.frame, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		currentFragment = selectedFragment;


	}

	@Override
	public void previousCallBack() {
		// Also used at creation, which is why onCreate calls it; it resets the step-1 flag so that
		// step must report next again.
		selectFragment(new SignUpCredentialFragment(), step1, step2,STEP1_FRAGMENT);
		isStep1Valid = false;
	}

	@Override
	public void setUserCredentials(String mobileCode, String mobileNumber, String password) {
		// Creates a UserDTO only if none was loaded. The joined number is used as both mobile
		// number and login, and the account is marked for password login.
		userDTO = userDTO != null ? userDTO : new UserDTO();
			this.mobileCode=mobileCode;
			this.mobileNumber=mobileNumber;
		    userDTO.setMobileNumber(mobileCode+mobileNumber);
			userDTO.setPasswordLogin(true);
			userDTO.setPassword(password);
		    userDTO.setLogin(mobileCode+mobileNumber);
		CommonUtils.logStatus("UserDTO", "" + userDTO);

	}

	@Override
	public String getCountryIsdCode() {
		return this.mobileCode;
	}

	@Override
	public String getMobileNumber() {
		return this.mobileNumber;
	}

	@Override
	public void setUserProfileInfo(String firstName,String emailId, Calendar dob) {
		// Same lazy creation as setUserCredentials, so either setter can run first.
		userDTO = userDTO != null ? userDTO : new UserDTO();
		userDTO.setFirstName(firstName);
			userDTO.setDateOfBirth(dob);
			userDTO.setEmail(emailId);
			CommonUtils.logStatus("setUserProfileInfo", ""+userDTO+" "+dob);

	}

	@Override
	public UserDTO getUserInfo() {
		CommonUtils.logStatus("getUserInfo", ""+userDTO);
		return userDTO;
	}

	@Override
	public void onBackPressed() {
		// super pops the fragment back stack when it has entries and finishes otherwise. On step 1
		// the activity then finishes; on any other step a fresh credential fragment is pushed and
		// step 1 is highlighted again.
		super.onBackPressed();
		if(currentFragment == STEP1_FRAGMENT) {
			finish();
		}
		else {
			selectFragment(new SignUpCredentialFragment(), step1, step2,STEP1_FRAGMENT);
		}

	}
}
