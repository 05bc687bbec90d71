/*
 * Static wrapper over one private SharedPreferences file, named by a string resource. It holds the
 * tokens, the signed-in account as JSON, the push registration id, the version code and several
 * screen and refresh flags. The preferences object is fetched once, when the class is first
 * loaded, so MyApp.getContext() must already return a context by then. Each setter opens an
 * editor, changes one group of keys and calls commit, which writes synchronously before returning.
 * Getters return a default when a key is absent, such as an empty token, -1 refresh seconds or
 * true for first launch.
 */
package com.zalrevo.kriket.app.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

public class PreferenceServiceUtils {
	private static SharedPreferences preferences = MyApp
			.getContext()
			.getSharedPreferences(
					MyApp.getContext().getResources()
							.getString(R.string.preference_name),
					Context.MODE_PRIVATE);

	/**
	 * Token keys come from string resources; both token getters return an empty string, not null,
	 * when nothing is saved, which is what the push handler's refresh-token check tests for.
	 */
	public static String getAccessToken() {
		return preferences.getString(
				MyApp.getContext().getResources()
						.getString(R.string.access_token), "");
	}

	public static String getRefreshToken() {
		return preferences.getString(
				MyApp.getContext().getResources()
						.getString(R.string.refresh_token), "");
	}

	/**
	 * Removes both tokens in a single commit, so neither is left behind without the other.
	 */
	public static void clearATokenAndRToken() {
		Editor editor = preferences.edit();
		editor.remove(MyApp.getContext().getResources()
				.getString(R.string.access_token));
		editor.remove(MyApp.getContext().getResources()
				.getString(R.string.refresh_token));
		editor.commit();
	}

	public static void saveAccessAndRefreshToken(String accessToken,
			String refreshToken) {
		Editor editor = preferences.edit();
		editor.putString(MyApp.getContext().getResources()
				.getString(R.string.access_token), accessToken);
		editor.putString(MyApp.getContext().getResources()
				.getString(R.string.refresh_token), refreshToken);
		editor.commit();
	}

	/**
	 * Stored under "seconds"; getAutoRefreshTime returns -1 once removeAutoRefresh has deleted it.
	 */
	public static void setAutoRefreshTiming(int seconds) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("seconds", seconds);
		editor.commit();
	}
    public static void setDisClaimer(String disclaimer) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("disclaimer", disclaimer);
        editor.commit();
    }
	/**
	 * Returns null when nothing was saved; clearAccount also removes this key.
	 */
	public static String getDisClaimer() {
		return preferences.getString("disclaimer", null);
	}

	public static void removeAutoRefresh() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("seconds");
		editor.commit();
	}

	public static int getAutoRefreshTime() {
		return preferences.getInt("seconds", -1);
	}

	public static void setAutoRefresh(boolean autoRefresh) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("autoRefresh", autoRefresh);
		editor.commit();
	}
	public static boolean getAutoRefresh() {
		return preferences.getBoolean("autoRefresh", false);
	}

	private static final String NOTIFICATION = "notification";
	public static boolean hasNotification() {
		return preferences.getBoolean(NOTIFICATION, false);
	}

	public static void setNotification(boolean notificationState) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(NOTIFICATION,
				notificationState);
		editor.commit();
	}

	
	
	private final static String VISITED_AUTO_REFRESH = "firstTimeAutoRefresh";

	public static void visitedAutoRefreshScreen(boolean flag) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(VISITED_AUTO_REFRESH, flag);
		editor.commit();
	}

	public static boolean isVisitedAutoRefreshScreen() {
		return preferences.getBoolean(VISITED_AUTO_REFRESH, false);
	}
	/**
	 * Reads the same key as isVisitedAutoRefreshScreen, so the two always return the same value.
	 */
	public static boolean isVisited() {
		return preferences.getBoolean(VISITED_AUTO_REFRESH, false);
	}
	private final static String ACCOUNT = "account";
	
	/**
	 * If JSON serialization fails, the stack trace is printed and commit runs with no pending
	 * change, so the previously stored account stays in place.
	 */
	public static void saveAccount(UserDTO account) {
		CommonUtils.logStatus("account pre :: "+account);
		SharedPreferences.Editor editor = preferences.edit();
		try {
			editor.putString(ACCOUNT,
					ObjectMapperHelper.objectMapper.writeValueAsString(account));
			CommonUtils.logStatus("account pre obj:: "+ObjectMapperHelper.objectMapper.writeValueAsString(account));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		editor.commit();
	}

	/**
	 * Returns null when no account is stored or its JSON cannot be read into UserDTO; unknown
	 * fields are ignored because of the shared mapper's configuration.
	 */
	public static UserDTO getAccount() {
		UserDTO account = null;
		try {
			if (preferences.getString("account", null) != null) {
				account = ObjectMapperHelper.objectMapper.readValue(preferences
						.getString(ACCOUNT, ""), UserDTO.class);
			}
		} catch (IOException e) {
			account = null;
			e.printStackTrace();
		}
		return account;
	}

	/**
	 * Also drops the saved disclaimer; tokens stay until clearATokenAndRToken is called.
	 */
	public static void clearAccount() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(ACCOUNT);
        editor.remove("disclaimer");
		editor.commit();
	}

	
	private final static String GCM_ID = "gcmId";

	public static void saveGCMID(String gcmId) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(GCM_ID, gcmId);
		editor.commit();
	}

	/**
	 * Returns null when no registration id has been stored.
	 */
	public static String getGCMID() {
		return preferences.getString(GCM_ID, null);
	}

	public static void clearGCMID() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(GCM_ID);
		editor.commit();
	}

	private final static String VERSIONCODE = "versionCode";

	public static void saveVersionCode(int versionCode) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(VERSIONCODE, versionCode);
		editor.commit();
	}

	/**
	 * Returns 0 when no version code has been saved.
	 */
	public static int getVersionCode() {
		return preferences.getInt(VERSIONCODE, 0);
	}

	private static final String FIRST_LAUNCH = "firstTimeLaunch";

	/**
	 * Writes false, so isFirstTimeLaunch, which defaults to true, returns false from then on.
	 */
	public static void firstTimeLaunch() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(FIRST_LAUNCH, false);
		editor.commit();
	}

	public static boolean isFirstTimeLaunch() {
		return preferences.getBoolean(FIRST_LAUNCH, true);
	}
}
