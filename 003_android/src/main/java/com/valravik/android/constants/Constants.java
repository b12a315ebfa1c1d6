package com.valravik.android.constants;

import java.util.Calendar;

/**
 * All members are static, so an instance of this class would carry no data; code reads the fields
 * through the class name, or through the nested interface names for the grouped values.
 */
public class Constants
{
  /**
   * The concatenation calls Calendar.getInstance(), so it is not a constant expression: it runs
   * once during class initialization, using the default time zone and locale, and the year it gets
   * stays fixed for the rest of the process even if the calendar year changes later.
   */
  public static final String COPYRIGHT_MSG                    = "Pyze - Brilliant Mobile Outcomes | www.analytics-vendor.example | All rights reserved | 2013 - "
                                                                  + Calendar.getInstance().get(Calendar.YEAR);
  /**
   * Plain message text whose angle brackets are literal characters; it can go into a log line as
   * is, but it would need escaping if it were ever put inside XML or HTML.
   */
  public static final String NO_API_KEY_ERROR_MSG             = "pyze app key needs to be set in manifest as follows: <application>...<metadata android:name=com.valravik.appKey android:value={Server assigned key}/>...</application>";
  public static final String PREF_HAS_CALLED_GO_METHOD        = "has_called_go_method";
  public static final String HAS_CALLED_GO_METHOD_ERROR_MSG   = "go has already been called and Pyze is initialized with key from manfiest";

  public static final String PREF_INSTALLED                   = "installed";
  /**
   * The value starts with the same text as TABLE_INSTALLATION but is written out in full, so
   * renaming the table string leaves this key unchanged.
   */
  public static final String PREF_INSTALLATION_INFO_SAVED     = "_Installation_saved";

  public static final String PREFS_DEVICE_ID                  = "device_id";
  public static final String PREFS_LAST_ACTIVITY              = "last_activity";
  public static final String PREFS_PRINT_LOG                  = "print_logs";
  public static final String PREFS_PYZE_VERSION               = "pyzeVersion";
  public static final String PREFS_APP_BUILD_VERSION_CODE     = "appBuildVersionCode";
  public static final String PREFS_APP_BUILD_VERSION_NAME     = "appBuildVersionName";
  public static final String PREFS_OS_VERSION                 = "osVersion";
  /**
   * Holds the same string as k_LastSeen further down, so both names refer to one key value and
   * they can't be told apart by their text.
   */
  public static final String PREFS_LAST_SEEN                  = "lastSeen";
  /**
   * The monthly, weekly, quarterly and overall variants differ from PREFS_LAST_SEEN by one leading
   * letter only, and they are compared as exact strings, so a dropped prefix letter would read the
   * wrong key.
   */
  public static final String PREFS_MONTHLY_LAST_SEEN          = "mlastSeen";
  public static final String PREFS_WEEKLY_LAST_SEEN           = "wlastSeen";
  public static final String PREFS_QUARTERLY_LAST_SEEN        = "qlastSeen";
  public static final String PREFS_ALL_LAST_SEEN              = "alastSeen";
  public static final String PREFS_NUM_LAUNCHES               = "numLaunches";

  public static final String PREFS_LAST_USAGE_DAY             = "lastUsageDay";
  /**
   * These usage-day keys mark 3, 5 and 7 days; the payload keys k_ActivationUsageMsgUD3/UD5/UD7
   * carry the same counts but are separate literals, so changing one set does not change the
   * other.
   */
  public static final String PREFS_THREE_USAGE_DAYS           = "launched3Days";
  public static final String PREFS_FIVE_USAGE_DAYS            = "launched5Days";
  public static final String PREFS_SEVEN_USAGE_DAYS           = "launched7Days";
  public static final String PREFS_LAST_DAYS_USED             = "lastDaysUsed";
  public static final String PREFS_TWO_USAGE_DAYS_IN_L7       = "twoDaysInL7";
  public static final String PREFS_THREE_USAGE_DAYS_IN_L7     = "threeDaysInL7";
  public static final String PREFS_LOCAL_HOUR_ACTIVE          = "localHourActive";
  public static final String PREFS_PYZE_APP_KEY               = "pyzeAppKey";
  /**
   * The values u15m, u30m and u60m also appear after the "~a:" prefix in
   * k_ActivationUsageMsgU15/U30/U60, but each is its own literal, not built from these.
   */
  public static final String PREFS_U15M                       = "u15m";
  public static final String PREFS_U30M                       = "u30m";
  public static final String PREFS_U60M                       = "u60m";

  /**
   * The preference key is spelled in full here, while the payload key for the same idea,
   * k_AggregateSecondsScreenTime, is the short "asst".
   */
  public static final String PREFS_AGGREGATE_SCREEN_TIME      = "aggregateSecondsScreenTime";

  public static final String PREFS_UUID                       = "uuid64";

  public static final String PREFS_GCM_TOKEN                  = "gcmToken";
  /**
   * Holds the same string as Extra.SENDER_ID, so a lookup by that text can't tell which of the two
   * constants produced it.
   */
  public static final String PREFS_GCM_SENDER_ID              = "senderId";

  public static final String PREFS_INIT_PYZE                  = "initPyze";

  public static final String TABLE_INSTALLATION               = "_Installation";
  /**
   * Table codes are single letters; "t" here is also the value of k_TableName, and the letters are
   * compared case-sensitively.
   */
  public static final String TABLE_TRAITS                     = "t";
  public static final String TABLE_STATES                     = "s";
  public static final String TABLE_INSTALLS                   = "i";
  public static final String TABLE_EVENTS                     = "e";
  public static final String TABLE_LOCATION                   = "l";

  /**
   * Stored as a String, not an int, so comparisons must use equals, and ordering it against
   * another version needs an explicit parse first.
   */
  public static final String PYZE_DATA_VERSION                = "8";
  public static final String OS_NAME_ID                       = "a";
  /**
   * A compile-time constant, so a calling class compiled against an earlier value keeps that
   * earlier text until the caller itself is recompiled.
   */
  public static final String PYZE_SDK_VERSION                 = "2.0.1";
  /**
   * A marker string; a real reading that happened to equal "NA" would look the same as this marker
   * to any code that compares by value.
   */
  public static final String DONT_HAVE_PERMISSION             = "NA";
  /**
   * Only a number here; nothing in this class enforces it or checks a count against it.
   */
  public static final int    MAX_ATTRIBUTES                   = 100;

  /**
   * Declared as the boxed Boolean type, so it is not a compile-time constant and is not inlined
   * into callers; each read unboxes the shared Boolean.TRUE object.
   */
  public static final Boolean LOGS_ENABLED                    = true;

  public static final String PYZE_PREFS                       = "pyze";
  public static final String PYZE_MANIFEST_KEY                = "PyzeAppKey";
  /**
   * Both manifest key names are compared exactly as written, including case, so the key in an app
   * manifest has to match these strings character for character.
   */
  public static final String PYZE_NOTIFCIATION_MANIFEST_KEY   = "PYZE_NOTIFICATION_ICON";

  public static final String PREVIOUS_PAK_NAME                = "ppak";

  /**
   * Nested interfaces in a class are implicitly static, and their fields are implicitly public
   * static final, so the modifiers written below add nothing. Every value in the nested interfaces
   * starts with k_PyzeEvent's "~e".
   */
  public interface Event
  {
    /**
     * These three top-level event names use a dotted text prefix instead of the "~e" prefix used
     * by every nested group.
     */
    public static final String PYZE_OS_VERSION_CHANGED                = "Pyze.OSVersionChanged";
    public static final String PYZE_APP_VERSION_CHANGED               = "Pyze.AppVersionChanged";
    public static final String PYZE_ATTRIBUTION                       = "Pyze.Attribution";

    public interface Account
    {
      /**
       * The account codes share the "~eacnt" stem and differ only in the last two letters, for
       * example "ro", "rs" and "rc" for the three registration steps.
       */
      public static final String REGISTRATION_OFFERED = "~eacntro";
      public static final String REGISTRATION_STARTED = "~eacntrs";
      public static final String REGISTRATION_COMPLETED = "~eacntrc";
      public static final String LOGIN_COMPLETED = "~eacntli";
      public static final String LOGOUT_COMPLETED = "~eacntlo";
      public static final String PASSWORD_RESET = "~eacntrp";
    }

    public interface Activation
    {
      /**
       * Holds the same string as CustomActivation.ACTIVATE, so either constant produces one
       * identical event code.
       */
      public static final String ACTIVATE = "~eAct";
    }

    public interface Advertising
    {
      /**
       * The three advertising codes differ only in their last three letters: Req, Res and Clk.
       */
      public static final String AD_REQUEST   = "~eAdReq";
      public static final String AD_RESPONSE  = "~eAdRes";
      public static final String AD_CLICK     = "~eAdClk";
    }

    public interface Advocacy
    {
      public static final String REQUEST_FOR_FEEDBACK = "~eadvreq";
      public static final String FEEDBACK_PROVIDED    = "~eadvfd";
      public static final String REQUEST_RATING       = "~eadvrt";
    }

    public interface Bitcoin
    {
      public static final String SENT = "~ebis";
      public static final String REQUESTED = "~ebireq";
      public static final String RECEVIED = "~ebirec";
      public static final String VIEW_TRANSACTION = "~ebivt";
      public static final String IMPORT_PRIVATE_KEY = "~ebipk";
      public static final String SCAN_PRIVATE_KEY = "~ebispk";
    }

    public interface CommerceBeacon
    {
      public static final String ENTER_REGION = "~ebner";
      public static final String EXIT_REGION = "~ebnexr";
      public static final String TRANSACTED_IN_REGION = "~ebntr";
    }

    public interface CommerceBilling
    {
      /**
       * Billing, Checkout, Payment and Shipping follow one pattern: a stem plus a last letter for
       * the step, where s marks START, c COMPLETE, a ABANDON and f FAIL; for example Billing gives
       * "~ebls" and "~eblf".
       */
      public static final String START      = "~ebls";
      public static final String COMPLETE   = "~eblc";
      public static final String ABANDON    = "~ebla";
      public static final String FAIL       = "~eblf";
    }

    public interface CommerceCart
    {
      /**
       * ADD_ITEM "~ecai" is a prefix of each ADD_ITEM_FROM_* code (for example "~ecaid"), so code
       * that tells these apart has to compare whole strings, not test with startsWith.
       */
      public static final String ADD_ITEM                     = "~ecai";
      public static final String ADD_ITEM_FROM_DEALS          = "~ecaid";
      public static final String ADD_ITEM_FROM_WISH_LIST      = "~ecaiw";
      public static final String ADD_ITEM_FROM_CURATED_LIST   = "~ecaicl";
      public static final String ADD_ITEM_FROM_RECOMMENDATIONS= "~ecair";
      public static final String ADD_ITEM_FROM_PREV_ORDER     = "~ecaipo";
      public static final String ADD_ITEM_FROM_SEARCH_RESULT  = "~ecaisr";
      public static final String ADD_ITEM_FROM_SUBSCRIPTION_LIST  = "~ecais";
      public static final String REMOVE_ITEM                  = "~ecri";
      public static final String VIEW                         = "~ecv";
      public static final String SHARE                        = "~ecsh";
    }

    public interface CommerceCheckout
    {
      public static final String START      = "~echs";
      public static final String COMPLETE   = "~echc";
      public static final String ABANDON    = "~echa";
      public static final String FAIL       = "~echf";
    }

    public interface CommerceCuratedList
    {
      /**
       * These codes mix upper and lower case ("curLst" then "AI" or "RI"), so case-insensitive
       * handling would merge nothing here, but any change in case yields a different code.
       */
      public static final String CREATE = "~ecurLstcr";
      public static final String ADD_ITEM = "~ecurLstAI";
      public static final String REMOVE_ITEM = "~ecurLstRI";
      public static final String SHARE = "~ecurLstShared";
      public static final String PUBLISH = "~ecurLstPub";
      public static final String BROWSE = "~ecurLstbr";
    }

    public interface CommerceDiscovery
    {
      public static final String SEARCH = "~edisSer";
      public static final String BROWSE_CATEGORY = "~edisbro";
      public static final String BROWSE_DEALS = "~edisdeal";
      public static final String BROWSE_PREVIOUS_ORDERS = "~edispord";
      public static final String BROWSE_RECOMMENDATIONS = "~edisrcmd";
    }

    public interface CommerceItem
    {
      /**
       * VIEW_ITEM "~eciv" is a prefix of VIEW_DETAILS, VIEW_REVIEWS and VIEW_PRICE, so only an
       * exact string comparison separates them.
       */
      public static final String VIEW_ITEM    = "~eciv";
      public static final String SCANNED_ITEM = "~ecis";
      public static final String VIEW_DETAILS = "~ecivd";
      public static final String VIEW_REVIEWS = "~ecivr";
      public static final String VIEW_PRICE   = "~ecivp";
      public static final String RATE_ON_5_SCALE = "~ecrt";
      public static final String SHARE_ITEM   = "~ecisi";
    }

    public interface CommercePayment
    {
      public static final String START      = "~epts";
      public static final String COMPLETE   = "~eptc";
      public static final String ABANDON    = "~epta";
      public static final String FAIL       = "~eptf";
    }

    public interface CommerceShipping
    {
      public static final String START      = "~eshs";
      public static final String COMPLETE   = "~eshc";
      public static final String ABANDON    = "~esha";
      public static final String FAIL       = "~eshf";
    }

    public interface CommerceSupport
    {
      public static final String SUPPORT = "~esupport";
    }

    public interface CommerceWishList
    {
      /**
       * The wish-list codes use the "~ewili" stem with a mixed-case suffix, parallel to the
       * curated-list codes, and they are matched with case significant.
       */
      public static final String CREATE = "~ewiliCr";
      public static final String ADD_ITEM = "~ewiliAI";
      public static final String REMOVE_ITEM = "~ewiliRI";
      public static final String SHARE = "~ewiliShared";
      public static final String BROWSE = "~ewiliBr";
    }

    public interface Content
    {
      /**
       * The content codes share the "~ecnt" stem; thumbs up and down differ only in their final
       * letter, u or d.
       */
      public static final String VIEW                         = "~ecntv";
      public static final String SEARCH                       = "~ecnts";
      public static final String RATE_ON_5_POINT_SCALE        = "~ecntrt5";
      public static final String THUMBS_UP                    = "~ecntu";
      public static final String THUMBS_DOWN                  = "~ecntd";
    }

    public interface CustomActivation
    {
      public static final String ACTIVATE = "~eAct";
    }

    public interface Drone
    {
      /**
       * Drone codes spell out whole camel-case words after "~e", unlike most groups, which use
       * short letter stems.
       */
      public static final String PRE_FLIGHT_CHECK_COMPLETED         = "~ePreFlightCheckCompleted";
      public static final String IN_FLIGHT_CHECK_COMPLETED          = "~eInFlightCheckCompleted";
      public static final String CONNECTED                          = "~eConnected";
      public static final String DISCONNECTED                       = "~eDisconnected";
      public static final String AIR_BRONE                          = "~eAirborne";
      public static final String LANDED                             = "~eLanded";
      public static final String FLIGHT_PATH_CREATED                = "~eFlightPathCreated";
      public static final String FLIGHT_PATH_UPLOADED               = "~eFlightPathUploaded";
      public static final String FLIGHT_PATH_EDITED                 = "~eFlightPathEdited";
      public static final String FLIGHT_PATH_DELETED                = "~eFlightPathDeleted";
      public static final String FLIGHT_PATH_COMPLETED              = "~eFlightPathCompleted";
      public static final String FIRST_PERSON_VIEW_ENABLE           = "~eFirstPersonViewEnabled";
      public static final String FIRST_PERSON_VIEW_DISABLE          = "~eFirstPersonViewDisabled";
      public static final String STARTED_AERIAL_VIDEO               = "~eStartedAerialVideo";
      public static final String STARTED_AERIAL_VIDEO_ATTR          = "~eStartedAerialVideoAttr";
      public static final String STOPPED_AERIAL_VIDEO               = "~eStoppedAerialVideo";
      public static final String TOOK_AERIAL_PIC                    = "~eTookAerialPicture";
      public static final String STARTED_AERIAL_TIME_LAPSE          = "~eStartedAerialTimelapse";
      public static final String STOPPED_AERIAL_TIME_LAPSE          = "~eStoppedAerialTimelapse";
      public static final String REQUESTED_RET_TO_BASE              = "~eRequestedReturnToBase";
      /**
       * The FlyingMode interface further down holds plain words, not "~e" codes, so its values are
       * never event codes themselves.
       */
      public static final String FLYING_MODE                        = "~eFlyingMode";
      public static final String SET_MAX_ALTITUDE                   = "~eSetMaxAltitude";
      public static final String AUTO_RETURN_IN_SEC                 = "~eSetAutoReturnInSeconds";
      public static final String AUTO_RETURN_LOW_MEMORY             = "~eAutoReturnLowMemory";
      public static final String AUTO_RETURN_LOW_BATTERY            = "~eAutoReturnLowBattery";
    }

    public interface Forecast
    {
      /**
       * The four forecast codes all extend "~eForecast", and FETCH_RESPONSE contains FETCH's text
       * as a prefix, so only whole-string matching keeps the two apart.
       */
      public static final String REQUEST        = "~eForecastRequest";
      public static final String RESPONSE       = "~eForecastResponse";
      public static final String FETCH          = "~eForecastFetch";
      public static final String FETCH_RESPONSE = "~eForecastFetchResponse";
    }

    public interface Game
    {
      /**
       * Level and game start or end codes differ by one letter ("~egls" and "~egle" for a level,
       * "~eggs" and "~egge" for a game), so one mistyped letter gives a different event.
       */
      public static final String LEVEL_START                        = "~egls";
      public static final String LEVEL_END                          = "~egle";
      public static final String POWER_CONSUMED                     = "~egpu";
      public static final String IN_GAME_ITEM_PURCHASE              = "~egip";
      public static final String ACHIEVEMENT_EARNED                 = "~egae";
      public static final String VIEW_SUMMARY                       = "~egsv";
      public static final String VIEW_LEADER_BOARD                  = "~eglbv";
      public static final String VIEW_SCORE_CARD                    = "~egscv";
      public static final String VIEW_HELP                          = "~eghv";
      public static final String VIEW_TUTORIAL                      = "~egtv";
      public static final String FRIEND_CHALLENGED                  = "~egfc";
      public static final String CHALLENGE_ACCEPT                   = "~egca";
      public static final String CHALLENGE_DECLINE                  = "~egcd";
      public static final String START                              = "~eggs";
      public static final String END                                = "~egge";
    }

    public interface HealthAndFitness
    {
      /**
       * The health and fitness codes use the "~eh" stem; START and END end in "ws" and "we".
       */
      public static final String ACHIEVEMENT_RECEIVED = "~ehar";
      public static final String STEP_GOAL_COMPLETED  = "~ehsgc";
      public static final String GOAL_COMPLETED       = "~ehgc";
      public static final String FRIEND_CHALLENGED    = "~ehcf";
      public static final String CHALLENGE_ACCEPT     = "~ehca";
      public static final String START                = "~ehws";
      public static final String END                  = "~ehwe";
    }

    public interface InAppPurchase
    {
      public static final String PRICE_LIST_VIEWED = "~eplv";
      public static final String BUY_CONTENT_WITH_ITEM_NAME = "~ebuy";
      public static final String RECEIVED                   = "~ecntrt5";
      public static final String NEW_CONVERSATION           = "~ecntu";
      public static final String VOICE_CALL                 = "~ecntd";

    }

    public interface Media
    {
      /**
       * The media codes share the "~epzm" stem, and each differs from the others only after it.
       */
      public static final String MEDIA_PLAYED             =  "~epzmp";
      public static final String SEARCHED                 =  "~epzms";
      public static final String RATED_ON_POINT_5         =  "~epzmr5";
      public static final String THUMBS_UP                =  "~epzmu";
      public static final String THUMBS_DOWN              =  "~epzmptd";
    }

    public interface Messaging
    {
      /**
       * The messaging codes use "~emsg" stems, except SMS, which is a shorter stand-alone code.
       */
      public static final String SMS                =  "~esms";
      public static final String SEND               =  "~emsgs";
      public static final String RECEIVED           =  "~emsgr";
      public static final String NEW_CONVERSATION   =  "~emsgnc";
      public static final String VOICE_CALL         =  "~emsgvc";

    }

    public interface Revenue
    {
      public static final String SEND_REVENUE = "~ecor";
    }

    public interface Social
    {
      /**
       * The social codes mostly spell the action as a word after "~e", such as "~elike".
       */
      public static final String CONTENT_SHARE_FOR_NETWORK_NAME   = "~eshare";
      public static final String LIKE                             = "~elike";
      public static final String FOLLOWED                         = "~efollow";
      public static final String SUBSCRIBE                        = "~esubscribe";
      public static final String INVITE_FRIEND                    = "~einvfrn";
      public static final String FOUND_FRIEND                     = "~efndfrn";

    }

    public interface Support
    {
      /**
       * Support codes mix a lower-case word after "~e" with capitalized ones, so they must be
       * written exactly as shown.
       */
      public static final String REQUESTED_CALLBACK   = "~erequestedCallback";
      public static final String LIVE_CHAT_START      = "~eLiveChatStarted";
      public static final String LIVE_CHAT_COMPLETE   = "~eLiveChatCompleted";
      public static final String SUPPORT_FEEDBACK     = "~esupportFeedback";
      public static final String QOS                  = "~eqos";
    }

    public interface Tasks
    {
      public static final String ADD_TO_CALENDAR = "~etsk";
    }

    public interface Weather
    {
      /**
       * Each weather request code has a matching response code built from the same words, for
       * example "~eWeatherUVIndex" and "~eWeatherResponseForUVIndex".
       */
      public static final String REQUEST_TYPE           = "~eWeatherReqType";
      public static final String HISTORIC_REQUEST_TYPE  = "~eWeatherHistoricReqType";
      public static final String STATION_REQUEST_TYPE   = "~eWeatherStationReqType";
      public static final String MAP_LAYER              = "~eWeatherMapLayer";
      public static final String UV_INDEX               = "~eWeatherUVIndex";
      public static final String RESPONSE_FOR_TYPE      = "~eWeatherResponseForType";
      public static final String RESPONSE_FOR_HISTORICAL= "~eWeatherResponseForHistorical";
      public static final String STATION_RESPONSE       = "~eWeatherStationResponse";
      public static final String MAP_LAYERS_RESPONSE    = "~eWeatherMapLayersResponse";
      public static final String RESPONSE_FOR_UV_INDEX  = "~eWeatherResponseForUVIndex";
    }

  }

  /**
   * The ints run 1, 2, 3 in the order INFO, DEBUG, ERROR, so a numeric threshold test such as
   * level >= DEBUG takes in DEBUG and ERROR but not INFO. The string-based LogLevel interface
   * below has the same three names and no mapping to these numbers.
   */
  public interface PyzeLogLevel
  {
    public static final int INFO   = 1;
    public static final int DEBUG  = 2;
    public static final int ERROR  = 3;
  }

  /**
   * The values run without a gap from 0 to 3, so they can index a four-element array or select a
   * switch branch directly.
   */
  public interface PyzeWeatherRequestType
  {
    public static final int ByCityName    = 0;
    public static final int ByCityCode    = 1;
    public static final int ByGeoCodes    = 2;
    public static final int ByZone        = 3;
  }

  public interface FlyingMode
  {
    public static final String HELICOPTER = "Helicopter";
    public static final String ATTITUDE   = "Attitude";
    public static final String GPS_HOLD   = "GPSHold";
  }

  /**
   * The first two values are the callback names spelled out, while the last two are single
   * letters, so code that tests a state value has to use these exact strings.
   */
  public interface State
  {
    public static final String ON_PAUSE     = "onPause";
    public static final String ON_RESUME    = "onResume";
    public static final String ON_LAUNCH    = "l";
    public static final String FROM_BACKGROUND = "b";
  }

  public interface Push
  {

    public static final String PUSH_ID        = "push_id";
    /**
     * MESSAGE_ID and CAMPAIGN_ID differ from Extra.MESSAGE_ID and Extra.CAMPAIGN_ID only by the
     * leading "~", which keeps them distinct strings.
     */
    public static final String MESSAGE_ID     = "~mid";
    public static final String CAMPAIGN_ID    = "~cid";
    /**
     * The click and receive values are plain lower-case words, and ACTION is the separate key
     * string "action".
     */
    public static final String CLICK_ACTION   = "clicked";
    public static final String RECEIVED_ACTION= "received";

    public static final String ACTION         = "action";
  }

  public interface Extra
  {
    /**
     * Holds the same text as PREFS_GCM_SENDER_ID, so both constants produce one identical string.
     */
    public static final String SENDER_ID                            = "senderId";
    public static final String MESSAGE_ID                           = "mid";
    public static final String CAMPAIGN_ID                          = "cid";

  }

  public interface PyzeIdentityKeys
  {
    /**
     * Most identity keys are camel case, but USERNAME and CHANGED use underscores, so the exact
     * spelling shown is the key.
     */
    public static final String APP_SPECIFIC_USER_ID  = "appSpecificUserId";
    public static final String FB_ID                 = "fbId";
    public static final String TWITTER_ID            = "twitterId";
    public static final String USERNAME              = "user_name";
    public static final String EAMIL_ID              = "email_d";
    public static final String PHONE_NUMBER          = "phoneNumber";
    public static final String PUSH_NOTIFICATION_ID  = "pnid";
    public static final String CHANGED               = "identity_changed";
  }

  public interface LogLevel   {
    /**
     * Lower-case words naming the same three levels as the int constants above; the values here
     * are text, not numbers.
     */
    public static final String  INFO   = "info";
    public static final String  ERROR  = "error";
    public static final String  DEBUG  = "debug";
  }

  // INSTALLS PAYLOAD KEY
  public static final String k_TableName                        = "t";
  /**
   * k_TableName above holds "t", the same value as TABLE_TRAITS. Install payload keys are short
   * codes of two to four letters, some with a leading "~".
   */
  public static final String k_AppBuildVerisonCode              = "rv";
  public static final String k_AppBuildVerisonName              = "av";
  public static final String k_AppOsVersion                     = "ov";
  public static final String k_AndroidDeviceid                  = "adi";
  public static final String k_AdvertisingId                    = "adv";
  public static final String k_AppPackage                       = "pkg";
  /**
   * Keys with a leading tilde, such as "~r" here and "~p" below, sit beside plain letter keys in
   * the same group, and the tilde is part of the key.
   */
  public static final String k_Reachability                     = "~r";

  public static final String k_NewInstallAppName                = "an";
  public static final String k_AndroidDeviceSerial              = "ads";
  public static final String k_MEMSize                          = "mem";
  public static final String k_OsName                           = "os";
  public static final String k_DeviceMacAddress                 = "dma";
  public static final String k_Imei                             = "imei";
  public static final String k_PhoneCapable                     = "~p";
  public static final String k_AndroidRat                       = "dcap";
  /**
   * Pixel sizes use "sw"/"sh", while the inch sizes below add an i ("swi", "shi"), so the two
   * pairs are told apart by one letter.
   */
  public static final String k_screenWidthPixel                 = "sw";
  public static final String k_screenHeightPixel                = "sh";
  public static final String k_DeviceType                       = "typ";
  public static final String k_DeviceModel                      = "mdl";
  public static final String k_DeviceProduct                    = "prd";
  public static final String k_DeviceManufacturer               = "man";
  public static final String k_Dpi                              = "dpi";
  public static final String k_screenLayoutSize                 = "sls";
  public static final String k_screenHeightInches               = "shi";
  public static final String k_screenWidthInches                = "swi";
  public static final String k_OldPAK                           = "oldPAK";
  public static final String k_Push_Notification                = "pn";
  public static final String k_Imsi                             = "imsi";
  public static final String k_CarrierIsoCountryCode            = "ccc";
  public static final String k_CarrierMccMnc                    = "cmm";
  public static final String k_CarrierName                      = "cn";
  public static final String k_FbAttribution                    = "fb";
  public static final String k_IsDeviceRooted                   = "jb";
  public static final String k_LocaleCountry                    = "lco";
  public static final String k_LocaleLanguage                   = "lan";
  public static final String k_LocaleRegion                     = "lrg";
  public static final String k_LocalCalendar                    = "lca";
  /**
   * The two epoch keys differ only in their first letter: "ace" for collection and "ase" for
   * sending.
   */
  public static final String k_AgentCollectionEpoch             = "ace";
  public static final String k_agentSentEpoch                   = "ase";
  public static final String k_PyzeAppInstanceId                = "paid";

  // Pyze Log key
  public static final String k_LocalDeviceTime                  = "ldt";
  /**
   * A tilde key like the state and time keys, unlike "pak" on the next line.
   */
  public static final String k_PyzeVersionNumberKey             = "~v";
  public static final String k_PyzeAppKey                       = "pak";

  /**
   * Every k_Activation* key and every k_DURATION* pattern starts with "~a:", followed by a short
   * tag such as "u15m" or "LR5".
   */
  public static final String k_ActivationUsageMsgU15            = "~a:u15m";
  public static final String k_ActivationUsageMsgU30            = "~a:u30m";
  public static final String k_ActivationUsageMsgU60            = "~a:u60m";
  public static final String k_AggregateSecondsScreenTime       = "asst";
  public static final String k_LaunchAndOrResumeCount           = "launchAndOrResumeCount";
  public static final String k_LaunchAndOrResumeCountValue      = "";
  public static final String k_LastSeen                         = "lastSeen";

  public static final String k_ScreenFlow                       = "~sf";
  public static final String k_ActivationUsageMsgUD3            = "~a:3UD";
  public static final String k_ActivationUsageMsgUD5            = "~a:5UD";
  public static final String k_ActivationUsageMsgUD7            = "~a:7UD";
  public static final String k_ActivationUsageMsgB2DinL7        = "~a:2DI7";
  public static final String k_ActivationUsageMsgB3DinL7        = "~a:3DI7";
  public static final String k_SevenDays                        = "sevenDays";

  /**
   * The launch-count tags are declared in the order 5, 10, 3; their values, not this order, decide
   * which count each one names.
   */
  public static final String k_ActivationLaunchC5               = "~a:LR5";
  public static final String k_ActivationLaunchC10              = "~a:LR10";
  public static final String k_ActivationLaunchC3               = "~a:LR3";

  // STATE PAYLOAD KEY
  public static final String k_NewState                         = "~ns";
  public static final String k_BatteryLevel                     = "bl";
  public static final String k_BatteryState                     = "bs";
  public static final String k_UserMEM                          = "umem";
  public static final String k_CurrentWifiSSID                  = "cssid";
  public static final String k_CurrentWifiBSSID                 = "cbssid";
  public static final String k_Uptime                           = "~u";
  public static final String k_ElaspRealTime                    = "ert";
  public static final String k_Orientation                      = "~o";
  public static final String k_Brightness                       = "br";
  public static final String k_FreeMem                          = "fmem";
  public static final String k_LocalHour                        = "~lh";

  // TIME PAYLOAD KEY
  public static final String k_Hour                             = "~h";
  public static final String k_Day                              = "~d";
  public static final String k_Month                            = "~m";
  public static final String k_Quarter                          = "~q";
  public static final String k_Week                             = "~w";
  public static final String k_local_time_zone                  = "ltz";

  /**
   * "~e" is the prefix of every code in Event's nested interfaces.
   */
  public static final String k_PyzeEvent                        = "~e";

  public static final String k_NETWORK                          = "network";
  public static final String k_REQUEST_COUNT                    = "requestCount";
  public static final String k_SCREEN_NAME                      = "screenName";
  public static final String k_RESPONSE_CODE                    = "responseCode";
  public static final String k_RESPONSE_COUNT                   = "responseCount";
  public static final String k_LOAD_COUNT                       = "loadCount";
  public static final String k_LEVEL                            = "level";
  public static final String k_ITEM_SELECTED                    = "itemSelected";
  public static final String k_COINS                            = "coins";
  /**
   * Holds "source", the same text as k_SOCIAL_SOURCE and k_ATTRIBUTION_SOURCE, so all three write
   * the same key in a map.
   */
  public static final String k_SOURCE                           = "source";
  public static final String k_TYPE                             = "type";
  public static final String k_FAIL_REASON                      = "failReason";
  public static final String k_ARTICLES_READ                    = "articlesRead";
  public static final String k_VIDEOS_WATCHED                   = "videosWatched";
  public static final String k_GAMES_PLAYED                     = "gamesPlayed";
  public static final String k_ITEMS_VIEWED                     = "itemsViewed";

  // Advertising
  public static final String k_AD_NETWORK                       = "ename";
  public static final String k_AD_APP_SCREEN                    = "reqId";
  public static final String k_AD_SIZE                          = "adSize";
  public static final String k_AD_TYPE                          = "adtype";
  public static final String k_AD_RESULT                        = "result";
  /**
   * "success" is also the value of k_SUCCESS and k_GAME_SUCCESS, so these three constants name one
   * key.
   */
  public static final String k_AD_SUCCESS                       = "success";
  public static final String k_AD_CODE                          = "adcode";
  public static final String k_AD_ERROR_CODE                    = "errcode";

  // Alerts
  public static final String k_MSG_UNIQUE_ID                    = "uniqueId";

  // Social
  public static final String k_SOCIAL_NETWORK_NAME              = "socialNetworkName";
  public static final String k_SOCIAL_CONTENT_REFERENCE         = "contentReference";
  public static final String k_SOCIAL_CATEGORY                  = "category";
  public static final String k_SOCIAL_SOURCE                    = "source";

  // Discovery
  public static final String k_DISCOVERY_LATENCY                = "latency";
  /**
   * "searchString" is shared with k_CART_SEARCH_STRING and k_CONTENT_SEARCH_STRING, and "category"
   * on the next line is shared with k_SOCIAL_CATEGORY.
   */
  public static final String k_DISCOVERY_SEARCH_STRING          = "searchString";
  public static final String k_DISCOVERY_CATEGORY               = "category";
  /**
   * "uniqueDealID" and k_CART_UNIQUE_DEAL_ID's "uniqueDealId" differ only in the case of the last
   * letter, so a case-sensitive map stores them as two separate keys.
   */
  public static final String k_DISCOVERY_UNIQUE_DEAL_ID         = "uniqueDealID";
  public static final String k_DISCOVERY_RECOMMENDATION_ID      = "uniqueRecommendationID";
  public static final String k_DISCOVERY_RANGE_START            = "rangeStart";
  public static final String k_DISCOVERY_RANGE_END              = "rangeEnd";

  // Curated List
  public static final String k_CURATED_LIST_UNIQUE_ID           = "uniqueCuratedListID";
  public static final String k_CURATED_LIST_TYPE                = "curatedListType";
  public static final String k_CURATED_LIST                     = "curatedList";
  public static final String k_CURATED_LIST_CREATOR             = "curatedListCreator";
  public static final String k_ITEM_CATEGORY                    = "itemCategory";
  public static final String k_ITEM_ID                          = "itemID";

  // Wish List
  public static final String k_WISH_LIST_UNIQUE_ID              = "uniqueWishListId";
  /**
   * The value is "wishListtype" with a lower-case t, and keys are matched exactly, so that
   * spelling is the key.
   */
  public static final String k_WISH_LIST_TYPE                   = "wishListtype";

  // Retail Beacon
  public static final String k_BEACON_UUID                      = "iBeaconUUID";
  /**
   * The beacon major and minor keys share the "iBeacon" prefix with the UUID key.
   */
  public static final String k_BEACON_MAJOR                     = "iBeaconMajor";
  public static final String k_BEACON_MINOR                     = "iBeaconMinor";
  public static final String k_BEACON_PROXIMITY                 = "proximity";
  public static final String k_BEACON_ACTION_ID                 = "actionId";
  public static final String k_BEACON_UNIQUE_REGION_ID          = "uniqueRegionIdentifier";

  // Commerce
  public static final String k_CART_ID                          = "cartId";
  public static final String k_CART_SHARED_WITH                 = "sharedWith";
  public static final String k_CART_SEARCH_STRING               = "searchString";
  public static final String k_CART_PREV_ORDER_ID               = "previousOrderId";
  public static final String k_CART_UNIQUE_DEAL_ID              = "uniqueDealId";
  public static final String k_CART_UNIQUE_SUBSCRIPTION_ID      = "uniqueSubscriptionId";
  public static final String k_ITEM_SKU                         = "itemSKU";
  /**
   * "rating" is also the value of k_CONTENT_RATING and k_RATING, and k_APP_REVENUE's "revenue"
   * equals k_REVENUE's value.
   */
  public static final String k_ITEM_RATING                      = "rating";
  public static final String k_APP_SCREEN_REQUESTED_FROM_ID     = "appScreenRequestFromId";
  public static final String k_APP_REVENUE                      = "revenue";
  /**
   * The key text names the ISO 4217 currency code, the standard three-letter form such as USD.
   */
  public static final String k_CURRENCY                         = "currencyISO4217Code";
  public static final String k_ITEM                             = "item";
  public static final String k_ITEM_NAME                        = "itemName";
  public static final String k_ITEM_TYPE                        = "itemType";
  public static final String k_QUANTITY                         = "quantity";
  public static final String k_SUCCESS                          = "success";
  public static final String k_SUCCESS_OR_ERROR_CODE            = "successOrErrorCode";

  // Content
  public static final String k_CONTENT_NAME                     = "contentName";
  public static final String k_CONTENT_CATEGORY                 = "contentCategory";
  public static final String k_CONTENT_ID                       = "contentId";
  public static final String k_CONTENT_SEARCH_STRING            = "searchString";
  public static final String k_CONTENT_RATING                   = "rating";
  public static final String k_CONTENT_PERCENT                  = "percent";

  // Game
  public static final String k_GAME_LEVEL                       = "level";
  /**
   * k_GAME_LEVEL and k_GAME_TYPE hold the same strings as k_LEVEL and k_TYPE, so a game payload
   * and a generic one share those keys.
   */
  public static final String k_GAME_SCORE                       = "score";
  public static final String k_GAME_SUCCESS                     = "success";
  public static final String k_GAME_TYPE                        = "type";
  public static final String k_GAME_VALUE                       = "value";
  public static final String k_GAME_UNIQUE_ITEM_ID              = "uniqueItemId";
  public static final String k_GAME_ITEM_TYPE                   = "itemTYpe";
  public static final String k_GAME_UNIQUE_ACHIEVEMENT_ID       = "uniqueAchievementId";
  public static final String k_GAME_HELP_TOPIC_ID               = "helpTopicId";
  public static final String k_GAME_TUTORIAL_ID                 = "tutorialId";
  public static final String k_GAME_LEVELS_PLAYED               = "levelsPlayed";
  public static final String k_GAME_LEVELS_WON                  = "levelsWon";

  // Revenue
  public static final String k_REVENUE                          = "revenue";
  public static final String k_REVENUE_PAYMENT_INSTRUMENT       = "paymentInstrument";

  // UAS Drone System Check
  public static final String k_OVERALL_STATUS                   = "overallStatus";
  /**
   * The drone check keys are plain camel-case words with no tilde prefix.
   */
  public static final String k_STORAGE_STATUS                   = "storageStatus";

  // UAS Drone Incident
  public static final String k_DRONE_BATTERY                    = "droneBatteryChargePercent";
  public static final String k_DEVICE_BATTERY                   = "deviceBatteryChargePercent";
  public static final String k_CALIBRATION_STATUS               = "calibrationStatus";

  public static final String k_GPS_STATUS                       = "gpsStatus";
  public static final String k_ROLL_STATUS                      = "rollStatus";
  public static final String k_PITCH_STATUS                     = "pitchStatus";
  public static final String k_YAW_STATUS                       = "yawStatus";
  public static final String k_THROTTLE_STATUS                  = "throttleStatus";
  public static final String k_TRIMMING_SETTINGS                = "trimmingSettings";

  /**
   * The unit is written into the key text itself (kilobytes here, seconds on the next line), so
   * values under these keys are read in those units.
   */
  public static final String k_MEMORY_LEFT_IN_KB                = "memoryLeftInKilobytes";
  public static final String k_SECONDS                          = "seconds";

  // UAS Drone Information
  public static final String k_ALTITUDE_IN_METERS               = "altitudeInMeters";
  public static final String k_MODE                             = "mode";
  /**
   * The value is "batterylevelPercent" with a lower-case l, unlike the camel case of the other
   * drone keys, and it is matched exactly as written.
   */
  public static final String k_BATTERY_LEVEL_PERCENT            = "batterylevelPercent";
  public static final String k_STATUS                           = "status";

  // UAS Flight Recordings
  public static final String k_VIDEO_ID                         = "videoIdentifer";
  /**
   * k_SECONDS_LENGTH spells its unit in the key text, like k_SECONDS above.
   */
  public static final String k_SECONDS_LENGTH                   = "secondsLength";
  public static final String k_UNIQUE_FLIGHT_PATH_ID            = "uniqueFlightPathId";

  // Forecast
  public static final String k_CODE                             = "code";
  public static final String k_WEATHER_TYPE                     = "wtype";
  /**
   * "nDays" is the key for the day count; k_START_INTERNAL and k_END_INTERVAL hold "startInterval"
   * and "endInterval".
   */
  public static final String k_DAYS                             = "nDays";
  public static final String k_START_INTERNAL                   = "startInterval";
  public static final String k_END_INTERVAL                     = "endInterval";
  public static final String k_CLUSTER_DATA                     = "clusterData";
  public static final String k_LAT                              = "lat";
  /**
   * "lan" is also the value of k_LocaleLanguage, so in one map these two constants would write the
   * same key.
   */
  public static final String k_LAN                              = "lan";
  public static final String k_LAYER_NAME                       = "layerName";

  // CustomActivation
  public static final String k_KEYWORDS                         = "keywords";
  /**
   * "topic" and "keywords" are plain lower-case keys with no prefix.
   */
  public static final String k_TOPIC                            = "topic";

  /**
   * The feedback, rating and comment keys are plain words; k_RATING's "rating" is shared with
   * k_ITEM_RATING and k_CONTENT_RATING.
   */
  public static final String k_FEEDBACK                         = "feedback";
  public static final String k_RATING                           = "rating";
  public static final String k_COMMENT                          = "comment";
  public static final String k_ORDER_NUMBER                     = "orderNumber";
  public static final String k_OLD_VERSION                      = "oldVersion";
  public static final String k_NEW_VERSION                      = "newVersion";
  public static final String k_ATTRIBUTION_SOURCE               = "source";

  /**
   * Each k_DURATION* value holds a %d placeholder, so it is a pattern for String.format, not a
   * finished key: String.format(k_DURATION5m, 7) gives "~a:u5mo7D". A non-integer argument for %d
   * makes String.format throw IllegalFormatConversionException.
   */
  public static final String k_DURATION5m                       = "~a:u5mo%dD";
  public static final String k_DURATION10m                      = "~a:u10mo%dD";
  public static final String k_DURATION15m                      = "~a:u15mo%dD";
  public static final String k_DURATION30m                      = "~a:u30mo%dD";

  /**
   * The 3, 5 and 7 day keys differ only in the digit inside the string, and they are distinct from
   * the PREFS_*_USAGE_DAYS keys above.
   */
  public static final String k_AppExceed3Dayusage                = "appExceeds3dayUsage";

  public static final String k_AppExceed5Dayusage               = "appExceeds5dayUsage";

  public static final String k_AppExceed7Dayusage               = "appExceeds7dayUsage";


}
