/*
 * Handles incoming push-message intents on a background worker thread. It reads a title, a message
 * and a numeric target screen from the extras, and sends the user to the login screen instead when
 * the stored session or app version does not pass its checks. It then builds a matching launch
 * intent and wraps it in a pending intent attached to a high-priority notification that cancels
 * itself when tapped. The finally block hands the intent back to
 * GcmBroadcastReceiver.completeWakefulIntent whether handling succeeds or throws.
 */
package com.zalrevo.kriket.app.gcmservice;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.clubs.ManageMatchTeamActivity;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.loginpage.LoginScreen;
import com.zalrevo.kriket.app.navbar.MainScreen;
import com.zalrevo.kriket.app.performance.SeriesActivity;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Date;

public class GcmMessageHandler extends IntentService {
    /**
     * Holds the title followed by the message of the most recently handled intent.
     */
    String mes;
    private Handler handler;

    private final int REQUEST_CODE = 3766;

    public GcmMessageHandler() {
        // The name is passed to IntentService, which uses it for the worker thread that runs
        // onHandleIntent.
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it is bound to the thread that creates the service, not to the
        // worker thread that runs onHandleIntent.
        handler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        gcm.getMessageType(intent);
        mes = extras.getString("title") + extras.getString("message");
        // Stays 0 (main screen) when the value is not an integer; Integer.parseInt(null) also
        // throws NumberFormatException, so an absent key lands here too.
        int targetScreen = 0;
        try {
            targetScreen = Integer.parseInt(extras.getString("targetScreen"));
        } catch (NumberFormatException e) {
        }
        CommonUtils.logStatus("GCM", targetScreen + "");
        PackageInfo pInfo = null;
        try {
            pInfo = MyApp.getContext().getPackageManager()
                    .getPackageInfo(MyApp.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Falls back to 1 if the package lookup failed, so the minimum-version comparison below
        // still has a number to use.
        int currentVersion = 1;
        if (pInfo != null)
            currentVersion = pInfo.versionCode;
        UserDTO userDto = PreferenceServiceUtils.getAccount();
        // Any of these sends the user to target 4, the login screen, overriding what the push
        // asked for: an empty refresh token, no account, an account that is not activated or not
        // verified, missing settings, or an installed versionCode below the minimum. Example:
        // versionCode 12 with a minimum of 15 routes to login.
        if (StringUtils.isNullOrWhitespace(PreferenceServiceUtils.getRefreshToken())
                || userDto == null
                || !userDto.isActivated()
                || !userDto.isVerified()
                || userDto.getAppSettings() == null
                || userDto.getAppSettings().getMinSupportedVersion() == null
                || (currentVersion < userDto.getAppSettings().getMinSupportedVersion())) {
            targetScreen = 4;
        }
        Intent resultIntent;
        // Target 0 and any unknown value open the main screen, 1 the store page, 2 match team
        // management, 3 series, and 4 login.
        switch (targetScreen) {
            case 0:
                resultIntent = new Intent(this, MainScreen.class);
                break;
            case 1:
                // Tries the store app's market URI first; if resolveActivity finds nothing to
                // handle it, the thrown exception switches to the web store URL.
                try {
                    resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + MyApp.getStringValue(R.string.APPNAME)));
                    if (resultIntent.resolveActivity(getPackageManager()) == null)
                        throw new ActivityNotFoundException();
                } catch (ActivityNotFoundException anfe) {
                    resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + MyApp.getStringValue(R.string.APPNAME)));
                }
                break;
            case 2:
                // All three ids must be present, but only matchId is forwarded, parsed as a long;
                // a non-numeric value throws out of this method after the finally block runs.
                if (extras.getString("matchId") != null && extras.getString("team1Id") != null
                        && extras.getString("team2Id") != null) {
                    resultIntent = new Intent(this, ManageMatchTeamActivity.class);
                    resultIntent.putExtra("matchId", Long.parseLong(extras.getString("matchId")));
                } else {
                    resultIntent = new Intent(this, MainScreen.class);
                }
                break;
            case 3:
                resultIntent = new Intent(this, SeriesActivity.class);
                break;
            case 4:
                resultIntent = new Intent(this, LoginScreen.class);
                break;
            default:
                resultIntent = new Intent(this, MainScreen.class);
                break;
        }
         /*
         * Clear top here is for to clear top tasks if exist,
         * other wise it will create new task.
         */
        resultIntent .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code comes from the current time, so each notification gets its own
        // pending intent and a newer push does not replace an older notification's extras.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this,
                        (int) System.currentTimeMillis(),
                        resultIntent, PendingIntent.FLAG_UPDATE_CURRENT
                );

        /*
         * Notification with Notification Manager
         */
        try {
            // Title and message are rendered from HTML, and the message is set both as the
            // collapsed text and as the expanded big-text style.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(Html.fromHtml(extras.getString("title")))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(extras.getString("message"))))
                            .setContentText(Html.fromHtml(extras.getString("message")))
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setAutoCancel(true);
            CommonUtils.logStatus("GCM", extras.toString());
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification id taken from the last digits of the current time
            String nowMillis = String.valueOf(new Date().getTime());
            // Example: a time ending in 012345 gives id 12345, since Integer.valueOf drops leading
            // zeros. Ids repeat every 100000 ms, and a repeated id replaces the notification
            // already shown under it.
            String lastFiveDigits = nowMillis.substring(nowMillis.length() - 5);
            int id = Integer.valueOf(lastFiveDigits);
            mNotificationManager.notify(id, mBuilder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        } finally {
            // Releases the wake lock taken by the receiver, whether or not the notification was
            // posted.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

}
