package com.valravik.android.constants;

import java.util.Calendar;

/**
 * Every member is static, so the class is used only through its name, as Constants.SOME_FIELD. It
 * declares no constructor, so the compiler supplies a public no-argument one.
 */
public class Constants {

    /**
     * The year comes from Calendar.getInstance() in the default time zone and locale while the
     * class initializer runs, so the text stays fixed for the life of the process. A process still
     * running across New Year keeps the old year until it restarts. Because the expression is not
     * a compile-time constant, callers read the field at run time rather than having it inlined.
     */
    public static final String COPYRIGHT_MSG = "Pyze - Brilliant Mobile Outcomes | www.mobile-outcomes.example | All rights reserved | 2013 - " + Calendar.getInstance().get(Calendar.YEAR);

    /**
     * The angle brackets and braces are literal characters in the message. It is not a format
     * pattern, so nothing in it is replaced.
     */
    public static final String NO_API_KEY_ERROR_MSG = "pyze app key needs to be set in manifest as follows: <application>...<metadata android:name=com.valravik.appKey android:value={Server assigned key}/>...</application>";

    /**
     * Each PREF_ or PREFS_ constant in this class holds a different string, so no two of them name
     * the same stored entry. Keys are compared as exact, case-sensitive text.
     */
    public static final String PREF_HAS_CALLED_GO_METHOD = "has_called_go_method";

    public static final String HAS_CALLED_GO_METHOD_ERROR_MSG = "go has already been called and Pyze is initialized with key from manfiest";

    public static final String PREF_INSTALLED = "installed";

    /**
     * The value is TABLE_INSTALLATION's string with the suffix _saved appended.
     */
    public static final String PREF_INSTALLATION_INFO_SAVED = "_Installation_saved";

    public static final String PREFS_DEVICE_ID = "device_id";

    public static final String PREFS_LAST_ACTIVITY = "last_activity";

    public static final String PREFS_PRINT_LOG = "print_logs";

    public static final String PREFS_PYZE_VERSION = "pyzeVersion";

    public static final String PREFS_APP_BUILD_VERSION_CODE = "appBuildVersionCode";

    public static final String PREFS_APP_BUILD_VERSION_NAME = "appBuildVersionName";

    public static final String PREFS_OS_VERSION = "osVersion";

    /**
     * The next four values are this one with a single lowercase letter in front. That letter alone
     * keeps them apart from this key and from one another.
     */
    public static final String PREFS_LAST_SEEN = "lastSeen";

    public static final String PREFS_MONTHLY_LAST_SEEN = "mlastSeen";

    public static final String PREFS_WEEKLY_LAST_SEEN = "wlastSeen";

    public static final String PREFS_QUARTERLY_LAST_SEEN = "qlastSeen";

    public static final String PREFS_ALL_LAST_SEEN = "alastSeen";


    public static final String PREFS_NUM_LAUNCHES = "numLaunches";

    public static final String PREFS_LAST_USAGE_DAY = "lastUsageDay";

    public static final String PREFS_THREE_USAGE_DAYS = "launched3Days";

    public static final String PREFS_FIVE_USAGE_DAYS = "launched5Days";

    public static final String PREFS_SEVEN_USAGE_DAYS = "launched7Days";

    public static final String PREFS_LAST_DAYS_USED = "lastDaysUsed";

    /**
     * The L7 in these values is part of the exact key text and must be kept as written.
     */
    public static final String PREFS_TWO_USAGE_DAYS_IN_L7 = "twoDaysInL7";

    public static final String PREFS_THREE_USAGE_DAYS_IN_L7 = "threeDaysInL7";

    public static final String PREFS_LOCAL_HOUR_ACTIVE = "localHourActive";

    public static final String PREFS_PYZE_APP_KEY = "pyzeAppKey";

    /**
     * These three values share only their numbers with k_ActivationUsageMsgU15, U30 and U60
     * further down. The texts differ, so a value stored under one is never found under the other.
     */
    public static final String PREFS_U15M = "u15m";
    public static final String PREFS_U30M = "u30m";
    public static final String PREFS_U60M = "u60m";

    /**
     * The long name written here is what this constant holds. The short key
     * k_AggregateSecondsScreenTime holds the three-letter string instead, so the stored name and
     * the record key are different texts.
     */
    public static final String PREFS_AGGREGATE_SCREEN_TIME = "aggregateSecondsScreenTime";

    public static final String PREFS_UUID = "uuid64";

    public static final String PREFS_UUID2 = "uuid2_64";

    /**
     * As a String constant it is inlined into callers. Any code comparing a stored key against it
     * must use equals, since a string read back at run time is a different object.
     */
    public static final String PREFS_FCM_TOKEN = "fcmToken";

    /**
     * Holds the same text as Extra.SENDER_ID, so a lookup through either name reaches the same
     * entry.
     */
    public static final String PREFS_GCM_SENDER_ID = "senderId";

    /**
     * The lowercase f here makes this a different string from k_PyzeEventFlow, whose value is
     * eventFlow. Case-sensitive comparison never treats the two as equal.
     */
    public static final String PREFS_EVENT_FLOW = "eventflow";

    public static final String PREFS_ENABLE_PUSH = "enablePush";

    /**
     * This value and the next one are the same text as k_ScreenFlow and k_SceneFlow. One string
     * therefore serves as both the stored key and the record key, and renaming only one side
     * splits them.
     */
    public static final String PREF_SCREEN_FLOW = "screenFlow";

    public static final String PREF_SCENE_FLOW = "sceneFlow";

    /**
     * This table name is spelled out in full, unlike the one-letter table names that follow.
     */
    public static final String TABLE_INSTALLATION = "_Installation";

    /**
     * This t is also the value of k_TableName. A record that maps k_TableName to TABLE_TRAITS
     * therefore has t as both its key and its value.
     */
    public static final String TABLE_TRAITS = "t";

    public static final String TABLE_STATES = "s";

    public static final String TABLE_INSTALLS = "i";

    public static final String TABLE_EVENTS = "e";

    public static final String TABLE_MESSAGE = "m";

    public static final String TABLE_NOTIFICATIONS = "n";

    /**
     * The one-letter table values t, s, i, e, m, n, l, u and a are all distinct. TABLE_LOCATION's
     * l is also the value of State.ON_LAUNCH.
     */
    public static final String TABLE_LOCATION = "l";

    public static final String TABLE_USER = "u";

    /**
     * TABLE_ATTRIBUTION and OS_NAME_ID below both hold the single letter a.
     */
    public static final String TABLE_ATTRIBUTION = "a";

    /**
     * Kept as a String, so comparing it with another version through compareTo goes character by
     * character. By that order "11" sorts before "9".
     */
    public static final String PYZE_DATA_VERSION = "11";

    public static final String OS_NAME_ID = "a";

    /**
     * A dotted version held as text. Ordering two such versions needs the parts split and compared
     * as numbers, because plain string order puts "4.10.0" before "4.5.0".
     */
    public static final String PYZE_SDK_VERSION = "4.5.0";

    /**
     * A two-letter marker string. Tests against it must use equals rather than ==, because a value
     * built or read at run time is a separate object.
     */
    public static final String DONT_HAVE_PERMISSION = "NA";

    public static final int MAX_ATTRIBUTES = 100;

    /**
     * Declared as the Boolean wrapper rather than boolean, so it is not a compile-time constant. A
     * condition on it unboxes at run time, and the compiler keeps both branches.
     */
    public static final Boolean LOGS_ENABLED = true;

    public static final String PYZE_PREFS = "pyze";

    /**
     * Its value differs from the PREFS_ app-key constant's value only in the case of the first
     * letter. Both are case-sensitive, so they stay separate names.
     */
    public static final String PYZE_MANIFEST_KEY = "PyzeAppKey";

    /**
     * A lookup of this name finds an entry only when the spelling and case match exactly.
     */
    public static final String PYZE_MANIFEST_DEVMODE = "devmode";

    /**
     * The value is the upper-case form of PYZE_NOTIFICATION_ICON's value. The constant below is
     * that same base with the suffix _transperent.
     */
    public static final String PYZE_NOTIFCIATION_MANIFEST_KEY = "PYZE_NOTIFICATION_ICON";

    public static final String PYZE_NOTIFICATION_ICON = "pyze_notification_icon";

    public static final String PYZE_NOTIFICATION_ICON_TRANSPERENT = "pyze_notification_icon_transperent";


    /**
     * The name here ends in PAK_NAME, but the text it holds is previousAppKey. Code should go by
     * the value.
     */
    public static final String PREVIOUS_PAK_NAME = "previousAppKey";

    /**
     * This and the six fields after it are not final. Any code can reassign them at run time, and
     * every later reader then sees the new value. They are also not inlined into callers. If this
     * separator is passed to String.split, it must be wrapped with Pattern.quote, because $ is a
     * regex anchor and an unquoted "$$" matches only the end of the input.
     */
    public static String screenSeparator = "$$";

    /**
     * The tilde has no special meaning in Java regular expressions, so this separator splits as
     * literal text.
     */
    public static String screenAndSecondsSeparator = "~~";

    public static String SCREEN = "screen";

    /**
     * Holds the same text as k_SECONDS, seconds, so a map keyed by both ends up with a single
     * entry.
     */
    public static String SCENE_SECONDS = "seconds";

    public static int PYZE_LOCAL_NOTIFICATION_ID = 101;

    /**
     * 7200 equals 2 × 60 × 60. As milliseconds it is 7,200,000, which still fits in an int.
     */
    public static int TWO_HOURS_IN_SECONDS = 7200;

    /**
     * 300 equals 5 × 60. Multiplying by 1000 gives 300,000 milliseconds.
     */
    public static int FIVE_MIN_IN_SECONDS = 300; // Activation Duration of 5 minutes


    // DeepLink protocols
    public enum DeeplinkStatus {
        /**
         * ordinal() and values() follow declaration order, so these three constants are 0, 1 and
         * 2. Inserting a constant earlier in the list shifts every later ordinal.
         */
        PyzeDeepLinkNotProvided,
        PyzeDeepLinkCallSuccessfull,
        PyzeDeepLinkCallFailed;
    }


    // Start of short keys
    public static final String k_TableName = "t";
    /**
     * Within this block, down to k_screenWidthInches, every value is a different string, so the
     * keys never overwrite each other in one map.
     */
    public static final String k_AppBuildVerisonCode = "rv";
    public static final String k_AppBuildVerisonName = "av";
    public static final String k_AppOsVersion = "ov";
    public static final String k_AndroidDeviceid = "adi";
    public static final String k_AdvertisingId = "adv";
    public static final String k_AppPackage = "pkg";
    public static final String k_Reachability = "reachability";
    public static final String k_NewInstallAppName = "an";
    public static final String k_AndroidDeviceSerial = "ads";
    public static final String k_MEMSize = "mem";
    public static final String k_OsName = "os";
    public static final String k_DeviceMacAddress = "dma";
    public static final String k_Imei = "imei";
    /**
     * The leading tilde is part of the key, as it is in k_PyzeVersionNumberKey and
     * PyzeIdentityKeys.USER_ID.
     */
    public static final String k_PhoneCapable = "~p";
    public static final String k_AndroidRat = "dcap";
    public static final String k_screenWidthPixel = "sw";
    public static final String k_screenHeightPixel = "sh";
    public static final String k_DeviceType = "typ";
    public static final String k_DeviceModel = "mdl";
    public static final String k_DeviceProduct = "prd";
    public static final String k_DeviceManufacturer = "man";
    public static final String k_Dpi = "dpi";
    public static final String k_screenLayoutSize = "sls";
    public static final String k_screenHeightInches = "shi";
    public static final String k_screenWidthInches = "swi";

    public static final String k_OldPAK = "oldPAK";

    public static final String k_PushNotificationToken = "registrationToken";

    public static final String k_Elapsed_Time = "elapsedSeconds";

    public static final String k_Imsi = "imsi";
    public static final String k_CarrierIsoCountryCode = "ccc";
    public static final String k_CarrierMccMnc = "cmm";
    public static final String k_CarrierName = "cn";
    public static final String k_FbAttribution = "fb";

    public static final String k_IsDeviceRooted = "jb";

    public static final String k_LocaleCountry = "lco";
    public static final String k_LocaleLanguage = "lan";
    public static final String k_LocaleRegion = "lrg";

    public static final String k_LocalCalendar = "lca";
    public static final String k_AgentCollectionEpoch = "ace";
    public static final String k_agentSentEpoch = "sentEpoch";
    public static final String k_PyzeAppInstanceId = "paid";
    public static final String k_PyzeAppInstanceId_2 = "paid2";


    public static final String k_LocalDeviceTime = "ldt";
    public static final String k_PyzeVersionNumberKey = "~v";
    public static final String k_PyzeAppKey = "pak";
    public static final String k_PyzeMessageId = "msg_id";


    public static final String k_ActivationUsageMsgU15 = "aggregateUsageExceeds15Min";
    public static final String k_ActivationUsageMsgU30 = "aggregateUsageExceeds30Min";
    public static final String k_ActivationUsageMsgU60 = "aggregateUsageExceeds60Min";

    public static final String k_AggregateSecondsScreenTime = "asst"; // aggregateSecondsScreenTime

    public static final String k_LaunchAndOrResumeCount = "launchAndOrResumeCount";

    public static final String k_LaunchAndOrResumeCountValue = "";

    /**
     * Same text as PREFS_LAST_SEEN, so the same string names both the stored entry and the record
     * field.
     */
    public static final String k_LastSeen = "lastSeen"; // lastSeen

    public static final String k_ScreenFlow = "screenFlow"; // screenFlow

    public static final String k_SceneFlow = "sceneFlow"; // sceneFlow


    public static final String k_ActivationUsageMsgUD3 = "firstTimeAppUsedFor3UniqueDays";
    public static final String k_ActivationUsageMsgUD5 = "firstTimeAppUsedFor5UniqueDays";
    public static final String k_ActivationUsageMsgUD7 = "firstTimeAppUsedFor7UniqueDays";

    public static final String k_ActivationUsageMsgB2DinL7 = "firstTimeAppUsedFor2DaysInLast7Days";
    public static final String k_ActivationUsageMsgB3DinL7 = "firstTimeAppUsedFor3DaysInLast7Days";

    public static final String k_SevenDays = "sevenDays";

    public static final String k_ActivationLaunchC5 = "session5th";
    public static final String k_ActivationLaunchC10 = "session10th";
    public static final String k_ActivationLaunchC3 = "session3rd";


    public static final String k_NewState = "newState";
    public static final String k_BatteryLevel = "batteryLevel";
    public static final String k_BatteryState = "batteryState";

    public static final String k_UserMEM = "umem";

    public static final String k_CurrentWifiSSID = "cssid";
    public static final String k_CurrentWifiBSSID = "cbssid";

    public static final String k_Uptime = "upTime";
    public static final String k_ElaspRealTime = "elapsedRealTime";
    public static final String k_Orientation = "orientation";
    public static final String k_Brightness = "brightness";

    public static final String k_FreeMem = "fmem";

    /**
     * The value here is localHourActivity, which is a different string from the localHourActive
     * held by the PREFS_ constant above.
     */
    public static final String k_LocalHourActivity = "localHourActivity";
    public static final String k_HourlyActivity = "hourlyActivity";
    public static final String k_DailyActivity = "dailyActivity";
    public static final String k_MonthlyActivity = "monthlyActivity";
    public static final String k_QuarterlyActivity = "quarterlyActivity";
    public static final String k_WeekActivity = "weeklyActivity";

    public static final String k_local_time_zone = "ltz";

    /**
     * mid and cid recur as k_MID, k_CID and as the ids in Extra, Push and InApp. Every one of
     * these names resolves to the same two strings.
     */
    public static final String k_IN_APP_MID = "mid";

    public static final String k_IN_APP_CID = "cid";

    public static final String k_PyzeEvent = "event";

    public static final String k_PyzeEventFlow = "eventFlow";


    public static final String k_NETWORK = "network";

    public static final String k_REQUEST_COUNT = "requestCount";

    public static final String k_SCREEN_NAME = "screenName";

    public static final String k_RESPONSE_CODE = "responseCode";

    public static final String k_RESPONSE_COUNT = "responseCount";

    public static final String k_LOAD_COUNT = "loadCount";

    /**
     * k_GAME_LEVEL holds this same text, level.
     */
    public static final String k_LEVEL = "level";

    public static final String k_ITEM_SELECTED = "itemSelected";

    public static final String k_COINS = "coins";

    /**
     * source is also the value of k_SOCIAL_SOURCE and k_ATTRIBUTION_SOURCE. The three names cannot
     * sit side by side in one map. k_SOURCE_VALUE on the next line is paired with this key by its
     * name.
     */
    public static final String k_SOURCE_KEY = "source";
    public static final String k_SOURCE_VALUE = "pyzeAndroidAgent";

    /**
     * type is also held by k_MSG_TYPE and k_GAME_TYPE.
     */
    public static final String k_TYPE = "type";
    public static final String k_FAIL_REASON = "failReason";

    public static final String k_ARTICLES_READ = "articlesRead";

    public static final String k_VIDEOS_WATCHED = "videosWatched";

    public static final String k_GAMES_PLAYED = "gamesPlayed";

    public static final String k_ITEMS_VIEWED = "itemsViewed";


    // ad attributions.
    public static final String k_AD_NETWORK = "ename";

    /**
     * The string written under this name is reqId. Code should go by that value, not by the
     * constant's name.
     */
    public static final String k_AD_APP_SCREEN = "reqId";

    public static final String k_AD_SIZE = "adSize";

    public static final String k_AD_TYPE = "adtype";

    public static final String k_AD_RESULT = "result";

    /**
     * success is also the value of k_SUCCESS and k_GAME_SUCCESS.
     */
    public static final String k_AD_SUCCESS = "success";

    public static final String k_AD_CODE = "adcode";

    public static final String k_AD_ERROR_CODE = "errcode";


    // message tracking.
    public static final String k_MSG_UNIQUE_ID = "uniqueId";
    public static final String k_MSG_TYPE = "type";


    // Social Interactions
    public static final String k_SOCIAL_NETWORK_NAME = "socialNetworkName";


    public static final String k_SOCIAL_CONTENT_REFERENCE = "contentReference";

    /**
     * category is shared with k_DISCOVERY_CATEGORY.
     */
    public static final String k_SOCIAL_CATEGORY = "category";

    public static final String k_SOCIAL_SOURCE = "source";

    // Discovery
    public static final String k_DISCOVERY_LATENCY = "latency";

    /**
     * searchString is shared with k_CART_SEARCH_STRING and k_CONTENT_SEARCH_STRING.
     */
    public static final String k_DISCOVERY_SEARCH_STRING = "searchString";

    public static final String k_DISCOVERY_CATEGORY = "category";

    /**
     * uniqueDealID ends in capital ID, while k_CART_UNIQUE_DEAL_ID ends in Id. Because comparison
     * is case-sensitive, these are two distinct keys.
     */
    public static final String k_DISCOVERY_UNIQUE_DEAL_ID = "uniqueDealID";

    public static final String k_DISCOVERY_RECOMMENDATION_ID = "uniqueRecommendationID";

    public static final String k_DISCOVERY_RANGE_START = "rangeStart";

    public static final String k_DISCOVERY_RANGE_END = "rangeEnd";


    //CURATED_LIST
    public static final String k_CURATED_LIST_UNIQUE_ID = "uniqueCuratedListID";
    public static final String k_CURATED_LIST_TYPE = "curatedListType";
    public static final String k_CURATED_LIST = "curatedList";
    public static final String k_CURATED_LIST_CREATOR = "curatedListCreator";
    public static final String k_ITEM_CATEGORY = "itemCategory";
    public static final String k_ITEM_ID = "itemID";


    // Wish List
    public static final String k_WISH_LIST_UNIQUE_ID = "uniqueWishListId";
    /**
     * The lowercase t in wishListtype is part of the exact key text.
     */
    public static final String k_WISH_LIST_TYPE = "wishListtype";


    //Beacons
    public static final String k_BEACON_UUID = "iBeaconUUID";

    public static final String k_BEACON_MAJOR = "iBeaconMajor";

    public static final String k_BEACON_MINOR = "iBeaconMinor";

    /**
     * The proximity, action id and region id values drop the prefix that the UUID, major and minor
     * values carry.
     */
    public static final String k_BEACON_PROXIMITY = "proximity";

    public static final String k_BEACON_ACTION_ID = "actionId";

    public static final String k_BEACON_UNIQUE_REGION_ID = "uniqueRegionIdentifier";


    //Cart

    public static final String k_CART_ID = "cartId";

    public static final String k_CART_SHARED_WITH = "sharedWith";

    public static final String k_CART_SEARCH_STRING = "searchString";

    public static final String k_CART_PREV_ORDER_ID = "previousOrderId";

    public static final String k_CART_UNIQUE_DEAL_ID = "uniqueDealId";

    public static final String k_CART_UNIQUE_SUBSCRIPTION_ID = "uniqueSubscriptionId";


    //COMMERCE

    public static final String k_ITEM_SKU = "itemSKU";


    /**
     * rating is also held by k_CONTENT_RATING and k_RATING.
     */
    public static final String k_ITEM_RATING = "rating";

    public static final String k_APP_SCREEN_REQUESTED_FROM_ID = "appScreenRequestFromId";

    public static final String k_PRICE = "price";

    /**
     * The key text names ISO 4217, the standard of three-letter currency codes such as EUR.
     */
    public static final String k_CURRENCY = "currencyISO4217Code";

    public static final String k_ITEM = "item";

    public static final String k_ITEM_NAME = "itemName";

    public static final String k_ITEM_TYPE = "itemType";

    public static final String k_QUANTITY = "quantity";

    public static final String k_SUCCESS = "success";

    public static final String k_SUCCESS_OR_ERROR_CODE = "successOrErrorCode";


    // Content Management.

    public static final String k_CONTENT_NAME = "contentName";

    public static final String k_CONTENT_CATEGORY = "contentCategory";

    public static final String k_CONTENT_ID = "contentId";

    public static final String k_CONTENT_SEARCH_STRING = "searchString";

    public static final String k_CONTENT_RATING = "rating";

    public static final String k_CONTENT_PERCENT = "percent";

    // Game Tracking.
    public static final String k_GAME_LEVEL = "level";

    public static final String k_GAME_SCORE = "score";

    public static final String k_GAME_SUCCESS = "success";

    public static final String k_GAME_TYPE = "type";

    public static final String k_GAME_VALUE = "value";

    public static final String k_GAME_UNIQUE_ITEM_ID = "uniqueItemId";

    /**
     * The capital Y makes itemTYpe a different key from k_ITEM_TYPE's itemType.
     */
    public static final String k_GAME_ITEM_TYPE = "itemTYpe";

    public static final String k_GAME_UNIQUE_ACHIEVEMENT_ID = "uniqueAchievementId";

    public static final String k_GAME_HELP_TOPIC_ID = "helpTopicId";

    public static final String k_GAME_TUTORIAL_ID = "tutorialId";

    public static final String k_GAME_LEVELS_PLAYED = "levelsPlayed";

    public static final String k_GAME_LEVELS_WON = "levelsWon";


    // Revenue tracking
    public static final String k_REVENUE = "revenue";
    public static final String k_REVENUE_PAYMENT_INSTRUMENT = "paymentInstrument";

    // Drone

    public static final String k_OVERALL_STATUS = "overallStatus";

    public static final String k_STORAGE_STATUS = "storageStatus";

    public static final String k_DRONE_BATTERY = "droneBatteryChargePercent";

    public static final String k_DEVICE_BATTERY = "deviceBatteryChargePercent";

    public static final String k_CALIBRATION_STATUS = "calibrationStatus";

    public static final String k_GPS_STATUS = "gpsStatus";

    public static final String k_ROLL_STATUS = "rollStatus";

    public static final String k_PITCH_STATUS = "pitchStatus";

    public static final String k_YAW_STATUS = "yawStatus";

    public static final String k_THROTTLE_STATUS = "throttleStatus";

    public static final String k_TRIMMING_SETTINGS = "trimmingSettings";

    public static final String k_MEMORY_LEFT_IN_KB = "memoryLeftInKilobytes";

    public static final String k_SECONDS = "seconds";

    public static final String k_ALTITUDE_IN_METERS = "altitudeInMeters";

    public static final String k_MODE = "mode";

    /**
     * batterylevelPercent differs from k_BatteryLevel's batteryLevel in both its suffix and its
     * case.
     */
    public static final String k_BATTERY_LEVEL_PERCENT = "batterylevelPercent";

    public static final String k_STATUS = "status";

    public static final String k_VIDEO_ID = "videoIdentifer";

    public static final String k_SECONDS_LENGTH = "secondsLength";

    public static final String k_UNIQUE_FLIGHT_PATH_ID = "uniqueFlightPathId";

    public static final String k_CODE  = "code";

    // Weather

    public static final String k_WEATHER_TYPE = "wtype";

    public static final String k_DAYS = "nDays";

    /**
     * The value here is startInterval, which matches k_END_INTERVAL's endInterval in form.
     */
    public static final String k_START_INTERNAL = "startInterval";

    public static final String k_END_INTERVAL = "endInterval";


    public static final String k_CLUSTER_DATA = "clusterData";

    public static final String k_LAT = "lat";

    /**
     * long is a Java keyword but is legal here because it appears only inside a string literal.
     */
    public static final String k_LONG = "long";


    public static final String k_LAYER_NAME = "layerName";


    // App Feedback
    public static final String k_KEYWORDS = "keywords";

    public static final String k_TOPIC = "topic";

    public static final String k_FEEDBACK = "feedback";

    public static final String k_RATING = "rating";

    public static final String k_COMMENT = "comment";

    public static final String k_ORDER_NUMBER = "orderNumber";

    public static final String k_ERR_CODE_STR = "errCodeStr";


    // Version changes
    public static final String k_OLD_VERSION = "oldVersion";
    public static final String k_NEW_VERSION = "newVersion";


    // Attribution
    public static final String k_ATTRIBUTION_SOURCE = "source";

    public static final String k_CID = "cid";

    public static final String k_MID = "mid";



    public static final String k_BUTTON_ID = "btnId";

    /**
     * The string held is btnName, the same text as Push.ACTION_BUTTON_NAME. The k_BUTTON_ID above
     * also matches Push.ACTION_BUTTON_ID.
     */
    public static final String k_TITLE = "btnName";

    public static final String k_CTA = "cta";

    public static final String k_ACTION = "action";

    public static final String k_DEEPLINK = "deeplink";

    public static final String k_PHONE_NUMBER = "phoneNumber";

    public static final String k_COUNTRY_CODE = "countryCode";

    public static final String k_VERIFICATION_CODE = "verificationCode";


    // Duration tracking
    public static final String k_DURATION5m = "~a:u5mo%dD"; // Activation Duration of 5 minutes

    /**
     * Each k_DURATION value is a format pattern with one %d. For example,
     * String.format(k_DURATION10m, 2) returns "~a:u10mo2D". Calling it with no argument throws
     * MissingFormatArgumentException, and a String argument throws
     * IllegalFormatConversionException.
     */
    public static final String k_DURATION10m = "~a:u10mo%dD"; // Activation Duration of 10 minutes

    public static final String k_DURATION15m = "~a:u15mo%dD"; // Activation Duration of 15 minutes

    public static final String k_DURATION30m = "~a:u30mo%dD"; // Activation Duration of 30 minutes

    /**
     * These three hold no % placeholder, so they are used as they stand rather than formatted.
     */
    public static final String k_AppExceed3Dayusage = "appExceeds3dayUsage"; // Activation 3 Day Usage

    public static final String k_AppExceed5Dayusage = "appExceeds5dayUsage"; // Activation 5 Day Usage

    public static final String k_AppExceed7Dayusage = "appExceeds7dayUsage"; // Activation 7 Day Usage


    // inner classes.


    public interface PyzeWeatherRequestType {

        /**
         * Interface fields are implicitly public static final, so the modifiers written here add
         * nothing. The four values run from 0 to 3 without gaps.
         */
        public static final int ByCityName = 0;

        public static final int ByCityCode = 1;

        public static final int ByGeoCodes = 2;

        public static final int ByZone = 3;

    }


    /**
     * The values rise from 1 to 4 in the order listed, so a numeric comparison ranks them in that
     * order.
     */
    public interface PyzeLogLevel {

        public static final int INFO = 1;

        public static final int DEBUG = 2;

        public static final int ERROR = 3;

        public static final int ALL = 4;

    }

    /**
     * Each value is exactly the text of its own field name.
     */
    public interface LogLevel {

        public static final String PyzelogLevelMinimal = "PyzelogLevelMinimal";

        public static final String PyzelogLevelWarnings = "PyzelogLevelWarnings";

        public static final String PyzelogLevelErrors = "PyzelogLevelErrors";

        public static final String PyzelogLevelAll = "PyzelogLevelAll";

    }


    /**
     * name() returns each constant's identifier, and ordinals run from 0 to 2 in the order shown.
     */
    public enum PyzeInAppMessageType {
        PyzeInAppTypeUnread,
        PyzeInAppTypeRead,
        PyzeInAppTypeAll;
    }


    // Message Types
    public enum PyzeMessageType {

        /**
         * There are 28 constants, ordinals 0 through 27. valueOf needs each name exactly as
         * spelled, including the e after Video in the most-recent video constant, and throws
         * IllegalArgumentException for any other text.
         */
        PyzeMessageTypeDefault,

        PyzeMessageTypeSMS,

        PyzeMessageTypeMMS,

        PyzeMessageTypeText,

        PyzeMessageTypeTextPlain,

        PyzeMessageTypeTextWithEmoji,

        PyzeMessageTypePicture,

        PyzeMessageTypePictureFromCamera,

        PyzeMessageTypePictureFromAlbum,

        PyzeMessageTypePictureMostRecent,

        PyzeMessageTypePictureMarkedup,

        PyzeMessageTypePictureEdited,

        PyzeMessageTypePictureWhiteboard,

        PyzeMessageTypePictureAnimated,

        PyzeMessageTypePictureWhiteboardCleaned,

        PyzeMessageTypeClipart,

        PyzeMessageTypeSticker,

        PyzeMessageTypeAnimatedSticker,

        PyzeMessageTypeVideo,

        PyzeMessageTypeVideoFromCamera,

        PyzeMessageTypeVideoFromAlbum,

        PyzeMessageTypeVideoeMostRecent,

        PyzeMessageTypeVideoEdited,

        PyzeMessageTypeVoiceMemo,

        PyzeMessageTypeVoiceCall,

        PyzeMessageTypeVideoMemo,

        PyzeMessageTypeScribble,

        PyzeMessageTypeIntegrationOrBot;

    }

    public interface FlyingMode {

        /**
         * These are plain display strings. FlyingMode is not an enum, so nothing limits a field to
         * these three values.
         */
        public static final String HELICOPTER = "Helicopter";

        public static final String ATTITUDE = "Attitude";

        public static final String GPS_HOLD = "GPSHold";

    }


    public interface PyzeIdentityKeys {

        /**
         * The leading tilde is part of the key.
         */
        public static final String USER_ID = "~uid";

    }


    public interface Folder {

        /**
         * The text held is unread, the same as Extra.MODE_UNREAD_AND_CACHED. The other two values
         * are readmsg and allmsgs, exactly as written.
         */
        public static final String METADATA = "unread";

        public static final String READ_MESSAGES = "readmsg";

        public static final String ALL_MESSAGES = "allmsgs";

    }


    /**
     * Extras are looked up by exact string, so each value here must match the text used when the
     * entry was put.
     */
    public interface Extra {

        public static final String SENDER_ID = "senderId";

        public static final String MESSAGE_ID = "mid";

        public static final String CAMPAIGN_ID = "cid";

        public static final String METADATA = "metadata";

        public static final String TITLE = "title";

        public static final String METADATA_LIST ="metadataList";

        public static final String MESSAGE_POSITION = "msgPos";

        /**
         * The text is readmetadatlist as written, and a lookup must use that exact spelling.
         */
        public static final String READ_METADATA_LIST = "readmetadatlist";

        public static final String MODE_READ = "read";

        public static final String MODE_UNREAD_AND_CACHED = "unread";

        public static final String CUSTOM_MESSAGE = "customMsg";

        public static final String MESSAGE_COUNT_ON_SERVER = "msgCountOnServer";

        public static final String CLOSE_BUTTON_CLICKED = "closeBtnClicked";
    }


    /**
     * ACTION_TYPE and ACTION_BUTTON_TYPE both hold a_type, and ACTION_INFO and ACTION_BUTTON_INFO
     * both hold a_info. Reading through either name returns the same entry.
     */
    public interface Push {

        public static final String MESSAGE_ID = "mid";

        public static final String CAMPAIGN_ID = "cid";

        public static final String PUSH_NOTIFICATION_ID = "pnid";

        public static final String TITLE = "title";

        public static final String MESSAGE = "msg";

        public static final String MEDIA_URL = "mediaUrl";

        public static final String ACTION_TYPE = "a_type";

        public static final String ACTION_INFO = "a_info";

        public static final String CLICK_ACTION = "clicked";

        /**
         * delivered is also InApp.DELIVERED_ACTION, and the action value below equals InApp.ACTION
         * and k_ACTION.
         */
        public static final String DELIVERED = "delivered";

        public static final String ACTION = "action";

        public static final String PYZE_ACTIONS = "pyze_actions";

        public static final String ACTION_BUTTON_NAME = "btnName";

        public static final String ACTION_BUTTON_ID = "btnId";

        public static final String ACTION_BUTTON_TYPE = "a_type";

        public static final String ACTION_BUTTON_INFO = "a_info";

    }


    /**
     * Each of the four values here also appears in Push.
     */
    public interface InApp {

        public static final String MESSAGE_ID = "mid";

        public static final String CAMPAIGN_ID = "cid";

        public static final String DELIVERED_ACTION= "delivered";

        public static final String ACTION = "action";

    }

    public interface GDPR_KEYS {

        /**
         * The value is setUserOptOut, not the field's own name.
         */
        public static final String isOptedOut = "setUserOptOut";

        public static final String deleteUser = "deleteUser";

    }

    /**
     * ON_PAUSE and ON_RESUME hold the same text as the Android Activity lifecycle method names.
     * ON_LAUNCH and FROM_BACKGROUND are single letters.
     */
    public interface State {

        public static final String ON_PAUSE = "onPause";

        public static final String ON_RESUME = "onResume";

        public static final String ON_LAUNCH = "l";

        public static final String FROM_BACKGROUND = "b";
    }

    /**
     * Several nested interfaces reuse member names such as START, END, SHARE and ADD_ITEM, so
     * references must be qualified. For example, Constants.Event.Game.START gives GamingStart,
     * while Constants.Event.CommercePayment.START gives PaymentStarted.
     */
    public interface Event {

        public static final String PYZE_OS_VERSION_CHANGED = "Pyze.OSVersionChanged";

        public static final String PYZE_APP_VERSION_CHANGED = "Pyze.AppVersionChanged";

        public static final String PYZE_ATTRIBUTION = "Pyze.Attribution";


        public interface InAppMessage {

            public static final String IN_APP_CALL_TO_ACTION = "Pyze.InAppCallToAction";

        }

        /**
         * Event.SMS is this nested interface. Event.Messaging.SMS further down is a String field,
         * and the two are different members.
         */
        public interface SMS {

            public static final String SMS_REGISTER = "PyzeSMSRegister";

            public static final String SMS_VERIFICATION = "PyzeSMSVerification";

            public static final String SMS_UNSUBSCRIBE = "PyzeSMSUnSubscribe";

        }

        public interface CommerceSupport {

            public static final String COMMERCE_TICKET_CREATED = "CommerceSupportTicketCreated";

            public static final String COMMERCE_LIVE_CHAT_START = "CommerceSupportLiveChatStarted";

            public static final String COMMERCE_LIVE_CHAT_COMPLETE = "CommerceSupportLiveChatEnded";

            public static final String COMMERCE_SUPPORT_FEEDBACK = "CommerceSupportFeedbackReceived";

            public static final String COMMERCE_QOS = "CommerceSSupportQualityOfService";

        }

        /**
         * The live-chat end value is LiveChatEnded, not the Support-prefixed text its neighbours
         * use.
         */
        public interface Support {

            public static final String REQUESTED_CALLBACK = "SupportRequestedPhoneCallback";

            public static final String LIVE_CHAT_START = "SupportLiveChatStarted";

            public static final String LIVE_CHAT_COMPLETE = "LiveChatEnded";

            public static final String SUPPORT_FEEDBACK = "SupportFeedbackReceived";

            public static final String QOS = "SupportQualityOfService";

        }

        public interface Forecast  {

            public static final String REQUEST = "ForecastRequest";

            public static final String RESPONSE = "ForecastResponse";

            public static final String FETCH  = "ForecastFetch";

            public static final String FETCH_RESPONSE= "ForecastFetchResponse";

        }


        public interface Weather {

            public static final String REQUEST_TYPE = "WeatherReqType";

            public static final String HISTORIC_REQUEST_TYPE = "WeatherHistoricReqType";

            public static final String STATION_REQUEST_TYPE = "WeatherStationReqType";

            public static final String MAP_LAYER = "WeatherMapLayer";

            public static final String UV_INDEX = "WeatherUVIndex";

            public static final String RESPONSE_FOR_TYPE  = "WeatherResponseForType";

            public static final String RESPONSE_FOR_HISTORICAL = "WeatherResponseForHistorical";

            public static final String STATION_RESPONSE = "WeatherStationResponse";

            public static final String MAP_LAYERS_RESPONSE = "WeatherMapLayersResponse";

            public static final String RESPONSE_FOR_UV_INDEX = "WeatherResponseForUVIndex";
        }


        /**
         * STARTED_AERIAL_VIDEO and STARTED_AERIAL_VIDEO_ATTR are separate event names with
         * separate values.
         */
        public interface Drone {

            public static final String PRE_FLIGHT_CHECK_COMPLETED = "PreFlightCheckCompleted";

            public static final String IN_FLIGHT_CHECK_COMPLETED = "InFlightCheckCompleted";

            public static final String CONNECTED = "DroneConnected";

            public static final String DISCONNECTED  = "DroneDisconnected";

            public static final String AIR_BRONE  = "DroneAirborne";

            public static final String LANDED  = "DroneLanded";

            public static final String FLIGHT_PATH_CREATED  = "FlightPathCreated";

            public static final String FLIGHT_PATH_UPLOADED  = "FlightPathUploaded";

            public static final String FLIGHT_PATH_EDITED  = "FlightPathEdited";

            public static final String FLIGHT_PATH_DELETED  = "FlightPathDeleted";

            public static final String FLIGHT_PATH_COMPLETED  = "FlightPathCompleted";

            public static final String FIRST_PERSON_VIEW_ENABLE  = "FirstPersonViewEnabled";

            public static final String FIRST_PERSON_VIEW_DISABLE  = "FirstPersonViewDisabled";

            public static final String STARTED_AERIAL_VIDEO  = "StartedAerialVideo";

            public static final String STARTED_AERIAL_VIDEO_ATTR  = "StartedAerialVideoAttr";

            public static final String STOPPED_AERIAL_VIDEO  = "StoppedAerialVideo";

            public static final String TOOK_AERIAL_PIC  = "TookAerialPicture";

            public static final String STARTED_AERIAL_TIME_LAPSE = "StartedAerialTimelapse";

            public static final String STOPPED_AERIAL_TIME_LAPSE = "StoppedAerialTimelapse";

            public static final String REQUESTED_RET_TO_BASE = "RequestedReturnToBase";

            /**
             * The event value FlyingMode has the same text as the FlyingMode interface's name.
             * That interface's values, such as Helicopter, are different strings.
             */
            public static final String FLYING_MODE = "FlyingMode";

            public static final String SET_MAX_ALTITUDE = "SetMaxAltitude";

            public static final String AUTO_RETURN_IN_SEC = "SetAutoReturnInSeconds";

            public static final String AUTO_RETURN_LOW_MEMORY = "AutoReturnLowMemory";

            public static final String AUTO_RETURN_LOW_BATTERY = "AutoReturnLowBattery";

        }

        public interface Revenue {

            public static final String SEND_REVENUE = "RevenuePost";

            public static final String SEND_REVENUE_WITH_PAYMENT_INSTRUMENT = "RevenueWithPaymentInstrument";

        }

        public interface Media {

            public static final String MEDIA_PLAYED = "MediaPlayed";

            public static final String SEARCHED = "MediaSearched";

            public static final String RATED_ON_POINT_5 = "MediaRated";

            public static final String THUMBS_UP = "MediaThumbsUp";

            public static final String THUMBS_DOWN = "MediaThumbsDown";
        }

        public interface Bitcoin {

            public static final String SENT = "BitcoinSent";

            public static final String REQUESTED = "BitcoinRequested";

            public static final String RECEVIED = "BitcoinReceived";

            public static final String VIEW_TRANSACTION = "BitcoinViewTransaction";

            public static final String IMPORT_PRIVATE_KEY = "BitcoinImportPrivateKey";

            public static final String SCAN_PRIVATE_KEY = "BitcoinScannedPrivateKey";

        }

        public interface HealthAndFitness {

            public static final String ACHIEVEMENT_RECEIVED = "HealthAndFitnessAchievement";

            public static final String STEP_GOAL_COMPLETED = "HealthAndFitnessStepGoal";

            public static final String GOAL_COMPLETED  = "HealthAndFitnessGoalCompleted";

            public static final String FRIEND_CHALLENGED  = "HealthAndFitnessChallengeFriend";

            public static final String CHALLENGE_ACCEPT = "HealthAndFitnessChallengeAccepted";

            public static final String START = "HealthAndFitnessStarted";

            public static final String END = "HealthAndFitnessEnded";
        }

        public interface Game {

            public static final String LEVEL_START = "GamingLevelStart";

            public static final String LEVEL_END = "GamingLevelEnd";

            public static final String POWER_CONSUMED = "GamingPowerUpConsumed";

            public static final String IN_GAME_ITEM_PURCHASE = "GamingPurchase";

            public static final String ACHIEVEMENT_EARNED = "GamingAchievementEarned";

            public static final String VIEW_SUMMARY = "GamingSummaryView";

            public static final String VIEW_LEADER_BOARD  = "GamingLeaderBoard";

            public static final String VIEW_SCORE_CARD  = "GamingScorecardView";

            public static final String VIEW_HELP  = "GamingHelpView";

            public static final String VIEW_TUTORIAL  = "GamingTutorialView";

            public static final String FRIEND_CHALLENGED  = "GamingFriendChallenge";

            public static final String CHALLENGE_ACCEPT  = "GamingChallengeAccepted";

            public static final String CHALLENGE_DECLINE  = "GamingChallengeDeclined";

            public static final String START = "GamingStart";

            public static final String END = "GamingEnd";
        }


        /**
         * The ~a: prefix here is also the start of each k_DURATION pattern.
         */
        public interface CustomActivation {

            public static final String ACTIVATE  = "~a:Activation";

        }


        /**
         * The four commerce stage interfaces share the member names START, COMPLETE, ABANDON and
         * FAIL. Their values follow the stage name plus Started, Completed, Abandoned or Failed,
         * for example BillingFailed.
         */
        public interface CommercePayment {

            public static final String START = "PaymentStarted";

            public static final String COMPLETE = "PaymentCompleted";

            public static final String ABANDON = "PaymentAbandoned";

            public static final String FAIL = "PaymentFailed";

        }


        public interface CommerceBilling {

            public static final String START = "BillingStarted";

            public static final String COMPLETE = "BillingCompleted";

            public static final String ABANDON = "BillingAbandoned";

            public static final String FAIL = "BillingFailed";

        }


        public interface CommerceShipping {

            public static final String START = "ShippingStarted";

            public static final String COMPLETE = "ShippingCompleted";

            public static final String ABANDON = "ShippingAbandoned";

            public static final String FAIL = "ShippingFailed";

        }


        public interface CommerceCheckout {

            public static final String START = "CheckoutStarted";

            public static final String COMPLETE = "CheckoutCompleted";

            public static final String ABANDON = "CheckoutAbandoned";

            public static final String FAIL = "CheckoutFailed";

        }


        public interface CommerceItem {

            public static final String VIEW_ITEM = "ItemView";

            public static final String SCANNED_ITEM = "ItemScanned";

            public static final String VIEW_DETAILS = "ItemViewedDetails";

            public static final String VIEW_REVIEWS = "ItemViewedReviews";

            public static final String VIEW_PRICE = "ItemViewedPrice";

            public static final String RATE_ON_5_SCALE  = "ItemRate";

            public static final String SHARE_ITEM  = "ItemShare";

        }

        /**
         * ADD_ITEM holds CartAddedItem, while each ADD_ITEM_FROM_ value starts with
         * CartAddItemFrom. The subscription value is shortened to Subs.
         */
        public interface CommerceCart {

            public static final String ADD_ITEM = "CartAddedItem";

            public static final String ADD_ITEM_FROM_DEALS = "CartAddItemFromDeals";

            public static final String ADD_ITEM_FROM_WISH_LIST = "CartAddItemFromWishList";

            public static final String ADD_ITEM_FROM_CURATED_LIST = "CartAddItemFromCuratedList";

            public static final String ADD_ITEM_FROM_RECOMMENDATIONS = "CartAddItemFromRecommendations";

            public static final String ADD_ITEM_FROM_PREV_ORDER = "CartAddItemFromPrevOrders";

            public static final String ADD_ITEM_FROM_SEARCH_RESULT = "CartAddItemFromSearchResults";

            public static final String ADD_ITEM_FROM_SUBSCRIPTION_LIST = "CartAddItemFromSubs";

            public static final String REMOVE_ITEM = "CartRemoveItem";

            public static final String VIEW = "CartView";

            public static final String SHARE = "CartShare";

        }


        public interface CommerceBeacon {

            public static final String ENTER_REGION = "BeaconEnteredRegion";

            public static final String EXIT_REGION = "BeaconExitedRegion";

            public static final String TRANSACTED_IN_REGION = "BeaconTransactedRegion";
        }

        /**
         * CommerceWishList and CommerceCuratedList share CREATE, ADD_ITEM, REMOVE_ITEM, SHARE and
         * BROWSE, and only CommerceCuratedList adds PUBLISH.
         */
        public interface CommerceWishList {

            public static final String CREATE  = "WishListCreated";

            public static final String ADD_ITEM  = "WishListAddedItem";

            public static final String REMOVE_ITEM  = "WishListRemovedItem";

            public static final String SHARE  = "WishListShared";

            public static final String BROWSE  = "WishListBrowsed";

        }

        public interface CommerceCuratedList {

            public static final String CREATE  = "CuratedListCreated";

            public static final String ADD_ITEM  = "CuratedListAddedItem";

            public static final String REMOVE_ITEM  = "CuratedListRemovedItem";

            public static final String SHARE  = "CuratedListShared";

            public static final String PUBLISH  = "CuratedListPublished";

            public static final String BROWSE  = "CuratedListBrowsed";

        }

        public interface CommerceDiscovery {

            public static final String SEARCH = "DiscoverySearch";

            public static final String BROWSE_CATEGORY = "DiscoveryBrowsedCategory";

            public static final String BROWSE_DEALS = "DiscoveryBrowsedDeals";

            public static final String BROWSE_PREVIOUS_ORDERS = "DiscoveryBrowsedPrevOrders";

            public static final String BROWSE_RECOMMENDATIONS = "DiscoveryBrowsedRecommendations";

        }

        public interface Social {

            public static final String CONTENT_SHARE_FOR_NETWORK_NAME = "SocialContentShare";

            public static final String LIKE = "SocialLike";

            public static final String FOLLOWED = "SocialFollow";

            public static final String SUBSCRIBE = "SocialSubscribe";

            public static final String INVITE_FRIEND = "SocialInviteFriend";

            public static final String FOUND_FRIEND= "SocialFoundFriends";

        }


        public interface Tasks {

            public static final String ADD_TO_CALENDAR  = "AddToCalendar";

        }


        public interface InAppPurchase {

            public static final String PRICE_LIST_VIEWED = "InAppPurchaseListView";

            public static final String BUY_CONTENT_WITH_ITEM_NAME  = "InAppPurchaseBuy";

        }


        public interface Messaging {

            public static final String SMS  = "SMSReceived";

            public static final String SEND  = "MessageSent";

            public static final String RECEIVED  = "MessageReceived";

            public static final String NEW_CONVERSATION  = "MessageNewConversation";

            public static final String VOICE_CALL  = "MessageVoiceCall";

        }

        public interface Content {

            public static final String VIEW  = "ContentView";

            public static final String SEARCH  = "ContentSearch";

            public static final String RATE_ON_5_POINT_SCALE = "ContentRated";

            public static final String THUMBS_UP = "ContentThumbsUp";

            public static final String THUMBS_DOWN = "ContentThumbsDown";

        }


        /**
         * The twelve values all begin with Account and are distinct from one another.
         */
        public interface Account {

            public static final String REGISTRATION_OFFERED = "AccountRegistrationOffered";

            public static final String REGISTRATION_STARTED = "AccountRegistrationStarted";

            public static final String REGISTRATION_COMPLETED = "AccountRegistrationCompleted";

            public static final String LOGIN_COMPLETED = "AccountLoginCompleted";

            public static final String LOGOUT_COMPLETED = "AccountLogoutCompleted";

            public static final String PASSWORD_RESET_REQUESTED = "AccountPasswordResetRequested";

            public static final String PASSWORD_RESET_COMPLETED = "AccountPasswordResetCompleted";

            public static final String SOCIAL_LOGIN_COMPLETED = "AccountSocialLoginCompleted";

            public static final String SOCIAL_LOGIN_STARTED = "AccountSocialLoginStarted";

            public static final String SOCIAL_LOGIN_OFFERED = "AccountSocialLoginOffered";

            public static final String LOGIN_STARTED = "AccountLoginStarted";

            public static final String LOGIN_OFFERED = "AccountLoginOffered";


        }


        public interface Advocacy {

            public static final String REQUEST_FOR_FEEDBACK = "AdvocacyRequestForFeedback";

            public static final String FEEDBACK_PROVIDED = "AdvocacyFeedbackProvided";

            public static final String REQUEST_RATING     = "AdvocacyRequestRating";

        }

        public interface Advertising {

            public static final String AD_REQUEST = "AdRequested";

            public static final String AD_RESPONSE  = "AdResponse";

            public static final String AD_CLICK = "AdClicked";

        }

        public interface Activation {

            /**
             * VALUE is the text "1", not an int, so a comparison needs equals("1").
             */
            public static final String KEY = "explicitActivation";

            public static final String VALUE = "1";

        }
    }

}
