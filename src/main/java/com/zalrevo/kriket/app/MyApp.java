/*
 * Extends the multidex application so that, once onCreate stores the application context in a
 * static field, static helpers across the app can read resources, convert dp to pixels and report
 * screen views to Google Analytics through trackers cached per name. The class also keeps the
 * signed-in UserDTO in a static field and builds shared UI: alert dialogs, step and tab styling,
 * input filters and a password-rules dialog. Two dialog flows let the user change a mobile number
 * or e-mail: each show method wires a submit button that validates input and calls a private
 * update method, which runs a REST task on the thread pool and, on success, saves the returned
 * account. The static resource helpers need onCreate to have run first.
 */
package com.zalrevo.kriket.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.MatchStatusVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.AuthenticateRestApiTask_New;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.utils.UIUtils;
import com.zalrevo.kriket.app.validators.CredentialValidator;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyApp extends MultiDexApplication {
    /**
     * Set in onCreate and read by the resource helpers below; it is null until the application has
     * been created.
     */
    private static Context mContext;
    /**
     * Reset to false in onCreate; within this class only the getter reads it.
     */
    private static boolean isDebugEnabled;
    /**
     * Current user held statically and shared through setAccount and getAccount.
     */
    private static UserDTO account;

    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";
    public static final String YOUTUBE_VIDEO_CODE = "_oEA18Y8gM0";

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        E_COMMERCE_TRACKER, }

    /**
     * Lazily filled cache so that each TrackerName maps to one Tracker for the application's
     * lifetime; access goes through the synchronized getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate () {
        super.onCreate();
        isDebugEnabled = false;
        mContext = getApplicationContext();
    }


    /**
     * Creates the tracker on the first request for a name and returns the cached one afterwards;
     * every name is built from the same app_tracker XML config, so APP_TRACKER and GLOBAL_TRACKER
     * get separate instances with identical settings.
     */
    public synchronized Tracker getTracker (TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    public static boolean isDebugEnabled () {
        return isDebugEnabled;
    }

    public static Context getContext () {
        return mContext;
    }

    public static UserDTO getAccount () {
        return account;
    }

    public static void setAccount (UserDTO account) {
        MyApp.account = account;
    }

    /**
     * An unknown id makes Resources throw NotFoundException, and a call made before onCreate fails
     * on the null context; the other resource getters behave the same way.
     */
    public static String getStringValue (int stringId) {
        return mContext.getResources().getString(stringId);
    }

    public static int getIntegerValue (int stringId) {
        return mContext.getResources().getInteger(stringId);
    }

    public static int getColorValue (int colorId) {
        return mContext.getResources().getColor(colorId);
    }


    public static List<String> getArrayValue (int arrayId) {
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on the
        // result throws UnsupportedOperationException.
        return Arrays.asList(mContext.getResources().getStringArray(arrayId));
    }

    public static void setActionBarHomeEnabled (Activity activity, boolean state) {
        ActionBar actionBar = activity.getActionBar();
        // getActionBar can return null, for example when the activity's theme has no framework
        // action bar, so the call is skipped in that case.
        if(actionBar!=null)
            actionBar.setDisplayHomeAsUpEnabled(state);
    }

    public static Drawable getDrawableValue (int drawable) {
        return  mContext.getResources().getDrawable(drawable);
    }

    /**
     * Styles each given view with a white background and the middle stroke drawable; an empty
     * argument list does nothing.
     */
    public static void setUnSelectedMiddleTab(TextView...view){
        if(view.length!=0){
            for(int i=0;i<view.length;i++){
                view[i].setBackgroundColor(getColorValue(R.color.white));
                view[i].setBackgroundResource(R.drawable.middle_rectangle_stroke);
            }
        }
    }

    public static void setMiddleTab(TextView...view){
        if(view.length!=0){
            for(int i=0;i<view.length;i++){
                view[i].setBackgroundColor(getColorValue(R.color.white));
                view[i].setBackgroundResource(R.drawable.middle_rectangle_stroke);
            }
        }
    }

    public static String getDeveloperKey(){
        return DEVELOPER_KEY;
    }

    public static String getYoutubeVideoCode(){
        return YOUTUBE_VIDEO_CODE;
    }

    public static int getPixelValue(int dpValue) {
        // Scales by the display density and truncates, e.g. 16 dp at density 2.0 gives 32 px,
        // while 3 dp at density 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    public static void sendScreenInfoToAnalytics(String screenName,Activity activity){
        PackageInfo pInfo = null;
        try {
            // Looks up this package's own info only to read versionName; if the lookup fails,
            // pInfo stays null and the version is sent as an empty string.
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The cast of getApplication to MyApp requires this class to be the app's application
        // class; otherwise it throws ClassCastException.
        Tracker t = ((MyApp) activity.getApplication()).getTracker(
                TrackerName.APP_TRACKER);
        t.setScreenName(screenName);
        t.setAppVersion(pInfo != null ? pInfo.versionName : "");
        // Fields set on a tracker persist, so this screen name also applies to later hits from the
        // same tracker until it is changed.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }



    public static void materialErrorDialog(AlertDialog.Builder dialogBuilder,String titleText, String message,String positiveButtonTxt,String negativeButtonTxt, DialogInterface.OnClickListener listenerPositiveButton,DialogInterface.OnClickListener listenerNegativeButton,boolean isNegativeVisible){
        // Title and message go through Html.fromHtml, so callers may pass markup such as the <br/>
        // and <b> tags that updateMobileNumber builds.
        dialogBuilder.setTitle(Html.fromHtml(titleText));
        dialogBuilder.setMessage(Html.fromHtml(message));
        dialogBuilder.setPositiveButton(positiveButtonTxt, listenerPositiveButton);
        // The negative button is added only when it is requested and has a label; otherwise the
        // dialog has just the positive button.
        if(isNegativeVisible&&negativeButtonTxt!=null)
            dialogBuilder.setNegativeButton(negativeButtonTxt, listenerNegativeButton);
        // Back-press cancel and outside touch are both disabled, so the user has to press a button
        // to leave the dialog.
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    public static void showChangeNumberDialog(final Dialog dialog, final Activity activity, UserDTO userDTO, String neagtiveBtnTxt, final View.OnClickListener negativeOnClickListener){
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_user_name_change, activity, 80.0F));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView oldMobileNumCodeEdTxt = (TextView) dialog.findViewById(R.id.oldMobileNumCodeEdTxt);
        final EditText newMobileNumberCode = (EditText) dialog.findViewById(R.id.newMobileNumCodeEdTxt);
        final EditText newMobileNumberEdTxt = (EditText) dialog.findViewById(R.id.newMobileNumberEdTxt);
        newMobileNumberEdTxt.setFilters(getMobileFilter());
        TextView newMobileNumCodeTxtView = (TextView) dialog.findViewById(R.id.newMobileNumCodeTxtView);
        Button changeNumberBtn = (Button) dialog.findViewById(R.id.changeNmberBtn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        if(userDTO!=null) {
            // A known ISD code is shown as a fixed "+code" label and its input is hidden, holding
            // the same code for the check and the request below; otherwise the user types the code.
            newMobileNumCodeTxtView.setText(userDTO.getCountryIsdCode() != null ? "+" + userDTO.getCountryIsdCode() : "");
            newMobileNumberCode.setText(newMobileNumCodeTxtView.getText());
            newMobileNumCodeTxtView.setVisibility(userDTO.getCountryIsdCode() != null ? View.VISIBLE : View.GONE);
            newMobileNumberCode.setVisibility(userDTO.getCountryIsdCode() != null ? View.GONE : View.VISIBLE);
            // String concatenation turns a null number into the text null, but in that case the
            // next line hides the view.
            oldMobileNumCodeEdTxt.append("" + userDTO.getMobileNumber());
            oldMobileNumCodeEdTxt.setVisibility(userDTO.getMobileNumber() != null ? View.VISIBLE : View.GONE);
        }
        // Fetched once and captured by the click listener, which hides the keyboard before
        // validating.
        final InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        cancelBtn.setOnClickListener(negativeOnClickListener);
        changeNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(newMobileNumberEdTxt.getWindowToken(), 0);
                // The code and the number must both be non-blank; when the ISD code was prefilled,
                // the hidden code field passes this check, leaving the number to decide.
                if(StringUtils.isNullOrWhitespace(newMobileNumberCode.getText().toString())||StringUtils.isNullOrWhitespace(newMobileNumberEdTxt.getText().toString())){

                    newMobileNumberEdTxt.setError(getStringValue(R.string.error_enter_valid_number));
                } else {
                    // Each part is trimmed before joining, e.g. a code of +44 and a number of "
                    // 7700900123 " give +447700900123.
                    updateMobileNumber(newMobileNumberCode.getText().toString().trim() + newMobileNumberEdTxt.getText().toString().trim(), dialog, activity);
                }
            }
        });
        dialog.show();
    }

    private static void updateMobileNumber(final String mobileNumber, final Dialog dialog, final Activity activity){
        // The progress dialog is shown and made non-cancelable before the request starts, and each
        // callback path below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getStringValue(R.string.updating_phone_number));
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Runs on the shared thread pool with the update-phone operation string and the new number
        // as parameters; results come back through OnFetchComplete or onFetchError.
        new AuthenticateRestApiTask_New(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                // The result is cast to ResponseDTO, so the task has to deliver that type or null.
                ResponseDTO responseDTO = (ResponseDTO)result;
                progressDialog.dismiss();
                if(responseDTO != null && responseDTO.isSuccess()) {
                    // Converts the loosely typed data payload into a UserDTO with the shared
                    // ObjectMapper; if that yields null, only the progress dialog closes and the
                    // change dialog stays open.
                    UserDTO userDTO = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(), UserDTO.class);
                    if(userDTO != null) {
                        dialog.dismiss();
                        // The account is saved before the success dialog appears, and that
                        // dialog's only button logs the user out.
                        PreferenceServiceUtils.saveAccount(userDTO);
                        // From here on, dialog names this builder, which shadows the Dialog
                        // parameter dismissed just above.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.materialDialog);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                CommonUtils.logout();
                                dialogInterface.dismiss();
                            }
                        };
                        StringBuilder builder = new StringBuilder(getStringValue(R.string.update_phone_number_sucess));
                        builder.append("<br/>");
                        builder.append(getStringValue(R.string.re_login_with_new_number));
                        // The new number is bolded in the HTML message, e.g. <b>+447700900123</b>
                        // after the re-login text.
                        builder.append("<b>" + mobileNumber + "</b>");
                        // With no negative text and false, the logout button is the only way out
                        // of this non-cancelable dialog.
                        materialErrorDialog(dialog, getStringValue(R.string.success), builder.toString(), getStringValue(R.string.re_login_msg), null, onClickListener, null, false);
                    }
                } else {
                    // A failed or null response also closes the change dialog; a snackbar appears
                    // only when a response arrived, and it is given that response's code.
                    dialog.dismiss();
                    if(responseDTO != null)
                        CommonUtils.displaySnackbar(activity, responseDTO.getResponseCode(), R.color.red_error);
                }
            }
            @Override
            public void onFetchError(String errCode) {
                progressDialog.dismiss();
                // The error code is mapped through CommonUtils.getErrorMsg before display, and the
                // change dialog closes as it does on a failed response.
                CommonUtils.displaySnackbar(activity, CommonUtils.getErrorMsg(errCode), R.color.red_error);
                dialog.dismiss();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getStringValue(R.string.update_phone_number), mobileNumber);
    }

    /**
     * Same setup as showChangeNumberDialog but for e-mail; the e-mail layout reuses the
     * mobile-number view ids and variable names.
     */
    public static void showChangeEmailIdDialog(final Dialog dialog, final Activity activity, UserDTO userDTO, String neagtiveBtnTxt, final View.OnClickListener negativeOnClickListener, final View.OnClickListener positiveOnClickListener){
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(R.layout.dialog_user_email_change, activity, 80.0F));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView oldMobileNumCodeEdTxt = (TextView) dialog.findViewById(R.id.oldMobileNumCodeEdTxt);
        final EditText newMobileNumberEdTxt = (EditText) dialog.findViewById(R.id.newMobileNumberEdTxt);
        newMobileNumberEdTxt.setFilters(getEmailFilter());
        Button changeNumberBtn = (Button) dialog.findViewById(R.id.changeNmberBtn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        if(userDTO!=null) {
            oldMobileNumCodeEdTxt.append("" + userDTO.getEmail());
            oldMobileNumCodeEdTxt.setVisibility(StringUtils.isNullOrWhitespace(userDTO.getEmail())?View.GONE:View.VISIBLE);
            // Cancel is shown only when an e-mail already exists, so a user without one can close
            // this non-cancelable dialog only through the submit path.
            cancelBtn.setVisibility(!StringUtils.isNullOrWhitespace(userDTO.getEmail())?View.VISIBLE:View.GONE);
        }
        final InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        cancelBtn.setOnClickListener(negativeOnClickListener);
        changeNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(newMobileNumberEdTxt.getWindowToken(), 0);
                // Validation runs on the untrimmed text while the trimmed text is sent, so
                // CredentialValidator sees any surrounding spaces.
                if(StringUtils.isNullOrWhitespace(newMobileNumberEdTxt.getText().toString())||!CredentialValidator.isEmailValid(newMobileNumberEdTxt.getText().toString())){
                    newMobileNumberEdTxt.setError(getStringValue(R.string.error_enter_valid_email_id));
                } else {
                    updateEmailId(newMobileNumberEdTxt.getText().toString().trim(), dialog, activity, positiveOnClickListener);
                }
            }
        });
        dialog.show();
    }

    private static void updateEmailId(final String emailId, final Dialog dialog, final Activity activity, final View.OnClickListener positiveOnClickListener){
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getStringValue(R.string.updating_phone_number));
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Same request flow as updateMobileNumber but keyed by Constants.UPDATE_EMAIL, and success
        // hands control back to the caller instead of forcing a logout.
        new AuthenticateRestApiTask_New(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object result) {
                ResponseDTO responseDTO = (ResponseDTO)result;
                progressDialog.dismiss();
                if(responseDTO != null && responseDTO.isSuccess()) {
                    UserDTO userDTO = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(), UserDTO.class);
                    CommonUtils.logStatus("userDTO :: " + userDTO );
                    if(userDTO != null) {
                        PreferenceServiceUtils.saveAccount(userDTO);
                        dialog.dismiss();
                        // The caller's listener is called with a null View after the account is
                        // saved, so it must not rely on its argument.
                        positiveOnClickListener.onClick(null);
                    }
                } else {
                    dialog.dismiss();
                    if(responseDTO != null)
                        CommonUtils.displaySnackbar(activity, responseDTO.getResponseCode(), R.color.red_error);
                }
            }
            @Override
            public void onFetchError(String errCode) {
                progressDialog.dismiss();
                CommonUtils.displaySnackbar(activity, CommonUtils.getErrorMsg(errCode), R.color.red_error);
                dialog.dismiss();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.UPDATE_EMAIL, emailId);
    }

    public static InputFilter getTextInputFilter(){
       InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning the empty string drops the inserted text and null keeps it; the check
                // covers the whole source, not just start to end, so pasting ab1 drops all three
                // characters.
                return source!=null&&!source.toString().matches("[a-zA-Z.? ]*")?"":null;
            }
       };
       return filter;
    }

    public static InputFilter getAlphaNumericInputFilter(){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Same rule with digits allowed, e.g. typing A7 is kept but A-7 is dropped.
                return source!=null&&!source.toString().matches("[a-zA-Z0-9.? ]*")?"":null;
            }
        };
        return filter;
    }

    public static void updateSelectedStepUi(TextView textView) {
        textView.setTextColor(MyApp.getColorValue(R.color.baseThemeBlue));
        textView.setBackgroundResource(R.drawable.circle_white_fill);
    }

    /**
     * Each argument is cast to TextView, so passing any other type throws ClassCastException.
     */
    public static void updateDeselectedStepUi(Object... textViews) {
        for (Object obj : textViews) {
            TextView textView = (TextView) obj;
            textView.setTextColor(MyApp.getColorValue(R.color.white));
            textView.setBackgroundResource(R.drawable.circle_blue_fill);
        }
    }

    public static void showPasswordValidationDialog(Activity activity, List<String> errMsgList){
        // Maps each known rule message to the icon beside that rule; the digit and alphanumeric
        // messages share one icon.
        Map<String, Integer> errorImg = new HashMap<>();
        errorImg.put(getStringValue(R.string.err_pwd_min_char),R.id.errorMinLenImg);
        errorImg.put(getStringValue(R.string.err_pwd_max_char),R.id.errorMaxLenImg);
        errorImg.put(getStringValue(R.string.err_pwd_white_space),R.id.errorSpImg);
        errorImg.put(getStringValue(R.string.err_pwd_digit),R.id.errorAlNumImg);
        errorImg.put(getStringValue(R.string.err_pwd_alphanumeric),R.id.errorAlNumImg);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.password_error_msg_layout);
        dialog.setTitle(MyApp.getStringValue(R.string.pwd_rules));
        // Messages are matched by exact string equality against the resource texts; unknown
        // messages are ignored, and icons of unmatched rules keep their layout image.
        for(String err : errMsgList) {
            if(errorImg.containsKey(err)) {
                ImageView imageView = (ImageView) dialog.findViewById(errorImg.get(err));
                imageView.setImageResource(R.drawable.ic_warning);
            }
        }
        Button ok = (Button) dialog.findViewById(R.id.btnErrorMsg_OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static InputFilter[] getMobileFilter() {
        // A single length filter capped by the mobile_number_max_count resource; setFilters on the
        // target replaces any filters it had.
        int maxLength = getIntegerValue(R.integer.mobile_number_max_count);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        return filterArray;
    }

    public static InputFilter[] getNameFilter() {
        int maxLength = getIntegerValue(R.integer.first_name_max_count);
        InputFilter[] filterArray = new InputFilter[2];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        // The length cap runs before the pattern, which requires a leading letter followed by
        // letters, whitespace or apostrophes, e.g. O'Neil is accepted but a leading apostrophe is
        // rejected.
        filterArray[1] = regexInputFilter("^[a-zA-Z]+([a-zA-Z\\s'])*");
        return filterArray;
    }

    public static InputFilter[] getEmailFilter() {
        int maxLength = getIntegerValue(R.integer.email_name_max_count);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        return filterArray;
    }

    public static InputFilter[] getPasswordFilter() {
        int maxLength = getIntegerValue(R.integer.email_name_max_count);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        return filterArray;
    }

    // Rejects an edit unless the resulting text matches the pattern or could still match it.
    public static InputFilter regexInputFilter(final String pattern){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
                // Builds the text as it would read after the edit: the part before the replaced
                // range, then the new characters, then the rest.
                String textToCheck = destination.subSequence(0, destinationStart).toString() + source.subSequence(sourceStart, sourceEnd) + destination.subSequence(destinationEnd, destination.length()).toString();
                // The pattern is compiled again on every edit.
                Pattern mPattern = Pattern.compile(pattern);
                Matcher matcher = mPattern.matcher(textToCheck);
                // hitEnd is true when the matcher needed more input, so incomplete prefixes pass:
                // with the name pattern, deleting everything leaves an empty text that is kept,
                // while typing 1 first fails before the end and is dropped.
                return !matcher.matches() && !matcher.hitEnd() ? "" : null;
            }
        };
        return filter;
    }

    public static String getMatchErrorStatusMsg(MatchStatusVO matchStatusVO){
        if(matchStatusVO==null){
            return getStringValue(R.string.noContent);
        } else if(new Long(14).equals(matchStatusVO.getCode())||new Long(15).equals(matchStatusVO.getCode())||new Long(20).equals(matchStatusVO.getCode())){
            return getStringValue(R.string.match_cancel_abb);
        }
        return getStringValue(R.string.not_started);
    }
}
