/*
 * Collects device, app-version and usage data and posts it as JSON trait objects through PyzePost.
 * Progress is kept in a private "pyze" SharedPreferences file and in static fields that every
 * instance shares. Setup runs through initialize, which checks permissions, takes the
 * first-install or app-key-change path, sends changed versions and last-seen time keys, logs a
 * launch state, registers lifecycle callbacks, counts launches and distinct days, and starts
 * listening for network changes. Activity callbacks then drive logStateTransition: its resume,
 * pause and background states build a screen-flow string and usage-time milestones. Most sends add
 * shared fields through sendCommonData, and most success listeners stamp "t-msSince1970", which
 * daysSinceCalled reads.
 */
package com.valravik.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.valravik.android.constants.Constants;
import com.valravik.android.db.PyzeStorageEntity;
import com.valravik.android.log.PyzeActivityLog;
import com.valravik.android.log.PyzeAppBackgroundLog;
import com.valravik.android.push.PushManager;
import com.valravik.android.service.PyzeException;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;
import com.valravik.android.utils.PyzeNetworkListner;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold no state of their own, since every field is static. The instance built in the
 * static initialize runs setup and is then registered as the network listener that receives
 * onChangeNetwork.
 */
public class PyzeManager implements PyzeNetworkListner.PyzeNetworkStatus {

    /**
     * Cached preferences handle. It is created once by getPyzePreferences and kept even after
     * clearDataForOldPyzeAppKey wipes its contents.
     */
    private static SharedPreferences pyzePreferences;
    /**
     * Set by initializeEvents or initialize before any other step. getContext derives the
     * application context from it and returns null while it is unset.
     */
    private static Application application;

    /**
     * Wall-clock milliseconds held as doubles. timeAtOnPause stays 0 until the first pause after
     * start or after a key reset, and while it is 0 the five-second resume check in
     * logStateTransition is skipped.
     */
    private static double timeAtOnPause = 0, timeAtOnResume;
    /**
     * Seconds summed over screens that were paused since the last "b" state. sendActivationTraits
     * adds this sum to the stored daily and lifetime totals and then sets it back to 0.
     */
    private static double totalAggregateScreenFlowTime = 0;
    /**
     * Filled by SaveDeviceTraitTask. It stays null when Play Services is absent, fails or limits
     * ad tracking, and installsData and traitsData leave "adv" out while it is null.
     */
    private static String advertisingId = null;
    /**
     * The last GMT stamp sent, shaped "H-d-M-yyyy-ww-q". The all-zero placeholder means nothing is
     * loaded yet, and its six dash-separated fields keep the split indices in sendLastSeenHelper
     * valid on the first call.
     */
    private static String aLastSeen = "0-0-0-0-0-0";
    /**
     * The last device-local hour sent, shaped "yyyy-M-d-H". The placeholder means it is not loaded
     * from preferences yet.
     */
    private static String localHourActive = "0-0-0-0";
    /**
     * Callback objects created by initialize and registered on the application, on API levels
     * above 13 only.
     */
    private static PyzeActivityLog pyzeActivityLifecycleLogger;
    private static PyzeAppBackgroundLog pyzeBackgroundLogger;
    /**
     * Set true by an onPause state and false by an onResume state in logStateTransition.
     */
    public static boolean isAppPausedFlag = false;
    /**
     * Set at the very start of instance initialize, before the permission check can throw.
     * shouldInitializePyze reads it to skip a second setup in the same process.
     */
    public static boolean sIsPyzeInitialized = false;

    /**
     * Maps activity name plus context hash code to the resume time in milliseconds. It is created
     * lazily, and each entry is removed on the matching pause.
     */
    private static HashMap<String, Double> screens = null;

    /**
     * Grows by one "$$name~~seconds" entry per paused screen and is sent and emptied by the "b"
     * state.
     */
    private static String screenFlow = "";
    private static String screenSeparator = "$$";
    private static String screenAndSecondsSeparator = "~~";

    /**
     * Loaded from the "numLaunches" preference in sendAllLastSeen and zeroed on an app-key change.
     * sendLaunchActivation keeps its own local counter instead.
     */
    private static int numLaunches;
    /**
     * Raised when the stored app key differs from the current one. installsData consumes it once
     * by adding "oldPAK" and then lowering it.
     */
    private static boolean flagOldPyzeKey;

    /**
     * Logs and returns the Pyze copyright message.
     *
     * @return copyright message
     */
    public static String copyright() {
        Log.i(Constants.COPYRIGHT_MSG);
        return Constants.COPYRIGHT_MSG;
    }

    /**
     * Gets the SharedPreferences corresponding to pyze.
     *
     * @param context In which context should be used to get preferences
     * @return SharedPreferences object
     */
    public static SharedPreferences getPyzePreferences(Context context) {
        // The preferences are cached on the first call, so any context passed later is ignored.
        Context c = (context == null) ? getContext() : context;
        if (pyzePreferences == null) {
            // If both the given context and the stored application are null, c is null and this
            // first call throws NullPointerException. Later calls return the cached object without
            // touching c.
            pyzePreferences = c.getSharedPreferences("pyze", Context.MODE_PRIVATE);
        }
        return pyzePreferences;
    }

    public static void initializeEvents(Application application){
        // Stored first because shouldInitializePyze reads preferences and the app key through
        // getContext.
        PyzeManager.application = application;
        // Setup is skipped only when the same key was already stored and this process has already
        // run initialize.
        if(shouldInitializePyze())
        initialize(application,Log.getCurrentLogLevel());
    }
    /**
     * Initialize Pyze.
     *
     * @param application The application to initialize Pyze for.
     * @param logLevel    Log level to enable.
     */
    public static void initialize(Application application, String logLevel) {
        // Must be set before the instance initialize runs, because every step there resolves its
        // context through getContext.
        PyzeManager.application = application;
        enableLogs(logLevel);
        // A PyzeException from either permission check is printed here and not rethrown. Steps
        // that finished before the throw stay in effect.
        try {
            new PyzeManager().initialize();
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when a key is stored, the current key is empty or equals it ignoring
     * case, and setup already ran in this process. For example, stored "ABC" with current "abc"
     * after an earlier initialize gives false. A fresh install with nothing stored, or a changed
     * key, gives true.
     */
    private static boolean shouldInitializePyze() {
        boolean isValidAppKey = true;
        String oldPyzeKey = getPyzePreferences(getContext()).getString("pyzeAppKey", "");
        String newPyzeKey = PyzeMetrics.getPyzeAppKey(getContext());
        if((!TextUtils.isEmpty(oldPyzeKey) && (TextUtils.isEmpty(newPyzeKey) || oldPyzeKey.equalsIgnoreCase(newPyzeKey))) && sIsPyzeInitialized){
            isValidAppKey = false;
        }
        return isValidAppKey;
    }

    public static void enablePush(String senderID) {
        try {
            // Any PyzeException from the checks below is printed and swallowed, so callers get no
            // error back.
            new PyzeManager().registerToGCM(senderID);
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a prior initialize so that getContext is non-null. The sender id is then handed to
     * PushManager and remembered.
     */
    private void registerToGCM(String senderId) throws PyzeException {
        if (getContext() != null) {
            if (!TextUtils.isEmpty(senderId)) {
                PushManager.register(senderId);
                // Saved so that onChangeNetwork can register again with the same sender id once
                // connectivity returns.
                getPyzePreferences(getContext()).edit().putString("senderId",senderId).commit();
            } else {
                throw new PyzeException(2001, "Sender Id is empty or null. Please pass valid GCM SenderID.");
            }
        } else {
            throw new PyzeException(2000, "Context is null. Make sure Pyze.initialize() is invoked first.");
        }
    }

    /**
     * The last-seen keys and common fields are built first. The object is posted under "t" only
     * when the registration id is non-empty, with the id stored under "pn".
     */
    public static void sendGCMRegisteration(String registrationId) {
        try {
            JSONObject traits = new JSONObject();
            sendLastSeenHelper(getContext(), traits);
            sendCommonData(getContext(), traits);
            if (!TextUtils.isEmpty(registrationId)) {
                traits.put("pn", PyzeMetrics.getJSONObject(registrationId));
                PyzePost.save(getContext(), "t", traits,
                        new PyzePost.PyzePyzeServiceResponseListener() {
                            @Override
                            public void handleResponse(PyzeRestAPIResponse response) {
                                if (response != null && !response.isFailed()) {
                                    // This timestamp is the "t" event time that
                                    // daysSinceCalled(days, "t", context) compares against.
                                    PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit()
                                            .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                                    if (response.getStatusCode() > 0) {
                                        Log.d("gcmRegisteration Saved. status code:" + response.getStatusCode());
                                    }
                                } else {
                                    Log.e("Some problem occured. Please follow the setup instructions.");
                                }
                            }
                        }, false);
            }
        } catch (JSONException e) {
            Log.e("Error while saving device traits", e);
        }
    }


    /**
     * Initialize Pyze.
     *
     * @throws PyzeException
     */
    public void initialize() throws PyzeException {
        sIsPyzeInitialized = true;
            // Without INTERNET, code 1001 is thrown before any data is queued or sent.
            // sIsPyzeInitialized has already been set true at this point.
            if (getContext().getPackageManager().checkPermission("android.permission.INTERNET",
                    getContext().getPackageName()) == PackageManager.PERMISSION_DENIED) {
                throw new PyzeException(1001,
                        "Add android.permission.INTERNET permission in your app's manifest file");
            }
        // Stays -1 if the SDK number cannot be parsed. That sends setup down the synchronous
        // install branch and skips callback registration.
        int release = -1;
        try {
            release = PyzeMetrics.getOSVersionSDK();
        } catch (NumberFormatException e) { }
        // "installed" is missing on a fresh install or after a key-change wipe, and also on the
        // async path until the background task finishes.
        if (!getPyzePreferences(getContext()).getBoolean("installed", false)) {
            if (release > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
                // On this path the advertising id is looked up off the main thread, and the
                // install work runs later in onPostExecute. Every step below therefore runs before
                // firstLaunch here.
                new SaveDeviceTraitTask().execute();
            } else {
                // Marked before firstLaunch, so a later initialize in a new process does not
                // repeat the install path.
                getPyzePreferences(getContext()).edit().putBoolean("installed", true).commit();
                firstLaunch(getContext());
                saveDeviceTraits(getContext());
            }
        }
        else{
            checkForPakChangeAndUpdate();
        }
        // After a synchronous install, firstLaunch has already stored the version baselines and
        // nothing is sent. On the async path they are not stored yet, so all three versions go out
        // now and onPostExecute checks again.
        checkVersions(getContext());
        // Cached data is pushed to the server before this launch's own events are queued.
        PyzeStorageEntity.syncCachedDataWithServer(getContext());
        // Logs an "l" state, which carries elapsed realtime and uptime, with activity name "NA".
        logStateFromAspect("l");
        sendIfNotSentYet(getContext());
        // registerActivityLifecycleCallbacks exists only from API 14, so older releases get no
        // screen-flow tracking.
        if (release > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            pyzeActivityLifecycleLogger = new PyzeActivityLog(getContext());
            application.registerActivityLifecycleCallbacks(pyzeActivityLifecycleLogger);
            pyzeBackgroundLogger = new PyzeAppBackgroundLog();
            application.registerComponentCallbacks(pyzeBackgroundLogger);
        } else {
            Log.d("Unable to register activity callbacks");
        }
        // Must run on each setup so the stored launch count advances once per initialize.
        sendLaunchActivation(getContext());
        multiDayActivation(getContext());
        // This check comes last, so a missing ACCESS_NETWORK_STATE throws 1003 after every other
        // step has run, and only the network listener is left unregistered.
        if (getContext().getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE",
                getContext().getPackageName()) == PackageManager.PERMISSION_DENIED) {
            throw new PyzeException(1003,
                    "Add android.permission.ACCESS_NETWORK_STATE permission in your app's manifest file");
        }
        PyzeNetworkListner.RegisterPyzeNetworkListner(application, this);
    }

    private void checkForPakChangeAndUpdate() {
        String storedKey = getPyzePreferences(getContext()).getString("pyzeAppKey", "");
        String currentKey = PyzeMetrics.getPyzeAppKey(getContext());
        // An empty stored key, as on a fresh install, means no change. Otherwise the stored key is
        // compared case-sensitively with the trimmed current key.
        if(storedKey != null && !storedKey.isEmpty() && !storedKey.equals(currentKey.trim())){
            // The next install payload carries "oldPAK" once, then the flag is cleared.
            flagOldPyzeKey = true;
            clearDataForOldPyzeAppKey();
            // "installed" is restored right after the wipe so the next launch does not repeat the
            // install path, and the old key until firstLaunch stores the new one.
            getPyzePreferences(getContext()).edit().putBoolean("installed", true).putString("pyzeAppKey", storedKey).commit();
            // firstLaunch, called inside, sends "oldPAK" with the restored old key and then stores
            // the new key. Traits with "ppak" and fresh last-seen keys follow.
            sendDataForNewPyzeAppKey(storedKey);
        }
    }

    private void clearDataForOldPyzeAppKey(){
        // Wipes every stored value, including launch counts, day history, milestone flags, version
        // baselines and the push sender id.
        getPyzePreferences(getContext()).edit().clear().commit();
        // Resetting the placeholders makes sendLastSeenHelper treat every time field as new, so
        // all hour, day, week, month and quarter keys are sent again.
        aLastSeen = "0-0-0-0-0-0";
        localHourActive = "0-0-0-0";
        timeAtOnPause = 0;
        timeAtOnResume = 0;
        totalAggregateScreenFlowTime = 0;
        numLaunches = 0;
    }

    /**
     * Sends the app build version code, version name and OS version as traits
     * when they differ from the stored values.
     *
     * @param context Must be the Application context.
     */
    public static void checkVersions(Context context) {
        // Created only when a value changed, so an unchanged app sends nothing and just logs
        // "Version already synced".
        JSONObject traits = null;
        try {
            int appBuildVersionCode = getPyzePreferences(context).getInt("appBuildVersionCode", 0);
            // A missing stored code reads as 0, so any real build code counts as changed. For
            // example, stored 0 against current 12 puts "rv": 12 and stores 12.
            if (appBuildVersionCode != PyzeMetrics.getAppBuildVersionCode(context)) {
                if (traits == null) traits = new JSONObject();
                traits.put("rv", PyzeMetrics.getAppBuildVersionCode(context));
                // The new value is stored before the post result is known, so a failed post is not
                // retried by a later call.
                getPyzePreferences(context).edit().
                        putInt("appBuildVersionCode", PyzeMetrics.getAppBuildVersionCode(context)).commit();
            }

            String version = getPyzePreferences(context).getString("appBuildVersionName", "");
            if (!version.equals(PyzeMetrics.getAppBuildVersionName(context))) {
                if (traits == null) traits = new JSONObject();
                traits.put("av", PyzeMetrics.getJSONObject(PyzeMetrics.getAppBuildVersionName(context)));
                getPyzePreferences(context).edit().
                        putString("appBuildVersionName", PyzeMetrics.getAppBuildVersionName(context)).commit();
            }

            int osVersion = getPyzePreferences(context).getInt("osVersion", 0);
            if (osVersion != PyzeMetrics.getOSVersionSDK()) {
                if (traits == null) traits = new JSONObject();
                traits.put("ov", PyzeMetrics.getOSVersion());
                getPyzePreferences(context).edit().
                        putInt("osVersion", PyzeMetrics.getOSVersionSDK()).commit();
            }
            // Common fields are added only when at least one version changed, and the post then
            // goes under "t".
            if (traits != null) {
                sendCommonData(context, traits);
                PyzePost.save(context, "t", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse response) {
                        if (response != null && !response.isFailed()) {
                            PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit()
                                    .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                            if (response.getStatusCode() > 0) {
                                Log.d("Version Saved. status code:" + response.getStatusCode());
                            }
                        } else {
                            Log.e("Some problem occured. Please follow the setup instructions.");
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
     * First install of the Application
     *
     * @param context Must be the Application context.
     */
    public static void firstLaunch(Context context) {
        Log.d(" First Launch Called: " + context);
        // Starts from the object PyzeStorageEntity returns for "i", and installsData adds the
        // install keys to it.
        JSONObject traits = PyzeStorageEntity.getAnyClassRelatedData(context,"i");
        try {
            installsData(context, traits);
            PyzePost.save(context, "i", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                @Override
                public void handleResponse(PyzeRestAPIResponse response) {
                    if (response != null && !response.isFailed()) {
                        if (response.getStatusCode() > 0) {
                            Log.d("firstLaunch Saved. status code:" + response.getStatusCode());
                        }
                    } else {
                        Log.e("Some problem occured. Please follow the setup instructions.");
                    }
                }
            }, false);

        } catch (JSONException e) {
            Log.e("Error while saving first install", e);
        }
        // These baselines are written even if building the JSON failed, which stops checkVersions
        // from resending the same values.
        getPyzePreferences(context).edit().
                putInt("appBuildVersionCode", PyzeMetrics.getAppBuildVersionCode(context)).commit();
        getPyzePreferences(context).edit().
                putString("appBuildVersionName", PyzeMetrics.getAppBuildVersionName(context)).commit();
        getPyzePreferences(context).edit().
                putInt("osVersion", PyzeMetrics.getOSVersionSDK()).commit();
        getPyzePreferences(context).edit().putString("pyzeVersion", "8").commit();
        // Records the current key that checkForPakChangeAndUpdate and shouldInitializePyze compare
        // against on later starts.
        getPyzePreferences(context).edit().putString("pyzeAppKey", PyzeMetrics.getPyzeAppKey(context)).commit();
    }


    /**
     * Adds the one-time install keys: package, app name, hashed device identifiers, memory, screen
     * geometry, build details, reachability, and "oldPAK" during a key change. It then finishes
     * with the regular traits.
     */
    private static void installsData(Context context, JSONObject traits) throws JSONException {
        if (advertisingId != null) {
            traits.put("adv", advertisingId);     // Adver ID
        }

        //getAppPackage
        traits.put("pkg", PyzeMetrics.getJSONObject(PyzeMetrics.getAppPackage(context)));

        //getAppName
        traits.put("an", PyzeMetrics.getJSONObject(PyzeMetrics.getAppName(context)));

        //getSerialNumber
        traits.put("ads", PyzeMetrics.hashString(PyzeMetrics.getJSONObject(PyzeMetrics.getSerialNumber())));

        //getTotalMemory
        traits.put("mem", PyzeMetrics.getTotalMemory());

        //OS
        traits.put("os", "Android");

        //getMacAddress
        traits.put("dma", PyzeMetrics.hashString(PyzeMetrics.getJSONObject(PyzeMetrics.getWifiMac(context))));

        //Check for IMEI
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the device id is not read and "imei" is sent as the literal
        // "NA".
        if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            traits.put("imei",
                    PyzeMetrics.hashString(PyzeMetrics.getJSONObject(telephonyManager.getDeviceId())));
        } else {
            traits.put("imei", "NA");
        }

        //getPhoneType
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) traits.put("~p", 0);
        else traits.put("~p", 1);

        //getDataNetworkCapability
        traits.put("dcap", telephonyManager.getNetworkType());
        // The device UUID goes through PyzeMetrics.hashString before it is put, as the serial
        // number and Wi-Fi MAC above are.
        traits.put("adi", PyzeMetrics.hashString(PyzeMetrics.getDeviceUuid(context).toString()));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        //getScreenHeight
        traits.put("sh", metrics.heightPixels);

        //getScreenWidth
        traits.put("sw", metrics.widthPixels);

        //Android Version
        traits.put("ov", android.os.Build.VERSION.RELEASE);

        //getDeviceType
        traits.put("typ", PyzeMetrics.getJSONObject(android.os.Build.DEVICE));

        //getModelNumber
        traits.put("mdl", PyzeMetrics.getJSONObject(android.os.Build.MODEL));

        //getProductName
        traits.put("prd", PyzeMetrics.getJSONObject(android.os.Build.PRODUCT));

        //getManufacturer
        traits.put("man", PyzeMetrics.getJSONObject(getManufacturer()));


        //getDisplayDPI
        traits.put("dpi", PyzeMetrics.getDPI(metrics));

        //getScreenSizeLayout
        traits.put("sls", PyzeMetrics.getscreenLayoutSize(context));

        //getScreenHeightInInches
        traits.put("shi", PyzeMetrics.getScreenHeightInInches(context));

        //getScreenWidthInInches
        traits.put("swi", PyzeMetrics.getScreenWidthInInches(context));

        // SSID and BSSID are added only when reachability is "w".
        String reachability = PyzeServiceReachability.getReachability(context);

        //getConnectivityStatus
        traits.put("~r", reachability);

        if(reachability.equals("w")) {
            String ssid = PyzeMetrics.getCurrentWiFiSSID(context);
            traits.put("cssid", PyzeMetrics.getJSONObject(ssid));

            String bssid = PyzeMetrics.getCurrentWiFiBSSID(context);
            traits.put("cbssid", PyzeMetrics.getJSONObject(bssid));

        }
        if(flagOldPyzeKey){
            // During a key change this reads the old key that checkForPakChangeAndUpdate restored
            // right after the wipe, because firstLaunch stores the new key only after this payload
            // is built.
            traits.put("oldPAK", getPyzePreferences(context).getString("pyzeAppKey", ""));
            flagOldPyzeKey = false;

        }
        // Runs last, so its puts replace any keys already present, such as "adv", "os" and "ov",
        // since JSONObject.put overwrites. Its sendCommonData call adds only the fields still
        // missing.
        traitsData(context, traits);


    }




    /**
     * Saves all device traits to local field from the OS and via queries to
     * Android.
     *
     * @param context Must be the Application context.
     */
    public static void saveDeviceTraits(final Context context) {
        // Builds a fresh object of regular traits and posts it under "t". On success the "t"
        // timestamp is stamped through the context captured by the listener.
        JSONObject traits = new JSONObject();
        try {
            // Hold all raw device traits
            traitsData(context, traits);
            PyzePost.save(context, "t", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                @Override
                public void handleResponse(PyzeRestAPIResponse response) {
                    if (response != null && !response.isFailed()) {
                        PyzeManager.getPyzePreferences(context).edit()
                                .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                        if (response.getStatusCode() > 0) {
                            Log.d("Traits Saved. status code:" + response.getStatusCode());
                        }
                    } else {
                        Log.e("Some problem occured. Please follow the setup instructions.");
                    }

                }
            }, false);
        } catch (JSONException e) {
            Log.e("Error while saving device traits", e);
        }
    }

    /**
     * Fills the regular traits: common fields, advertising id, hashed subscriber id, SIM and
     * operator details, attribution, root check, locale, calendar type and versions. These keys
     * are sent on every trait save, not only at install.
     */
    private static void traitsData(Context context, JSONObject traits) throws JSONException {
        sendCommonData( context, traits );
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Advertising ID
        if (advertisingId != null) {
            traits.put("adv", advertisingId);
        }

        //Check for IMSI
        if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE the subscriber id is not read and "imsi" is sent as "NA".
            traits.put("imsi", PyzeMetrics.hashString(PyzeMetrics.getJSONObject(telephonyManager.getSubscriberId())));
        } else {
            traits.put("imsi", "NA");
        }
        traits.put("ccc", PyzeMetrics.getJSONObject(telephonyManager.getSimCountryIso()));

        traits.put("cmm", PyzeMetrics.getJSONObject(telephonyManager.getSimOperator()));

        traits.put("cn", PyzeMetrics.getJSONObject(telephonyManager.getNetworkOperatorName()));        // getHomeOperator

        traits.put("fb", PyzeMetrics.getJSONObject(PyzeMetrics.getFBAttribution(context)));        //FB ID

        traits.put("jb", PyzeMetrics.getJSONObjectBool(PyzeMetrics.isDeviceRooted(context)));

        //OS
        traits.put("os", "Android");

        traits.put("lco", PyzeMetrics.getJSONObject(context.getResources().getConfiguration().locale.getCountry()));

        traits.put("lan", PyzeMetrics.getJSONObject(context.getResources().getConfiguration().locale.getLanguage()));

        traits.put("lrg", PyzeMetrics.getJSONObject(context.getResources().getConfiguration().locale.toString()));

        Calendar c = Calendar.getInstance(Locale.US);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The calendar type is taken from the class name of the instance. For
        // java.util.GregorianCalendar this gives "GregorianCalendar" after the last dot, then
        // "Gregorian" before "Calendar", then "gregorian". The week and time-zone settings above
        // do not change the class name.
        String calendarClassName = c.getClass().getName();
        int lastDot = calendarClassName.lastIndexOf('.');
        String unqClassName = calendarClassName.substring(lastDot + 1);
        String calname = unqClassName.substring(0, unqClassName.indexOf("Calendar"));
        String localeCalendar = calname.toLowerCase();

        traits.put("lca", PyzeMetrics.getJSONObject(localeCalendar));

        traits.put("rv", PyzeMetrics.getAppBuildVersionCode(context));

        traits.put("av",
                PyzeMetrics.getJSONObject(PyzeMetrics.getAppBuildVersionName(context)));

        traits.put("ov", Build.VERSION.RELEASE);
    }

    /**
     * Saves actvity/screen state for when a user transitions/views screens.
     *
     * @param activityName Activity/screen name or description
     * @param state        Activity state when onResume and onPause are called, or "b" when backgrounded
     */
    public static void logStateTransition(String activityName, String state, Context context) {
        // A new object is built for each state, and any of the state branches below can add keys
        // before the shared device-state keys and the post under "s".
        JSONObject traits = new JSONObject();
        try {
            if (screens == null) {
                screens = new HashMap<String, Double>();
            }
            if ("onResume".equalsIgnoreCase(state)) {
                isAppPausedFlag = false;
                int appHash = context.hashCode();
                // Adding the context hash code keeps two activities with the same name but
                // different instances from sharing one start time.
                String sKey = activityName + appHash;
                timeAtOnResume = System.currentTimeMillis();
                screens.put(sKey, timeAtOnResume);
                // The check is skipped when no pause has happened yet. For example, a pause at
                // 100,000 ms and a resume at 106,000 ms give a 6,000 ms gap over 5,000, so an "r"
                // state and any pending last-seen keys are sent.
                if ((timeAtOnPause != 0) &&
                        ((timeAtOnResume - timeAtOnPause) > 5000)) {
                    logStateFromAspect("r");
                    sendIfNotSentYet(context);
                }
                // Cached data is flushed on every resume, whether or not the gap exceeded five
                // seconds.
                PyzeStorageEntity.syncCachedDataWithServer(getContext());
            }

            if ("onPause".equalsIgnoreCase(state)) {
                isAppPausedFlag = true;
                timeAtOnPause = System.currentTimeMillis();
                int appHash = context.hashCode();
                String sKey = activityName + appHash;
                // Null when this activity and context had no recorded resume. Then no screen entry
                // or time is added, but the remove below still runs.
                Double startTime = screens.get(sKey);
                if (startTime != null) {
                    // For example, resumed at 1,000,000 ms and paused at 1,012,345 ms gives 12.345
                    // seconds. That raw value is added to the aggregate, and the concatDigits text
                    // is appended after "~~".
                    double secondsUsed = ((timeAtOnPause - startTime) / 1000);
                    String dispDuration = PyzeMetrics.concatDigits(secondsUsed, 1);
                    screenFlow = screenFlow + screenSeparator + activityName + screenAndSecondsSeparator + dispDuration;
                    //Aggregate total time for all screens when app is resumed
                    totalAggregateScreenFlowTime = totalAggregateScreenFlowTime + secondsUsed;
                    Log.d("totalAggregateScreenFlowTime " + totalAggregateScreenFlowTime);
                }
                screens.remove(sKey);
            }

            // A background state sends any unsent last-seen keys, attaches the whole screen flow
            // as "~sf", empties it, and then rolls the session time into the usage milestones.
            if ("b".equalsIgnoreCase(state)) {
                sendIfNotSentYet(context);
                traits.put("~sf", PyzeMetrics.getJSONObject(screenFlow));
                screenFlow = "";
                // Must run while totalAggregateScreenFlowTime still holds this session's seconds,
                // because sendActivationTraits adds them to the stored totals and then zeroes the
                // field.
                sendActivationTraits();
            }

            // Only the launch state "l" records elapsed realtime and uptime since boot.
            if ("l".equalsIgnoreCase(state)) {
                traits.put("ert", SystemClock.elapsedRealtime());
                traits.put("~u", SystemClock.uptimeMillis());
            }

            // Common fields are added after the state keys, and the raw state string itself is
            // sent as "~ns".
            sendCommonData(context, traits);
            traits.put("~ns", PyzeMetrics.getJSONObject(state));

            traits.put("~o", PyzeMetrics.getOrientation(context));

            traits.put("br", PyzeMetrics.getBrightness(context));

            int batteryState = PyzeMetrics.getBatteryState(context);
            traits.put("bs", batteryState);
            float batteryLevel = PyzeMetrics.getBatteryLevel(context);
            traits.put("bl", PyzeMetrics.concatDigits(batteryLevel, 1));

            //getConnectivityStatus
            String reachability = PyzeServiceReachability.getReachability(context);
            traits.put("~r", reachability);
            if(reachability.equals("w")) {
                String ssid = PyzeMetrics.getCurrentWiFiSSID(context);
                traits.put("cssid", PyzeMetrics.getJSONObject(ssid));

                String bssid = PyzeMetrics.getCurrentWiFiBSSID(context);
                traits.put("cbssid", PyzeMetrics.getJSONObject(bssid));

            }
            traits.put("fmem",PyzeMetrics.getFreeMem());
            // Posted under "s" with no listener, so no "-msSince1970" timestamp is stored for
            // these posts.
            PyzePost.save(context, "s", traits, null, false);
        } catch (JSONException e) {
            Log.e("Error while saving activity states", e);
        }
    }

    public static void sendIfNotSentYet(Context context) {
        // When either check fails, all last-seen keys are built and posted.
        Boolean allLastSeenSent = sentAllLastSeenYet(context);
        if (!allLastSeenSent) {
            sendAllLastSeen(context);
        }
    }

    /**
     * Returns whether aLastSeen traits have already been sent for the current time
     */
    public static Boolean sentAllLastSeenYet(Context context) {
        // Returns true when the GMT hour stamp matches aLastSeen or the local hour matches
        // localHourActive, and false when either stored value is still the placeholder. Static
        // values are loaded lazily from preferences on the first call in a process.
        Calendar c;
        SimpleDateFormat df;
        if (aLastSeen.equals("0-0-0-0-0-0")) {
            aLastSeen = getPyzePreferences(context).getString("alastSeen", "0-0-0-0-0-0");
            Log.d("alastSeenFromPrefs :" + aLastSeen);
        }

        // A placeholder after loading means nothing has ever been sent, so sending is due.
        if (aLastSeen.equals("0-0-0-0-0-0")) {
            return false;
        }

        if (localHourActive.equals("0-0-0-0")) {
            localHourActive = getPyzePreferences(context).getString("localHourActive", "0-0-0-0");
            Log.d("Local Hour SeenFromPrefs :" + localHourActive);

        }

        if (localHourActive.equals("0-0-0-0")) {
            return false;
        }

        c = Calendar.getInstance(Locale.US);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Only the numeric month is formatted here, for the quarter computation below.
        df = new SimpleDateFormat("M", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedMonth = df.format(c.getTime());

        df = new SimpleDateFormat("H-d-M-yyyy", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedDate = df.format(c.getTime());
        DecimalFormat formatter = new DecimalFormat("00");
        // The week of year is zero-padded to two digits, so week 9 becomes "09" and the split
        // fields stay comparable as strings.
        String week = formatter.format(c.get(Calendar.WEEK_OF_YEAR));
        int m = Integer.parseInt(formattedMonth);
        // Integer division maps months 1-3 to 1, 4-6 to 2, 7-9 to 3 and 10-12 to 4. For example,
        // November gives (11-1)/3+1 = 4.
        int currentQ = (m - 1) / 3 + 1;
        // For 14:xx GMT on 5 March 2024 this gives "14-5-3-2024-10-1", since that week is week 10
        // and March is quarter 1.
        String completeDate = formattedDate + "-" + week + "-" + currentQ;
        if (completeDate.equals(aLastSeen)) {
            return true;
        }

        // No time zone is set on this calendar or format, so this is the device-local hour, for
        // example "2024-3-5-15".
        Calendar clh = Calendar.getInstance(Locale.US);
        df = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
        String localHour = df.format(clh.getTime());
        if (localHour.equals(localHourActive)) {
            return true;
        }
        return false;
    }

    /**
     * Sends aLastSeen traits
     */

    public static void sendAllLastSeen(Context context) {
        // Sends last-seen keys under "t". sendLastSeenHelper updates aLastSeen and localHourActive
        // before the post is made, whatever the result.
        try {
            JSONObject traits = new JSONObject();
            sendLastSeenHelper(context, traits);

            // The count is the one sendLaunchActivation stores, so install data rides along only
            // until the second launch has been counted.
            numLaunches = getPyzePreferences(context).getInt("numLaunches", 0);
            if (numLaunches <= 1) installsData(context, traits);

            PyzePost.save(context, "t", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                @Override
                public void handleResponse(PyzeRestAPIResponse response) {
                    if (response != null && !response.isFailed()) {
                        PyzeManager.getPyzePreferences(context).edit()
                                .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                        if (response.getStatusCode() > 0) {
                            Log.d("aLastSeen Saved. status code:" + response.getStatusCode());
                        }
                    } else {
                        Log.e("Some problem occured. Please follow the setup instructions.");
                    }

                }
            }, false);
        } catch (JSONException e) {
            Log.e("Error while saving device traits", e);
        }
    }


    /**
     * Returns true when days is 0 or less, or when no success time is stored for the event.
     * Otherwise it is true only if at least that many whole days have passed. For example, days 3
     * with the last save 2 days ago gives false.
     */
    public static Boolean daysSinceCalled(int days, String eventName, Context context) {
        long lastSave = getPyzePreferences(context).getLong(eventName + "-msSince1970", 0);
        if (days <= 0 || lastSave == 0) return true;

        long msSince1970 = System.currentTimeMillis();
        long msInADay = 86400000L;
        // msInADay is a long, so days * msInADay is computed in long arithmetic and does not
        // overflow int.
        if ((msSince1970 - lastSave) < (days * msInADay)) return false;
        return true;
    }

    /**
     * Enables log printing.
     */

    public static void enableLogPrinting(Context context) {
        Log.setEnabled(true);
        // The choice is also stored under "print_logs" in the preferences.
        getPyzePreferences(context).edit().putBoolean("print_logs", true).commit();
    }

    /**
     * Disables log printing.
     */
    public static void disableLogPrinting(Context context) {
        Log.setEnabled(false);
        getPyzePreferences(context).edit().putBoolean("print_logs", false).commit();
    }


    /**
     * Logs a state for the pseudo-activity "NA". It returns early with a platform log error when
     * setup has not stored the application.
     */
    public static void logStateFromAspect(String state) {
        if (getContext() == null) {
            android.util.Log.e("Pyze Android Agent Library",
                    "You must call Pyze.initialize() function only in the launcher activity of your application.");
            return;
        }
        String activityName = "NA";
        logStateTransition(activityName, state, getContext());
    }

    public static String getManufacturer(){
        // The manufacturer field is read only for releases other than 1.0, 1.1 and 1.5. Those get
        // the fixed strings "NOT SUPPORTED" or "NA".
        if (Build.VERSION.RELEASE.startsWith("1.0")) {
            return "NOT SUPPORTED";
        }
        else if (Build.VERSION.RELEASE.startsWith("1.1")) {
            return "NA";
        }
        else if (Build.VERSION.RELEASE.startsWith("1.5")) {
            return "NA";
        }
        return android.os.Build.MANUFACTURER;
    }

    /**
     * Returns the application context when setup stored the application. Otherwise it logs both
     * messages and returns null.
     */
    public static Context getContext() {
        if(application != null){
            return application.getApplicationContext();
        }else{
            Log.d("Application context is null");
        }
        Log.e("You must call Pyze.initialize() function only in the launcher activity of your application.");
        return null;
    }

    /**
     * Each field is added only when missing, so values the caller already put win and repeated
     * calls keep the first ones. "ace" is the current wall-clock time in milliseconds.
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

    /**
     * Compares the current GMT stamp with aLastSeen field by field and adds a key for each unit
     * that changed. Fields after the split are 0 hour, 1 day, 2 month, 3 year, 4 week, 5 quarter.
     * Afterwards it stores the new stamp in both the static field and the preferences.
     */
    private static void sendLastSeenHelper(Context context, JSONObject traits) throws JSONException {
        Calendar c = Calendar.getInstance(Locale.US);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat df = new SimpleDateFormat("M", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedMonth = df.format(c.getTime());
        df = new SimpleDateFormat("H-d-M-yyyy", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedDate = df.format(c.getTime());
        DecimalFormat formatter = new DecimalFormat("00");
        String week = formatter.format(c.get(Calendar.WEEK_OF_YEAR));
        int m = Integer.parseInt(formattedMonth);
        int currentQ = (m - 1) / 3 + 1;
        String completeDate = formattedDate + "-" + week + "-" + currentQ;
        // With the placeholder, every old field is "0", so on the first call each comparison below
        // differs and every time key is sent.
        String oldDate[] = aLastSeen.split("-");
        String newDate[] = completeDate.split("-");

        Calendar clh = Calendar.getInstance(Locale.US);
        df = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
        String localHour = df.format(clh.getTime());
        // A new local hour is sent as "~lh" and remembered right away, so sentAllLastSeenYet
        // reports it as sent for the rest of that hour.
        if (!localHour.equals(localHourActive)) {
            traits.put("~lh", localHour);
            localHourActive = localHour;
            getPyzePreferences(context).edit().putString("localHourActive", localHour).commit();
        }

        if (!completeDate.equals(aLastSeen)) {
            // The hour key is reordered to year-month-day-hour. For example, "14-5-3-2024-10-1"
            // gives "2024-3-5-14".
            traits.put("~h", newDate[3] + "-" + newDate[2] + "-" + newDate[1] + "-" + newDate[0]);
        }

        //Month,Year,Day compare
        if (!oldDate[1].equals(newDate[1]) || !oldDate[2].equals(newDate[2]) || !oldDate[3].equals(newDate[3])) {
            // The day key is "yyyy-M-d" and is sent along with the device time-zone id.
            traits.put("~d", newDate[3] + "-" + newDate[2] + "-" + newDate[1]);
            traits.put("ltz", PyzeMetrics.getJSONObject(clh.getTimeZone().getID()));
        }

        //Year Month compare
        if (!(oldDate[3].equals(newDate[3])) || !(oldDate[2].equals(newDate[2]))) {
            // The month key is "yyyy-M", for example "2024-3".
            traits.put("~m", newDate[3] + "-" + newDate[2]);
        }

        //week compare
        if (!oldDate[3].equals(newDate[3]) || !oldDate[4].equals(newDate[4])) {
            // Week numbers come from a calendar with Monday as the first day and seven minimal
            // days in the first week, so the days before the first full Monday-to-Sunday week
            // count as week 52 or 53 of the previous year.
            // The month is 1 to 12; only the week takes the previous year, the quarter keeps it.
            String weekYear = newDate[3];
            // For example, 1 January 2021 falls in week 52 of this Monday-start calendar, so "~w"
            // is "2020-52".
            if (Integer.parseInt(newDate[4]) > 51 && Integer.parseInt(newDate[2]) == 1) {
                int newYear = Integer.parseInt(newDate[3]);
                newYear--;
                weekYear = Integer.toString(newYear);
            }
            traits.put("~w", weekYear + "-" + newDate[4]);
        }

        //quarter compare
        if (!oldDate[3].equals(newDate[3]) || !oldDate[5].equals(newDate[5])) {
            // The quarter key is "yyyy-q", for example "2024-1", using the year of the current
            // date.
            traits.put("~q", newDate[3] + "-" + newDate[5]);
        }

        sendCommonData(context, traits);
        // Stored only after all keys are built, so the comparisons above always use the previous
        // stamp.
        aLastSeen = completeDate;
        getPyzePreferences(context).edit().putString("alastSeen", completeDate).commit();
    }

    /**
     * Counts launches in preferences and marks the 3rd, 5th and 10th with a trait post.
     */
    public static void sendLaunchActivation(Context context) {
        int numLaunches = getPyzePreferences(context).getInt("numLaunches", 0);
        Log.d("lastNumLaunches :" + numLaunches);
        // Counting stops once the stored value passes 10. For example, stored 10 becomes 11 and is
        // saved without a send, and every later call skips this block.
        if (numLaunches <= 10) {
            numLaunches++;
            // For example, stored 2 becomes 3, so "~a:LR3" is sent and 3 is stored.
            if ((numLaunches == 3) || (numLaunches == 5) ||
                    (numLaunches == 10)) {
                try {
                    JSONObject traits = new JSONObject();

                    if (numLaunches == 3) {
                        traits.put("~a:LR3", "1");     // Hit 3rd Appacation Launch
                        Log.d("Hit 3rd Launch");
                    }

                    if (numLaunches == 5) {
                        traits.put("~a:LR5", "1");   //Hit 5th Appacation Launch
                        Log.d("Hit 5th Launch");
                    }

                    if (numLaunches == 10) {
                        traits.put("~a:LR10", "1");
                        Log.d("Hit 10th Launch");
                    }

                    sendCommonData(context, traits);
                    PyzePost.save(context, "t", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                        @Override
                        public void handleResponse(PyzeRestAPIResponse response) {
                            if (response != null && !response.isFailed()) {
                                PyzeManager.getPyzePreferences(context).edit()
                                        .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                                if (response.getStatusCode() > 0) {
                                    Log.d("aLastSeen Saved. status code:" + response.getStatusCode());
                                }
                            } else {
                                Log.e("Some problem occured. Please follow the setup instructions.");
                            }

                        }
                    }, false);
                } catch (JSONException e) {
                    Log.e("Error while saving device traits", e);
                }
            }
            // The incremented count is stored whether or not a milestone was sent.
            getPyzePreferences(context).edit().putInt("numLaunches", numLaunches).commit();
            Log.d("newNumLaunches :" + numLaunches);
        }
    }


    /**
     * Tracks distinct GMT days of use in "lastDaysUsed", newest first and at most seven, and sends
     * the unique-day and days-in-last-seven milestones once each. All work stops once all five
     * flags are set.
     */
    private static void multiDayActivation(Context context) {
        Boolean twoDaysIn7 = getPyzePreferences(context).getBoolean("twoDaysInL7", false);
        Boolean threeDaysIn7 = getPyzePreferences(context).getBoolean("threeDaysInL7", false);
        Boolean launched3Days = getPyzePreferences(context).getBoolean("launched3Days", false);
        Boolean launched5Days = getPyzePreferences(context).getBoolean("launched5Days", false);
        Boolean launched7Days = getPyzePreferences(context).getBoolean("launched7Days", false);
        if (!twoDaysIn7 || !threeDaysIn7 || !launched3Days || !launched5Days || !launched7Days) {
            String lastUsedDate = getPyzePreferences(context).getString("lastDaysUsed", "-");
            // The default "-" splits to an empty array, because String.split drops trailing empty
            // strings. A stored "20240310-20240309-" splits to two dates.
            String oldDateArray[] = lastUsedDate.split("-");
            String todayDateArray[] = new String[7];
            Calendar c = Calendar.getInstance(Locale.US);
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.setMinimalDaysInFirstWeek(7);
            c.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            String todaysDate = df.format(c.getTime());
            String newDateArray[] = new String[7];
            newDateArray[0] = todaysDate;

            // With no stored dates, today becomes the only entry and nothing is sent on this first
            // day.
            if (oldDateArray.length == 0) {
                todayDateArray[0] = todaysDate;
            }


            if (oldDateArray.length > 0) {
                // A second launch on the same day copies the stored dates unchanged and sends
                // nothing.
                if (oldDateArray[0].equals(todaysDate)) {
                    for (int j = 0; j < oldDateArray.length; j++) {
                        todayDateArray[j] = oldDateArray[j];
                    }
                }
            }

            if (oldDateArray.length > 0) {

                // On a new day, today goes first and the stored dates shift down one slot. With
                // seven stored, only the newest six are kept, so the oldest date drops out.
                if (!oldDateArray[0].equals(todaysDate)) {
                    int todayArrayCount = 0;
                    if (oldDateArray.length == 7) {
                        todayArrayCount = 6;
                    } else {
                        todayArrayCount = oldDateArray.length;
                    }
                    todayDateArray[0] = todaysDate;
                    for (int j = 0; j < todayArrayCount; j++) {
                        todayDateArray[j + 1] = oldDateArray[j];
                        Log.d("Position " + j + "  Equals: " + todayDateArray[j]);
                    }
                    // Fills the window with today and the six GMT days before it.
                    for (int i = 1; i < 7; i++) {
                        c.add(Calendar.DAY_OF_YEAR, -1);
                        newDateArray[i] = df.format(c.getTime());

                    }

                    // The count covers every filled slot: seven when the list was full, otherwise
                    // the stored count plus today.
                    int intersectCheck = 0;

                    if (oldDateArray.length == 7) {
                        intersectCheck = 7;
                    } else {
                        intersectCheck = oldDateArray.length + 1;
                    }
                    int intersectCount = 0;
                    // Counts listed days inside the seven-day window. For example, stored
                    // "20240308-20240301-" and today 20240310 match 20240310 and 20240308 but not
                    // 20240301, giving 2.
                    for (int f = 0; f < intersectCheck; f++) {
                        for (int k = 0; k < newDateArray.length; k++) {
                            if (todayDateArray[f].equals(newDateArray[k])) {
                                intersectCount++;
                            }
                        }
                    }
                    try {
                        JSONObject traits = new JSONObject();

                        // The stored count excludes today, so 2, 4 and 6 stored dates mean the
                        // 3rd, 5th and 7th distinct day.
                        if (oldDateArray.length == 2) {
                            traits.put("~a:3UD", "1");
                            Log.d("Hit 3 Unique Days");
                            getPyzePreferences(context).edit().putBoolean("launched3Days", true).commit();
                        }

                        if (oldDateArray.length == 4) {
                            traits.put("~a:5UD", "1");
                            Log.d("Hit 5 Unique Days");
                            getPyzePreferences(context).edit().putBoolean("launched5Days", true).commit();
                        }

                        if (oldDateArray.length == 6) {
                            traits.put("~a:7UD", "1");
                            Log.d("Hit 7 Unique Days");
                            getPyzePreferences(context).edit().putBoolean("launched7Days", true).commit();
                        }

                        // Only exact counts of 2 or 3 in the window set a flag. In the example
                        // above, 2 matches send "~a:2DI7" together with "~a:3UD".
                        if (intersectCount == 2 || intersectCount == 3) {
                            if (intersectCount == 2) {
                                traits.put("~a:2DI7", "1");
                                Log.d("Hit 2 Days in Last 7 Unique Days");
                                getPyzePreferences(context).edit().putBoolean("twoDaysInL7", true).commit();
                            }
                            if (intersectCount == 3) {
                                traits.put("~a:3DI7", "1");
                                Log.d("Hit 3 Days in Last 7 Unique Days");
                                getPyzePreferences(context).edit().putBoolean("threeDaysInL7", true).commit();
                            }
                        }

                        sendCommonData(context, traits);
                        // The post runs on every new day, even when no milestone key was added and
                        // it carries only the common fields.
                        PyzePost.save(context, "t", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                            @Override
                            public void handleResponse(PyzeRestAPIResponse response) {
                                if (response != null && !response.isFailed()) {
                                    PyzeManager.getPyzePreferences(context).edit()
                                            .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                                    if (response.getStatusCode() > 0) {
                                        Log.d("aLastSeen Saved. status code:" + response.getStatusCode());
                                    }
                                } else {
                                    Log.e("Some problem occured. Please follow the setup instructions.");
                                }

                            }
                        }, false);
                    } catch (JSONException e) {
                        Log.e("Error while saving device traits", e);
                    }
                }

            }

            // Rebuilt as dates joined by "-" with a trailing dash, which the split above drops on
            // the next read.
            String datesToWrite = "";
            for (int k = 0; k < todayDateArray.length; k++) {
                if (todayDateArray[k] != null) {
                    datesToWrite = datesToWrite + todayDateArray[k] + "-";
                }
            }

            getPyzePreferences(context).edit().putString("lastDaysUsed", datesToWrite).commit();
        }
    }

    @Override
    public void onChangeNetwork(boolean presentStatus) {
        // Only a change to connected flushes cached data and registers push again with the stored
        // sender id, which is empty if none was ever saved.
        if(presentStatus){
            PyzeStorageEntity.syncCachedDataWithServer(getContext());
            PushManager.register(getPyzePreferences(getContext()).getString("senderId", ""));
        }
    }


    /**
     * Sums stored seconds for today and the nDay-1 days before it, and sets each 5, 10, 15 and 30
     * minute flag for that window once. For example, nDay 3 with today 200, yesterday 150 and the
     * day before 0 gives 350 seconds, so only the five-minute key is sent.
     */
    private static void appUsageStatWithTodayString(String todayString, JSONObject traits, int nDay) throws JSONException {

        String keyDu5m = "~a:u5mo%dD";
        // For nDay 5 the keys become "~a:u5mo5D", "~a:u10mo5D" and so on, matching the names of
        // the stored flags.
        String nKeyDu5m = String.format(keyDu5m, nDay);
        String keyDu10m = "~a:u10mo%dD";
        String nKeyDu10m = String.format(keyDu10m, nDay);
        String keyDu15m = "~a:u15mo%dD";
        String nKeyDu15m = String.format(keyDu15m, nDay);
        String keyDu30m = "~a:u30mo%dD";
        String nKeyDu30m = String.format(keyDu30m, nDay);

        boolean is5mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu5m, false);
        boolean is10mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu10m, false);
        boolean is15mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu15m, false);
        boolean is30mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu30m, false);

        // Once all four flags for this window are set, nothing is read or sent.
        if (is5mSet && is10mSet && is15mSet && is30mSet) {
            return;
        }
        // Today's stored seconds, which already hold this foreground session's time.
        int seconds = getPyzePreferences(getContext()).getInt(todayString, 0);
        String dayString;
        // Loops i = 1 to nDay-1, so the window is nDay days including today. Days with no stored
        // seconds count as 0.
        for (int i = 1; i < nDay; i++) {
            dayString = dayStringFromToday(i);
            seconds += getPyzePreferences(getContext()).getInt(dayString, 0);
        }
        // Each threshold is checked on its own, so one call can set several flags when the sum
        // jumps past more than one.
        if(!is5mSet  && (seconds >= (5 * 60))) {
            traits.put(nKeyDu5m, "1");
           getPyzePreferences(getContext()).edit().putBoolean(nKeyDu5m, true).commit();
        }

        if (!is10mSet && seconds >= (10 * 60)) {
            traits.put(nKeyDu10m, "1");
            getPyzePreferences(getContext()).edit().putBoolean(nKeyDu10m, true).commit();
        }

        if (!is15mSet && seconds >= (15 * 60) ) {
            traits.put(nKeyDu15m, "1");
            getPyzePreferences(getContext()).edit().putBoolean(nKeyDu15m, true).commit();
        }

        if (!is30mSet && seconds >= (30 * 60) ) {
            traits.put(nKeyDu30m, "1");
            getPyzePreferences(getContext()).edit().putBoolean(nKeyDu30m, true).commit();
            // The formatted key, for example "appExceeds3dayUsage", is the one
            // sendActivationTraits reads to stop adding daily seconds.
            String appexceedsDayusage = "appExceeds%ddayUsage";
            String appExceedsDayUsageKey = String.format(appexceedsDayusage, nDay);
            getPyzePreferences(getContext()).edit().putBoolean(appExceedsDayUsageKey, true).commit();
        }
    }

        /**
         * Subtracts nDays in the default time zone and formats in GMT, giving the "yyyyMMdd" key
         * that daily seconds are stored under.
         */
        private static String dayStringFromToday (int nDays){
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));

            c.add(Calendar.DAY_OF_YEAR, -nDays);
            return df.format(c.getTime());
        }

    private static void sendDataForNewPyzeAppKey(String oldPyzeAppKey) {
        Log.d("Sending data for new PAK.");
        // Runs the full install send first, which also stores the new key as the current one.
        PyzeManager.firstLaunch(PyzeManager.getContext());
        JSONObject traits = new JSONObject();
        try {
            PyzeManager.traitsData(PyzeManager.getContext(), traits);
            // The old key goes out as "ppak" alongside the regular traits.
            traits.put("ppak", PyzeMetrics.getJSONObject(oldPyzeAppKey));
            // With aLastSeen reset by the wipe, this adds every time key again under the new key.
            sendLastSeenHelper(PyzeManager.getContext(),traits);
            // Always true here, because traitsData has already added fields, so the post under "t"
            // always runs.
            if(traits.length() >0 ) {
                PyzePost.save(PyzeManager.getContext(), "t", traits, new PyzePost
                        .PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse response) {
                        if (response != null && !response.isFailed()) {
                            PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit()
                                    .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                            if (response.getStatusCode() > 0) {
                                Log.d("Traits data for new PAK have been sent to server with status " +
                                        "code: " + response.getStatusCode());
                            }
                        } else {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                        }
                    }
                }, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rolls this session's seconds into the daily and lifetime usage counters and adds any newly
     * reached milestone keys. The object is posted whether or not any key was set, and no common
     * fields are added here.
     */
    private static void sendActivationTraits() {
        JSONObject traits = new JSONObject();
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);

            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            // The GMT date, for example "20240305", names the preference that holds today's
            // seconds.
            String todayString = df.format(c.getTime());

            Boolean appExceeds3dayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds3dayUsage", false);
            Boolean appExceeds5dayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds5dayUsage", false);
            Boolean appExceeds7dayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds7dayUsage", false);

            // Once all three day-window flags exist, daily seconds are no longer stored or
            // checked.
            if (!appExceeds3dayUsage || !appExceeds5dayUsage || !appExceeds7dayUsage) {
                // The time from this foreground session is added to today's stored seconds once,
                // cut to whole seconds, before the three calls read it.
                getPyzePreferences(getContext()).edit().putInt(todayString, (int) (getPyzePreferences(getContext()).getInt(todayString, 0) + totalAggregateScreenFlowTime)).commit();
                appUsageStatWithTodayString(todayString, traits, 3);
                appUsageStatWithTodayString(todayString, traits, 5);
                appUsageStatWithTodayString(todayString, traits, 7);
            }

            Boolean u15m = getPyzePreferences(getContext()).getBoolean("u15m", false);
            Boolean u30m = getPyzePreferences(getContext()).getBoolean("u30m", false);
            Boolean u60m = getPyzePreferences(getContext()).getBoolean("u60m", false);
            // A lifetime total of screen seconds, stored as a float. It is saved again only while
            // at least one of the three lifetime flags is unset.
            float aggregateSecondsScreenTime = getPyzePreferences(getContext()).getFloat("aggregateSecondsScreenTime", 0);
            aggregateSecondsScreenTime = (float) (aggregateSecondsScreenTime + totalAggregateScreenFlowTime);

            if (!u15m || !u30m || !u60m) {
                // For example, a stored 850 seconds plus a 100-second session gives 950, which
                // passes 900 and sends "~a:u15m" once.
                if (!u15m && (aggregateSecondsScreenTime >= (15 * 60))) {
                    traits.put("~a:u15m", "1");
                    getPyzePreferences(getContext()).edit().putBoolean("u15m", true).commit();
                    Log.d("15 minutes Hit " + aggregateSecondsScreenTime);
                }

                if (!u30m && (aggregateSecondsScreenTime >= (30 * 60))) {
                    traits.put("~a:u30m", "1");
                    getPyzePreferences(getContext()).edit().putBoolean("u30m", true).commit();
                    Log.d("30 minutes Hit " + aggregateSecondsScreenTime);
                }

                if (!u60m && (aggregateSecondsScreenTime >= (60 * 60))) {
                    traits.put("~a:u60m", "1");
                    getPyzePreferences(getContext()).edit().putBoolean("u60m", true).commit();
                    Log.d("60 minutes Hit " + aggregateSecondsScreenTime);
                }
                getPyzePreferences(getContext()).edit().putFloat("aggregateSecondsScreenTime", aggregateSecondsScreenTime).commit();
            }
            // Zeroed even when no counter was updated, so these seconds are never counted twice.
            totalAggregateScreenFlowTime = 0;
        }catch(JSONException e){
            e.printStackTrace();
        }

        // Posted under "t" outside the try, so it runs even if adding a key threw.
        PyzePost.save(getContext(), "t", traits, new PyzePost
                .PyzePyzeServiceResponseListener() {
            @Override
            public void handleResponse(PyzeRestAPIResponse response) {
                if (response != null && !response.isFailed()) {
                    PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit()
                            .putLong("t-msSince1970", System.currentTimeMillis()).commit();
                    if (response.getStatusCode() > 0) {
                        Log.d("Activation data sent to server with status code: " + response.getStatusCode());
                    }
                } else {
                    Log.e("Some problem occured. Please follow the setup instructions.");
                }
            }
        }, false);
    }


    /**
     * Turns logging on and sets its level. disableLogPrinting is what turns it off again.
     */
    public static void enableLogs(String logLevel){
        Log.setEnabled(true);
        Log.setLogLevel(logLevel);
    }


    /**
     * Reads the advertising id off the main thread, then runs the pending install steps on the
     * main thread in onPostExecute.
     */
    public static class SaveDeviceTraitTask extends AsyncTask<String, Long, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // The Play Services class is looked up by name through reflection, so a missing
                // library ends in the ClassNotFoundException branch with a warning and a null id.
                Class<?> advertisingIdClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                Method getAdvertisingInfo = advertisingIdClient.getMethod("getAdvertisingIdInfo", Context.class);
                /* Using Android Advertising ID - Google Play Services */
                Object advertisingInfo = getAdvertisingInfo.invoke(null, PyzeManager.getContext());
                Method isLimitAdTrackingEnabled = advertisingInfo.getClass().getMethod("isLimitAdTrackingEnabled");
                Boolean limitAdTrackingEnabled = (Boolean) isLimitAdTrackingEnabled.invoke(advertisingInfo);
                String adv;
                /* If Limit Ad Tracking is enabled, do not attach the advertising ID */
                if (limitAdTrackingEnabled) {
                    // With ad tracking limited, the id is not read, and "adv" is then left out of
                    // every payload.
                    adv = null;
                } else {
                    Method getId = advertisingInfo.getClass().getMethod("getId");
                    adv = (String) getId.invoke(advertisingInfo);
                }
                return adv;
            } catch (ClassNotFoundException e) {
                Log.w("Google Play Services SDK not found!");
            } catch (Exception e) {
                Log.e("Encountered an error connecting to Google Play Services", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Stored before firstLaunch, so the install payload can include "adv" when an id was
            // found.
            PyzeManager.advertisingId = result;
            // Runs the install path only if nothing marked the install meanwhile. It stores the
            // baselines in firstLaunch, so the checkVersions call that follows finds nothing
            // changed.
            if (!getPyzePreferences(getContext()).getBoolean("installed", false)) {
                getPyzePreferences(getContext()).edit().putBoolean("installed", true).commit();
                PyzeManager.firstLaunch(getContext());
                PyzeManager.checkVersions(getContext());
            }
            // Sent each time this task finishes, with the advertising id now set.
            PyzeManager.saveDeviceTraits(getContext());
            super.onPostExecute(result);
        }

    }
}
