/*
 * Static helpers used across the app: version lookup, time and decimal formatting, debug-only
 * logging and toasts, snackbars, error-text mapping, view capture, logout, and share and invite
 * flows. Most helpers reach Android through MyApp's static context and its string and color
 * lookups, so MyApp must be initialised before first use. The static block runs once on first use
 * of the class and caches the version name. The two analytics helpers send nothing when debugging
 * is enabled, while shareApp and inviteFriends always send their event before opening the share
 * chooser.
 */
package com.zalrevo.kriket.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.commons.Constants;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.loginpage.LoginScreen;
import com.zalrevo.kriket.app.services.ReferralReceiver;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CommonUtils {

    private static String versionName = null;

    static {
        // The package lookup runs once per class load; if it fails, the stack trace is printed and
        // versionName is set to "" rather than left null.
        PackageInfo pInfo = null;
        PreferenceServiceUtils.getAccount();
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = (pInfo != null) ? pInfo.versionName : "";
    }

    public static String getVersionName() {
        return versionName;
    }

    /**
     * This method converts time from one time zone to other time zone. Based on
     * input parameters
     *
     * @param sourceTime
     * @param sourceTimeZoneId
     * @param dateFormat
     * @return coverted time as String
     */
    public static String convertToLocalTime(String sourceTime,
     String sourceTimeZoneId, String dateFormat) {
        // One formatter does both steps: it parses sourceTime as wall-clock time in
        // sourceTimeZoneId, then switches to the device zone and formats the same instant.
        // Example: pattern "HH:mm", input "10:00" from "UTC" on a device at UTC+05:30 gives
        // "15:30". Input that doesn't match the pattern returns null.
        DateFormat df = new SimpleDateFormat(dateFormat);
        String targetTime = null;
        df.setTimeZone(TimeZone.getTimeZone(sourceTimeZoneId));
        try {
            Date timestamp = df.parse(sourceTime);
            // The zone must change after parsing; formatting before this point would just echo the
            // input time.
            df.setTimeZone(TimeZone.getDefault());
            targetTime = df.format(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return targetTime;
    }

    /**
     * This method removes zeros after decimal point
     *
     * @param string
     * @return String without zeros after decimal point
     */
    public static String removeTrailingZero(String string) {
        // string must be non-null, since indexOf is called on it directly. Zeros are trimmed only
        // when a dot is present, so "100" stays "100", while "12.500" gives "12.5" and "100.00"
        // gives "100." and then "100".
        String resultString = string;
        if (resultString.indexOf(".") >= 0) {
            // Remove unnecessary zeros from the end if the string is a
            // decimal.
            resultString = resultString.replaceAll("0*$", "");

            // Now, if the last character is a period, trim that too.
            resultString = resultString.replaceAll("\\.$", "");
        }
        return resultString;
    }


    /**
     * This method convert y or Y to Yes and n or N to no
     *
     * @param yesNo is the value which is to validate
     * @return true for yes and false for no
     */
    public static Boolean getBooleanFromYesNo(String yesNo) {
        // Only a single y or Y gives true; "yes", null and anything else give false.
        return ("Y".equalsIgnoreCase(yesNo));
    }


    /**
     * Logs at info level, only when debugging is enabled.
     *
     * @param message for log
     */
    public static void logStatus(String message) {
        // Both overloads log nothing when debugging is off and drop null messages, so these calls
        // may stay in release code paths.
        if (MyApp.isDebugEnabled()) {
            if (message != null) {
                Log.i("KriketApp", message);
            }
        }
    }

    public static void logStatus(String tag, String message) {
        if (MyApp.isDebugEnabled()) {
            if (message != null) {
                Log.i(tag, message);
            }
        }
    }

    /**
     * Shows nothing unless debugging is enabled; it uses the application context, so no Activity
     * is needed.
     */
    public static void displayToast(String message) {
        if (MyApp.isDebugEnabled())
            Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * This method display user given string as snackbar
     *
     * @param activity
     * @param textToDisplay
     * @param color
     */
    public static void displaySnackbar(Activity activity, CharSequence textToDisplay, int color) {
        // A null activity or text shows nothing. color is passed to MyApp.getColorValue in the
        // same way as R.color.white, so callers pass a color resource id, not an ARGB value.
        if (activity != null && textToDisplay != null) {
            SnackbarManager.show(
                    Snackbar.with(activity)
                            .text(textToDisplay)
                            .type(SnackbarType.MULTI_LINE)
                            .textColor(MyApp.getColorValue(R.color.white))
                            .color(MyApp.getColorValue(color)));
        }
    }

    public static void crountonToast(Activity activity, final CharSequence textToDisplay) {
        int crountonviewheight = MyApp.getContext().getResources().getDimensionPixelOffset(R.dimen.cr_height);
    }

    /**
     * This method checks the not null of input list of objects
     *
     * @param objectList
     * @return true when value is null otherwise returns false
     */
    public static boolean isNullListOfObject(List<?> objectList) {
        // Returns true for both null and an empty list, so a single check covers both before
        // elements are read.
        return (objectList == null || objectList.size() == 0);
    }

    /**
     * errorMsg must be non-null, since equals is called on it. Known network and server codes
     * become user-facing text; any other message is returned unchanged.
     */
    public static String getErrorMsg(String errorMsg) {
        if (errorMsg.equals("SESSION EXPIRED")) {
            errorMsg = "SESSION EXPIRED. Please Login again";
        } else if (errorMsg.equals(Constants.SERVER_DOWN)) {
            errorMsg = MyApp.getStringValue(R.string.server_down_msg);
        } else if (errorMsg.equals("ENETUNREACH")) {
            errorMsg = MyApp.getStringValue(R.string.nw_prb_msg);
        } else if (errorMsg.equals("ECONNREFUSED")) {
            errorMsg = MyApp.getStringValue(R.string.server_down_msg);
        } else if (errorMsg.equals("01")) {
            errorMsg = "There is no scorecard ";
        }

        return errorMsg;
    }

    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // A new ARGB_8888 bitmap starts fully transparent, so the background, or plain white when
        // there is none, is painted first as an opaque base; view.draw then paints the content on
        // top.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Tokens, the stored account and referral parameters are all cleared before the login screen
     * is started.
     */
    public static void logout() {
        PreferenceServiceUtils.clearATokenAndRToken();
        PreferenceServiceUtils.clearAccount();
        ReferralReceiver.clearReferralParams();

        Intent intent = new Intent(MyApp.getContext(), LoginScreen.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity; CLEAR_TOP removes any activities above an existing LoginScreen in
        // its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    public static void shareApp(Activity mActivity) {
        UserDTO account = PreferenceServiceUtils.getAccount();
        // The message is the refer_friends text, then the app URL, the utm_referrer string and the
        // URL-encoded campaign parameters. The analytics event is sent before the chooser opens,
        // so it is recorded even if the user cancels.
        StringBuilder refContent = new StringBuilder("");
        refContent.append(MyApp.getStringValue(R.string.refer_friends_text));
        refContent.append(" ");

        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = (pInfo != null) ? pInfo.versionName : "";

        // Get tracker.
        Tracker t = ((MyApp) mActivity.getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(MyApp.getStringValue(R.string.home));

        // Set app version.
        t.setAppVersion((pInfo != null) ? pInfo.versionName : "");
        // Send the share app event.
        t.send(new HitBuilders.EventBuilder()
                .setCategory(MyApp.getStringValue(R.string.share_app))
                .setAction(MyApp.getStringValue(R.string.share_app))
                .setLabel(MyApp.getStringValue(R.string.share_app))
                .build());

        StringBuilder utmParams = new StringBuilder("");
        CommonUtils.logStatus(" account " + account);
        CommonUtils.logStatus(" refCode " + (account != null ? account.getReferralCode() : "null"));

        utmParams.append("utm_source=");
        utmParams.append(MyApp.getStringValue(R.string.utm_source));
        utmParams.append("&utm_medium=");
        utmParams.append(MyApp.getStringValue(R.string.utm_medium));
        utmParams.append("&utm_campaign=");
        utmParams.append(MyApp.getStringValue(R.string.utm_campaign));
        utmParams.append("&utm_content=");
        // The ternary mixes long and int, so both branches print as a whole number: the user's ref
        // code, or -1 when there is no account or no code.
        utmParams.append(((account != null) && (account.getUserRefCode() != null)) ? (long) account.getUserRefCode() : -1);
        utmParams.append("&utm_app_version=");
        utmParams.append(version);

        String urlContent = "";

        try {
            // Encoding packs the whole parameter set into one value. For example,
            // "utm_source=a&utm_medium=b" becomes "utm_source%3Da%26utm_medium%3Db", so it stays
            // together as the referrer value instead of splitting into separate query parameters.
            // If encoding fails, urlContent stays "" and the link ends at the referrer prefix.
            urlContent = URLEncoder.encode(utmParams.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder referAppUrl = new StringBuilder("");
        referAppUrl.append(MyApp.getStringValue(R.string.APP_URL));
        referAppUrl.append("&");
        referAppUrl.append(MyApp.getStringValue(R.string.utm_referrer));
        referAppUrl.append(urlContent);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, refContent.toString() + " " + referAppUrl);
        mActivity.startActivity(Intent.createChooser(sendIntent, "Invite your friends via"));


    }


    public static String convertToRank(String rank) {
        // Returns only the ordinal suffix, without the number. rank must be a non-negative integer
        // string; non-numeric text makes parseInt throw NumberFormatException.
        int no = Integer.parseInt(rank);
        String[] sufixes =
                new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        String s;
        // The last two digits are checked first, so 11 to 13 take "th" whatever their last digit.
        // Examples: 1 gives "st", 22 gives "nd", 111 % 100 = 11 gives "th", and 101 % 100 = 1
        // falls to 101 % 10 = 1, giving "st".
        switch (no % 100) {
            case 11:
            case 12:
            case 13:
                s = "th";
                break;
            default:
                s = sufixes[no % 10];
        }
        return s;

    }

    /**
     * Hits are sent only when debugging is off. application must be the MyApp instance, or the
     * cast fails.
     */
    public static void sendAnalytics(MultiDexApplication application, String screeName) {
        if (!MyApp.isDebugEnabled()) {
            PackageInfo pInfo = null;
            try {
                // The version is looked up on each call; if the lookup fails, the hit carries an
                // empty app version.
                pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Get tracker.
            Tracker t = ((MyApp) application).getTracker(MyApp.TrackerName.APP_TRACKER);

            // Set screen name.
            t.setScreenName(screeName);

            // Set app version.
            t.setAppVersion((pInfo != null) ? pInfo.versionName : "");

            // Send a screen view.
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Works like sendAnalytics but sends two hits in order: a screen view, then an event whose
     * category, action and label are all eventLabel. application must be the MyApp instance.
     */
    public static void sendEventAnalytics(MultiDexApplication application, String screeName, String eventLabel) {
        if (!MyApp.isDebugEnabled()) {
            PackageInfo pInfo = null;
            try {
                pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Get tracker.
            Tracker t = ((MyApp) application).getTracker(MyApp.TrackerName.APP_TRACKER);

            // Set screen name.
            t.setScreenName(screeName);

            // Set app version.
            t.setAppVersion((pInfo != null) ? pInfo.versionName : "");

            // Send a screen view.
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // Send the event.
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(eventLabel)
                    .setAction(eventLabel)
                    .setLabel(eventLabel)
                    .build());
        }
    }

    public static void inviteFriends(Activity mActivity, String clubRefId, String poolRefId, String matchId, String screenName) {
        StringBuilder refContent = new StringBuilder("");
        // clubRefId and poolRefId fill the XXXX and YYYY placeholders and must be non-null,
        // because String.replace throws on a null replacement.
        String repl = MyApp.getStringValue(R.string.invite_friends_club_text).replace("XXXX", clubRefId)
                .replace("YYYY", poolRefId);
        refContent.append(repl + " ");
        // The ids are appended without URL encoding, so they must already be query-safe. For
        // example, matchId "m1", clubRefId "c2" and poolRefId "p3" give a link ending
        // "?matchId=m1&clubRefId=c2&poolRefId=p3".
        refContent.append(MyApp.getStringValue(R.string.http) + MyApp.getStringValue(R.string.crickathon_base_url) + MyApp.getStringValue(R.string.invite_friends_url));
        refContent.append("?matchId=");
        refContent.append(matchId);
        refContent.append("&clubRefId=");
        refContent.append(clubRefId);
        refContent.append("&poolRefId=");
        refContent.append(poolRefId);


        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = (pInfo != null) ? pInfo.versionName : "";

        // Get tracker.
        Tracker t = ((MyApp) mActivity.getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(screenName);

        // Set app version.
        t.setAppVersion(version);
        // Send the invite friends event.
        t.send(new HitBuilders.EventBuilder()
                .setCategory(MyApp.getStringValue(R.string.invite_friends))
                .setAction(MyApp.getStringValue(R.string.invite_friends))
                .setLabel(MyApp.getStringValue(R.string.invite_friends))
                .build());


        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, refContent.toString());
        mActivity.startActivity(Intent.createChooser(sendIntent, "Invite your friends via"));

    }
}
