package com.valravik.android.library.constants;

import java.util.Calendar;

/**
 * Has only static members and no instance state, so the implicit public constructor has no use.
 * The nested interfaces act purely as namespaces, and their fields are implicitly public, static
 * and final.
 */
public class Constants {
    /**
     * The Calendar call stops this from being a compile-time constant, so it is built once when
     * Constants is initialized, using the current year in the default time zone. It then stays
     * fixed for the life of the process, even across a year boundary. Reading it triggers class
     * initialization, which reading a plain constant such as PYZE_PREFS does not. The
     * concatenation places the year directly after the trailing hyphen and space.
     */
    public static final String COPYRIGHT_MSG = "Pyze - Brilliant Mobile Outcomes | www.analytics-sdk.example | All rights reserved | 2013 - "+Calendar.getInstance().get(Calendar.YEAR);
    public static final String NO_API_KEY_ERROR_MSG = "pyze app key needs to be set in manifest as follows: <application>...<metadata android:name=\u00d2" +
            "com.valravik.appKey" +
            "\u00d3 android:value={Server assigned key}/>...</application>";


    /**
     * From here down to PREFS_GCM_SENDER_ID, each string is matched by its exact, case-sensitive
     * text. Field names can be renamed freely, but after a value changes, anything already written
     * under the old text will no longer be found under the new one.
     */
    public static final String PREF_HAS_CALLED_GO_METHOD = "has_called_go_method";
    public static final String HAS_CALLED_GO_METHOD_ERROR_MSG = "go has already been called and Pyze is initialized with key from manfiest";
    public static final String PREF_INSTALLED = "installed";
    /**
     * Its text equals TABLE_INSTALLATION followed by _saved, but it is a separate literal, so
     * editing TABLE_INSTALLATION leaves this value unchanged.
     */
    public static final String PREF_INSTALLATION_INFO_SAVED = "_Installation_saved";
    public static final String PREFS_DEVICE_ID = "device_id";
    public static final String PREFS_LAST_ACTIVITY = "last_activity";
    public static final String PREFS_PRINT_LOG = "print_logs";
    public static final String PREFS_PYZE_VERSION = "pyzeVersion";
    /**
     * Same text as k_AppBuildVerisonCode further down. PREFS_APP_BUILD_VERSION_NAME,
     * PREFS_OS_VERSION, PREFS_LAST_SEEN and PREFS_AGGREGATE_SCREEN_TIME likewise match k_ fields
     * below. Each pair is two separate literals, so both must be edited together to stay equal.
     */
    public static final String PREFS_APP_BUILD_VERSION_CODE = "appBuildVersionCode";
    public static final String PREFS_APP_BUILD_VERSION_NAME = "appBuildVersionName";
    public static final String PREFS_OS_VERSION = "osVersion";
    public static final String PREFS_LAST_SEEN = "lastSeen";
    /**
     * The monthly, weekly, quarterly and all-time variants differ from PREFS_LAST_SEEN only by a
     * one-letter prefix. A one-letter slip therefore selects another existing key instead of
     * failing.
     */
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
    public static final String PREFS_TWO_USAGE_DAYS_IN_L7 = "twoDaysInL7";
    public static final String PREFS_THREE_USAGE_DAYS_IN_L7 = "threeDaysInL7";
    public static final String PREFS_LOCAL_HOUR_ACTIVE = "localHourActive";
    public static final String PREFS_PYZE_APP_KEY = "pyzeAppKey";
    /**
     * Same text as the part after ~a: in k_ActivationUsageMsgU15, and likewise u30m and u60m
     * below. These are separate literals, so each family must be edited on its own.
     */
    public static final String PREFS_U15M = "u15m";
    public static final String PREFS_U30M = "u30m";
    public static final String PREFS_U60M = "u60m";
    public static final String PREFS_AGGREGATE_SCREEN_TIME = "aggregateSecondsScreenTime";
    public static final String PREFS_UUID = "uuid64";
    public static final String PREFS_GCM_TOKEN = "gcmToken";
    /**
     * Same text as Extra.SENDER_ID. The two are separate literals that happen to be equal.
     */
    public static final String PREFS_GCM_SENDER_ID = "senderId";

    /**
     * Table names are case-sensitive strings. TABLE_INSTALLATION starts with an underscore, while
     * the others start with a capital letter.
     */
    public static final String TABLE_INSTALLATION = "_Installation";
    public static final String TABLE_TRAITS = "Traits";
    public static final String TABLE_STATES = "States";
    public static final String TABLE_INSTALLS = "Installs";
    public static final String TABLE_EVENTS = "Events";
    public static final String TABLE_LOCATION = "Location";
    /**
     * Kept as the string 5, not an int, so comparisons must be done against text with equals. An
     * Integer 5 placed in a map would not equal it.
     */
    public static final String PYZE_VERSION = "5";

    /**
     * The value is its own field name spelled out, so it is recognised only by an exact equals on
     * that text.
     */
    public static final String DONT_HAVE_PERMISSION = "DONT_HAVE_PERMISSION";


    public static final Boolean LOGS_ENABLED = true;
    public static final String PYZE_PREFS = "pyze";
    public static final String PYZE_MANIFEST_KEY = "PyzeAppKey";
    public static final String PYZE_NOTIFCIATION_MANIFEST_KEY = "PYZE_NOTIFICATION_ICON";
    public static final String PREVIOUS_PAK_NAME = "ppak";

    //Constants for app install params
    public static final String k_AppBuildVerisonCode = "appBuildVersionCode";
    public static final String k_AppBuildVerisonName = "appBuildVersionName";
    public static final String k_AppOsVersion = "osVersion";
    public static final String k_AndroidDeviceid = "androidDeviceId";
    public static final String k_AdvertisingId = "advertisingId";
    public static final String k_AppPackage = "appPackage";
    public static final String k_Reachability = "reachability";
    public static final String k_AndroidCurrentRAT = "androidCurrentRAT";
    public static final String k_NewInstallAppName = "newInstallAppName";
    public static final String k_Market = "market";
    public static final String k_AndroidDeviceSerial = "androidDeviceSerial";
    public static final String k_MEMSize = "memSize";
    public static final String k_OsName = "osName";
    public static final String k_DeviceMacAddress = "deviceMacAddress";
    public static final String k_Imei = "imei";
    public static final String k_PhoneCapable = "phoneCapable";
    public static final String k_AndroidRat = "androidRAT";
    /**
     * The field names end in Pixel while the strings end in Pixels. Only the string takes part in
     * any comparison.
     */
    public static final String k_screenWidthPixel = "screenWidthPixels";
    public static final String k_screenHeightPixel = "screenHeightPixels";
    public static final String k_DeviceType = "deviceType";
    public static final String k_DeviceModel = "deviceModel";
    public static final String k_DeviceProduct = "deviceProduct";
    public static final String k_DeviceManufacturer = "deviceManufacturer";
    public static final String k_Dpi = "dpi";
    public static final String k_screenLayoutSize = "screenLayoutSize";
    public static final String k_screenHeightInches = "screenHeightInches";
    public static final String k_screenWidthInches = "screenWidthInches";
    public static final String k_OldPAK = "oldPAK";
    public static final String k_Push_Notification = "pn";
    public static final String k_Imsi = "imsi";
    public static final String k_CarrierIsoCountryCode = "carrierCountryIso";
    public static final String k_CarrierMccMnc = "carrierMccMnc";
    public static final String k_CarrierName = "carrierName";
    public static final String k_FbAttribution = "fbAttribution";
    public static final String k_IsDeviceRooted = "isDeviceRooted";
    public static final String k_LocaleCountry = "localeCountry";
    public static final String k_LocaleLanguage = "localeLanguage";
    public static final String k_LocaleRegion = "localeRegion";
    public static final String k_LocalCalendar = "localeCalendar";
    public static final String k_AgentCollectionEpoch = "agentCollectionEpoch";
    public static final String k_PyzeAppInstanceId = "pyzeAppInstanceId";
    public static final String k_LocalDeviceTime = "localDeviceTime";

    //Keys for j and ja related events
    public static final String k_PyzeVersionNumberKey = "~v";
    public static final String k_PyzeAppKey = "pyzeAppKey";

    /**
     * Every activation key in this file starts with ~a:, including the launch counters and the
     * k_DURATION format patterns near the end. The text after the prefix is compared exactly.
     */
    public static final String k_ActivationUsageMsgU15 = "~a:u15m";
    public static final String k_ActivationUsageMsgU30 = "~a:u30m";
    public static final String k_ActivationUsageMsgU60 = "~a:u60m";
    public static final String k_AggregateSecondsScreenTime = "aggregateSecondsScreenTime";
    public static final String k_LaunchAndOrResumeCount = "launchAndOrResumeCount";
    public static final String k_LaunchAndOrResumeCountValue = "";
    public static final String k_LastSeen = "lastSeen";
    public static final String k_ScreenFlow = "screenFlow";

    public static final String k_ActivationUsageMsgUD3 = "~a:3UD";
    public static final String k_ActivationUsageMsgUD5 = "~a:5UD";
    public static final String k_ActivationUsageMsgUD7 = "~a:7UD";
    public static final String k_ActivationUsageMsgB2DinL7 = "~a:2DI7";
    public static final String k_ActivationUsageMsgB3DinL7 = "~a:3DI7";

    public static final String k_SevenDays = "sevenDays";
    public static final String k_ActivationLaunchC5 = "~a:LR5";//launch or resume 5 times
    public static final String k_ActivationLaunchC10 = "~a:LR10";//launch or resume 10 times
    public static final String k_ActivationLaunchC3 = "~a:LR3";//launch or resume 3 times

    //Key for State message type
    public static final String k_NewState = "newState";

    //Keys for SubParams of State message and ++State messages
    public static final String k_LaunchDetail = "launchDetail";
    public static final String k_TerminatedFrom = "terminatedFrom";
    public static final String k_StateDetail = "stateDetail";
    public static final String k_BatteryLevel = "batteryLevel";
    public static final String k_BatteryState = "batteryState";
    public static final String k_UserMEM = "userMem";
    public static final String k_CurrentWifiSSID = "currentWifiSSID";
    public static final String k_CurrentWifiBSSID = "currentWifiBSSID";
    public static final String k_Uptime = "uptimeMills";
    public static final String k_ElaspRealTime = "elapsedRealTime";
    public static final String k_Orientation = "orientation";
    public static final String k_Brightness = "brightness";
    public static final String k_FreeMem = "freeMem";

    //Time/Calendar related tags for j and ja messages
    public static final String k_LocalHour = "~lh";
    /**
     * Each of these calendar tags is ~ followed by one or two letters. k_local_time_zone is the
     * only tag in this group without the ~.
     */
    public static final String k_Hour = "~h";
    public static final String k_Day = "~d";
    public static final String k_Month = "~m";
    public static final String k_Quarter = "~q";
    public static final String k_Week = "~w";
    public static final String k_local_time_zone = "ltz";

    //Key under which campaign events are recorded
    public static final String k_PyzeEvent = "~e";
    /**
     * The key ~e is also the leading text of every code in the interfaces under Event, so a test
     * such as startsWith(k_PyzeEvent) matches all of them.
     */
    public static final String k_PyzeEventName = "pyzeEventName";

    //Network and Screen change calls
    public static final String k_NETWORK = "network";
    public static final String k_REQUEST_COUNT = "requestCount";
    public static final String k_SCREEN_NAME = "screenName";
    public static final String k_RESPONSE_CODE = "responseCode";
    public static final String k_RESPONSE_COUNT = "responseCount";
    public static final String k_LOAD_COUNT = "loadCount";


    /**
     * k_LEVEL and k_GAME_LEVEL share the text level, k_TYPE and k_GAME_TYPE share type, and
     * k_SOURCE equals k_SOCIAL_SOURCE. If two such keys are put into one map, the later put
     * replaces the earlier value.
     */
    public static final String k_LEVEL = "level";
    public static final String k_ITEM_SELECTED = "itemSelected";
    public static final String k_COINS = "coins";
    public static final String k_SOURCE = "source";
    public static final String k_TYPE = "type";
    public static final String k_FAIL_REASON = "failReason";
    public static final String k_ARTICLES_READ = "articlesRead";
    public static final String k_VIDEOS_WATCHED = "videosWatched";
    public static final String k_GAMES_PLAYED = "gamesPlayed";
    public static final String k_ITEMS_VIEWED = "itemsViewed";

    //Advertising event params
    public static final String k_AD_NETWORK = "ename";
    /**
     * The text here is reqId, and k_AD_NETWORK above is ename. The field names are not part of
     * either string.
     */
    public static final String k_AD_APP_SCREEN = "reqId";
    public static final String k_AD_SIZE = "adSize";
    public static final String k_AD_TYPE = "adtype";
    public static final String k_AD_RESULT = "result";
    /**
     * success is also the text of k_SUCCESS and k_GAME_SUCCESS, so these three cannot be told
     * apart by key.
     */
    public static final String k_AD_SUCCESS = "success";
    public static final String k_AD_CODE = "adcode";
    public static final String k_AD_ERROR_CODE = "errcode";
    public static final String k_MSG_UNIQUE_ID = "uniqueId";

    //Social event params
    public static final String k_SOCIAL_NETWORK_NAME = "socialNetworkName";
    public static final String k_SOCIAL_CONTENT_REFERENCE = "contentReference";
    /**
     * category is the same text as k_DISCOVERY_CATEGORY.
     */
    public static final String k_SOCIAL_CATEGORY = "category";
    public static final String k_SOCIAL_SOURCE = "source";

    //Discovery event params
    public static final String k_DISCOVERY_LATENCY = "latency";
    /**
     * searchString is shared with k_CART_SEARCH_STRING and k_CONTENT_SEARCH_STRING.
     */
    public static final String k_DISCOVERY_SEARCH_STRING = "searchString";
    public static final String k_DISCOVERY_CATEGORY = "category";
    public static final String k_DISCOVERY_UNIQUE_DEAL_ID = "uniqueDealID";
    public static final String k_DISCOVERY_RECOMMENDATION_ID = "uniqueRecommendationID";
    public static final String k_DISCOVERY_RANGE_START = "rangeStart";
    public static final String k_DISCOVERY_RANGE_END = "rangeEnd";

    //Curated list and wish list event params
    public static final String k_CURATED_LIST_UNIQUE_ID = "uniqueCuratedListID";
    public static final String k_CURATED_LIST_TYPE = "curatedListType";
    public static final String k_CURATED_LIST = "curatedList";
    public static final String k_CURATED_LIST_CREATOR = "curatedListCreator";
    public static final String k_ITEM_CATEGORY = "itemCategory";
    public static final String k_ITEM_ID = "itemID";
    public static final String k_WISH_LIST_UNIQUE_ID = "uniqueWishListId";
    /**
     * The text is wishListtype, with a lowercase t, unlike curatedListType above. Matching is
     * case-sensitive, so wishListType would be a different key.
     */
    public static final String k_WISH_LIST_TYPE = "wishListtype";

    //Beacon event params
    public static final String k_BEACON_UUID = "iBeaconUUID";
    public static final String k_BEACON_MAJOR = "iBeaconMajor";
    public static final String k_BEACON_MINOR = "iBeaconMinor";
    public static final String k_BEACON_PROXIMITY = "proximity";
    public static final String k_BEACON_ACTION_ID = "actionId";
    public static final String k_BEACON_UNIQUE_REGION_ID = "uniqueRegionIdentifier";

    //Cart and item event params
    public static final String k_CART_ID = "cartId";
    public static final String k_CART_SHARED_WITH = "sharedWith";
    public static final String k_CART_SEARCH_STRING = "searchString";
    public static final String k_CART_PREV_ORDER_ID = "previousOrderId";
    public static final String k_CART_UNIQUE_DEAL_ID = "uniqueDealId";
    public static final String k_CART_UNIQUE_SUBSCRIPTION_ID = "uniqueSubscriptionId";
    public static final String k_ITEM_SKU = "itemSKU";
    public static final String k_ITEM_RATING = "rating";
    public static final String k_APP_SCREEN_REQUESTED_FROM_ID = "appScreenRequestFromId";
    /**
     * revenue is the same text as k_REVENUE further down.
     */
    public static final String k_APP_REVENUE = "revenue";
    public static final String k_CURRENCY = "currencyISO4217Code";
    public static final String k_ITEM = "item";
    public static final String k_ITEM_NAME = "itemName";
    public static final String k_ITEM_TYPE = "itemType";
    public static final String k_QUANTITY = "quantity";
    public static final String k_SUCCESS = "success";
    public static final String k_SUCCESS_OR_ERROR_CODE = "successOrErrorCode";

    //Content event params
    public static final String k_CONTENT_NAME = "contentName";
    public static final String k_CONTENT_CATEGORY = "contentCategory";
    public static final String k_CONTENT_ID = "contentId";
    public static final String k_CONTENT_SEARCH_STRING = "searchString";
    /**
     * rating is the same text as k_ITEM_RATING.
     */
    public static final String k_CONTENT_RATING = "rating";
    public static final String k_CONTENT_PERCENT = "percent";

    //Game event params
    public static final String k_GAME_LEVEL = "level";
    public static final String k_GAME_SCORE = "score";
    public static final String k_GAME_SUCCESS = "success";
    public static final String k_GAME_TYPE = "type";
    public static final String k_GAME_VALUE = "value";
    public static final String k_GAME_UNIQUE_ITEM_ID = "uniqueItemId";
    /**
     * The exact text is itemTYpe, with a capital Y. The itemType text of k_ITEM_TYPE is a
     * different key.
     */
    public static final String k_GAME_ITEM_TYPE = "itemTYpe";
    public static final String k_GAME_UNIQUE_ACHIEVEMENT_ID = "uniqueAchievementId";
    public static final String k_GAME_HELP_TOPIC_ID = "helpTopicId";
    public static final String k_GAME_TUTORIAL_ID = "tutorialId";
    public static final String k_GAME_LEVELS_PLAYED = "levelsPlayed";
    public static final String k_GAME_LEVELS_WON = "levelsWon";

    //Revenue event params
    public static final String k_REVENUE = "revenue";
    public static final String k_REVENUE_PAYMENT_INSTRUMENT = "paymentInstrument";

    /**
     * Acts only as a namespace, used as Constants.Event.Game.LEVEL_START and so on. Several groups
     * reuse member names such as START, COMPLETE, ABANDON, FAIL, SHARE and VIEW. Statically
     * importing two such groups and using the bare name is an ambiguity compile error, so qualify
     * it with the group.
     */
    public static interface Event {

        /**
         * Interface for Event Activation related constants.
         */
        public static interface Activation {
            public static final String ACTIVATE ="~eAct";
        }


        public static interface CustomActivation {
            public static final String ACTIVATE ="~eAct";
        }

        /**
         * Interface for Event Advocacy related constants.
         */
        public static interface Advocacy {
            public static final String REQUEST_FOR_FEEDBACK = "~eadvreq";
            public static final String FEEDBACK_PROVIDED = "~eadvfd";
            public static final String REQUEST_RATING = "~eadvrt";

        }

        /**
         * Interface for Event Account related constants.
         */
        public static interface Account {
            public static final String REGISTRATION_OFFERED = "~eacntro";
            public static final String REGISTRATION_STARTED = "~eacntrs";
            public static final String REGISTRATION_COMPLETED = "~eacntrc";
            public static final String LOGIN_COMPLETED = "~eacntli";
            public static final String LOGOUT_COMPLETED = "~eacntlo";
            public static final String PASSWORD_RESET = "~eacntrp";
        }

        /**
         * Interface for Event in app purchase related constants.
         */
        public static interface InAppPurchase {
            public static final String PRICE_LIST_VIEWED = "~eplv";
            public static final String BUY_CONTENT_WITH_ITEM_NAME = "~ebuy";
            public static final String RECEIVED = "~ecntrt5";
            public static final String NEW_CONVERSATION = "~ecntu";
            public static final String VOICE_CALL = "~ecntd";
        }

        /**
         * Interface for Event SOCIAL related constants.
         */
        public static interface Social {

            public static final String CONTENT_SHARE_FOR_NETWORK_NAME = "~eshare"; // + NetworkName
            public static final String LIKE = "~elike"; // + ObjectName
            public static final String FOLLOWED = "~efollow"; // + ObjectName
            public static final String SUBSCRIBE = "~esubscribe"; // + ObjectName
            public static final String INVITE_FRIEND = "~einvfrn";
            public static final String FOUND_FRIEND = "~efndfrn";
        }

        /**
         * Interface for Event Messaging related constants.
         */
        public static interface Messaging {
            public static final String SMS = "~esms";
            public static final String SEND = "~emsgs";
            public static final String RECEIVED = "~emsgr";
            public static final String NEW_CONVERSATION = "~emsgnc";
            public static final String VOICE_CALL = "~emsgvc";
        }


        /**
         * Interface for Event Health & Fitness related constants.
         */
        public static interface HealthAndFitness {
            public static final String ACHIEVEMENT_RECEIVED = "~ehar";
            public static final String STEP_GOAL_COMPLETED = "~ehsgc";
            public static final String GOAL_COMPLETED = "~ehgc";
            public static final String FRIEND_CHALLENGED = "~ehcf";
            public static final String CHALLENGE_ACCEPT = "~ehca";
            public static final String START = "~ehws";
            public static final String END = "~ehwe";
        }

        /**
         * Interface for Event Content related constants.
         */
        public static interface Content {
            public static final String VIEW = "~ecntv";
            public static final String SEARCH = "~ecnts";
            public static final String RATE_ON_5_POINT_SCALE = "~ecntrt5";//+item SKU and rating
            public static final String THUMBS_UP = "~ecntu"; //+ item SKU
            public static final String THUMBS_DOWN = "~ecntd";//+ item SKU
        }


        /**
         * Interface for Event commerce related constants.
         */
        public static interface CommerceItem {
            /**
             * +item SKU
             */
            public static final String VIEW_ITEM = "~eciv"; //+ item SKU
            /**
             * VIEW_DETAILS, VIEW_REVIEWS and VIEW_PRICE each start with the VIEW_ITEM text ~eciv.
             * A prefix test on VIEW_ITEM would match all four, so use equals to tell them apart.
             */
            public static final String VIEW_DETAILS = "~ecivd"; //+ item SKU
            public static final String VIEW_REVIEWS = "~ecivr"; // + item SKU
            public static final String VIEW_PRICE = "~ecivp"; // + item SKU
            public static final String RATE_ON_5_SCALE = "~ecrt"; //+ item SKU
            public static final String SHARE_ITEM = "~ecisi";  //+ item SKU
        }

        public static interface CommerceDiscovery{
            public static final String SEARCH = "~edisSer";//searchString
            public static final String BROWSE_CATEGORY = "~edisbro";//listType: Browse/ Category/ Latest / Recommended
            public static final String BROWSE_DEALS = "~edisdeal";
            public static final String BROWSE_PREVIOUS_ORDERS = "~edispord";
            public static final String BROWSE_RECOMMENDATIONS = "~edisrcmd";//+ itemType

        }

        public static interface CommerceWishList {
            public static final String CREATE = "~ewiliCr"; // + 1(type->from search result) /2(type -> From Curated list)
            public static final String ADD_ITEM = "~ewiliAI"; //+ item SKU
            public static final String REMOVE_ITEM = "~ewiliRI";
            public static final String SHARE = "~ewiliShared";//+String sharedWith(Array wih name/email)
            public static final String BROWSE = "~ewiliBr";//+ type: Own/ Bought/ Shared
        }

        public static interface CommerceCuratedList {
            public static final String CREATE = "~ecurLstcr";
            public static final String ADD_ITEM = "~ecurLstAI"; //+ item SKU
            public static final String REMOVE_ITEM = "~ecurLstRI";
            public static final String SHARE = "~ecurLstShared";//+String sharedWith(Array wih name/email)
            public static final String PUBLISH = "~ecurLstPub";
            public static final String BROWSE = "~ecurLstbr";//+ type: Own/ Bought/ Shared
        }

        /**
         * Interface for Event beacon related constants.
         */
        public static interface CommerceBeacon {
            public static final String ENTER_REGION = "~ebner";
            public static final String EXIT_REGION = "~ebnexr";
            public static final String TRANSACTED_IN_REGION = "~ebntr";
        }


        public static interface CommerceCart {
            /**
             * Each ADD_ITEM_FROM code extends the ADD_ITEM text ~ecai with a source suffix. For
             * example, ~ecaiw passes startsWith(ADD_ITEM) but fails equals(ADD_ITEM), so only
             * equals isolates the plain add.
             */
            public static final String ADD_ITEM = "~ecai";            
            public static final String ADD_ITEM_FROM_DEALS = "~ecaid";

            public static final String ADD_ITEM_FROM_WISH_LIST = "~ecaiw";
            public static final String ADD_ITEM_FROM_CURATED_LIST = "~ecaicl";
            public static final String ADD_ITEM_FROM_RECOMMENDATIONS = "~ecair";
            public static final String ADD_ITEM_FROM_PREV_ORDER = "~ecaipo";
            public static final String ADD_ITEM_FROM_SEARCH_RESULT = "~ecaisr";
            public static final String ADD_ITEM_FROM_SUBSCRIPTION_LIST = "~ecais";

            public static final String REMOVE_ITEM = "~ecri";
            public static final String VIEW = "~ecv";
            public static final String SHARE = "~ecsh";
        }


        /**
         * Checkout, shipping, payment and billing all follow one scheme: a group stem plus a final
         * s, c, a or f for START, COMPLETE, ABANDON and FAIL. For example, ~echs and ~echf differ
         * only in the last letter.
         */
        public static interface CommerceCheckout {
            public static final String START = "~echs";
            public static final String COMPLETE = "~echc";
            public static final String ABANDON = "~echa";
            public static final String FAIL = "~echf";
        }


        public static interface CommerceShipping {
            public static final String START = "~eshs";
            public static final String COMPLETE = "~eshc";
            public static final String ABANDON = "~esha";
            public static final String FAIL = "~eshf";

        }


        public static interface CommercePayment {
            public static final String START = "~epts";
            public static final String COMPLETE = "~eptc";
            public static final String ABANDON = "~epta";
            public static final String FAIL = "~eptf";

        }

        public static interface CommerceBilling {
            public static final String START = "~ebls";
            public static final String COMPLETE = "~eblc";
            public static final String ABANDON = "~ebla";
            public static final String FAIL = "~eblf";

        }


        /**
         * Interface for Media Event.
         */
        public static interface Media {

        }

        /**
         * Interface for Revenue Event.
         */
        public static interface Revenue {
            public static final String SEND_REVENUE = "~ecor";
        }

        /**
         * Interface for Game Event.
         */
        public static interface Game {
            public static final String LEVEL_START = "~egls";
            public static final String LEVEL_END = "~egle";
            public static final String POWER_CONSUMED = "~egpu";
            public static final String IN_GAME_ITEM_PURCHASE = "~egip";
            public static final String ACHIEVEMENT_EARNED = "~egae";
            public static final String VIEW_SUMMARY = "~egsv";
            public static final String VIEW_LEADER_BOARD = "~eglbv";
            public static final String VIEW_SCORE_CARD = "~egscv";
            public static final String VIEW_HELP = "~eghv";
            public static final String VIEW_TUTORIAL = "~egtv";
            public static final String FRIEND_CHALLENGED = "~egfc";//+with
            public static final String CHALLENGE_ACCEPT = "~egca";//+with
            public static final String CHALLENGE_DECLINE = "~egcd";//+with
            public static final String START = "~eggs";//+levelOrEpisode
            public static final String END = "~egge";//+levelOrEpisode+SuccessOrError+Score

        }

        /**
         * Writes the modifiers as final static, which is the same as the other groups. In an
         * interface both words are implied anyway. RECEVIED is the field name as written.
         */
        public static interface Bitcoin {
            public final static String SENT = "~ebis";
            public final static String REQUESTED = "~ebireq";
            public final static String RECEVIED = "~ebirec";
            public final static String VIEW_TRANSACTION = "~ebivt";
            public final static String IMPORT_PRIVATE_KEY = "~ebipk";
            public final static String SCAN_PRIVATE_KEY = "~ebispk";

        }

        /**
         * These codes mix upper and lower case, so ~eAdReq and ~eadreq would be different codes.
         */
        public static interface Advertising {
            public final static String AD_REQUEST = "~eAdReq";
            public final static String AD_RESPONSE = "~eAdRes";
            public final static String AD_CLICK = "~eAdClk";

        }

        public static interface Tasks {
            public static final String ADD_TO_CALENDAR = "~etsk";
        }

    }

    /**
     * Mixes snake_case values (user_name, email_d, identity_changed) with camelCase ones. Each
     * string is matched exactly, so EAMIL_ID must be referred to by that name and its text is
     * email_d.
     */
    public static interface PyzeIdentityKeys {
        public static final String APP_SPECIFIC_USER_ID = "appSpecificUserId";
        public static final String FB_ID = "fbId";
        public static final String TWITTER_ID = "twitterId";
        public static final String USERNAME = "user_name";
        public static final String EAMIL_ID = "email_d";
        public static final String PHONE_NUMBER = "phoneNumber";
        public static final String PUSH_NOTIFICATION_ID = "pnid"; //push notification id
        public static final String CHANGED = "identity_changed";
    }

    /**
     * ON_PAUSE and ON_RESUME hold full words, while ON_LAUNCH and FROM_BACKGROUND hold single
     * letters. All four values are distinct and are compared with equals.
     */
    public static interface State {
        public static final String ON_PAUSE = "onPause";
        public static final String ON_RESUME = "onResume";
        public static final String ON_LAUNCH = "l";
        public static final String FROM_BACKGROUND = "b";
    }

    /**
     * MESSAGE_ID and CAMPAIGN_ID here carry a leading ~, while the same-named members of Extra do
     * not. ~mid and mid are different keys, so the two interfaces cannot stand in for each other.
     */
    public static interface Push {

        public static final String PUSH_ID = "push_id";
        public static final String MESSAGE_ID = "~mid";
        public static final String CAMPAIGN_ID = "~cid";
        public static final String CLICK_ACTION = "clicked";
        public static final String RECEIVED_ACTION = "received";
        public static final String ACTION = "action";

    }

    public static interface Extra{
        public static final String SENDER_ID = "senderId";
        public static final String MESSAGE_ID = "mid";
        public static final String CAMPAIGN_ID = "cid";
    }

    /**
     * A plain int compile-time constant, inlined into callers like the string keys. Nothing in
     * this class enforces or checks it.
     */
    public static final int MAX_ATTRIBUTES = 100;

    //Format keys for usage of N minutes on day %d
    public static final String k_DURATION5m = "~a:u5mo%dD";
    /**
     * Each k_DURATION entry is a String.format pattern with one %d. For example,
     * String.format(k_DURATION10m, 3) gives ~a:u10mo3D. No argument throws
     * MissingFormatArgumentException, and a non-integer argument throws
     * IllegalFormatConversionException. Using the pattern unformatted leaves a literal %d in the
     * key.
     */
    public static final String k_DURATION10m = "~a:u10mo%dD";
    public static final String k_DURATION15m = "~a:u15mo%dD";
    public static final String k_DURATION30m = "~a:u30mo%dD";

    /**
     * Unlike the format patterns above, these three are plain keys with no placeholder and no ~a:
     * prefix.
     */
    public static final String k_AppExceed3Dayusage = "appExceeds3dayUsage";
    public static final String k_AppExceed5Dayusage = "appExceeds5dayUsage";
    public static final String k_AppExceed7Dayusage = "appExceeds7dayUsage";


}
