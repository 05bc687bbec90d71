/*
 * Team-composition limits held as instance constants, so reading them needs a PlayerUtils object;
 * only TAG is static.
 */
package com.zalrevo.kriket.app.helpers;

public class PlayerUtils {
    public final static String TAG = "Kriket";

    public final int MIN_BOWLER = 3;
    public final int MIN_BATSMAN = 4;
    public final int MIN_ALL_ROUNDER = 1;
    public final int MIN_WICKET_KEEPER = 1;

    public final int MAX_BOWLER = 5;
    public final int MAX_BATSMAN = 7;
    public final int MAX_ALL_ROUNDER = 2;
    public final int MAX_WICKET_KEEPER = 1;
    public final int MAX_GROUP1 = 2;
    public final int MAX_GROUP2 = 5;
    public final int MAX_GROUP3 = 4;
    public final int MAX_PLAYER_COUNT_PER_TEAM = 7;

    /**
     * The role minimums above add up to 3+4+1+1 = 9, two short of this total.
     */
    public final int TOTAL_TEAM__PLLAYER_COUNT = 11;

}
