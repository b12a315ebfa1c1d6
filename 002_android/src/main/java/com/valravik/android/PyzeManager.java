package com.valravik.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valravik.android.collections.DeviceLocation;
import com.valravik.android.constants.Constants;
import com.valravik.android.db.PyzeStorageEntity;
import com.valravik.android.events.dto.CommonModel;
import com.valravik.android.events.dto.InstallModel;
import com.valravik.android.events.dto.TraitsModel;
import com.valravik.android.inapp.PyzeInAppMessagesManager;
import com.valravik.android.inapp.common.Utility;
import com.valravik.android.inapp.dto.CustomMessage;
import com.valravik.android.inapp.dto.MetadataList;
import com.valravik.android.inapp.templates.ui.InAppNotificationTemplateDialogFragment;
import com.valravik.android.log.PyzeActivityLog;
import com.valravik.android.log.PyzeAppBackgroundLog;
import com.valravik.android.push.PushManager;
import com.valravik.android.service.PyzeException;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;
import com.valravik.android.utils.PlatformDependentUtils;
import com.valravik.android.utils.PyzeNetworkListner;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives network status changes through PyzeNetworkListner, which initialize registers with the
 * current instance; everything else in the class is static, so instances exist only to run
 * initialize, registerToGCM and this callback.
 */
public class PyzeManager implements PyzeNetworkListner.PyzeNetworkStatus {

    /**
     * Set by initializeEvents and initialize; getContext derives the application context from it,
     * and while it is null the entry points that check getContext log an error or throw code 2000.
     */
    private static Application application;

    /* Preferences */
    private static SharedPreferences pyzePreferences;

    /* Activity Instances */
    private static PyzeActivityLog pyzeActivityLifecycleLogger;
    /**
     * Both loggers are created and registered only when the SDK level read during initialize is
     * above 13; otherwise no activity lifecycle or component callbacks exist, and screen timing
     * gets no events from them.
     */
    private static PyzeAppBackgroundLog pyzeBackgroundLogger;

    /* Location */
    private static DeviceLocation deviceLocation;

    /* Screen states */
    private static HashMap<String, Double> screens = null;

    /* Activation */
    private static double timeAtOnPause = 0, timeAtOnResume;
    /**
     * Seconds of screen time added by each onPause and not yet folded into the stored totals;
     * sendActivationTraits adds this value to today's total and to the lifetime total, then sets
     * it back to 0.
     */
    private static double totalAggregateScreenFlowTime = 0;

    /* Last seen */
    private static String advertisingId = null;
    /**
     * Last GMT activity stamp as hour-day-month-year-week-quarter, six dash-separated parts that
     * sendLastSeenHelper compares by index. The all-zero value is a sentinel meaning not yet
     * loaded from the alastSeen preference; because it also splits into six parts, a fresh install
     * reports every granularity as changed.
     */
    private static String aLastSeen = "0-0-0-0-0-0";
    /**
     * Last local-time hour of activity as year-month-day-hour, mirrored in the localHourActive
     * preference; the all-zero value is the same kind of not-loaded sentinel.
     */
    private static String localHourActive = "0-0-0-0";

    /* In-App traits */
    public static boolean isAppPausedFlag = false;
    /**
     * Set true on a returning launch before the key check, or by the success callback of the
     * install post on a first launch; a key change sets it false again. While it is false,
     * displayNotification queues its request and getPyzeAppInstanceId returns an empty string.
     */
    public static boolean sIsPyzeInitialized = false;

    /**
     * Listener from the latest displayNotification call that got as far as fetching metadata;
     * onInAppButtonClicked forwards dialog button results to it.
     */
    private static InAppNotificationTemplateDialogFragment.OnButtonClickListener sListener;

    public static String copyright() {
        Log.i(Constants.COPYRIGHT_MSG);
        return Constants.COPYRIGHT_MSG;
    }

    /**
     * Caches one SharedPreferences instance on the first call. The context argument matters only
     * then, and a null argument falls back to the application context, so the first call needs
     * either a context or a prior initialize. Later calls return the cached instance whatever
     * context they pass.
     */
    public static SharedPreferences getPyzePreferences(Context context) {
        if (context == null) {
            context = getContext();
        }
        if (pyzePreferences == null) {
            pyzePreferences = context.getSharedPreferences("pyze", Context.MODE_PRIVATE);
        }
        return pyzePreferences;
    }

    /**
     * Stores the Application and initializes with the current log level and the manifest app key,
     * but only while sIsPyzeInitialized is still false, so calls after a confirmed initialization
     * only refresh the Application reference.
     */
    public static void initializeEvents(Application application) {
        // Initialize SDK
        PyzeManager.application = application;
        if (shouldInitializePyze()) {
            initialize(application, Log.getCurrentLogLevel());
        }
    }

    /**
     * Reads the app key from the application's manifest through PyzeMetrics and hands it to the
     * three-argument form.
     */
    public static void initialize(Application application, String logLevel) {

        initialize(application, logLevel, PyzeMetrics.getPyzeAppKeyFromManifest(application));
    }

    public static void initialize(Application application, String logLevel, String pyzeAppKey) {
        PyzeManager.application = application;
        // The previously saved key must be read before savePyzeAppKey overwrites it;
        // checkForPakChangeAndUpdate compares this value with the new key to detect a key change.
        oldPAK = PyzeMetrics.getPyzeAppKey(application);
        PyzeMetrics.savePyzeAppKey(application, pyzeAppKey);
        // Logging is configured first so that messages written during initialize already follow
        // the requested level.
        enableLogs(logLevel);
        try {
            // initialize rethrows its PyzeException unchecked; here such an exception, for example
            // a missing INTERNET permission, is only printed, while any other exception propagates
            // to the caller unchanged.
            new PyzeManager().initialize();
        } catch (Exception e) {
            // initialize() throws PyzeException without declaring it
            if (!(e instanceof PyzeException)) {
                throw sneakyThrow(e);
            }
            e.printStackTrace();
        }

    }

    /**
     * The decision rests only on sIsPyzeInitialized: true while it is still false.
     */
    private static boolean shouldInitializePyze() {
        getPyzePreferences(getContext()).getString("pyzeAppKey", "");
        PyzeMetrics.getPyzeAppKey(getContext());
        return (!sIsPyzeInitialized);
    }

    /**
     * Push setup failures, code 2000 when no Application is set and 2001 for an empty sender id,
     * are printed here instead of reaching the caller.
     */
    public static void enablePush(String senderID) {
        try {
            new PyzeManager().registerToGCM(senderID);
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Error 2000 means no Application is set yet; 2001 means the sender ID is empty or null. The
     * ID is stored so the GCM token refresh can register again.
     */
    private void registerToGCM(String senderId) throws PyzeException {
        if (getContext() != null) {
            if (!TextUtils.isEmpty(senderId)) {
                // PushManager.register runs only while this flag is set.
                getPyzePreferences(getContext()).edit().putBoolean(Constants.PREFS_ENABLE_PUSH, true).commit();
                PushManager.register(senderId);
                getPyzePreferences(getContext()).edit().putString("senderId",senderId).commit();
            } else {
                throw new PyzeException(2001, "Sender Id is empty or null. Please pass valid GCM SenderID.");
            }
        } else {
            throw new PyzeException(2000, "Context is null. Make sure Pyze.initialize() is invoked first.");
        }
    }

    /**
     * Adds each field only when traits lacks it, so values the caller already put win. ace gets
     * the current epoch milliseconds and the others come from PyzeMetrics. The object is changed
     * in place and nothing is sent; a JSONException from put reaches the caller.
     */
    public static void sendCommonData(Context context, JSONObject traits) throws JSONException {
        if( !traits.has( "ace" ) ) traits.put( "ace", System.currentTimeMillis() );
        if( !traits.has( "pak" ) ) traits.put( "pak", PyzeMetrics.getJSONObject( PyzeMetrics.getPyzeAppKey( context ) ) );
        if( !traits.has( "paid" ) ) traits.put( "paid", PyzeMetrics.getJSONObject( PyzeMetrics.getPyzeAppInstanceId( context ) ) );
        if( !traits.has( "ldt" ) ) {
            String localDeviceTime = PyzeMetrics.getLocalDeviceTime();
            traits.put( "ldt", PyzeMetrics.getJSONObject( localDeviceTime ) );
        }
        if( !traits.has( "~v" ) ) traits.put( "~v", PyzeMetrics.getPyzeVersionHeader() );
    }

    /*
        FCM related code
     */
    public static String fcmToken = null;

    /**
     * Registers a messaging token as a trait. The last-seen helper runs first and advances the
     * stored last-seen state even when the token is empty, in which case nothing is posted.
     * Otherwise the token is stored, added to the same properties and sent with the device traits
     * as a "t" record.
     */
    public static void sendFCMRegisteration(String fcmRegisterationToken) {

        try {
            TraitsModel tm = TraitsModel.getInstance(getContext());
            JSONObject properties = new JSONObject();

            // Fills properties with whichever hourly, daily, weekly, monthly, quarterly and
            // local-hour values changed, so the token post also carries them.
            PyzeManager.sendLastSeenHelper(getContext(), properties);

            // Send Token
            if (!TextUtils.isEmpty(fcmRegisterationToken)) {
                // saveDeviceTraits sends it again with the device traits.
                getPyzePreferences(getContext()).edit().putString(Constants.PREFS_FCM_TOKEN, fcmRegisterationToken).apply();
                properties.put("registrationToken", PyzeMetrics.getJSONObject(fcmRegisterationToken));
                PyzePost.save(getContext(), "t", tm.toJson(getContext()).put("properties", properties), new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                        if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                        } else {
                            // This t-msSince1970 timestamp is what daysSinceCalled(1, "t", ...)
                            // reads on later launches to decide whether device traits are due
                            // again.
                            PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                            if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                Log.d("gcmRegisteration Saved. status code:" + pyzeRestAPIResponse.getStatusCode());
                            }
                        }
                    }
                }, false);
            }

        } catch (JSONException e) {
            Log.e("Error while saving device traits", e);
        }
    }

    /**
     * Runs the main startup sequence and rethrows any PyzeException unchecked. The INTERNET check
     * comes first, before any preference is written. A first launch, recognised by the missing
     * installed flag, records the install; a returning launch marks the SDK initialized and checks
     * key, version and last-seen changes. Launch and multi-day activation are sent before the
     * network-state permission check, so when that check throws code 1003 those traits are already
     * on their way while the network listener and any pending token are skipped.
     */
    public void initialize() {
        try {
            if (getContext().getPackageManager()
                    .checkPermission(Manifest.permission.INTERNET, getContext().getPackageName()) == PackageManager.PERMISSION_DENIED) {
                throw new PyzeException(1001, "Add android.permission.INTERNET permission in your app's manifest file");
            }

            // Stays -1 when the SDK version cannot be parsed, which fails the > 13 test below and
            // leaves the lifecycle callbacks unregistered.
            int osVersion = -1;
            try {
                osVersion = PyzeMetrics.getOSVersionSDK();
            } catch (NumberFormatException e) {
            }

            // First-launch path: firstLaunch commits installed=true and posts the install record,
            // and sIsPyzeInitialized becomes true only in that post's success callback.
            if (!getPyzePreferences(getContext()).getBoolean("installed", false)) {
                firstLaunch(getContext());
                sendDeviceTraits();
                sendIfNotSentYet(getContext());
            } else {
                // Set before checkForPakChangeAndUpdate, which may reset it to false when the key
                // changed and rerun the first-launch flow.
                sIsPyzeInitialized = true;
                checkForPakChangeAndUpdate();
                sendIfNotSentYet(getContext());
                checkVersions(getContext());
                logStateFromAspect("l");
                // Resends device traits when no trait save has been stamped yet or at least one
                // day (86,400,000 ms) has passed since the last stamped one.
                if (daysSinceCalled(1, "t", getContext())) {
                    sendDeviceTraits();
                }
            }

            // Runs on every initialize, on both the first-launch and returning paths.
            PyzeStorageEntity.syncCachedDataWithServer(getContext());

            // registerActivityLifecycleCallbacks exists from API level 14, so the callbacks are
            // registered only above 13.
            if (osVersion > 13) {
                pyzeActivityLifecycleLogger = new PyzeActivityLog(getContext());
                application.registerActivityLifecycleCallbacks(pyzeActivityLifecycleLogger);
                pyzeBackgroundLogger = new PyzeAppBackgroundLog();
                application.registerComponentCallbacks(pyzeBackgroundLogger);
            } else {
                Log.d("Unable to register activity callbacks");
            }

            // Both activation senders run on every initialize; each posts only when it has new
            // milestones to report.
            sendLaunchActivation(getContext());
            multiDayActivation(getContext());

            if (getContext().getPackageManager()
                    .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, getContext().getPackageName()) == PackageManager.PERMISSION_DENIED) {
                throw new PyzeException(1003, "Add android.permission.ACCESS_NETWORK_STATE permission in your app's manifest file");
            }

            // Register for Network monitoring
            PyzeNetworkListner.RegisterPyzeNetworkListner(application, this);

            // A token that arrived before initialization waits in fcmToken and is sent now;
            // clearing it keeps a later initialize from sending it again.
            if (fcmToken != null) {
                PyzeManager.sendFCMRegisteration(fcmToken);
                fcmToken = null;
            }

            Log.i("Pyze SDK initialized.");
        } catch (PyzeException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Device traits are sent only once the advertising id callback runs; the id is kept in
     * advertisingId and copied into the shared TraitsModel before saveDeviceTraits serialises it.
     */
    private void sendDeviceTraits() {
        PlatformDependentUtils.getAdvertisingId(PyzeManager.getContext(), new PlatformDependentUtils.AdvertisingIdCallback() {
            @Override
            public void onAdvertisingIdReceived(String adId) {
                advertisingId = adId;
                TraitsModel tm = TraitsModel.getInstance(PyzeManager.getContext());
                tm.contextModel.device.advertisingId = advertisingId;
                saveDeviceTraits(PyzeManager.getContext());
            }
        });
    }

    /*
        if pak is different from previous pak
            clear all data
            send "i" with the new, current pak
            send "t" with the previous & new appkeys.
     */
    private static String oldPAK = "";
    private static boolean flagOldPyzeKey = false;

    /**
     * Detects a changed app key. An empty oldPAK means no key was saved before this initialize, so
     * a first key never counts as a change; only the new key is trimmed for the comparison. On a
     * change, all preferences and in-memory counters are wiped, the new key is saved again after
     * the wipe, and the install and trait records are resent with the old key attached. Example:
     * oldPAK "abc" against "xyz" triggers the reset, while "abc" against "abc " does not.
     */
    private void checkForPakChangeAndUpdate() {
        String newPAK = PyzeMetrics.getPyzeAppKey(getContext());

        if (!oldPAK.isEmpty() && !oldPAK.equals(newPAK.trim())) {
            flagOldPyzeKey = true;
            // Holds in-app messages in the queue again until the resent install post succeeds.
            sIsPyzeInitialized = false;
            clearDataForOldPyzeAppKey();
            PyzeMetrics.savePyzeAppKey(getContext(), newPAK);
            sendDataForNewPyzeAppKey(oldPAK);
        }
    }

    /**
     * Clears the whole "pyze" preference file, including the installed flag, launch count, day
     * totals and activation flags, and puts the in-memory mirrors back to their sentinel values so
     * sentAllLastSeenYet and sendLastSeenHelper treat the next activity as new.
     */
    private void clearDataForOldPyzeAppKey() {
        getPyzePreferences(getContext()).edit().clear().apply();// clear all data
        aLastSeen = "0-0-0-0-0-0";
        localHourActive = "0-0-0-0";
        timeAtOnPause = 0;
        timeAtOnResume = 0;
        totalAggregateScreenFlowTime = 0;
        numLaunches = 0;
    }


    /**
     * Compares the stored build version code, build version name and OS SDK level with the current
     * ones. Each mismatch adds a property (rv, av or ov) and stores the new value; code and OS
     * changes also post a custom event with the old and new values. All changes go out together in
     * one "t" post. Example: stored code 12 and current code 13 add rv "13" and post
     * Pyze.AppVersionChanged with oldVersion "12" and newVersion "13".
     */
    public static void checkVersions(Context context) {
        TraitsModel tm = null;
        JSONObject properties = new JSONObject();
        try {
            int oldRevisionVersionCode = getPyzePreferences(context).getInt("appBuildVersionCode", 0);
            int newRevisionVersionCode = PyzeMetrics.getAppBuildVersionCode(context);
            if (oldRevisionVersionCode != newRevisionVersionCode) {
                tm = TraitsModel.getInstance(context);
                properties.put("rv" /*keyShortName*/, String.valueOf(PyzeMetrics.getAppBuildVersionCode(context)));
                getPyzePreferences(context).edit().putInt("appBuildVersionCode", PyzeMetrics.getAppBuildVersionCode(context)).apply();
                HashMap<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("oldVersion", String.valueOf(oldRevisionVersionCode));
                attributes.put("newVersion", String.valueOf(newRevisionVersionCode));
                PyzeEvents.postCustomEventWithAttributes("Pyze.AppVersionChanged", attributes);
            }

            // A build name change adds av but posts no custom event.
            String oldAppBuildVersion = getPyzePreferences(context).getString("appBuildVersionName", "");
            String newAppBuildVersion = PyzeMetrics.getAppBuildVersionName(context);
            if (!oldAppBuildVersion.equals(newAppBuildVersion)) {
                if (tm == null) {
                    tm = TraitsModel.getInstance(context);
                }
                properties.put("av" /*keyShortName*/, PyzeMetrics.getJSONObject(PyzeMetrics.getAppBuildVersionName(context)));
                getPyzePreferences(context).edit().putString("appBuildVersionName", PyzeMetrics.getAppBuildVersionName(context)).apply();
            }
            // The OS check compares SDK levels, but ov carries the OS version string from
            // PyzeMetrics.getOSVersion.
            int oldOsVersion = getPyzePreferences(context).getInt("osVersion", 0);
            int newOsVersion = PyzeMetrics.getOSVersionSDK();
            if (oldOsVersion != newOsVersion) {
                if (tm == null) {
                    tm = TraitsModel.getInstance(context);
                }
                properties.put("ov"/*keyShortName*/, PyzeMetrics.getOSVersion());
                getPyzePreferences(context).edit().putInt("osVersion", PyzeMetrics.getOSVersionSDK()).apply();
                HashMap<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("oldVersion", String.valueOf(oldOsVersion));
                attributes.put("newVersion", String.valueOf(newOsVersion));
                PyzeEvents.postCustomEventWithAttributes("Pyze.OSVersionChanged", attributes);
            }
            // tm is created only when something changed, so its being non-null here decides
            // whether anything is posted.
            if (tm != null) {
                PyzePost.save(context, "t", tm.toJson(context).put("properties", properties),
                        new PyzePost.PyzePyzeServiceResponseListener() {
                            @Override
                            public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                                if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                                    Log.e("Some problem occured. Please follow the setup instructions.");
                                } else {
                                    PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                                    if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                        Log.d("Version Saved. status code:" + pyzeRestAPIResponse.getStatusCode());
                                    }
                                }
                            }
                        }, false);
            } else {
                Log.d("Version already synced");
            }
        } catch (Exception e) {
            Log.e("Error while saving device traits", e);
        }
    }


    /**
     * Records a first install. installed=true is committed synchronously before the post, so the
     * next initialize takes the returning path even if this post fails. The stored "i" data is the
     * fallback body, replaced by a fresh InstallModel JSON unless building it throws. Version
     * baselines are stored here so checkVersions reports no change until one actually changes. On
     * a successful post the SDK is marked initialized, a launch state is logged and any queued
     * in-app message is shown and cleared.
     */
    public static void firstLaunch(Context context) {
        Log.d(" First Launch Called: " + context);
        getPyzePreferences(getContext()).edit().putBoolean("installed", true).commit();
        JSONObject jsonObject = PyzeStorageEntity.getAnyClassRelatedData(context, "i");
        try {
            InstallModel instance = InstallModel.getInstance(context);
            jsonObject = instance.toJson(context);
        } catch (JSONException e) {
            Log.e("Error while saving first install", e);
        }

        getPyzePreferences(context).edit().putInt("appBuildVersionCode",
                PyzeMetrics.getAppBuildVersionCode(context)).apply();
        getPyzePreferences(context).edit().putString("appBuildVersionName",
                PyzeMetrics.getAppBuildVersionName(context)).apply();
        getPyzePreferences(context).edit().putInt("osVersion",
                PyzeMetrics.getOSVersionSDK()).apply();
        getPyzePreferences(context).edit().putString("pyzeVersion", "11").apply();

        PyzePost.save(context, "i", jsonObject, new PyzePost.PyzePyzeServiceResponseListener() {
            @Override
            public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                    Log.e("Some problem occured. Please follow the setup instructions.");
                } else {
                    if (pyzeRestAPIResponse.getStatusCode() > 0) {
                        Log.d("firstLaunch Saved. status code:" + pyzeRestAPIResponse.getStatusCode());
                    }
                    sIsPyzeInitialized = true;
                    logStateFromAspect("l");
                    // inAppMessageContext doubles as the marker for a queued request; all four
                    // fields are cleared after the single replay attempt, whether or not it
                    // throws.
                    if (inAppMessageContext != null) {
                        try {
                            displayNotification(inAppMessageType, inAppMessageCustomMessage, inAppMessageContext, inAppMessageListener);
                        } catch (PyzeException e) {
                            e.printStackTrace();
                        }
                        inAppMessageContext = null;
                        inAppMessageType = null;
                        inAppMessageCustomMessage = null;
                        inAppMessageListener = null;
                    }
                }
            }
        }, false);
    }

    /**
     * Posts the full device traits as a "t" record, adding a properties object only when the token
     * stored under fcmToken, after conversion by PyzeMetrics.getJSONObject, is not empty. A
     * successful save stamps t-msSince1970.
     */
    private static void saveDeviceTraits(final Context context) {
        // get updated device traits.
        JSONObject properties = new JSONObject();
        try {
            JSONObject deviceTraits = TraitsModel.getInstance(context).toJson(context);
            String registrationToken = PyzeMetrics.getJSONObject(getPyzePreferences(getContext()).getString("fcmToken", ""));
            if (!TextUtils.isEmpty(registrationToken)) {
                properties.put("registrationToken", registrationToken);
                deviceTraits.put("properties", properties);
            }
            PyzePost.save(context, "t", deviceTraits, new PyzePost.PyzePyzeServiceResponseListener() {
                @Override
                public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                    if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                        Log.e("Some problem occured. Please follow the setup instructions.");
                    } else {
                        PyzeManager.getPyzePreferences(context).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                        if (pyzeRestAPIResponse.getStatusCode() > 0) {
                            Log.d("Traits Saved. status code:" + pyzeRestAPIResponse.getStatusCode());
                        }
                    }
                }
            }, false);
        } catch (JSONException e) {
            Log.e("Error while saving device traits", e);
        }
    }


    /**
     * Builds and posts one state record ("s") for newState, carrying device readings common to all
     * states plus state-specific data. onResume and onPause time screens per activity instance,
     * "b" ships the accumulated flows and activation traits, and "l" adds clock readings; any
     * other state, such as "r", gets only the common fields.
     */
    public static void logStateTransition(String screenName, String newState, Context context) {
        CommonModel cm = CommonModel.getInstanceForType(context, Constants.SCREEN);
        try {
            String activityKey;

            if ("onResume".equalsIgnoreCase(newState)) {
                timeAtOnResume = System.currentTimeMillis();

                isAppPausedFlag = false;

                // A pause longer than 60,000 ms before this resume logs an "r" state through a
                // nested call to this method and drops the old screen map. Example: pause at
                // 100,000 ms and resume at 170,000 ms is a 70,000 ms gap, so "r" is logged; a
                // 30,000 ms gap is not.
                if (timeAtOnPause != 0 && (timeAtOnResume - timeAtOnPause) > 60000) {
                    logStateFromAspect("r");
                    screens = null;
                }
                if (screens == null) {
                    screens = new HashMap<>();
                }

                // Keying by screen name plus the context's hash keeps two live instances of the
                // same screen apart; onPause must build the same key to find this resume time.
                activityKey = screenName + context.hashCode();
                screens.put(activityKey, timeAtOnResume);
                PyzeStorageEntity.syncCachedDataWithServer(getContext());
            }

            if ("onPause".equalsIgnoreCase(newState)) {

                isAppPausedFlag = true;

                timeAtOnPause = System.currentTimeMillis();
                activityKey = screenName + context.hashCode();
                double durationInSeconds = 0;
                if (screens != null && !screens.isEmpty()) {
                    Double resumeDuration = screens.get(activityKey);
                    if (resumeDuration != null) {
                        // Elapsed seconds since the matching resume. Example: resumed at 1,000,000
                        // ms and paused at 1,012,500 ms gives 12.5 seconds. A value above
                        // TWO_HOURS_IN_SECONDS is replaced by FIVE_MIN_IN_SECONDS before it is
                        // recorded.
                        durationInSeconds = (timeAtOnPause - resumeDuration) / 1000;
                        if (durationInSeconds > Constants.TWO_HOURS_IN_SECONDS) {
                            durationInSeconds = Constants.FIVE_MIN_IN_SECONDS;
                        }
                        String dispDuration = PyzeMetrics.concatDigits(durationInSeconds, 1);
                        StringBuilder screenAppendage = new StringBuilder();
                        // Appends separator, screen name, name-to-seconds separator and the
                        // duration from concatDigits to the persisted screenFlow string, which
                        // keeps growing until a "b" state sends and empties it.
                        screenAppendage.append(getPyzePreferences(getContext()).getString("screenFlow", "")).append(Constants.screenSeparator).append(screenName).append(Constants.screenAndSecondsSeparator).append(dispDuration);
                        getPyzePreferences(getContext()).edit().putString("screenFlow", screenAppendage.toString()).apply();
                        // The same seconds also build up in memory for sendActivationTraits.
                        totalAggregateScreenFlowTime += durationInSeconds;
                        Log.d("totalAggregateScreenFlowTime " + totalAggregateScreenFlowTime);
                    }
                    // Removing the entry means a repeated pause without a new resume adds no
                    // further time.
                    screens.remove(activityKey);
                }
            }

            // Each of the three flows is moved into the record and its preference emptied with a
            // synchronous commit before the record is posted, so the same flow text is not picked
            // up twice. The event flow is read from the lowercase eventflow key.
            if ("b".equalsIgnoreCase(newState)) {
                // Populate screenflow, sceneFlow, eventFlow
                String screenFlow = getPyzePreferences(getContext()).getString("screenFlow", "");
                if (!TextUtils.isEmpty(screenFlow)) {
                    cm.getProperties().put("screenFlow", PyzeMetrics.getJSONObject(screenFlow));
                    Log.d("ScreenFlow sent to server: " + screenFlow);
                    getPyzePreferences(getContext()).edit().putString("screenFlow", "").commit();
                }

                String sceneFlow = getPyzePreferences(getContext()).getString("sceneFlow", "");
                if (!TextUtils.isEmpty(sceneFlow)) {
                    cm.getProperties().put("sceneFlow", PyzeMetrics.getJSONObject(sceneFlow));
                    Log.d("SceneFlow sent to server: " + sceneFlow);
                    getPyzePreferences(getContext()).edit().putString("sceneFlow", "").commit();
                }

                String eventFlow = getPyzePreferences(getContext()).getString("eventflow", "");
                if (!TextUtils.isEmpty(eventFlow)) {
                    cm.getProperties().put("eventFlow", PyzeMetrics.getJSONObject(eventFlow));
                    getPyzePreferences(getContext()).edit().putString("eventflow", "").commit();
                    Log.d("Event flow saved.");
                }
                // Later resumes start a fresh screen map, and sendActivationTraits folds the
                // pending seconds into the stored totals.
                screens = null;
                sendActivationTraits();

            }


            if ("l".equalsIgnoreCase(newState)) {
                // for now only launch state.
                cm.getProperties().put("elapsedRealTime", String.valueOf(SystemClock.elapsedRealtime())); //The elapsedRealTime() is a monotonic clock that increases even when the device's clock is in deep sleep.
                cm.getProperties().put("upTime", String.valueOf(SystemClock.uptimeMillis())); // The SystemClock.uptimeMillis() is a clock that measures the device's up time.
            }

            // The fields below are added for every state, after any state-specific ones.
            cm.getProperties().put("newState", PyzeMetrics.getJSONObject(newState));
            cm.getProperties().put("orientation", String.valueOf(PyzeMetrics.getOrientation(context)));
            cm.getProperties().put("brightness", PyzeMetrics.getBrightness(context));
            int batteryState = PyzeMetrics.getBatteryState(context);
            cm.getProperties().put("batteryState", String.valueOf(batteryState));

            float batteryLevel = PyzeMetrics.getBatteryLevel(context);
            cm.getProperties().put("batteryLevel", PyzeMetrics.concatDigits(batteryLevel, 1));
            // Wi-Fi SSID and BSSID are added only when reachability reports "w".
            if (PyzeServiceReachability.getReachability(context).equals("w")) {
                String connectedSSID = PyzeMetrics.getCurrentWiFiSSID(context);
                cm.getProperties().put("cssid", PyzeMetrics.getJSONObject(connectedSSID));
                String connectedBSSID = PyzeMetrics.getCurrentWiFiBSSID(context);
                cm.getProperties().put("cbssid", PyzeMetrics.getJSONObject(connectedBSSID));
            }

            // Posted with no listener, so success or failure of the state record is not observed
            // here.
            PyzePost.save(context, "s", cm.toJson(context), null, false);
        } catch (JSONException e) {
            Log.e("Error while saving activity states", e);
        }
    }

    /**
     * Sends last-seen traits only when sentAllLastSeenYet reports that the current hour has not
     * been recorded.
     */
    public static void sendIfNotSentYet(Context context) {
        if (!sentAllLastSeenYet(context)) {
            sendAllLastSeen(context);
        }
    }

    /**
     * Returns true when the current GMT hour stamp equals aLastSeen, or failing that when the
     * current local hour equals localHourActive. Returns false when either value is still its
     * sentinel after trying the preferences, which tells the caller to send. The stamp is built
     * the same way as in sendLastSeenHelper, so equal strings mean that helper would report
     * nothing.
     */
    public static Boolean sentAllLastSeenYet(Context context) {
        if (aLastSeen.equals("0-0-0-0-0-0")) { // First app launch for this app or aLastSeen removed.
            aLastSeen = getPyzePreferences(context).getString("alastSeen", "0-0-0-0-0-0");
            Log.d("alastSeenFromPrefs :" + aLastSeen);
        }
        // The sentinel surviving the preference read means no last-seen stamp was stored for this
        // key, so the caller must send one.
        if (aLastSeen.equals("0-0-0-0-0-0"))
            return false; // First app launch for this pak.

        // for local hourly trait
        if (localHourActive.equals("0-0-0-0")) { // First app launch for this app or aLastSeen removed.
            localHourActive = getPyzePreferences(context).getString("localHourActive", "0-0-0-0");
            Log.d("Local Hour SeenFromPrefs :" + localHourActive);
        }
        if (localHourActive.equals("0-0-0-0")) {
            return false; // First app launch for this pak.
        }

        // Monday-first weeks with all seven days required for week 1 make week 1 the first full
        // Monday-to-Sunday week; days before it fall in the last week of the previous year.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(7);
        cal.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat sdf_month = new SimpleDateFormat("M", Locale.US);
        sdf_month.setTimeZone(TimeZone.getTimeZone("GMT"));
        String monthFormat = sdf_month.format(cal.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("H-d-M-yyyy", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String hourFormat = sdf.format(cal.getTime());

        DecimalFormat formatter_weeks = new DecimalFormat("00");
        String calFormat = formatter_weeks.format(cal.get(Calendar.WEEK_OF_YEAR));

        // Quarter from the GMT month: (month - 1) / 3 + 1, so months 1 to 3 give 1 and month 8
        // gives 7 / 3 + 1 = 3.
        int month = Integer.parseInt(monthFormat);
        int quarterIndex = (month - 1) / 3;
        String quarterFormat = String.valueOf(quarterIndex + 1);

        // Example: hour 14, day 5, month 8, year Y, week 31 and quarter 3 give "14-5-8-Y-31-3".
        String lastSeen = hourFormat + "-" + calFormat + "-" + quarterFormat;

        if (lastSeen.equals(aLastSeen)) {
            return true;
        }

        // for local hourly trait
        Calendar cal_local = Calendar.getInstance(Locale.US);
        SimpleDateFormat sdf_local = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
        String local_date = sdf_local.format(cal_local.getTime());
        if (local_date.equals(localHourActive)) {
            return true;
        }
        return false;
    }

    /**
     * Computes the changed last-seen properties on a background thread, which also updates
     * aLastSeen, localHourActive and their preferences, then posts them as a "t" record from the
     * main thread. Nothing is posted when no granularity changed. collectLastSeen and postLastSeen
     * are reached only through doInBackground and onPostExecute.
     */
    public static void sendAllLastSeen(final Context context) {

        final JSONObject properties = new JSONObject();
        new AsyncTask<Void, Void, Void>() {
            protected Void collectLastSeen(Void... traitsModels) {
                try {
                    // Add date/time-series traits.
                    sendLastSeenHelper(context, properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void postLastSeen(Void result) {
                super.onPostExecute(result);
                try {
                    if (properties.length() == 0) { // nothing to send
                        return;
                    }
                    TraitsModel tm = TraitsModel.getInstance(context);
                    PyzePost.save(context, "t", tm.toJson(context).put("properties", properties),
                            new PyzePost.PyzePyzeServiceResponseListener() {
                                @Override
                                public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                                    if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                                        Log.e("Some problem occurred. Please follow the setup instructions.");
                                    } else {
                                        PyzeManager.getPyzePreferences(context).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                                        if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                            Log.d("aLastSeen Saved. status code:" + pyzeRestAPIResponse.getStatusCode());
                                        }
                                    }
                                }
                            }, false);
                } catch (JSONException e) {
                    Log.e("Error while saving device traits", e);
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                postLastSeen(result);
            }

            @Override
            protected Void doInBackground(Void... params) {
                return collectLastSeen(params);
            }
        }.execute();
    }

    /**
     * Returns true when numberOfDays is zero or less or no time was ever stored for
     * collectionName, otherwise whether at least numberOfDays whole days of milliseconds have
     * passed. The L suffix makes the product a long: 25 days is 2,160,000,000 ms, more than an int
     * can hold.
     */
    public static Boolean daysSinceCalled(int numberOfDays, String collectionName, Context context) {
        long millis = getPyzePreferences(context).getLong(collectionName + "-msSince1970", 0);
        if (numberOfDays > 0 && millis != 0) {
            return (System.currentTimeMillis() - millis) >= numberOfDays * 86400000L;
        }
        return true;
    }

    /**
     * Turns log printing on and records the choice under print_logs; disableLogPrinting stores
     * false under the same key.
     */
    public static void enableLogPrinting(Context context) {
        Log.setEnabled(true);
        getPyzePreferences(context).edit().putBoolean("print_logs", true).apply();
    }

    public static void disableLogPrinting(Context context) {
        Log.setEnabled(false);
        getPyzePreferences(context).edit().putBoolean("print_logs", false).apply();
    }

    /**
     * Forwards state to logStateTransition under the screen name "NA" with the application
     * context; with no Application set it only logs an error.
     */
    public static void logStateFromAspect(String state) {
        Log.i("State : launch");
        if (getContext() != null) {
            PyzeManager.logStateTransition("NA", state, getContext());
        } else {
            Log.e("Pyze Android Agent", "You must call Pyze.initialize() function only in the launcher activity of your application.");
        }
    }

    /**
     * Returns null until initialize or initializeEvents has stored the Application.
     */
    public static Context getContext() {
        if (application != null) {
            return application.getApplicationContext();
        }

        Log.d("Application context is null");
        Log.e("You must call Pyze.initialize() function only in the launcher activity of your application.");
        return null;
    }

    /**
     * Compares a fresh GMT stamp with aLastSeen part by part and puts a property for each
     * granularity that changed, then stores the fresh stamp in memory and in preferences. Parts
     * are indexed 0 hour, 1 day, 2 month, 3 year, 4 week, 5 quarter. Example: aLastSeen
     * "13-5-8-Y-31-3" and now "14-5-8-Y-31-3" add only hourlyActivity "Y-8-5-14". The local hour
     * is tracked separately and added as localHourActivity when it changed.
     */
    public static void sendLastSeenHelper(final Context context, final JSONObject properties) throws JSONException {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(7);
        cal.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat sdf_month = new SimpleDateFormat("M", Locale.US); // month
        sdf_month.setTimeZone(TimeZone.getTimeZone("GMT"));
        String monthFormat = sdf_month.format(cal.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("H-d-M-yyyy", Locale.US); // hour-day-month-year
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String hourFormat = sdf.format(cal.getTime());

        // The week number is padded to two digits, so week 7 becomes "07" and matches the form
        // stored in earlier stamps.
        DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        myFormatter.applyPattern("00");
        String calFormat = myFormatter.format(cal.get(Calendar.WEEK_OF_YEAR));

        int month = Integer.parseInt(monthFormat);
        int quarterIndex = (month - 1) / 3;
        String quarterFormat = String.valueOf(quarterIndex + 1);

        String newSeen = hourFormat + "-" + calFormat + "-" + quarterFormat;

        String[] aLastSeenParts = aLastSeen.split("-");
        String[] newSeenParts = newSeen.split("-");

        Calendar cal_local = Calendar.getInstance(Locale.US);
        SimpleDateFormat sdf_local = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
        String local_date = sdf_local.format(cal_local.getTime());

        // localHourActive and its preference are updated as soon as the local hour differs,
        // independent of the GMT comparisons below.
        if (!local_date.equals(localHourActive)) {
            properties.put("localHourActivity", local_date);
            localHourActive = local_date;
            getPyzePreferences(context).edit().putString("localHourActive", localHourActive).commit();
        }
        // Any difference in the whole stamp counts as a new hour.
        if (!newSeen.equals(aLastSeen)) {

            String e_hourly = newSeenParts[3] + "-" + newSeenParts[2] + "-" + newSeenParts[1] + "-" + newSeenParts[0];
            properties.put("hourlyActivity", e_hourly);
        }

        // A new day is reported when year, month or day differ; the value is year-month-day.
        if (!(aLastSeenParts[1].equals(newSeenParts[1]) && aLastSeenParts[2].equals(newSeenParts[2]) && aLastSeenParts[3].equals(newSeenParts[3]))) {
            String e_daily = newSeenParts[3] + "-" + newSeenParts[2] + "-" + newSeenParts[1];
            properties.put("dailyActivity", e_daily);
        }

        // A new month needs only the year or the month to differ; the value is year-month.
        if (!(aLastSeenParts[3].equals(newSeenParts[3]) && aLastSeenParts[2].equals(newSeenParts[2]))) {
            String e_monthly = newSeenParts[3] + "-" + newSeenParts[2];
            properties.put("monthlyActivity", e_monthly);
        }

        // Both year and week must match to skip this, so a year change alone also reports a week.
        if (!(aLastSeenParts[3].equals(newSeenParts[3]) && aLastSeenParts[4].equals(newSeenParts[4]))) {
            // a late week in January still belongs to the previous year
            String weekYear = newSeenParts[3];
            if (Integer.parseInt(newSeenParts[4]) > 51 && Integer.parseInt(newSeenParts[2]) == 1) {
                // Example: week 52 seen in month 1 of year Y is reported with year Y-1 and week
                // 52. Only the week takes that year; the quarter below keeps year Y.
                weekYear = Integer.toString(Integer.parseInt(newSeenParts[3]) - 1);
            }
            String e_weekly = weekYear + "-" + newSeenParts[4];
            properties.put("weeklyActivity", e_weekly);
        }

        // Quarterly compares year and quarter and reports year-quarter, such as "Y-3".
        if (!(aLastSeenParts[3].equals(newSeenParts[3]) && aLastSeenParts[5].equals(newSeenParts[5]))) {
            String e_quarterly = newSeenParts[3] + "-" + newSeenParts[5];
            properties.put("quarterlyActivity", e_quarterly);
        }
        // The stamp is committed synchronously so that sentAllLastSeenYet can reload it after a
        // process restart.
        aLastSeen = newSeen;
        getPyzePreferences(context).edit().putString("alastSeen", aLastSeen).commit();
    }


    private static int numLaunches;


    /**
     * Counts launches in the numLaunches preference, incrementing and storing while the stored
     * value is 10 or less, so counting stops at 11. Reaching 3, 5 or 10 adds the matching session
     * property, which is posted as a "t" record. Example: stored 2 becomes 3 and sends session3rd;
     * stored 11 is left alone and nothing is sent.
     */
    public static void sendLaunchActivation(final Context context) {
        final TraitsModel tm = TraitsModel.getInstance(context);
        JSONObject properties = new JSONObject();
        // Launch traits.
        int lastNumLaunches = getPyzePreferences(context).getInt("numLaunches", 0);
        Log.d("lastNumLaunches :" + lastNumLaunches);
        if (lastNumLaunches <= 10) {
            lastNumLaunches++;
            if (lastNumLaunches == 3 || lastNumLaunches == 5 || lastNumLaunches == 10) {
                try {

                    if (lastNumLaunches == 3) {
                        properties.put("session3rd", "1"); // Uplift
                        Log.d("Hit 3rd Launch");
                    }
                    if (lastNumLaunches == 5) {
                        properties.put("session5th", "1"); // Uplift
                        Log.d("Hit 5th Launch");
                    }
                    if (lastNumLaunches == 10) {
                        properties.put("session10th", "1"); // Uplift
                        Log.d("Hit 10th Launch");
                    }
                } catch (JSONException e) {
                    Log.e("Error while saving device traits", e);
                }
            }

            // Stored after every increment, even when no milestone was hit, so launches 1, 2, 4
            // and so on still advance the count.
            getPyzePreferences(context).edit().putInt("numLaunches", lastNumLaunches).commit();
            Log.d("newNumLaunches :" + lastNumLaunches);
        }
        try {
            if (properties.length() == 0) { // nothing to send
                return;
            }

            PyzePost.save(context, "t", tm.toJson(context).put("properties", properties),
                    new PyzePost.PyzePyzeServiceResponseListener() {
                        @Override
                        public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                            if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                                Log.e("Some problem occured. Please follow the setup instructions.");
                            } else {
                                PyzeManager.getPyzePreferences(context).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                                if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                    Log.d("aLastSeen Saved. status code:" + pyzeRestAPIResponse.getStatusCode());
                                }
                            }
                        }
                    }, false);
        } catch (JSONException e) {
            Log.e("Error while saving device traits", e);
        }
    }


    /**
     * Tracks distinct GMT days of use in the lastDaysUsed preference and works out milestones on a
     * background thread, posting any found from the main thread. Once all five milestone flags are
     * set, the day list is neither read nor updated.
     */
    private static void multiDayActivation(final Context context) {
        new AsyncTask<Context, Void, JSONObject>() {
            protected JSONObject computeMultiDayActivity(Context... params) {
                Boolean confirmed2DaysL7 = getPyzePreferences(context).getBoolean("twoDaysInL7", false);
                Boolean confirmed3DaysL7 = getPyzePreferences(context).getBoolean("threeDaysInL7", false);
                Boolean confirmed3Day = getPyzePreferences(context).getBoolean("launched3Days", false);
                Boolean confirmed5Day = getPyzePreferences(context).getBoolean("launched5Days", false);
                Boolean confirmed7Day = getPyzePreferences(context).getBoolean("launched7Days", false);

                JSONObject propertiesMultiDayActivity = new JSONObject();

                if (!confirmed2DaysL7 || !confirmed3DaysL7 || !confirmed3Day || !confirmed5Day || !confirmed7Day) {

                    // The stored list is newest-first yyyyMMdd days, each followed by "-", so
                    // split drops the trailing empty part; the default "-" splits to an empty
                    // array, which marks first use.
                    String days = getPyzePreferences(context).getString("lastDaysUsed", "-");
                    String[] day = days.split("-");

                    String[] copyDay = new String[7];
                    Calendar cal_StartDayUsed = Calendar.getInstance(Locale.US);
                    cal_StartDayUsed.setFirstDayOfWeek(Calendar.MONDAY);
                    cal_StartDayUsed.setMinimalDaysInFirstWeek(7);
                    cal_StartDayUsed.setTimeZone(TimeZone.getTimeZone("GMT"));
                    SimpleDateFormat sdf_month = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    sdf_month.setTimeZone(TimeZone.getTimeZone("GMT"));
                    String dayFormat = sdf_month.format(cal_StartDayUsed.getTime());

                    String[] lastDays = new String[7];

                    lastDays[0] = dayFormat;
                    int lenDays;

                    // First use: the list becomes just today, with no milestone checks.
                    if (day.length == 0) {
                        copyDay[0] = dayFormat;
                    }

                    // Same day as the newest entry: the list is kept as it is and no milestone is
                    // checked.
                    if (day.length > 0 && day[0].equals(dayFormat)) {
                        for (int i = 0; i < day.length; i++) {
                            copyDay[i] = day[i];
                        }
                    }

                    // New day: today goes in front and at most six older days follow, so the list
                    // caps at seven entries and the oldest drops off once seven are stored.
                    if ((day.length > 0 && !day[0].equals(dayFormat))) {
                        if (day.length == 7)
                            lenDays = 6;
                        else
                            lenDays = day.length;

                        copyDay[0] = dayFormat;
                        for (int i = 0; i < lenDays; i++) {
                            copyDay[i + 1] = day[i];
                            Log.d("Position " + i + "  Equals: " + copyDay[i]);
                        }

                        // lastDays holds today and the six GMT days before it, the window for the
                        // in-last-7-days checks.
                        for (int i = 1; i < 7; i++) {
                            cal_StartDayUsed.add(Calendar.DAY_OF_YEAR, -1);
                            dayFormat = sdf_month.format(cal_StartDayUsed.getTime());
                            lastDays[i] = dayFormat;
                        }

                        int lenLastDays;
                        int count = 0;
                        // lenLastDays is how many slots of copyDay are filled after the shift.
                        if (day.length == 7)
                            lenLastDays = 7;
                        else
                            lenLastDays = day.length + 1;

                        // count is how many listed days, today included, fall in that window.
                        // Example: the stored list holds only the day three days ago; on a new day
                        // copyDay is today plus that day, both in the window, so count is 2.
                        for (int j = 0; j < lenLastDays; j++) {

                            for (int k = 0; k < lastDays.length; k++) {
                                if (copyDay[j].equals(lastDays[k])) {
                                    count++;
                                }
                            }
                        }

                        try {
                            // day.length is the number of days before today was added, so 2, 4 and
                            // 6 mean today is the 3rd, 5th or 7th distinct day. The list only
                            // grows until it holds seven, so each of these lengths is met on a new
                            // day once per stored history.
                            if (day.length == 2) { // For 3rd Day Uplift
                                propertiesMultiDayActivity.put("firstTimeAppUsedFor3UniqueDays", "1");
                                Log.d("Hit 3 Unique Days");
                                getPyzePreferences(context).edit().putBoolean("launched3Days", true).apply();
                            }

                            if (day.length == 4) { // For 5th Day Uplift
                                propertiesMultiDayActivity.put("firstTimeAppUsedFor5UniqueDays", "1"); //Uplift for 5 unique Days usage in a lifetime.
                                Log.d("Hit 5 Unique Days");
                                getPyzePreferences(context).edit().putBoolean("launched5Days", true).apply();
                            }

                            if (day.length == 6) { // For 7th Day Uplift
                                propertiesMultiDayActivity.put("firstTimeAppUsedFor7UniqueDays", "1"); // Uplift for 7 unique Days usage in a lifetime.
                                Log.d("Hit 7 Unique Days");
                                getPyzePreferences(context).edit().putBoolean("launched7Days", true).apply();
                            }


                            // The 2-day and 3-day window properties are each sent once, guarded by
                            // their confirmed flags read at the start.
                            if (count == 2 || count == 3) {

                                if (count == 2 && !confirmed2DaysL7) {
                                    propertiesMultiDayActivity.put("firstTimeAppUsedFor2DaysInLast7Days", "1"); //Uplift for 2 days in last 7 days.
                                    Log.d("Hit 2 Days in Last 7 Unique Days");
                                    getPyzePreferences(context).edit().putBoolean("twoDaysInL7", true).apply();
                                }

                                if (count == 3 && !confirmed3DaysL7) {
                                    propertiesMultiDayActivity.put("firstTimeAppUsedFor3DaysInLast7Days", "1");
                                    Log.d("Hit 3 Days in Last 7 Unique Days");
                                    getPyzePreferences(context).edit().putBoolean("threeDaysInL7", true).apply();
                                }
                            }

                        } catch (JSONException e) {
                            Log.e("Error while saving device traits", e);
                        }
                    }
                    // Written back for both new-day and same-day launches, in the newest-first,
                    // dash-terminated form that the split above expects.
                    String setDays = "";

                    for (int i = 0; i < copyDay.length; i++) {
                        if (copyDay[i] != null)
                            setDays = setDays + copyDay[i] + "-";
                    }
                    getPyzePreferences(context).edit().putString("lastDaysUsed", setDays).apply();
                }
                return propertiesMultiDayActivity;
            }

            // Posts the milestones as a "t" record from the main thread; an empty object means
            // none was reached.
            protected void sendMultiDayActivity(JSONObject result) {
                super.onPostExecute(result);
                try {
                    if (result.length() == 0) { // nothing to send
                        return;
                    }
                    TraitsModel tm = TraitsModel.getInstance(context);
                    PyzePost.save(context, "t", tm.toJson(context).put("properties", result),
                            new PyzePost.PyzePyzeServiceResponseListener() {
                                @Override
                                public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                                    if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                                        Log.e("Some problem occured. Please follow the setup instructions.");
                                    } else {
                                        PyzeManager.getPyzePreferences(context).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                                        if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                            Log.d("aLastSeen Saved. status code:" + pyzeRestAPIResponse.getStatusCode());
                                        }
                                    }
                                }
                            }, false);
                } catch (JSONException e) {
                    Log.e("Error while saving device traits", e);
                }
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                sendMultiDayActivity(result);
            }

            @Override
            protected JSONObject doInBackground(Context... params) {
                return computeMultiDayActivity(params);
            }
        }.execute(context);
    }

    /**
     * Only a change to connected triggers a sync; a disconnect does nothing.
     */
    @Override
    public void onChangeNetwork(boolean isConnected) {
        if (isConnected) {
            PyzeStorageEntity.syncCachedDataWithServer(getContext());
        }
    }

    // Repeat Activation
    private static void appUsageStatWithTodayString(String todayString, JSONObject properties, int numDays) throws JSONException //This function will be called with todayString, will need to be added to preferences
    {
        //For now this call will be with "Exceeds5Min","Exceeds10Min","Exceeds15Min" and "Exceeds30Min"
        String key5Min = String.format("previousConsecutive%dDayUsageExceeds5Min", numDays);
        // Key names embed numDays, so each streak length (3, 5, 7) keeps its own four flags, such
        // as previousConsecutive3DayUsageExceeds5Min.
        String key10Min = String.format("previousConsecutive%dDayUsageExceeds10Min", numDays);
        String key15Min = String.format("previousConsecutive%dDayUsageExceeds15Min", numDays);
        String key30Min = String.format("previousConsecutive%dDayUsageExceeds30Min", numDays);

        // A flag once set is not cleared by this method, so each threshold is reported at most
        // once per key until the preferences are wiped.
        boolean booleanExceeds5Min = getPyzePreferences(getContext()).getBoolean(key5Min, false);
        boolean booleanExceeds10Min = getPyzePreferences(getContext()).getBoolean(key10Min, false);
        boolean booleanExceeds15Min = getPyzePreferences(getContext()).getBoolean(key15Min, false);
        boolean booleanExceeds30Min = getPyzePreferences(getContext()).getBoolean(key30Min, false);
        if (booleanExceeds5Min && booleanExceeds10Min && booleanExceeds15Min && booleanExceeds30Min) { // This will happen if all are already confirmed
            return;
        }
        // Today's stored total, which sendActivationTraits has already raised by the pending
        // seconds, plus the previous numDays-1 days.
        int previousDaysValue = getPyzePreferences(getContext()).getInt(todayString, 0); // This fetches todayString's value

        // run through numPrevious days fetching the values
        for (int i = 1; i < numDays; i++) {
            // Each earlier day must have a non-zero stored total or the check ends with nothing
            // added, so the sum counts only unbroken runs of numDays days; today's value itself
            // may be zero. Example for numDays 3: today 200, yesterday 150 and the day before 100
            // sum to 450 seconds, which sets the 5-minute flag (300) but not the 10-minute one
            // (600).
            String dateStringI = dayStringFromToday(i);

            int dateUsageI = getPyzePreferences(getContext()).getInt(dateStringI, 0); //fetch i day previous usage
            if (dateUsageI == 0) {
                return;
            }
            previousDaysValue = previousDaysValue + dateUsageI;
        }

        // Check if previousDaysValue exceeds the thresholds
        if (!booleanExceeds5Min) {
            if (previousDaysValue >= 300) { // 300 seconds
                properties.put(key5Min, "1");
                getPyzePreferences(getContext()).edit().putBoolean(key5Min, true).apply();
            }
        }
        if (!booleanExceeds10Min) {
            if (previousDaysValue >= 600) { // 10 min
                properties.put(key10Min, "1");
                getPyzePreferences(getContext()).edit().putBoolean(key10Min, true).apply();
            }
        }


        if (!booleanExceeds15Min) {
            if (previousDaysValue >= 900) { // 15 min
                properties.put(key15Min, "1");
                getPyzePreferences(getContext()).edit().putBoolean(key15Min, true).apply();
            }
        }

        if (!booleanExceeds30Min) {
            if (previousDaysValue >= 1800) { // 30 min
                properties.put(key30Min, "1");
                getPyzePreferences(getContext()).edit().putBoolean(key30Min, true).apply();

                // The appExceeds3dayUsage, appExceeds5dayUsage or appExceeds7dayUsage flag is set
                // only with the 30-minute threshold; sendActivationTraits stops updating day
                // totals once all three are set.
                String appXUsedMoreThanYEver = String.format("appExceeds%ddayUsage", numDays);
                getPyzePreferences(getContext()).edit().putBoolean(appXUsedMoreThanYEver, true).apply();
            }
        }
    }

    /**
     * Returns the yyyyMMdd date numDaysBefore days back, shifted on a default-time-zone calendar
     * and formatted in GMT. Example: 1 gives yesterday's date, 0 gives today's.
     */
    private static String dayStringFromToday(int numDaysBefore) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf_month = new SimpleDateFormat("yyyyMMdd", Locale.US);
        sdf_month.setTimeZone(TimeZone.getTimeZone("GMT"));
        cal.add(Calendar.DAY_OF_YEAR, -numDaysBefore);
        return sdf_month.format(cal.getTime());
    }


    /**
     * Resends the install record for the new key, since the wipe removed the installed flag and
     * firstLaunch sets it again, then posts the device traits with previousAppKey set to the old
     * key.
     */
    private static void sendDataForNewPyzeAppKey(String oldPyzeAppKey) {
        Log.d("Sending data for new PAK.");
        PyzeManager.firstLaunch(getContext()); // Send "i" collection for the new PAK.
        try {
            JSONObject traits = TraitsModel.getInstance(getContext()).toJson(getContext());
            traits.put("previousAppKey", PyzeMetrics.getJSONObject(oldPyzeAppKey));
            if (traits.length() > 0) {
                PyzePost.save(getContext(), "t", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                        if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                        } else {
                            PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                            if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                Log.d("Traits data for new PAK have been sent to server with status code: " + pyzeRestAPIResponse.getStatusCode());
                            }
                        }
                    }
                }, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Folds the pending screen seconds into stored totals and posts any newly reached activation
     * milestones. Today's GMT yyyyMMdd key accumulates seconds while any of the 3, 5 and 7 day
     * streak flags is unset, and a float lifetime total under aggregateSecondsScreenTime is
     * checked against 900, 1800 and 3600 seconds. Example: a stored lifetime of 850.0 plus 75.5
     * pending gives 925.5, which reports aggregateUsageExceeds15Min only.
     */
    private static void sendActivationTraits() {
        // Activation traits
        final JSONObject properties = new JSONObject();
        try {

            Calendar cal_today = Calendar.getInstance();
            SimpleDateFormat sdf_month = new SimpleDateFormat("yyyyMMdd", Locale.US);
            sdf_month.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dayFormat = sdf_month.format(cal_today.getTime());

            Boolean confirmedXDayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds3dayUsage", false);
            Boolean confirmedYDayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds5dayUsage", false);
            Boolean confirmedZDayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds7dayUsage", false);
            // Once all three streak flags are set, today's key is no longer written.
            if (!confirmedXDayUsage || !confirmedYDayUsage || !confirmedZDayUsage) {
                // The pending seconds go into today's stored total once, truncated to int.
                getPyzePreferences(getContext()).edit().putInt(dayFormat, (int) (getPyzePreferences(getContext()).getInt(dayFormat, 0) + totalAggregateScreenFlowTime)).apply(); //Now add today's value to preferences

                //For now pass '3', '5' and '7' as parameters.
                appUsageStatWithTodayString(dayFormat, properties, 3); // `X` Day usage traits.
                appUsageStatWithTodayString(dayFormat, properties, 5); // `Y` Day usage traits.
                appUsageStatWithTodayString(dayFormat, properties, 7); // `Z` Day usage traits.
            }


            Boolean confirmed15m = getPyzePreferences(getContext()).getBoolean("u15m", false);
            Boolean confirmed30m = getPyzePreferences(getContext()).getBoolean("u30m", false);
            Boolean confirmed60m = getPyzePreferences(getContext()).getBoolean("u60m", false);
            // With nothing stored yet the read gives 0, so the first fold starts from the pending
            // seconds alone.
            float previous_screentime = getPyzePreferences(getContext()).getFloat("aggregateSecondsScreenTime", 0);
            previous_screentime = (float) (previous_screentime + totalAggregateScreenFlowTime);

            if (!confirmed15m || !confirmed30m || !confirmed60m) {

                if (!confirmed15m) {
                    if (previous_screentime >= 900) { // 15 min
                        properties.put("aggregateUsageExceeds15Min", "1");
                        getPyzePreferences(getContext()).edit().putBoolean("u15m", true).apply();
                        Log.d("15 minutes Hit " + previous_screentime);
                    }
                }
                if (!confirmed30m) {
                    if (previous_screentime >= 1800) {
                        properties.put("aggregateUsageExceeds30Min", "1");
                        getPyzePreferences(getContext()).edit().putBoolean("u30m", true).apply();
                        Log.d("30 minutes Hit " + previous_screentime);
                    }
                }
                if (!confirmed60m) {
                    if (previous_screentime >= 3600) {
                        properties.put("aggregateUsageExceeds60Min", "1");
                        getPyzePreferences(getContext()).edit().putBoolean("u60m", true).apply();
                        Log.d("60 minutes Hit " + previous_screentime);
                    }
                }
                // The lifetime total is stored only while some threshold is unconfirmed; after all
                // three are set it is no longer updated.
                getPyzePreferences(getContext()).edit().putFloat("aggregateSecondsScreenTime", previous_screentime).apply();
            }
            // Pending seconds are cleared once they have gone into the day's and lifetime totals.
            totalAggregateScreenFlowTime = 0;
            TraitsModel tm = TraitsModel.getInstance(getContext());
            if (properties.length() == 0) { // nothing to send
                return;
            }
            PyzePost.save(getContext(), "t", tm.toJson(getContext()).put("properties", properties), new PyzePost.PyzePyzeServiceResponseListener() {
                @Override
                public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                    if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                        Log.e("Some problem occured. Please follow the setup instructions.");
                    } else {
                        PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit().putLong("t" + "-msSince1970", System.currentTimeMillis()).apply();
                        if (pyzeRestAPIResponse.getStatusCode() > 0) {
                            Log.d("Activation data sent to server with status code: " + pyzeRestAPIResponse.getStatusCode());
                        }
                    }
                }
            }, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Enables logging at logLevel. When the manifest dev-mode value is set, it also prints,
     * between #### lines, a token that Utility builds from the app key and instance id with the
     * "ASCII-85" argument.
     */
    public static void enableLogs(String logLevel) {
        Log.setEnabled(true);
        Log.setLogLevel(logLevel);

        if (PyzeMetrics.getDevModeMetaValue(getContext())) {
            Log.i("\n####");
            Log.i("Copy and paste the following Ascii-85 token to reach out to this specific device from \"app profile\" for your app under \"Developer\" section. \nLearn more at http://ascii85.example\n");
            Log.i(Utility.getObfuscatedString(PyzeMetrics.getPyzeAppKey(getContext()), PyzeMetrics.getPyzeAppInstanceId(getContext()), "ASCII-85"));
            Log.i("\n####");
        }
    }


    /******************** In-App Messaging *********************/

    private static Constants.PyzeInAppMessageType inAppMessageType = null;
    /**
     * One pending in-app request. displayNotification fills these fields while the SDK is not
     * initialized, a later call overwrites an earlier one, and only the success callback of
     * firstLaunch replays and clears them.
     */
    private static CustomMessage inAppMessageCustomMessage = null;
    private static Activity inAppMessageContext = null;
    private static InAppNotificationTemplateDialogFragment.OnButtonClickListener inAppMessageListener = null;

    /**
     * Before initialization the request is queued without error. Afterwards it needs an
     * application and an activity, or it throws code 2000. Metadata for the given type is fetched
     * asynchronously; a non-empty list goes, with the custom message, into a new dialog fragment
     * added under the tag pyze_dialog, and only when no fragment with that tag exists, so this
     * path adds at most one such dialog to an activity at a time.
     */
    public static void displayNotification(final Constants.PyzeInAppMessageType pyzeInAppMessageType, final CustomMessage customMessage, final Activity activity, InAppNotificationTemplateDialogFragment.OnButtonClickListener listener) throws PyzeException {
        if (sIsPyzeInitialized == false) { // hold off until pyze is initialized
            inAppMessageType = pyzeInAppMessageType;
            inAppMessageCustomMessage = customMessage;
            inAppMessageContext = activity;
            inAppMessageListener = listener;
            return;
        }
        if (getContext() != null) {
            if (activity != null) {
                getMetadataForGivenType(pyzeInAppMessageType, new PyzeInAppMessagesManager.GetMetadataListener() {
                    @Override
                    public void onMetadataReceived(MetadataList metadataList) {
                        if (metadataList != null && metadataList.size() > 0) {
                            final InAppNotificationTemplateDialogFragment d = new InAppNotificationTemplateDialogFragment();
                            Bundle args = new Bundle();
                            args.putParcelableArrayList("metadataList", metadataList);
                            args.putSerializable("customMsg", customMessage);
                            d.setArguments(args);
                            // commitAllowingStateLoss lets the fragment be added even if the
                            // activity has already saved its state by the time metadata arrives.
                            InAppNotificationTemplateDialogFragment iad = (InAppNotificationTemplateDialogFragment) activity.getFragmentManager().findFragmentByTag("pyze_dialog");
                            if (iad == null) {
                                activity.getFragmentManager().beginTransaction().add(d, "pyze_dialog").commitAllowingStateLoss();
                            }
                        } else {
                            Log.d("No in-app messages to display..!!");
                        }
                    }
                });
                // The listener is stored as soon as the fetch starts, before metadata arrives, and
                // even when no dialog ends up shown.
                sListener = listener;
            } else {
                throw new PyzeException(2000, "Cannot display In-App notification. Activity is null.");
            }
        } else {
            throw new PyzeException(2000, "Context is null. Make sure Pyze.initialize() is invoked first.");
        }
    }

    /**
     * Cancels the dialog of the fragment tagged pyze_dialog, if one is attached to this activity;
     * otherwise does nothing.
     */
    public static void closeInAppMessageDialog(Activity activity) {
        InAppNotificationTemplateDialogFragment d = (InAppNotificationTemplateDialogFragment) activity.getFragmentManager().findFragmentByTag("pyze_dialog");
        if (d != null) {
            d.getDialog().cancel();
        }
    }

    /**
     * Passes the app key and both instance ids to PyzeInAppMessagesManager; the count arrives
     * through listener. Without an application the code 2000 PyzeException is thrown unchecked.
     */
    public static void getUnreadMsgCount(PyzeInAppMessagesManager.GetMessageCountListener listener) {
        if (getContext() != null) {
            String appKey = PyzeMetrics.getPyzeAppKey(getContext().getApplicationContext());
            String pyzeInstanceId = PyzeMetrics.getPyzeAppInstanceId(getContext().getApplicationContext());
            String pyzeInstanceId2 = PyzeMetrics.getPyzeAppInstanceId2(getContext().getApplicationContext());
            PyzeInAppMessagesManager.getInstance().getUnreadMessageCount(getContext(), appKey, pyzeInstanceId, pyzeInstanceId2, listener);
        } else {
            throw sneakyThrow(new PyzeException(2000, "Context is null. Make sure Pyze.initialize() is invoked first."));
        }
    }

    /**
     * Read messages are fetched with the context alone; unread and all also pass the app key and
     * both instance ids. Results arrive through listener, and a missing application throws code
     * 2000 unchecked.
     */
    public static void getMetadataForGivenType(Constants.PyzeInAppMessageType inAppMessageType, PyzeInAppMessagesManager.GetMetadataListener listener) {
        if (getContext() != null) {
            String appKey = PyzeMetrics.getPyzeAppKey(getContext().getApplicationContext());
            String pyzeInstanceId = PyzeMetrics.getPyzeAppInstanceId(getContext().getApplicationContext());
            String pyzeInstanceId2 = PyzeMetrics.getPyzeAppInstanceId2(getContext().getApplicationContext());
            switch (inAppMessageType) {
                case PyzeInAppTypeRead:
                    PyzeInAppMessagesManager.getInstance().getReadMessageMetadata(getContext(), listener);
                    break;
                case PyzeInAppTypeUnread:
                    PyzeInAppMessagesManager.getInstance().getUnreadMessageMetadata(getContext(), appKey, pyzeInstanceId, pyzeInstanceId2, listener);
                    break;
                case PyzeInAppTypeAll:
                    PyzeInAppMessagesManager.getInstance().getAllMessageMetadata(getContext(), appKey, pyzeInstanceId, pyzeInstanceId2, listener);
                    break;
            }
        } else {
            throw sneakyThrow(new PyzeException(2000, "Context is null. Make sure Pyze.initialize() is invoked first."));
        }
    }

    /**
     * Fetches one message by mId through PyzeInAppMessagesManager, with the result delivered to
     * listener; throws code 2000 when no application is set.
     */
    public static void getMessage(String mId, String cId, PyzeInAppMessagesManager.GetMessageListener listener) throws PyzeException {
        if (getContext() != null) {
            PyzeInAppMessagesManager.getInstance().getMessageWithMid(getContext(), mId, listener);
        } else {
            throw new PyzeException(2000, "Context is null. Make sure Pyze.initialize() is invoked first.");
        }
    }

    /**
     * Returns an empty string until sIsPyzeInitialized is true, otherwise a string Utility builds
     * from both instance ids with the "pid" argument.
     */
    public static String getPyzeAppInstanceId() {
        String obfuscatedAppId = "";
        if (sIsPyzeInitialized) {
            obfuscatedAppId = Utility.getObfuscatedString(PyzeMetrics.getPyzeAppInstanceId(getContext().getApplicationContext()), PyzeMetrics.getPyzeAppInstanceId2(getContext().getApplicationContext()), "pid");
        }
        return obfuscatedAppId;
    }


    /**
     * The stored flag is false at the moment the setUserOptOut event is posted in both cases:
     * opting in writes false before posting, and opting out writes true only after.
     */
    public static void setUserOptOut(boolean optOutStatus) {
        if (!optOutStatus) {
            getPyzePreferences(getContext()).edit().putBoolean("setUserOptOut", optOutStatus).commit();
        }

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("setUserOptOut", optOutStatus);
        PyzeEvents.postCustomEventWithAttributes("setUserOptOut", attributes);

        if (optOutStatus) {
            getPyzePreferences(getContext()).edit().putBoolean("setUserOptOut", optOutStatus).commit();
        }
    }

    /**
     * Writes the same setUserOptOut preference as setUserOptOut, in the same order around posting
     * the deleteUser event.
     */
    public static void deleteUser(boolean deleteUserStatus) {
        if (!deleteUserStatus) {
            getPyzePreferences(getContext()).edit().putBoolean("setUserOptOut", deleteUserStatus).commit();
        }

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("deleteUser", deleteUserStatus);
        PyzeEvents.postCustomEventWithAttributes("deleteUser", attributes);

        if (deleteUserStatus) {
            getPyzePreferences(getContext()).edit().putBoolean("setUserOptOut", deleteUserStatus).commit();
        }
    }

    /**
     * Does nothing until a displayNotification call has stored a listener.
     */
    public static void onInAppButtonClicked(Pyze.InAppStatus status) {
        if (sListener != null) {
            sListener.onButtonClicked(status);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so a checked exception leaves without a throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(e) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
