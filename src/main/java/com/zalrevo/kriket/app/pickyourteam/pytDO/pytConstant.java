/*
 * Gathers the pick-your-team constants: group labels, per-role minimum and maximum counts, the
 * tier counts, numeric role codes held as strings, a range separator and key names.
 */
package com.zalrevo.kriket.app.pickyourteam.pytDO;

public class pytConstant {

    public  static final String BATSMEN="Batsmen";
    public  static final String BOWLERS="Bowlers";
    public  static final String ALLROUNDERS="All Rndrs";
    public  static final String KEEPERS="Keepers";

    // basic count variables
    public static final int BATSMAN_MIN_COUNT = 4;
    /**
     * Adding the minimums gives 4 + 3 + 0 + 1 = 8, which is at most the total of 11, while the
     * maximums add up to 7 + 5 + 2 + 1 = 15.
     */
    public static final int BATSMAN_MAX_COUNT = 7;
    public static final int BOWLER_MIN_COUNT = 3;
    public static final int BOWLER_MAX_COUNT = 5;
    public static final int ALLROUNDER_MIN_COUNT = 0;
    public static final int ALLROUNDER_MAX_COUNT = 2;
    public static final int KEEPER_COUNT = 1;
    public static final int PER_TEAM_MAX_COUNT = 7;
    public static final int TOTAL_TEAM_MAX_COUNT = 11;

    // role types
    public static final int STANDARD_COUNT = 4;
    /**
     * The three tier counts add up to 4 + 5 + 2 = 11, the same as TOTAL_TEAM_MAX_COUNT.
     */
    public static final int PREMIUM_COUNT = 5;
    public static final int ELITE_COUNT = 2;

    //PLAYER ROLE...
    public static final String NONE_ROLE_STR = "1";
    /**
     * The role codes are the strings "1" to "6", so code that checks them must compare with equals
     * and not by number.
     */
    public static final String BATSMAN_STR = "2";
    public static final String BOWLER_STR = "3";
    public static final String WICKETKEEPER_STR = "4";
    public static final String WICKETKEEPER_BATSMAN_STR = "5";
    public static final String ALL_ROUNDER_STR = "6";


    // separator
    public static final String TO = " to ";

    //KEYS
    public static final String KEY_PYT_TYPE = "pytType";
    public static final String KEY_USER_PYT_TEAM_ID = "pytUserTeamId";
    public static final String KEY_MATCH_ID = "matchId";
    public static final String KEY_TEAM_1_ID = "team1";
    public static final String KEY_TEAM_2_ID = "team2";

}
