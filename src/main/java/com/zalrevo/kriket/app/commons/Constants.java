/*
 * Gathers app-wide constants: server result codes kept as strings, keys that select a request or
 * screen type, layout and cricket display numbers, and a map from one-letter group keys to group
 * names. Static final primitives and Strings are compile-time constants that callers inline, so
 * reading them does not initialize the class. Reading a non-constant field such as carouselHeight,
 * GRP_KEY_MAP or CLUBS_JOIN does initialize it. That computes the carousel heights from MyApp's
 * display metrics, so MyApp must have a context by then.
 */
package com.zalrevo.kriket.app.commons;

import android.util.TypedValue;

import com.zalrevo.kriket.app.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    /**
     * Numeric status codes are ints, while the server codes further down are Strings, so those
     * must be compared with equals on their text.
     */
    public static final int CURRENTUSERSUCCESSCODE = 201;
    public static final String SUCCESS_RESPONSE = "000";
    public static final int PERMILLISECOND = 1000;
    public static final int NUMBEROFVIEWS = 5;
    public static final int SIGNINSUCESSCODE = 200;
    public static final int INVALIDCREDENTIALCODE = 400;
    public static String STATIC_INFO = "STATIC_INFO";
    public static final String RECHARGE = "Recharge";
    public static final String SIGNIN = "SignIn";
    public static final String AUTO_SIGNIN = "Auto SignIn";
    public static final String REDIRECT = "Redirect";
    /**
     * Scale for fill percentages. The clubs adapter computes fill * 100 / size, so 4 of 20 gives
     * 20.
     */
    public static final int PERCENTAGE = 100;

    public static final String LEAGUE_FILLED = "103";

    // FORM VALIDATION
    public static final String NAME_FILTER_PATTERN = "^[a-zA-Z]+([a-zA-Z\\s'])*";
    public static final int MAX_AGE_LIMIT = 13;
    public static final String NO_CONTENT = "001";

    /**
     * Account Creation
     **/
    public static final String ACCOUNT_RETRIEVAL_FAILED = "1000";
    public static final String MERGE_POSSIBLE = "1001";
    public static final String MERGE_NOT_POSSIBLE = "1002";
    public static final String INVALID_PASSWORD = "1003";
    public static final String INVALID_MOBILE_NUMBER = "1004";
    public static final String MOB_NUM_VERF_PENDING = "1005";
    public static final String MOB_NUM_VERF_FAILED = "1006";
    public static final String PROCESS_FAILED = "1007";
    public static final String ACCOUNT_NOT_VERIFIED = "1008";
    public static final String ACCOUNT_NOT_FOUND = "1009";
    public static final String DUPLICATE_CREDENTIAL = "1010";
    public static final String INVALID_EMAIL_ID = "1011";
    public static final String VALUE_NULL = "1012";
    public static final String VIRTUAL_NUMBER = "1013";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one day. It is evaluated in int arithmetic
     * and fits below the int limit of about 2.1 billion.
     */
    public static final long PYT_OFFSET_VALUE = 24 * 60 * 60 * 1000;

    public static final String SESSION_EXPIRED = "SESSION EXPIRED";
    /**
     * Club and match errors are three-digit Strings. The clubs adapter turns MAX_TEAMS_CLUBBED and
     * MATCH_STARTED into localized messages.
     */
    public static final String TEAM_ALREADY_CLUBBED = "104";
    public static final String INVALID_JOIN_CODE = "101";
    public static final String MULTIPLE_TEAM_NOT_ALLOWED = "105";
    public static final String INVALID_CLUB_CONFIG_ID = "102";
    public static final String PYT_NOT_OPENED = "106";
    public static final String INVALID_CREDENTIALS = "107";
    public static final String INVALID_INPUT = "108";
    public static final String MAX_TEAM_COUNT_REACHED = "109";
    public static final String MATCH_STARTED = "110";
    public static final String MATCH_NOT_STARTED = "111";
    public static final String INVALID_SOURCE_TEAM_ID = "112";
    public static final String INVALID_TEAM_ID = "113";
    public static final String BELOW_ALLOWABLE_AGE = "114";
    public static final String MAX_TEAMS_CLUBBED = "115";
    public static final String SERVER_DOWN = "10";
    public static final String CREATE_TRANSACTION_FAILURE = "307";
    public static final String UPDATE_TRANSACTION_FAILURE = "308";
    public static final String ORDER_CREATION_FAILED = "309";
    public static final String BANK_ACC_NOT_VERIFIED = "310";
    public static final String INVALID_BANK_ACCOUNT_ID = "311";
    public static final String ERROR_MERGED = "MERGED";
    public static final String ERROR_MIGRATED = "MIGRATED";
    public static final String ERROR_PROHIBITED = "PROHIBITED";
    /**
     * Matched as text against the socket error names ECONNREFUSED, ENETUNREACH and EAI_NODATA.
     */
    public static final String KRIKET_SERVERDOWN_CODE = "ECONNREFUSED";
    public static final String NETWORK_UNREACHABLE_CODE = "ENETUNREACH";
    public static final String NETWORK_NODATA_CODE = "EAI_NODATA";
    public static final int NETWORK_DOWN_CODE = 99;
    public static final String NOTI_UNREAD = "unRead";
    public static final String NOTI_READ = "read";
    public static final String NOTI_ALL = "all";

    /**
     * Keys naming a data or screen type. Some of them are non-final, so code can reassign them at
     * runtime.
     */
    public static final String LEADERBOARD = "LEADERBOARD";
    public static final String LEADERBOARD_MATCH_CANCEL = "LEADERBOARD_MATCH_CANCEL";
    public static final String PYT = "PYT";
    public static final String SERIESLIST = "SERIESLIST";
    public static final String BATTING = "BATTING";
    public static final String BOWLING = "BOWLING";
    public static final String FIELDING = "FIELDING";
    public static String SCORECARD = "SCORECARD";
    public static String MATCH_LIST_COUNT = "MATCHLISTCOUNT";
    public static String MATCH_LIST = "MATCHLIST";
    public static String PYT_MATCHES = "PYT_MATCHES";
    public static final String LMSUMMARY = "LESULTMATCH";
    public static final String RMSUMMARY = "RESULTMATCH";
    public static String COMMENTARY = "COMMENTARY";
    public static String CLUBS = "CLUBS";
    public static final String MANOFTHEMATCH = "MANOFTHEMATCH";
    public static String MATCH_DYNAMIC_HEADER = "MATCH_DYNAMIC_HEADER";
    public static final String BASESCORECARD = "BASESCORECARD";
    public static final String FULLSCORECARD = "FULLSCORECARD";
    public static final String CURRENTPARTNERSHIP = "CURRENTPARTNERSHIP";
    public static final String SQUAD = "SQUAD";

    /**
     * Request action keys. The clubs adapter passes CLUBS_JOIN as the first argument of its join
     * task.
     */
    public static String CLUBS_CREATE = "CLUBS_CREATE";
    public static String CLUBS_JOIN = "CLUBS_JOIN";
    public static String CLUB_MEMBERS = "CLUB_MEMBERS";
    public static String CLUB_CHANGE_TEAM = "CLUB_CHANGE_TEAM";
    public static String CLUB_RANK = "CLUB_RANK";
    public static String PUBLIC_CLUB = "PUBLIC_CLUB";
    public static String TEAM_DELETE = "TEAM_DELETE";
    public static String PICK_MY_TEAM = "PICK_MY_TEAM";
    public static String PICK_FRIEND_TEAM = "PICK_FRIEND_TEAM";
    public static String CLONE_TEAM = "CLONE_TEAM";
    public static String GET_OTP = "GET_OTP";
    public static String SEND_OTP = "SEND_OTP";
    public static String GET_EMAIL = "GET_EMAIL";
    public static String SEND_EMAIL = "SEND_EMAIL";
    public static String UPDATE_EMAIL = "UPDATE_EMAIL";
    public static final String SUCCESS = "Sucess";
    public static final String FAILURE = "Failure";
    /**
     * A value of 40 becomes 80 under NORMAL_BOOST_MUL, 70 under DELAYED_BOOST_MUL and stays 40
     * under NO_BOOST_MUL.
     */
    public static final double NO_BOOST_MUL = 1.0;
    public static final double NORMAL_BOOST_MUL = 2.0;
    public static final double DELAYED_BOOST_MUL = 1.75;
    public static final String BOOST_YES = "Y";
    public static final String BOOST_NO = "N";
    public static final String BOOST_DELAYED = "D";

    /**
     * One-letter group keys. GRP_KEY_MAP below resolves each to its long name.
     */
    public static final String NONE_GRP = "n";
    public static final String STANDARD_GRP = "s";
    public static final String PREMIUM_GRP = "p";
    public static final String ELITE_GRP = "e";
    public static final String NONE_GROUP = "none";
    public static final String STANDARD = "standard";
    public static final String PREMIUM = "premium";
    public static final String ELITE = "elite";
    public static final int ELITE_POINT = 0;
    public static final int PREMIUM_POINT = 0;
    public static final int STANDARD_POINT = 0;
    public static final String fb = "facebook";
    public static final String FBLOGINFAILED = "CLOSED_LOGIN_FAILED";
    /**
     * Double-brace initialization creates an anonymous ArrayList subclass. The reference is final,
     * but the list itself can still be changed. Sizes ascend: 2, 5, 10, 20.
     */
    public static final List<Long> CLUB_MEMBERS_SIZE = new ArrayList<Long>() {{
        add(2l);
        add(5l);
        add(10l);
        add(20l);
    }};
    public static final Integer CLUB_NAME_MAX_LENGTH = 25;
    public static final int AUTOREFRESHSECONDS = 30;
    /**
     * Equal to the Android LayoutParams values for WRAP_CONTENT (-2) and MATCH_PARENT (-1).
     */
    public static final int WRAP_CONTENT = -2;
    public static final int MATCH_PARENT = -1;
    /**
     * Equal to LinearLayout's HORIZONTAL (0) and VERTICAL (1) orientation values.
     */
    public static final int HORIZANTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Example: 20 balls is 20 / 6 = 3 overs plus 20 % 6 = 2 balls.
     */
    public static final int BALLSPEROVER = 6;
    /**
     * Strike rate is runs per 100 balls, e.g. 45 runs off 30 balls gives 45 * 100 / 30 = 150.
     */
    public static final int BATSMANSTRIKERATE = 100;
    public static final int STRIKERATEPERCENTAGE = 100;
    public static final boolean ISAUTOREFRESH = true;
    public static int ITEMCOUNT = 5;
    public static final int NOOFDECIMAL = 2;
    public static final int NETWORKUNAVAILABLE = -1;
    public static final int SESSIONEXPIREDCODE = 401;
    public static final String NOTI_LEAGUE = "league";
    public static final String NOTI_POINTS = "points";
    /**
     * If String.split is used with CLAIM_SEPARATOR, the "*" must be quoted, because split takes a
     * regular expression and an unquoted "*" is a quantifier there.
     */
    public static final String REWARD_AMOUNT_SEPARATOR = ":";
    public static final String SERIES_MATCH_REWARDS_SEPERATOR = ":";
    public static final String CLAIM_SEPARATOR = "*";
    public static final String CLAIM_SEPARATOR_TODISPLAY = " - ";
    public static final int ADS_NUMBER = 1;

    public static final Long REWARD_SERIES_WINNER = 1L;
    public static final Long REWARD_REASON_MATCH = 2L;
    public static final Long REWARD_REASON_SERIES = 3L;

    /**
     * The top of the drawable level range, reached by the adapter when a club is 100 percent full
     * (100 * 100).
     */
    public static final int MAX_IMAGE_LEVEL = 10000;
    public static final int FIXED_IMG_HEIGHT = 48;
    public static final int FIXED_IMG_WIDTH = 48;
    public static final int FIXED_BORDER = 3;
    public static final int USER_NAME_MAX_LENGTH = 25;
    public static final int Max_PAGER = 5;

    // PYT team actions
    public static final int PYT_NEW_TEAM = 1;
    public static final int PYT_EDIT_TEAM = 2;
    public static final int PYT_ATTACH_TEAM = 3;


    /**
     * Converts dp to pixels when the class is initialized and truncates the result: 12 dp at
     * density 2.0 gives 24 px, and at density 1.5 gives 18 px. If MyApp.getContext() returns null
     * here, class initialization fails with ExceptionInInitializerError.
     */
    public static final int selectedCarouselHeight = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, MyApp.getContext().getResources()
                    .getDisplayMetrics());
    public static final int carouselHeight = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, MyApp.getContext().getResources()
                    .getDisplayMetrics());

    /**
     * A mutable HashMap that the static block below fills after this initializer runs, because
     * static initializers run in textual order. Example: "p" maps to "premium", and an unknown key
     * gives null.
     */
    public static Map<String, String> GRP_KEY_MAP = new HashMap<>();

    static {
        GRP_KEY_MAP.put(ELITE_GRP, ELITE);
        GRP_KEY_MAP.put(PREMIUM_GRP, PREMIUM);
        GRP_KEY_MAP.put(STANDARD_GRP, STANDARD);
        GRP_KEY_MAP.put(NONE_GRP, NONE_GROUP);
    }

}
