/*
 * Lets the user claim wallet coins as a reward. Three background loads run at once: the reward
 * types, the telecom-circle list and the provider list. All three drive one shared loader, content
 * and error view set. Only a successful reward-type load calls setData. setData fills the spinners
 * and attaches the listeners that switch between the recharge form and the email form. Those
 * listeners enable the claim button only when the inputs are valid and the redeemable balance
 * covers the chosen amount. Pressing claim builds a TransactionVO and posts it. Every network
 * callback checks isActive first, so results that arrive after onStop leave the views alone.
 */
package com.zalrevo.kriket.app.redeem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.domainobject.ResponseApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.DebitInfoVO;
import com.zalrevo.kriket.app.newdomain.RewardTypeVO;
import com.zalrevo.kriket.app.newdomain.RewardVO;
import com.zalrevo.kriket.app.newdomain.TransactionTypeVO;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.newdomain.WalletVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.RewardsRestApiTask;
import com.zalrevo.kriket.app.tasks.TransactionRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.springframework.util.CollectionUtils;

public class RequestToClaimCoinsActivity extends ActionBarActivity {

	private Button claimNowBtn, retryBtn;
	AutoCompleteTextView teleComCircle, provider;
	private EditText phoneNumber, emailId;
	private RadioButton postPaid, prePaid;
	private Spinner claimAmountSpinner, rewardTypeSpinner;
	// For Action Bar
	private ActionBar actionBar;
	private String currencyShortName;
	/**
	 * redeemVO carries the redeemable balance and walletVO the full wallet balance; setData shows
	 * the first, and the wallet amount minus the first as free earnings.
	 */
	private WalletVO redeemVO,walletVO;
	private RewardVO rewardVO;
	private List<RewardTypeVO> rewardTypeVOList;
	/**
	 * One list instance is shared with amtAdapter and is cleared and refilled in place, so
	 * notifyDataSetChanged is enough for the amount spinner to show a new reward type's amounts.
	 */
	private ArrayList<String> rewardAmtList;
	private LinearLayout mobileRechargeLayout,emailIdLayout, contentContainerLayout;
	private View progressBar, errorMsgLayout;
	private TextView progressTitle, errorMsgTxtView;
	private ArrayAdapter<String> teleComCircleAdapter;
	private ArrayAdapter<String> providersAdapter;
	private TextView availInr, freeEarningsAmt, availableCoinsTxt;
	private UserDTO userDetail;
	/**
	 * Recomputed as a string by each validating listener and parsed with new Double, both in the
	 * balance checks and when the transaction is built.
	 */
	private String selectedCoinAmt;
	/**
	 * Set on every reward-type selection; constructTransactionVO reads its reward code and type
	 * name.
	 */
	private RewardTypeVO selectedRewardType;
	private RewardAmtAdapter amtAdapter;
	/**
	 * Starts true, is cleared in onStop and set again in onResume; results that land while it is
	 * false are dropped, not replayed.
	 */
	private boolean isActive=true;
	private final int PREPAID = 0;
	private final int POSTPAID = 1;
	private boolean isSessionExpired=false;
    /**
     * A reward code equal to this value shows the phone, provider and circle form instead of the
     * email field.
     */
    private static final Long RECHARGE=105L;
	/**
	 * Passed to the static-info task as the file to load; setAdapter also compares against it to
	 * decide which field gets the list.
	 */
	private final String TELECOMCIRCLEFILENAME="telecomcircle.json";
	private final String PROVIDERSFILENAME="providers.json";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restoreActionBar();
		setTitle(MyApp.getStringValue(R.string.claim_ur_coins));
		setContentView(R.layout.claim_rewards_request_layout);
		// The extras are stored before any load starts because setData, run later from the
		// reward-type callback, reads redeemVO and walletVO.
		if(getIntent()!=null){
			redeemVO = (WalletVO) getIntent().getSerializableExtra("redeemwallet");
			walletVO = (WalletVO) getIntent().getSerializableExtra("wallet");
			currencyShortName = getIntent().getStringExtra("currencyShortName");
			
		}
		// Must run before the loads, since each load method touches progressBar, errorMsgLayout
		// and contentContainerLayout at once.
		constructIds();
		// For Rewards Type
		getRewardClaimType();
		// Each call starts its own task on the thread pool, so the two lists and the reward types
		// can finish in any order.
		getStaticInfo(TELECOMCIRCLEFILENAME );
		getStaticInfo(PROVIDERSFILENAME );
		
	}


	private void constructIds() {
		contentContainerLayout=(LinearLayout) findViewById(R.id.content_container);
		mobileRechargeLayout=(LinearLayout)findViewById(R.id.rechargeTypeLayout);
		emailIdLayout=(LinearLayout)findViewById(R.id.emailIdLayout);
		phoneNumber = (EditText) findViewById(R.id.mobileNumberEditTxt);
		emailId = (EditText) findViewById(R.id.emailIdEditTxt);
		provider = (AutoCompleteTextView) findViewById(R.id.otherProviders);
		teleComCircle = (AutoCompleteTextView) findViewById(R.id.teleCommCircle);
		prePaid = (RadioButton) findViewById(R.id.prepaidRadioBtn);
		postPaid = (RadioButton) findViewById(R.id.postpaidRadioBtn);
		claimAmountSpinner = (Spinner) findViewById(R.id.redeemCoinsSpinner);
		// For Claim Type Reward
		rewardTypeSpinner = (Spinner) findViewById(R.id.rewardTypeSpinner);
		// For Button
		claimNowBtn = (Button) findViewById(R.id.claimNowBtn);
		// Stays disabled until one of the validating listeners in setData decides the inputs are
		// complete.
		claimNowBtn.setEnabled(false);
		availInr = (TextView) findViewById(R.id.availInr);
		freeEarningsAmt = (TextView) findViewById(R.id.freeEarningsAmt);
		// For Progress Bar
		progressBar = findViewById(R.id.progressBar);
		// The loader is a layout with its own title view, so the title is looked up inside it.
		progressTitle = (TextView) progressBar.findViewById(R.id.title);
		// For Error Msg
		errorMsgLayout = findViewById(R.id.errorLayout);
		errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
		retryBtn = (Button)errorMsgLayout.findViewById(R.id.retryBtn);
		// Hidden here; it only appears when a claim fails with an expired session, and then it
		// logs out.
		retryBtn.setVisibility(View.GONE);
	}


	private void getRewardClaimType() {
		progressBar.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);
		contentContainerLayout.setVisibility(View.INVISIBLE);
		// This call and both getStaticInfo calls drive the same loader, content and error views.
		// Whichever finishes last decides what is visible, but a static-list load keeps a shown error.
		TransactionRestApiTask rewardsTypeApiTask = new TransactionRestApiTask(new OnDataCallback() {
			@Override
			public void OnFetchComplete(Object result) {
				if(isActive){
					ResponseDTO response = (ResponseDTO) result;
					if (response != null && response.getData() != null) {
						progressBar.setVisibility(View.GONE);
						contentContainerLayout.setVisibility(View.VISIBLE);
						errorMsgLayout.setVisibility(View.GONE);
						// setData runs only on this path, so the spinners, text watchers and claim
						// listener exist only after reward types load.
						rewardVO = (RewardVO) response.getData();
						rewardTypeVOList = rewardVO.getRewardList();
						setData();
					} else {
						progressBar.setVisibility(View.GONE);
						contentContainerLayout.setVisibility(View.INVISIBLE);
						errorMsgLayout.setVisibility(View.VISIBLE);
						errorMsgTxtView.setText(MyApp.getStringValue(R.string.redeemError));
					}
				}
			}
			@Override
			public void onFetchError(String errCode) {
				if(isActive){
					progressBar.setVisibility(View.GONE);
					contentContainerLayout.setVisibility(View.INVISIBLE);
					errorMsgLayout.setVisibility(View.VISIBLE);
					errorMsgTxtView.setText(errCode);
				}
			}
		});
		rewardsTypeApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TransactionRestApiTask.REQUEST_TO_REWARD_CLAIMTYPE);
	}

	// Loads the telecom circle or provider list from the given static file
	private void getStaticInfo(final String fileName) {
		progressBar.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);
		contentContainerLayout.setVisibility(View.INVISIBLE);
		RewardsRestApiTask staticInfoAPiTask=new RewardsRestApiTask(new OnDataCallback() {			
			@SuppressWarnings("unchecked")
			@Override
			public void OnFetchComplete(Object result) {
				if(isActive){
					ResponseApp response=(ResponseApp)result;
					// Only a non-empty list fills an adapter. The loader is swapped for the content
					// unless an error is already showing.
					if(!CollectionUtils.isEmpty(response.getResult())){
						setAdapter(fileName,(List<String>)response.getResult());
						if(errorMsgLayout.getVisibility()!=View.VISIBLE){
							progressBar.setVisibility(View.GONE);
							contentContainerLayout.setVisibility(View.VISIBLE);
							errorMsgLayout.setVisibility(View.GONE);
						}
					}
				}
				
				
				
			}
			
			@Override
			public void onFetchError(String errCode) {
				if(isActive){
					// Unlike the success path, an error here hides the content even if reward
					// types have already loaded.
					progressBar.setVisibility(View.GONE);
					errorMsgLayout.setVisibility(View.VISIBLE);
					contentContainerLayout.setVisibility(View.INVISIBLE);
					errorMsgTxtView.setText(errCode);
				}
			}
		});
		staticInfoAPiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RewardsRestApiTask.STATICINFO,fileName);
	}

	@SuppressWarnings("unchecked")
	private void setAdapter(String fileName, List<String> result) {
			
		// Any file name other than the circle file is treated as the provider list.
		if(TELECOMCIRCLEFILENAME.equals(fileName)){
			teleComCircleAdapter = new ArrayAdapter<String>(RequestToClaimCoinsActivity.this,
					R.layout.spinner_list_item_layout, result);
			teleComCircle.setAdapter(teleComCircleAdapter);
			// A threshold of 1 shows suggestions after the first typed character.
			teleComCircle.setThreshold(1);
		}else{
			providersAdapter = new ArrayAdapter<String>(RequestToClaimCoinsActivity.this,
					R.layout.spinner_list_item_layout, result);
			provider.setAdapter(providersAdapter);
			provider.setThreshold(1);
		}
				
	}
	
	

	/**
	 * Uses the currency symbol from the stored account's country reward info, else the
	 * ind_rs_symbol string, and formats with UK grouping. For example, 1234.567 rounds to 1234.57
	 * and is shown as the symbol, a space and 1,234.57.
	 */
	private String getCurrencyFormat(Double coins) {
		String formattedAmount = null;
		UserDTO userDetail = PreferenceServiceUtils.getAccount();
		Double coinsDouble = 0.0;
		if (coins == null && userDetail == null) {
			// Only when both the amount and the account are missing; a null amount with an account
			// present goes through the else branch as 0.0 and prints 0.
			formattedAmount = MyApp.getStringValue(R.string.ind_rs_symbol) + " 0";
		} else {
			coinsDouble = coins != null ? coins.doubleValue() : 0.0;
			// BigDecimal.valueOf takes the decimal value before rounding, so 2.675 becomes 2.68.
			BigDecimal value = BigDecimal.valueOf(coinsDouble).setScale(2, BigDecimal.ROUND_HALF_UP);
			formattedAmount = (userDetail != null && userDetail.getCountryRewardInfo() != null && userDetail.getCountryRewardInfo().getCurrencySymbol() != null ? userDetail
					.getCountryRewardInfo().getCurrencySymbol() : MyApp.getStringValue(R.string.ind_rs_symbol))
					+ " " + NumberFormat.getNumberInstance(Locale.UK).format(value);
		}
		return formattedAmount;
	}
	
	/**
	 * Plain subtraction, e.g. wallet 150.0 and redeemable 100.0 give 50.0 free earnings.
	 */
	private Double getFreeEarningsBal(Double totalEarningBal,Double redeemAmt){
		return totalEarningBal-redeemAmt;
	}

	private void setData() {
		rewardTypeSpinner.setFocusable(true);  
		CommonUtils.logStatus("redeemVO", redeemVO+"");
		// Final so the listeners below can capture it; with no redeemVO it is 0.0, so any positive
		// amount fails the balance checks.
		final Double redeemAmt = (redeemVO!=null?redeemVO.getAmount():0.0);
		availInr.setText(getCurrencyFormat(redeemAmt));
		Double freeEarningsAmtDouble = (walletVO!=null?getFreeEarningsBal(walletVO.getAmount(),redeemAmt):0.0);
		freeEarningsAmt.setText(getCurrencyFormat(freeEarningsAmtDouble));
		// Taps on the radio buttons and on the background clear focus from the text fields.
		prePaid.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				phoneNumber.clearFocus();
				provider.clearFocus();
				
			}
		});
		
		postPaid.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				phoneNumber.clearFocus();
				provider.clearFocus();
				
			}
		});
		contentContainerLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				phoneNumber.clearFocus();
				provider.clearFocus();
			}
		});
		rewardTypeSpinner.setFocusable(true);
		// Starts empty; the reward-type listener fills it with the selected type's amounts.
		rewardAmtList=new ArrayList<String>();
		amtAdapter = new RewardAmtAdapter(getApplicationContext(), redeemAmt, rewardAmtList);
		claimAmountSpinner.setAdapter(amtAdapter);
		
		final RewardTypeAdapter rewardTypeAdapter=new RewardTypeAdapter(getApplicationContext(),rewardTypeVOList);
		rewardTypeSpinner.setAdapter(rewardTypeAdapter);
		// With two or more reward types, position 1 is preselected instead of the first entry.
		if(rewardTypeAdapter.getCount()>1){
			rewardTypeSpinner.setSelection(1);
		}
		
		rewardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				phoneNumber.setText("");
				emailId.setText("");
				rewardAmtList.clear();
				// Available amounts come as one colon-separated string, e.g. "10:20:50" becomes
				// the three spinner entries 10, 20 and 50.
				String [] rewardsAmtArray=rewardTypeAdapter.getItem(position).getAvailableAmount().split(":");
				CommonUtils.logStatus("rewardsAmt", rewardsAmtArray.toString());
				rewardAmtList.addAll(Arrays.asList(rewardsAmtArray));
				// The amount selection goes back to the first entry before the adapter is told its
				// list changed.
				claimAmountSpinner.setSelection(0);
				amtAdapter.notifyDataSetChanged();
				
				selectedRewardType=rewardTypeAdapter.getItem(position);
				provider.setText("");
				// Long.equals needs a Long code equal to 105; any other code, or a null one, shows
				// the email form instead.
				if(rewardTypeAdapter.getItem(position)!=null && RECHARGE.equals(rewardTypeAdapter.getItem(position).getRewardCode())){
					mobileRechargeLayout.setVisibility(View.VISIBLE);
					emailId.setVisibility(View.GONE);
					emailIdLayout.setVisibility(View.GONE);
					// Hidden fields are also disabled, and the phone and email fields were just
					// cleared, so only the visible form's fields hold text.
					emailId.setEnabled(false);
					phoneNumber.setEnabled(true);
					provider.setEnabled(true);
				}else{
					mobileRechargeLayout.setVisibility(View.GONE);
					emailId.setVisibility(View.VISIBLE);
					emailIdLayout.setVisibility(View.VISIBLE);
					emailId.setEnabled(true);
					phoneNumber.setEnabled(false);
					provider.setEnabled(false);
				}
				
				// Fields were just cleared, so the button goes back to disabled until a watcher
				// sees valid input again.
				claimNowBtn.setEnabled(false);
			}
			

			@Override
			public void onNothingSelected(AdapterView<?> parent) {		
			}
		});
		
		
		// Check Email Field
		emailId.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable edit) {			
						// The whole text must match the platform's email pattern.
						boolean validEmailId =  Patterns.EMAIL_ADDRESS.matcher(edit.toString())
										.matches();
						// Reads the adapter item at the selected position, mapping -1 (no
						// selection) to 0. An empty spinner yields an empty string.
						selectedCoinAmt = amtAdapter != null && claimAmountSpinner.getCount() > 0 ? (amtAdapter.getItem(claimAmountSpinner
								.getSelectedItemPosition() >= 0 ? claimAmountSpinner.getSelectedItemPosition() : 0) + "")
								: "";
						boolean status;
						// Enabled only if the redeemable balance is at least the chosen amount,
						// e.g. balance 100.0 with amount 50 enables the button and amount 150 does
						// not.
						if (validEmailId &&  redeemAmt.compareTo(new Double(selectedCoinAmt)) >= 0) {
							status = true;
						} else {
							status = false;
						}
						claimNowBtn.setEnabled(status);
						claimNowBtn.setTextColor((MyApp.getColorValue(status ? R.color.white : R.color.black)));
						CommonUtils.logStatus("claim status", "validEmailId " + validEmailId);
			}
		});
		
		
		// Claim Button
		claimNowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TransactionVO transactionVO = constructTransactionVO();
				requestToClaimReward(transactionVO);

			}
		});
		
		// Edit Text Listener
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable edit) {
				// matches needs the whole text to be exactly ten digits; nine or eleven digits
				// fail.
				boolean isNumberCheck = phoneNumber.getText().toString()
						.matches("^[0-9]{10,10}");
				// The provider only has to be non-empty; the telecom circle is never checked.
				boolean hasProviderValue = !(provider.getText().toString().matches(""));
				selectedCoinAmt = amtAdapter != null && claimAmountSpinner.getCount() > 0 ? (amtAdapter.getItem(claimAmountSpinner
						.getSelectedItemPosition() >= 0 ? claimAmountSpinner.getSelectedItemPosition() : 0) + "")
						: "";
				boolean status;
				if (isNumberCheck && hasProviderValue &&  redeemAmt.compareTo(new Double(selectedCoinAmt)) >= 0) {
					status = true;
				} else {
					status = false;
				}
				claimNowBtn.setEnabled(status);
				claimNowBtn.setTextColor((MyApp.getColorValue(status ? R.color.white : R.color.black)));
			}
		};
		phoneNumber.addTextChangedListener(textWatcher);
		provider.addTextChangedListener(textWatcher);

		// Accepts either form: a valid phone number with a provider, or a valid email. Because a
		// type change clears both fields, only the visible form can satisfy it.
		claimAmountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedCoinAmt = amtAdapter != null && claimAmountSpinner.getCount() > 0 ? (amtAdapter.getItem(claimAmountSpinner
						.getSelectedItemPosition() >= 0 ? claimAmountSpinner.getSelectedItemPosition() : 0) + "")
						: "0";
				boolean isNumberCheck = phoneNumber.getText().toString()
						.matches("^[0-9]{10,10}");
				boolean hasProviderValue = !(provider.getText().toString().matches(""));
				boolean validEmailId =  Patterns.EMAIL_ADDRESS
								.matcher(emailId.getText().toString())
								.matches();
				

				CommonUtils.logStatus("validEmailId", validEmailId+" ");
				CommonUtils.logStatus("hasProviderValue", hasProviderValue+" ");
				CommonUtils.logStatus("hasProviderValue", hasProviderValue+" ");
				CommonUtils.logStatus("!((validPhoneNumber && hasProviderValue) || validEmailId)", !((isNumberCheck && hasProviderValue) || validEmailId)+" ");
				
				if (( redeemAmt.compareTo(new Double(selectedCoinAmt)) >= 0)
						&& ((isNumberCheck && hasProviderValue) || validEmailId)) {
					claimNowBtn.setEnabled(true);
					claimNowBtn.setTextColor((MyApp.getColorValue(R.color.white)));
				} else {
					// The snackbar appears only when the balance is too low, not for incomplete
					// fields.
					if (redeemAmt.compareTo(new Double(selectedCoinAmt)) < 0) {
						CommonUtils.displaySnackbar(RequestToClaimCoinsActivity.this,
								MyApp.getStringValue(R.string.notEnoughAmt), R.color.sectionRed2);
					}
					claimNowBtn.setEnabled(false);
					claimNowBtn.setTextColor((MyApp.getColorValue(R.color.black)));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
	}
	

	/**
	 * Sends the claim and hides the form behind the loader until the task calls back.
	 */
	private void requestToClaimReward(TransactionVO transactionVO) {
		contentContainerLayout.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		errorMsgLayout.setVisibility(View.GONE);
		CommonUtils.logStatus(transactionVO.toString());
		TransactionRestApiTask requestToClaimRewardApiTask = new TransactionRestApiTask(
				new OnDataCallback() {
					@Override
					public void OnFetchComplete(Object result) {
						if(isActive){
							ResponseDTO response = (ResponseDTO) result;
							CommonUtils.logStatus(response.toString());
							contentContainerLayout.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
							errorMsgLayout.setVisibility(View.GONE);
							// The success dialog finishes the activity when its OK button is
							// pressed.
							showAlertDialog(MyApp.getStringValue(R.string.your_claim_req_success),true);
						}
					}

					@Override
					public void onFetchError(String errCode) {
						if(isActive){
							// For ordinary errors the form is shown again, so the user can correct
							// it and retry from the dialog.
							contentContainerLayout.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
							errorMsgLayout.setVisibility(View.GONE);

							// Only this exact error text is treated as an expired session. The
							// form stays hidden and the retry button is turned into a logout
							// button.
							if (errCode.equals("SESSION EXPIRED")) {
								isSessionExpired=true;
								contentContainerLayout.setVisibility(View.INVISIBLE);
								progressBar.setVisibility(View.GONE);
								errorMsgLayout.setVisibility(View.VISIBLE);
								retryBtn.setVisibility(View.VISIBLE);
								retryBtn.setText(MyApp
										.getStringValue(R.string.re_login_msg));
								retryBtn.setOnClickListener(new View.OnClickListener(){
									@Override
									public void onClick(View v) {
										CommonUtils.logout();
									}
								});
								errorMsgTxtView.setText(MyApp
										.getStringValue(R.string.session_expired));
							} else {
								showAlertDialog(errCode,false);
							}
						}
					}
				});
		requestToClaimRewardApiTask
				.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR,
						TransactionRestApiTask.REQUEST_TO_CLAIM_REWARDS,transactionVO);
	}

	/**
	 * Returns null when there is no stored account or it has no user reference id; otherwise it
	 * fills the amount, the transaction type id from the reward code and the debit info.
	 */
	@SuppressWarnings("deprecation")
	private TransactionVO constructTransactionVO() {
		TransactionVO transactionVO = null;
		UserDTO userDetail = PreferenceServiceUtils.getAccount();
		if (userDetail != null && userDetail.getUserRefId() != null) {
			transactionVO = new TransactionVO();
			transactionVO.setUserRefId(userDetail.getUserRefId());
			transactionVO.setActualAmount(new Double(selectedCoinAmt));
			TransactionTypeVO transactionTypeVO = new TransactionTypeVO();
			transactionTypeVO.setTypeId(selectedRewardType.getRewardCode().intValue());
			transactionVO.setTransactionType(transactionTypeVO);
			
			StringBuilder claimInfoBuilder=new StringBuilder();
			DebitInfoVO debitInfoVO = new DebitInfoVO();
			// This check uses the reward type name, while the visible form was chosen by reward
			// code 105.
			if ("Recharge".equals(selectedRewardType.getRewardType())) {			
				
				// Recharge details join four parts with asterisks: phone, upper-cased provider,
				// the checked plan button's label and upper-cased circle, e.g.
				// 9876543210*PROVIDER*label*CIRCLE.
				claimInfoBuilder.append(phoneNumber.getText().toString());
				claimInfoBuilder.append("*");
				claimInfoBuilder.append(provider.getText().toString().toUpperCase());
				claimInfoBuilder.append("*");
				claimInfoBuilder.append(prePaid.isChecked()?prePaid.getText():postPaid.getText());
				claimInfoBuilder.append("*");
				claimInfoBuilder.append(teleComCircle.getText().toString().toUpperCase());
				
				debitInfoVO.setRechargeDetails(claimInfoBuilder.toString());
			} else {
				claimInfoBuilder.append(emailId.getText().toString());     
				debitInfoVO.setEmailId(claimInfoBuilder.toString());
			}
			transactionVO.setDebitInfo(debitInfoVO);
		}
		return transactionVO;
	}

	/**
	 * Turns on the up arrow, which onOptionsItemSelected routes to onBackPressed.
	 */
	public void restoreActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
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

		// The home item is handled by going back, and the superclass result is still returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Restores callback handling when the screen is visible again after onStop.
		isActive=true;
	}
	@Override
	protected void onStop() {
		super.onStop();
		// From here until the next onResume, every network callback ignores its result.
		isActive=false;
	}
	
	
	//For Alert Dialog 
	private void showAlertDialog(String message,final boolean statusType){
		// statusType picks the success icon and title, or the warning icon and error title. OK
		// finishes the activity only on success, so after an error the user stays on the form.
		new AlertDialog.Builder(RequestToClaimCoinsActivity.this)
		.setIcon(MyApp.getDrawableValue(statusType?R.drawable.ic_select:R.drawable.ic_warning))
		.setTitle(MyApp.getStringValue(statusType?R.string.success:R.string.error))
		.setMessage(message)
		.setNegativeButton(MyApp.getStringValue(R.string.ok), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(statusType){
					RequestToClaimCoinsActivity.this.finish();
				}
				
			}
		}).show();
	}
}
