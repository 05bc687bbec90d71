/*
 * Holds the app's configuration and builds endpoint URLs from it. A static initializer loads
 * "application.properties" through AssetPropertyReader once, when the class is first used, and
 * stores the result in a shared static Properties. Each getter reads that shared object at call
 * time. URL getters join strings with plain concatenation, layering a base URL, an optional app
 * segment and a per-endpoint property, and they add no separators of their own. Calling
 * setProperties swaps the shared set, and every later getter call uses the new values.
 */
package com.zalrevo.kriket.app.utils;

import com.zalrevo.kriket.app.helpers.AssetPropertyReader;

import java.util.Properties;

public class PropertiesUtils {
	/**
	 * Reader created once in the static block; it is kept only so the initial properties can be
	 * loaded.
	 */
	public static AssetPropertyReader propertyReader;
	/**
	 * Shared by every getter and replaceable via setProperties; a missing key yields null, which
	 * string concatenation turns into the text "null" inside a URL.
	 */
	public static Properties properties;
	
	/**
	 * Parses the "ads" value as an integer; new Integer throws NumberFormatException when the key
	 * is absent or the value is not a whole number.
	 */
	public static Integer getAdsDifference(){
		Properties prop = getProperties();
		return new Integer(prop.getProperty("ads"));
	}
	
	static {
		// Runs once during class initialization, before any static getter can read properties, so
		// the getters never see an unloaded set.
		propertyReader = new AssetPropertyReader();
		properties = propertyReader.getProperties("application.properties");
	}
	
	/**
	 * Stores the given reference as the shared set, so later changes to that object also show up
	 * in the URL getters.
	 */
	public static void setProperties(Properties properties) {
		PropertiesUtils.properties = properties;
	}
	
	public static Properties getProperties(){
		return properties;
	}
	
	/**
	 * Root prefix for most builders; its value must end with whatever separator the appended
	 * segments expect.
	 */
	public static String getBaseUrl(){
		return properties.getProperty("baseUrl");
	}
	
	/**
	 * Example: baseUrl "x/" plus app "y/" gives "x/y/", the prefix used by every app-level getter
	 * below.
	 */
	public static String getAppUrl(){
		return getBaseUrl() + properties.getProperty("app");
	}
	public static String getScope(){
		return properties.getProperty("scope");
	}
	public static String getContentType(){
		return properties.getProperty("content_type");
	}
	
	public static String getAccept(){
		return properties.getProperty("accept");
	}
	
	public static String getClientId(){
		return properties.getProperty("client_id");
	}
	
	public static String getClientSecret(){
		return properties.getProperty("client_secret");
	}
	
	public static String getAccountBaseUrl(){
		// Account-level prefix uses a fixed "app/rest/" segment instead of a property, so only
		// baseUrl changes it.
		return getBaseUrl() + "app/rest/";
	}
	
	public static String getMigrateUrl(){
		return getAccountBaseUrl() + properties.getProperty("migrate.fb");
	}
	
	public static String getLeagueUrl(){
		// Builds on getAppUrl; with baseUrl "x/", app "y/" and league "z/" the result is "x/y/z/".
		return getAppUrl() + properties.getProperty("league");
	}
	
	public static String getLeagueCheckUrl() {
		// Three layers deep: continuing the example above, check "c" gives "x/y/z/c".
		return getLeagueUrl() + properties.getProperty("check");
	}
	
	public static String getLeagueFilterUrl() {
		return getAppUrl() + properties.getProperty("league_filter");
	}
	
	public static String getSignInUrl(){
		return getBaseUrl() + properties.getProperty("sign_in");
	}
	
	public static String getSignUpUrl(){
		return getBaseUrl() + properties.getProperty("sign_up");
	}
	
	public static String getSignOutUrl() {
		return getBaseUrl() + properties.getProperty("sign_out");
	}
	
	public static String getCurrentUserUrl(){
		return getBaseUrl() + properties.getProperty("current_user");
	}
	
	public static String getUpdateCurrentUserUrl() {
		return getBaseUrl() + properties.getProperty("update_profile");
	}
	
	public static String getInviteMembersUrl() {
		// The invite and anonymous-member getters below all extend the league URL rather than the
		// app URL.
		return getLeagueUrl() + properties.getProperty("invite_member");
	}
	
	public static String getAnonymousUrl()  {
		return getLeagueUrl() + properties.getProperty("anonymous_member");
	}
	
	public static String getInviteAcceptUrl() {
		return getLeagueUrl() + properties.getProperty("invite_accept");
	}
	
	public static String getInviteRejectUrl() {
		return getLeagueUrl() + properties.getProperty("invite_reject");
	}
	
	public static String getLeaguesWithCountUrl() {
		return getAppUrl() + properties.getProperty("league_member_count");
	}
	
	public static String getMatchesUrl() {
		return getAppUrl() + properties.getProperty("matches");
	}
	
	public static String getMatchUrl() {
		return getAppUrl() + properties.getProperty("match");
	}
	
	public static String getBaseScoreCardUrl() {
		return getAppUrl() + properties.getProperty("match.scorecard");
	}
	
	public static String getRewardCoins() {
		return getAppUrl() + properties.getProperty("reward.coin");
	}
	
	public static String getRewardsClaimUrl() {
		return getAppUrl() + properties.getProperty("reward.claim");
	}
	
	public static String getRewardsGainUrl() {
		return getAppUrl() + properties.getProperty("reward.gainHistory");
	}
	
	public static String getSquadUrl() {
		return getAppUrl() + properties.getProperty("match.squad");
	}
	
	public static String getNotificationUrl() {
		return getAppUrl() + properties.getProperty("notification");
	}
	
	public static String getPerformerUrl() {
		return getAppUrl() + properties.getProperty("match.best_performer");
	}
	
	public static String getFantasyTeamUrl() {
		// Returns the raw property with no base or app prefix, so this value must already be a
		// complete URL.
		return properties.getProperty("fantasyTeam");
	}
	
	public static String getMergeUrl() {
		return getAccountBaseUrl() + properties.getProperty("merge.account");
	}
	
	public static String getVerifyNumberUrl() {
		return getBaseUrl() + properties.getProperty("verify.number");
	}
	
	public static String getupdateNumberUrl() {
		return getBaseUrl() + properties.getProperty("update_number");
	}
	
	public static String getCheckMobileStatusUrl() {
		return getBaseUrl() + properties.getProperty("check.status");
	}
	
	public static String getChangePasswordUrl() {
		return getBaseUrl() + properties.getProperty("change_password");
	}
	
	public static String getForgotPasswordUrl() {
		return getBaseUrl() + properties.getProperty("forgot_password");
	}
	
	public static String getTransactionUrl() {
		return getAppUrl() + properties.getProperty("transaction.history");
	}
	
	public static String getWalletUrl() {
		return getAppUrl() + properties.getProperty("user.wallet");
	}
	
	public static String getRedeemTypeUrl() {
		return getAppUrl() + properties.getProperty("redeem.type");
	}
	
	public static String getJoinClubUrl() {
		// Fixed path rather than a property lookup, appended to the app URL.
		return getAppUrl() + "account/transaction";
	}
	
	public static String getOrderByIdUrl() {
		return getAppUrl() + properties.getProperty("order.detail");
	}
}
