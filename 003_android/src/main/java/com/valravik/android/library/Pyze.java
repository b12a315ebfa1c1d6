/*
 * Collects app, device, carrier and usage data and posts it as JSON objects through PyzePost.save
 * under the class names "Installs", "Traits" and "States". Static fields hold the state shared by
 * all methods: the Application passed to initialize, a cached SharedPreferences file, screen
 * timing and the last GMT and local hour already reported. initialize must run first, because
 * getContext returns null until the Application is stored. Screen and app state changes fed to
 * logStateTransition build a screen-flow string and a session total, which sendActivationTraits
 * turns into usage milestones. Launch counts, distinct usage days and app-key changes are kept in
 * preferences and reported once.
 */
package com.valravik.android.library;

import android.Manifest;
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

import com.valravik.android.library.constants.Constants;
import com.valravik.android.library.db.PyzeStorageEntity;
import com.valravik.android.library.log.PyzeActivityLog;
import com.valravik.android.library.log.PyzeAppBackgroundLog;
import com.valravik.android.library.push.PushManager;
import com.valravik.android.library.service.PyzeException;
import com.valravik.android.library.service.PyzeRestAPIResponse;
import com.valravik.android.library.service.client.PyzePost;
import com.valravik.android.library.utils.Log;
import com.valravik.android.library.utils.PyzeNetworkListner;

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
 * Entry point of the Pyze agent: collects app, device and usage data and
 * sends it to the Pyze service.
 */
public class Pyze implements PyzeNetworkListner.PyzeNetworkStatus {

    /**
     * Set by initialize and read through getContext; it stays null until initialize runs, so every
     * method that calls getContext depends on that call order.
     */
    private static Application application;
    /**
     * Filled on the first call to getPyzePreferences with a non-null context and reused
     * afterwards, so the context passed to later calls is ignored.
     */
    private static SharedPreferences pyzePreferences;

    /**
     * Returns null with a log line when context is null; otherwise opens the private preferences
     * file "pyze" once and returns the cached instance on every later call.
     */
    public static SharedPreferences getPyzePreferences(Context context) {
        if (context == null) {
            com.valravik.android.library.utils.Log.d("Context is null for shared preferences");
            return null;
        }
        if (pyzePreferences == null) {
            pyzePreferences = context.getSharedPreferences("pyze", Context.MODE_PRIVATE);
        }
        return pyzePreferences;
    }

    // Time when application loses focus
    private static double timeAtOnPause = 0;
    // Time when application is in forefront
    private static double timeAtOnResume;
    // totalAggregate screen flow time
    private static double totalAggregateScreenFlowTime = 0;
    // Advertising id, set once it has been requested
    private static String advertisingId = null;


    /**
     * Last GMT moment reported, in the form "H-d-M-yyyy-WW-Q" (hour, day, month, year, two-digit
     * week, quarter), mirrored in the preference "alastSeen". The six-zero value means it has not
     * been loaded yet or nothing has been sent, and split("-") on it gives six zero fields, so
     * every comparison in sendLastSeenHelper sees a change.
     */
    private static String aLastSeen = "0-0-0-0-0-0";

    /**
     * Last local hour reported, formatted "yyyy-M-d-H" in the device time zone and mirrored in the
     * preference "localHourActive"; the four-zero value means not loaded or never sent.
     */
    private static String localHourActive = "0-0-0-0";

    /**
     * Registered with the Application in initialize only when the SDK level is above 13; held in a
     * static field for the life of the process.
     */
    private static PyzeActivityLog pyzeActivityLifecycleLogger;
    private static PyzeAppBackgroundLog pyzeBackgroundLogger;

    /**
     * This is the flag keeps track of current status of app it is in fore front
     * or in background
     */
    public static boolean isAppPausedFlag = false;

    /**
     * screenFlow holds the map of resumed screens and it contains the time at
     * which the screen is came in to forefront. on pause of that screen we will
     * get exact time spent by that screen in forefront. Key>>ClassName+hashcode
     * of the classname, Value >> Resume time.
     * */
    private static HashMap<String, Double> screens = null;

    // Stores the screen flow and time spent on each screen
    private static String screenFlow = "";
    // It separates the individual screen details.
    private static String screenSeparator = "$$";
    // It separates the screen name from time spent on it.
    private static String screenAndSecondsSeparator = "~~";

    public static String copyright(){
        com.valravik.android.library.utils.Log.d(Constants.COPYRIGHT_MSG);
        return Constants.COPYRIGHT_MSG;
    }


    /**
     * Enables to print the logs.
     * <p/>
     *
     * @param printLogs Pass true to print the log , pass false to disable the log.
     */
    public static void enableLogs(boolean printLogs) {
        // Only switches logging for this process; enableLogPrinting and disableLogPrinting also
        // store the choice in preferences.
        com.valravik.android.library.utils.Log.setEnabled(printLogs);
    }

    /**
     * Enables Pyze to track application's journey across application session in the foreground.
     * <p/>
     *
     * @param application Pass the Application instance from the onCreate method.
     */
    public static void initializeEvents(Application application) {
        // Same effect as initialize; it forwards the Application unchanged.
        Pyze.initialize(application);
    }

    /**
     * The Application is stored before the instance method runs because every step inside reads it
     * through getContext. A PyzeException from a missing permission is printed and swallowed, so
     * the caller gets no signal and the steps after the failing check are skipped.
     */
    public static void initialize(Application application) {

        Pyze.application = application;
        try {
            // A new instance is used because the instance itself is later registered as the
            // network-change listener.
            new Pyze().initialize();
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

   /**
     * Registers the app for push notifications.
     * <p/>
     *
     * @param senderId pass the sender ID from GCM
     */
    public static void setSenderID(String senderId) {
        // Errors from registerToGCM are printed, not thrown, so an empty sender id or a missing
        // initialize call fails silently for the caller.
        try {
            new Pyze().registerToGCM(senderId);
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

   /**
    * Throws code 2000 when initialize has not stored an Application and 2001 for a null or empty
    * sender id; otherwise registers with PushManager and stores the id under "senderId", which
    * onChangeNetwork reuses to register again when the network returns.
    */
   private void registerToGCM(final String senderId) throws PyzeException {
        if(getContext() == null) {
            throw new PyzeException(2000, "Context is null. Make sure Pyze.initialize() is invoked first.");
        }
        if(!TextUtils.isEmpty(senderId)) {
            PushManager.register(senderId);
            getPyzePreferences(getContext()).edit().putString("senderId", senderId).commit();
        } else {
            throw new PyzeException(2001, "Sender Id is empty or null. Please pass valid GCM SenderID.");
        }
    }

    /**
     * Builds a Traits payload with the last-seen fields, the common fields and the registration id
     * under "pn". sendLastSeenHelper runs before the emptiness check, so the stored last-seen
     * markers advance even when gcmRegID is empty and no request is made.
     */
    public static void sendGCMRegisteration(String gcmRegID) {
        try {
            JSONObject poTraits = new JSONObject();

            // Send last seen hour, date, month and week

            Pyze.sendLastSeenHelper(Pyze.getContext(), poTraits);

            // Send common info such as pyze app key

            Pyze.sendCommonData(Pyze.getContext(), poTraits);

            // Send GCM info

            if (!TextUtils.isEmpty(gcmRegID)) {
                poTraits.put("pn", PyzeMetrics.getJSONObject(gcmRegID));

                // On success the "Traits-msSince1970" stamp is refreshed; daysSinceCalled reads
                // that stamp to decide whether the daily traits refresh in initialize is due.
                PyzePost.save(Pyze.getContext(), "Traits", poTraits, new PyzePost.PyzePyzeServiceResponseListener() {

                    @Override
                    public void handleResponse(PyzeRestAPIResponse response) {
                        if (response != null && !response.isFailed()) {
                            Pyze.getPyzePreferences(Pyze.getContext()).edit().putLong("Traits-msSince1970", System.currentTimeMillis())
                                    .commit();
                            if (response.getStatusCode() > 0) {
                                com.valravik.android.library.utils.Log.d("gcmRegisteration Saved. status code:" + response.getStatusCode());
                            }
                        } else {
                            com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                        }
                    }
                }, false);
            }
        } catch (JSONException exception) {
            com.valravik.android.library.utils.Log.e("Error while saving device traits", exception);
        }
    }

    /**
     * The steps run in a fixed order: INTERNET check, install or daily traits, cache sync, launch
     * state "l", last-seen check, lifecycle callbacks, launch and multi-day counters, network
     * permission check, network listener, then app-key change handling. An exception from either
     * permission check stops the sequence at that point.
     */
    private void initialize() throws PyzeException {
        // Checked before any other work, so without this permission nothing is sent or stored.
        if (getContext().getPackageManager().checkPermission("android.permission.INTERNET",
                getContext().getPackageName()) == PackageManager.PERMISSION_DENIED) {
            throw new PyzeException(1001, "Add android.permission.INTERNET permission in your app's manifest file");
        }

        // Stays -1 when the SDK version cannot be parsed, which sends the code down the pre-14
        // branches: synchronous trait sending and no lifecycle callbacks.
        int version = -1;
        try {
            version = PyzeMetrics.getOSVersionSDK();
        } catch (NumberFormatException e) {

        }

        // First run. Above SDK 13, SaveDeviceTraitTask fetches the advertising id off the main
        // thread and its onPostExecute sets "installed", sends the install and versions, then the
        // traits. On older levels the same steps run inline without an advertising id, and
        // "installed" is set first so a second initialize does not repeat them.
        if (!getPyzePreferences(getContext()).getBoolean("installed", false)) {
            if (version > 13)
                new SaveDeviceTraitTask().execute();
            else {
                getPyzePreferences(getContext()).edit().putBoolean("installed", true).commit();
                firstLaunch(getContext());
                saveDeviceTraits(getContext());
            }
        } else if (Pyze.daysSinceCalled(1, "Traits", getContext())) {
            if (version > 13)
                new SaveDeviceTraitTask().execute();
            else
                saveDeviceTraits(getContext());

            // Runs only on the daily refresh path and sends just the version values that differ
            // from the stored ones.
            checkVersions(getContext());
        }

        // Asks PyzeStorageEntity to push anything it has cached for the server at every
        // initialize.
        PyzeStorageEntity.syncCachedDataWithServer(getContext());

        // Logs the launch state "l", which adds elapsedRealTime and uptimeMills to the States
        // record.
        logStateFromAspect("l");
        // Sends the hour, day, week, month and quarter markers unless this GMT hour or local hour
        // was already reported.
        sendIfNotSentYet(getContext());
        // Activity lifecycle callbacks need API level 14, so both loggers are registered only
        // above 13.
        if(version > 13) {
            pyzeActivityLifecycleLogger = new PyzeActivityLog(getContext());
            application.registerActivityLifecycleCallbacks(pyzeActivityLifecycleLogger);

            pyzeBackgroundLogger = new PyzeAppBackgroundLog();
            application.registerComponentCallbacks(pyzeBackgroundLogger);

        } else {
            com.valravik.android.library.utils.Log.d("Unable to register activity callbacks");
        }
        // Runs after sendIfNotSentYet, so numLaunches is still 0 on the first launch and 1 on the
        // second when sendAllLastSeen reads it; both launches therefore attach install data to the
        // last-seen traits.
        Pyze.sendLaunchActivation(Pyze.getContext());
        Pyze.multiDayActivation(Pyze.getContext());

        // This check comes after the data above has been sent, so a missing ACCESS_NETWORK_STATE
        // permission throws here and skips only the network listener and the app-key check.
        if (getContext().getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE",
                getContext().getPackageName()) == PackageManager.PERMISSION_DENIED) {
            throw new PyzeException(1003,
                    "Add android.permission.ACCESS_NETWORK_STATE permission in your app's manifest file");
        }
        // Registers this instance so onChangeNetwork runs when connectivity changes.
        PyzeNetworkListner.RegisterPyzeNetworkListner(application, this);

        // A different Pyze app key than the stored one: reset and report as a new install
        if (Pyze.getPyzePreferences(Pyze.getContext()).getBoolean("installed", false)) {
            // Reads the cached field directly; the getPyzePreferences call on the line above has
            // already filled it.
            String storedKey = pyzePreferences.getString("pyzeAppKey", "");
            String currentKey = PyzeMetrics.getPyzeAppKey(Pyze.getContext());
            // An empty stored key skips the reset, which is the case while the first install is
            // still pending in SaveDeviceTraitTask. Only the current key is trimmed: stored "A"
            // against current "B " compares "A" with "B" and triggers the reset.
            if (storedKey!=null && !storedKey.isEmpty() && !storedKey.equals(currentKey.trim())) {
                // The flag is set before the preferences are cleared. "installed" is restored
                // right after, so the next initialize does not repeat first-launch handling, and
                // the old key until the install stores the new one. The old key is then reported
                // as "ppak".
                flagOldPyzeKey = true;
                // Wipes every preference, including numLaunches, the Traits stamp, last-seen
                // values, per-day usage and all milestone flags, so launch and usage milestones
                // can be reported again under the new key.
                clearDataForOldPyzeAppKey();
                Pyze.getPyzePreferences(Pyze.getContext()).edit().putBoolean("installed", true).putString("pyzeAppKey", storedKey).commit();
                // The old key is passed along so it can be sent as "ppak".
                Pyze.sendDataForNewPyzeAppKey(storedKey);
            }
        }

    }

    /**
     * Clears the whole "pyze" preferences file and resets the last-seen sentinels and timing
     * totals in memory. The screens map and screenFlow string are left as they are.
     */
    private void clearDataForOldPyzeAppKey() {
        getPyzePreferences(Pyze.getContext()).edit().clear().commit();
        aLastSeen = "0-0-0-0-0-0";
        localHourActive = "0-0-0-0";
        timeAtOnPause = 0;
        timeAtOnResume = 0;
        totalAggregateScreenFlowTime = 0;
    }

    /**
     * checkVersions - sends the app build version code, build version name and
     * OS version when any of them changed.
     *
     */
    public static void checkVersions(Context context) {
        // Each of the three values is compared with its stored copy. Only changed ones go into
        // poTraits, and the stored copy is updated at once, before the request completes. poTraits
        // stays null when nothing changed, which selects the "already synced" branch. Example:
        // stored build code 0 (the default) and current code 12 puts 12 in the payload and stores
        // 12.
        JSONObject poTraits = null;
        try {
            //
            // Did the app's build version code change?
            //
            int appBuildVersionCode1 = getPyzePreferences(context).getInt("appBuildVersionCode", 0);
            // The default 0 makes any real version code count as a change when nothing is stored
            // yet.
            if (appBuildVersionCode1 != PyzeMetrics.getAppBuildVersionCode(context)) {
                if (poTraits == null) {
                    poTraits = new JSONObject();
                }

                poTraits.put("appBuildVersionCode", PyzeMetrics.getAppBuildVersionCode(context));
                getPyzePreferences(context).edit().putInt("appBuildVersionCode", PyzeMetrics.getAppBuildVersionCode(context))
                        .commit();
            }

            //
            // Did the app's build version name change?
            //
            String appBuildVersionName1 = getPyzePreferences(context).getString("appBuildVersionName", "");
            // The default empty string makes any non-empty version name count as a change.
            if (!appBuildVersionName1.equals(PyzeMetrics.getAppBuildVersionName(context))) {
                if (poTraits == null) {
                    poTraits = new JSONObject();
                }

                poTraits.put("appBuildVersionName", PyzeMetrics.getJSONObject(PyzeMetrics.getAppBuildVersionName(context)));
                getPyzePreferences(context).edit().putString("appBuildVersionName", PyzeMetrics.getAppBuildVersionName(context))
                        .commit();
            }

            //
            // Did the OS version change?
            //
            int osVersion1 = getPyzePreferences(context).getInt("osVersion", 0);

            // The stored copy and the comparison use the SDK integer, while the payload carries
            // PyzeMetrics.getOSVersion().
            if (osVersion1 != PyzeMetrics.getOSVersionSDK()) {
                if (poTraits == null) {
                    poTraits = new JSONObject();
                }

                poTraits.put("osVersion", PyzeMetrics.getOSVersion());
                getPyzePreferences(context).edit().putInt("osVersion", PyzeMetrics.getOSVersionSDK()).commit();
            }

            // Common fields are added only when at least one version changed, so an unchanged app
            // sends no request.
            if (poTraits != null) {
                sendCommonData(context, poTraits);

                PyzePost.save(context, "Traits", poTraits, new PyzePost.PyzePyzeServiceResponseListener() {

                    @Override
                    public void handleResponse(PyzeRestAPIResponse response) {
                        if (response != null && !response.isFailed()) {
                            Pyze.getPyzePreferences(Pyze.getContext()).edit().putLong("Traits-msSince1970", System.currentTimeMillis())
                                    .commit();
                            if (response.getStatusCode() > 0) {
                                com.valravik.android.library.utils.Log.d("Version Saved. status code:" + response.getStatusCode());
                            }
                        } else {
                            com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                        }
                    }
                }, false);
            } else {
                com.valravik.android.library.utils.Log.d("Version already synced");
            }

        } catch (Exception exception) {
            com.valravik.android.library.utils.Log.e("Error while saving device traits", exception);
        }

    }

    /**
     * First Launch Event
     * <p/>
     * Sends the install data to the server and stores the current versions
     * and Pyze app key.
     *
     *
     */
    public static void firstLaunch(Context context) {

        // Builds the install payload on top of whatever PyzeStorageEntity returns for "Installs",
        // posts it, and then records the baselines that checkVersions and the app-key check
        // compare against.
        com.valravik.android.library.utils.Log.d(" First Launch Called: " + context);
        JSONObject poNewInstalls = PyzeStorageEntity.getAnyClassRelatedData(context, "Installs");

        try {
            // Adds device, screen, network and trait fields to the payload before it is posted.
            installsData(context, poNewInstalls);
            PyzePost.save(context, "Installs", poNewInstalls, new PyzePost.PyzePyzeServiceResponseListener() {

                @Override
                public void handleResponse(PyzeRestAPIResponse response) {
                    if (response != null && !response.isFailed()) {
                        if (response.getStatusCode() > 0) {
                            com.valravik.android.library.utils.Log.d("firstLaunch Saved. status code:"
                                    + response.getStatusCode());
                        }
                    } else {
                        com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                    }
                }

            }, false);

        } catch (JSONException e) {
            com.valravik.android.library.utils.Log.e("Error while saving first install", e);
        }

        // These baselines are written whether or not the post succeeds, so checkVersions sees no
        // change on the next daily refresh.
        getPyzePreferences(context).edit().putInt("appBuildVersionCode", PyzeMetrics.getAppBuildVersionCode(context)).commit();
        getPyzePreferences(context).edit().putString("appBuildVersionName", PyzeMetrics.getAppBuildVersionName(context)).commit();
        getPyzePreferences(context).edit().putInt("osVersion", PyzeMetrics.getOSVersionSDK()).commit();
        getPyzePreferences(context).edit().putString("pyzeVersion", "5").commit();
        // Stores the current app key; during a key change installsData has already read the old
        // key for "oldPAK" before this line replaces it.
        getPyzePreferences(context).edit().putString("pyzeAppKey", PyzeMetrics.getPyzeAppKey(context)).commit();
    }

    /**
     * Fills the install payload; device identifiers go through PyzeMetrics.hashString, and
     * traitsData is appended at the end, so an install record also carries every trait field. The
     * advertising id is added only when SaveDeviceTraitTask has already fetched one.
     */
    private static void installsData(Context context, JSONObject poNewInstalls) throws JSONException {
        if(advertisingId != null) {
            poNewInstalls.put("advertisingId", advertisingId);
        }
        poNewInstalls.put("appPackage", PyzeMetrics.getJSONObject(PyzeMetrics.getAppPackage(context)));
        poNewInstalls.put("newInstallAppName", PyzeMetrics.getJSONObject(PyzeMetrics.getAppName(context)));
        poNewInstalls.put("market", PyzeMetrics.getJSONObject(PyzeMetrics.getMarket(context)));
        poNewInstalls.put("androidDeviceSerial", PyzeMetrics.hashString(PyzeMetrics.getJSONObject(PyzeMetrics.getSerialNumber())));
        poNewInstalls.put("memSize", PyzeMetrics.getTotalMemory());
        poNewInstalls.put("osName", "Android");
        poNewInstalls.put("deviceMacAddress", PyzeMetrics.hashString(PyzeMetrics.getJSONObject(PyzeMetrics.getWifiMac(context))));
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));


        // The device id is read only with READ_PHONE_STATE granted; otherwise the literal
        // placeholder "DONT_HAVE_PERMISSION" is sent in its place.
        if(context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE , context.getPackageName()) == PackageManager.PERMISSION_GRANTED){
            poNewInstalls.put("imei", PyzeMetrics.hashString(PyzeMetrics.getJSONObject(telephonyManager.getDeviceId())));
        }else{
            poNewInstalls.put("imei", "DONT_HAVE_PERMISSION");
        }

        // PHONE_TYPE_NONE is sent as 0 and any other phone type as 1.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            poNewInstalls.put("phoneCapable", 0);
        } else {
            poNewInstalls.put("phoneCapable", 1);
        }
        poNewInstalls.put("androidRAT", telephonyManager.getNetworkType());
        poNewInstalls.put("androidDeviceId", PyzeMetrics.hashString(PyzeMetrics.getDeviceUuid(context).toString()));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        poNewInstalls.put("screenHeightPixels", metrics.heightPixels);
        poNewInstalls.put("screenWidthPixels", metrics.widthPixels);

        poNewInstalls.put("osVersion", Build.VERSION.RELEASE);

        poNewInstalls.put("deviceType", PyzeMetrics.getJSONObject(Build.DEVICE));
        poNewInstalls.put("deviceModel", PyzeMetrics.getJSONObject(Build.MODEL));
        poNewInstalls.put("deviceProduct", PyzeMetrics.getJSONObject(Build.PRODUCT));
        poNewInstalls.put("deviceManufacturer", PyzeMetrics.getJSONObject(getManufacturer()));
        poNewInstalls.put("dpi", PyzeMetrics.getDPI(metrics));
        poNewInstalls.put("screenLayoutSize", PyzeMetrics.getscreenLayoutSize(context));

        poNewInstalls.put("screenHeightInches", PyzeMetrics.getScreenHeightInInches(context));
        poNewInstalls.put("screenWidthInches", PyzeMetrics.getScreenWidthInInches(context));
        // Wi-Fi SSID and BSSID are added only when the reachability code is "w".
        String reachability = PyzeServiceReachability.getReachability(context);
        poNewInstalls.put("reachability", reachability);
        if (reachability.equals("w")) {
            String currentWiFiSSID = PyzeMetrics.getCurrentWiFiSSID(context);
            poNewInstalls.put("currentWifiSSID", PyzeMetrics.getJSONObject(currentWiFiSSID));
            String currentWiFiBSSID = PyzeMetrics.getCurrentWiFiBSSID(context);
            poNewInstalls.put("currentWifiBSSID", PyzeMetrics.getJSONObject(currentWiFiBSSID));
        }


        // Set only while an app-key change is being handled; reported once.
        if(flagOldPyzeKey) {
            // In the key-change path initialize has stored the old key again just before this, so
            // "oldPAK" carries the old key; clearing the flag limits that to one install record.
            poNewInstalls.put("oldPAK", getPyzePreferences(context).getString("pyzeAppKey", ""));
            flagOldPyzeKey = false;
        }
        // Appended after the install fields; sendCommonData inside only adds keys that are still
        // absent.
        traitsData(context, poNewInstalls);
    }

    /**
     * sendDeviceTraits - Send info about the device to the server. It can be
     * invoked in every launch because the server only saves these parameters if
     * the value changes.
     */
    public static void saveDeviceTraits(Context context) {
        // Posts the full trait set and, on success, refreshes the stamp that gates the daily
        // refresh in initialize.
        JSONObject poTraits = new JSONObject();

        try {
            traitsData(context, poTraits);
            PyzePost.save(context, "Traits", poTraits, new PyzePost.PyzePyzeServiceResponseListener() {

                @Override
                public void handleResponse(PyzeRestAPIResponse response) {
                    if (response != null && !response.isFailed()) {
                        Pyze.getPyzePreferences(context).edit().putLong("Traits-msSince1970", System.currentTimeMillis())
                                .commit();
                        if (response.getStatusCode() > 0) {
                            com.valravik.android.library.utils.Log.d("Traits Saved. status code:" + response.getStatusCode());
                        }
                    } else {
                        com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                    }
                }
            }, false);
        } catch (JSONException exception) {
            com.valravik.android.library.utils.Log.e("Error while saving device traits", exception);
        }
    }

    /**
     * Common fields are added first. The subscriber id is hashed when READ_PHONE_STATE is granted
     * and replaced by the placeholder otherwise. Locale, carrier, root status, calendar and
     * version fields follow.
     */
    private static void traitsData(Context context, JSONObject poTraits) throws JSONException {
        Pyze.sendCommonData(context, poTraits);

        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        if(advertisingId != null) {
            poTraits.put("advertisingId",advertisingId);
        }

        if(context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE , context.getPackageName()) == PackageManager.PERMISSION_GRANTED){
            poTraits.put("imsi", PyzeMetrics.hashString(PyzeMetrics.getJSONObject(telephonyManager.getSubscriberId())));
        }else{
            poTraits.put("imsi","DONT_HAVE_PERMISSION");
        }

        poTraits.put("carrierCountryIso", PyzeMetrics.getJSONObject(telephonyManager.getSimCountryIso()));
        poTraits.put("carrierMccMnc", PyzeMetrics.getJSONObject(telephonyManager.getSimOperator()));
        poTraits.put("carrierName", PyzeMetrics.getJSONObject(telephonyManager.getNetworkOperatorName()));
        poTraits.put("fbAttribution", PyzeMetrics.getJSONObject(PyzeMetrics.getFBAttribution(context)));
        poTraits.put("isDeviceRooted", PyzeMetrics.getJSONObjectBool(PyzeMetrics.isDeviceRooted(context)));
        poTraits.put("osName", "Android");
        poTraits.put("localeCountry", PyzeMetrics.getJSONObject(context.getResources().getConfiguration().locale.getCountry()));
        poTraits.put("localeLanguage", PyzeMetrics.getJSONObject(context.getResources().getConfiguration().locale.getLanguage()));
        poTraits.put("localeRegion", PyzeMetrics.getJSONObject(context.getResources().getConfiguration().locale.toString()));
        Calendar c = Calendar.getInstance(Locale.US);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTimeZone(TimeZone.getTimeZone("GMT"));



        // The calendar name comes from the class of the Calendar instance. For a
        // java.util.GregorianCalendar the simple name is "GregorianCalendar", the part before
        // "Calendar" is "Gregorian" and "gregorian" is sent.
        String d = c.getClass().getName();
        int lastDot = d.lastIndexOf('.');
        String unqClassName = d.substring(lastDot + 1);
        String calname = unqClassName.substring(0, unqClassName.indexOf("Calendar"));
        String calendarName = calname.toLowerCase();

        poTraits.put("localeCalendar", PyzeMetrics.getJSONObject(calendarName));
        poTraits.put("appBuildVersionCode", PyzeMetrics.getAppBuildVersionCode(context));
        poTraits.put("appBuildVersionName", PyzeMetrics.getJSONObject(PyzeMetrics.getAppBuildVersionName(context)));
        poTraits.put("osVersion", Build.VERSION.RELEASE);

    }

    /**
     * logStateTransition - Logs the app state transition.
     *
     * @param activityName  - Class name of the activity that logged.
     * @param state         - State that is being expressed:
     *                      "onResume" / "onPause" - screen resumed or paused.
     *                      "l" - app launched.
     *                      "r" - app resumed after more than 5 seconds.
     *                      "b" - app moved to background.
     * @param context       - Activity context.
     */
    public static void logStateTransition(String activityName, String state, Context context) {

        // Handles the state-specific part first, then adds common, display, battery and network
        // fields and posts the record to "States" with no response listener.
        JSONObject poStateTransitions = new JSONObject();

        try {

            // The map is created on first use and keeps one start time per open screen.
            if (screens == null) {
                screens = new HashMap<String, Double>();
            }

            // The key joins the activity name and the context's hash code, so two live instances
            // of the same activity are timed separately.
            if ("onResume".equalsIgnoreCase(state)) {

                isAppPausedFlag = false;
                int hash = context.hashCode();
                String keyHash = activityName + hash;
                timeAtOnResume = System.currentTimeMillis();
                screens.put(keyHash, timeAtOnResume);
                // timeAtOnPause is 0 before the first pause and after a key reset, so a first
                // resume is never treated as a return. Example: paused at t and resumed at t+7000
                // ms gives 7000 > 5000, which logs "r" and checks the last-seen markers; the "r"
                // record is posted before this record.
                if (timeAtOnPause != 0) {
                    Double msSincePause = (timeAtOnResume - timeAtOnPause);
                    if (msSincePause > 5000) {
                        logStateFromAspect("r");
                        sendIfNotSentYet(context);
                    }
                }
                // Every resume triggers a sync of cached data.
                PyzeStorageEntity.syncCachedDataWithServer(Pyze.getContext());
            }

            // The duration is the pause time minus the stored resume time, in seconds. Example:
            // resume at 10,000 ms and pause at 22,500 ms gives 12.5, which is appended as "$$" +
            // name + "~~" + the value formatted by concatDigits, and is also added to the session
            // total.
            if ("onPause".equalsIgnoreCase(state)) {

                isAppPausedFlag = true;
                timeAtOnPause = System.currentTimeMillis();
                int hash = context.hashCode();
                String keyHash = activityName + hash;

                Double startTime = screens.get(keyHash);

                if (startTime != null) {
                    Double secondsUsed = (timeAtOnPause - startTime) / 1000;
                    String dispDuration = PyzeMetrics.concatDigits(secondsUsed, 1);
                    screenFlow = screenFlow + screenSeparator + activityName + screenAndSecondsSeparator + dispDuration;
                    totalAggregateScreenFlowTime += secondsUsed;
                    com.valravik.android.library.utils.Log.d("totalAggregateScreenFlowTime " + totalAggregateScreenFlowTime);
                }
                // The entry is removed even when no start time was found, so a pause without a
                // matching resume adds nothing.
                screens.remove(keyHash);

            }

            // The accumulated screen flow is reported and cleared here, and sendActivationTraits
            // consumes and resets the session total.
            if ("b".equalsIgnoreCase(state)) {
                sendIfNotSentYet(context);
                poStateTransitions.put("screenFlow", PyzeMetrics.getJSONObject(screenFlow));
                screenFlow = "";
                Pyze.sendActivationTraits();
            }

            // Only the launch record carries time since boot and uptime.
            if ("l".equalsIgnoreCase(state)) {
                poStateTransitions.put("elapsedRealTime", SystemClock.elapsedRealtime());
                poStateTransitions.put("uptimeMills", SystemClock.uptimeMillis());
            }

            Pyze.sendCommonData(context, poStateTransitions);
            poStateTransitions.put("newState", PyzeMetrics.getJSONObject(state));
            poStateTransitions.put("orientation", PyzeMetrics.getOrientation(context));
            poStateTransitions.put("brightness", PyzeMetrics.getBrightness(context));
            int batteryState = PyzeMetrics.getBatteryState(context);
            poStateTransitions.put("batteryState", batteryState);
            float batteryLevel = PyzeMetrics.getBatteryLevel(context);
            poStateTransitions.put("batteryLevel", PyzeMetrics.concatDigits(batteryLevel, 1));
            String reachability = PyzeServiceReachability.getReachability(context);
            poStateTransitions.put("reachability", reachability);
            if (reachability.equals("w")) {
                String currentWiFiSSID = PyzeMetrics.getCurrentWiFiSSID(context);
                poStateTransitions.put("currentWifiSSID", PyzeMetrics.getJSONObject(currentWiFiSSID));
                String currentWiFiBSSID = PyzeMetrics.getCurrentWiFiBSSID(context);
                poStateTransitions.put("currentWifiBSSID", PyzeMetrics.getJSONObject(currentWiFiBSSID));
            }
            poStateTransitions.put("freeMem", PyzeMetrics.getFreeMem());

            // No listener is passed, so the outcome of this post is not observed here.
            PyzePost.save(context, "States", poStateTransitions, null, false);
        } catch (JSONException exception) {
            com.valravik.android.library.utils.Log.e("Error while saving activity states", exception);
        }

    }

    /**
     * Set by initialize while an app-key change is handled and cleared by installsData after
     * "oldPAK" is written once.
     */
    private static boolean flagOldPyzeKey;

    /**
     * Sends the last-seen traits only when neither the current GMT hour nor the current local hour
     * has been reported yet.
     */
    public static void sendIfNotSentYet(Context context) {

        if (!Pyze.sentAllLastSeenYet(context)) {
            Pyze.sendAllLastSeen(context);

        }
    }

    /**
     * Loads both markers from preferences when memory still holds the sentinels, and returns false
     * when either was never stored. It then builds the current GMT composite: month 8 gives
     * quarter (8-1)/3+1 = 3, and week 5 is formatted "05". A match with aLastSeen, or of the local
     * hour with localHourActive, counts as already sent.
     */
    public static Boolean sentAllLastSeenYet(Context context) {
        //Global time used - GMT

        com.valravik.android.library.utils.Log.d("lastAllSeenCacheValue :" + aLastSeen);

        if (aLastSeen.equals("0-0-0-0-0-0")) {
            String alastSeenFromPrefs = getPyzePreferences(context).getString("alastSeen", "0-0-0-0-0-0");
            aLastSeen = alastSeenFromPrefs;
            com.valravik.android.library.utils.Log.d("alastSeenFromPrefs :" + alastSeenFromPrefs);
        }

        if (aLastSeen.equals("0-0-0-0-0-0"))//nothing has been sent yet
        {
            return false;
        }
        com.valravik.android.library.utils.Log.d("local Hour Seen Cache Value :" + localHourActive);

        if (localHourActive.equals("0-0-0-0")) {
            String localHourActiveFromPrefs = getPyzePreferences(context).getString("localHourActive", "0-0-0-0");
            localHourActive = localHourActiveFromPrefs;
            com.valravik.android.library.utils.Log.d("Local Hour SeenFromPrefs :" + localHourActiveFromPrefs);
        }

        if (localHourActive.equals("0-0-0-0"))//nothing has been sent yet
        {
            return false;
        }
        //GMT timezone is used
        Calendar c = Calendar.getInstance(Locale.US);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat df = new SimpleDateFormat("M", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedMonth = df.format(c.getTime());
        SimpleDateFormat date = new SimpleDateFormat("H-d-M-yyyy", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedDate = date.format(c.getTime());
        DecimalFormat formatter = new DecimalFormat("00");
        String week = formatter.format(c.get(Calendar.WEEK_OF_YEAR));
        com.valravik.android.library.utils.Log.d("Calendar.WEEK_OF_YEAR :" + week);
        int m = Integer.parseInt(formattedMonth);
        int currentQ = (m - 1) / 3 + 1;
        String completeDate = formattedDate + "-" + week + "-" + currentQ;
        com.valravik.android.library.utils.Log.d("complete GMT Date :" + completeDate);

        if (completeDate.equals(aLastSeen)) {
            //implies data has already been sent
            return true;
        }
        // Data was already sent in the current local hour.

        Calendar clh = Calendar.getInstance(Locale.US);
        // Uses the default time zone, unlike the GMT formatters above, so this compares against
        // the local-hour marker.
        SimpleDateFormat lh = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
        String localHour = lh.format(clh.getTime());

        if (localHour.equals(localHourActive)) {
            return true;
        }

        return false;
    }

    /**
     * Builds the last-seen payload and, while numLaunches is 0 or 1, adds the install fields too,
     * then posts it as Traits.
     */
    public static void sendAllLastSeen(Context context) {
        try {
            JSONObject poTraits = new JSONObject();
            Pyze.sendLastSeenHelper(context, poTraits);
            int numLaunches = getPyzePreferences(context).getInt("numLaunches", 0);
            if (numLaunches <= 1) {
                Pyze.installsData(context, poTraits);
            }
            PyzePost.save(context, "Traits", poTraits, new PyzePost.PyzePyzeServiceResponseListener() {

                @Override
                public void handleResponse(PyzeRestAPIResponse response) {
                    if (response != null && !response.isFailed()) {
                        Pyze.getPyzePreferences(context).edit().putLong("Traits-msSince1970", System.currentTimeMillis())
                                .commit();
                        if (response.getStatusCode() > 0) {
                            com.valravik.android.library.utils.Log.d("aLastSeen Saved. status code:" + response.getStatusCode());
                        }
                    } else {
                        com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                    }
                }
            }, false);
        } catch (JSONException exception) {
            com.valravik.android.library.utils.Log.e("Error while saving device traits", exception);
        }



    }

    /**
     * daysSinceCalled - true if the last save for the key is at least the
     * given number of days ago.
     *
     * @param days - number of days since the call was invoked.
     * @param key  - key which identifies the event.
     * @return true if no prior call or called more than certain number of days.
     */
    public static Boolean daysSinceCalled(int days, String key, Context context) {
        long msNow, lastSave;

        lastSave = getPyzePreferences(context).getLong(key + "-msSince1970", 0);

        // Implies first call
        if (days <= 0 || lastSave == 0) {
            return true;
        }

        msNow = System.currentTimeMillis();

        long msInADay = 1000 * 60 * 60 * 24;

        if (days * msInADay <= (msNow - lastSave)) {
            return true;
        }

        return false;
    }

    /**
     * Turns logging on and stores true under "print_logs".
     */
    public static void enableLogPrinting(Context context) {
        com.valravik.android.library.utils.Log.setEnabled(true);

        getPyzePreferences(context).edit().putBoolean("print_logs", true).commit();
    }

    /**
     * Turns logging off and stores false under "print_logs".
     */
    public static void disableLogPrinting(Context context) {
        com.valravik.android.library.utils.Log.setEnabled(false);

        getPyzePreferences(context).edit().putBoolean("print_logs", false).commit();
    }

    /**
     * Used for app-level states such as "l", "r" and "b"; the fixed string is passed as the
     * activity name. Without an initialized Application it only writes an error through the
     * platform log.
     */
    public static void logStateFromAspect(String event) {

        if (Pyze.getContext() != null) {
            String activityName = "DONT_HAVE_PERMISSION";

            Pyze.logStateTransition(activityName, event, Pyze.getContext());
        } else {
            android.util.Log.e("Pyze Android Agent Library", "You must call Pyze.initialize() function only in the launcher activity of your application.");
        }

    }

    /**
     * Releases starting with "1.0", "1.1" or "1.5" get a fixed string instead of
     * Build.MANUFACTURER.
     */
    public static String getManufacturer() {
        if (Build.VERSION.RELEASE.startsWith("1.0")) {
            return "NOT SUPPORTED";
        } else if (Build.VERSION.RELEASE.startsWith("1.1")) {
            return "NA";
        } else if (Build.VERSION.RELEASE.startsWith("1.5")) {
            return "NA";
        }

        return Build.MANUFACTURER;
    }

    /**
     * Derives the context from the stored Application and returns null with error logs before
     * initialize.
     */
    public static Context getContext() {
        if (application != null) {
            return application.getApplicationContext();
        } else {
            com.valravik.android.library.utils.Log.d("Application context is null");
            com.valravik.android.library.utils.Log.e("You must call Pyze.initialize() function only in the launcher activity of your application.");
            return null;
        }
    }

    /**
     * sendCommomData - send basic data that should be sent along with every
     * request.
     *
     * @param po - JSONObject to add data to.
     */
    public static void sendCommonData(Context context, JSONObject po) throws JSONException {
        if (!po.has("agentCollectionEpoch")) {
            po.put("agentCollectionEpoch", System.currentTimeMillis());
        }

        if (!po.has("pyzeAppKey")) {
            po.put("pyzeAppKey", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(context)));
        }

        if (!po.has("pyzeAppInstanceId")) {
            po.put("pyzeAppInstanceId", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppInstanceId(context)));
        }

        if (!po.has("localDeviceTime")) {
            String deviceTime = PyzeMetrics.getLocalDeviceTime();
            po.put("localDeviceTime", PyzeMetrics.getJSONObject(deviceTime));
        }

        if (!po.has("~v")) {
            po.put("~v", "5");
        }

    }

    /**
     * Splitting the composites gives index 0 hour, 1 day, 2 month, 3 year, 4 week, 5 quarter. Each
     * key is added only when its fields differ from aLastSeen: any change gives "~h"; a day, month
     * or year change gives "~d" and "ltz"; month or year gives "~m"; week or year gives "~w";
     * quarter or year gives "~q". Example: hour 23 of one day followed by hour 0 of the next adds
     * "~h", "~d" and "ltz".
     */
    private static void sendLastSeenHelper(Context context, JSONObject po) throws JSONException {

        Calendar c = Calendar.getInstance(Locale.US);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat df = new SimpleDateFormat("M", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));


        String formattedMonth = df.format(c.getTime());
        SimpleDateFormat date = new SimpleDateFormat("H-d-M-yyyy", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedDate = date.format(c.getTime());


        DecimalFormat formatter = new DecimalFormat("00");
        String week = formatter.format(c.get(Calendar.WEEK_OF_YEAR));
        com.valravik.android.library.utils.Log.d("Calendar.WEEK_OF_YEAR : " + week);
        int m = Integer.parseInt(formattedMonth);
        int currentQ = (m - 1) / 3 + 1;
        String completeDate = formattedDate + "-" + week + "-" + currentQ;

        String[] oldDate = aLastSeen.split("-");
        String[] newDate = completeDate.split("-");

        // Local hour tracking
        Calendar clh = Calendar.getInstance(Locale.US);
        SimpleDateFormat lh = new SimpleDateFormat("yyyy-M-d-H", Locale.US);
        String localHour = lh.format(clh.getTime());

        // The local hour is compared separately and, when it differs, updated in memory and
        // preferences at once.
        if (!localHour.equals(localHourActive)) {
            po.put("~lh", localHour);
            com.valravik.android.library.utils.Log.d("Local Hour Changed :" + localHour);
            localHourActive = localHour;
            getPyzePreferences(context).edit().putString("localHourActive", localHour).commit();
        }

        if (!completeDate.equals(aLastSeen)) {
            // The parts are reordered to year-month-day-hour for the payload.
            po.put("~h", newDate[3] + "-" + newDate[2] + "-" + newDate[1] + "-" + newDate[0]);
            com.valravik.android.library.utils.Log.d("GMT Hour Changed :" + completeDate);
        }

        if (!(oldDate[1].equals(newDate[1])) || !(oldDate[2].equals(newDate[2])) || !(oldDate[3].equals(newDate[3]))) {
            po.put("~d", newDate[3] + "-" + newDate[2] + "-" + newDate[1]);
            // The local time zone is sent along with the day change.
            po.put("ltz", PyzeMetrics.getJSONObject(clh.getTimeZone().getID()));
            com.valravik.android.library.utils.Log.d("Date Changed :" + completeDate);
        }

        if (!(oldDate[3].equals(newDate[3])) || !(oldDate[2].equals(newDate[2]))) {
            po.put("~m", newDate[3] + "-" + newDate[2]);
            com.valravik.android.library.utils.Log.d("Month Changed :" + completeDate);
        }

        // The week key changes with the year or the week number. With Monday as the first day and
        // seven minimal days, the days of January before the first full week report week 52 or 53
        // of the prior year, so the year is decremented for "~w" only; the quarter keeps its year.
        if (!oldDate[3].equals(newDate[3]) || !(oldDate[4].equals(newDate[4]))) {
            String weekYear = newDate[3];
            // Last week of the previous year still running in January
            if (Integer.parseInt(newDate[4]) > 51 && Integer.parseInt(newDate[2]) == 1) {

                int newYear = Integer.parseInt(newDate[3]);
                newYear--;
                weekYear = Integer.toString(newYear);

            }
            po.put("~w", weekYear + "-" + newDate[4]);
            com.valravik.android.library.utils.Log.d("Week Changed :" + completeDate);
        }

        if (!oldDate[3].equals(newDate[3]) || !(oldDate[5].equals(newDate[5]))) {
            po.put("~q", newDate[3] + "-" + newDate[5]);
            com.valravik.android.library.utils.Log.d("Quarter Changed :" + completeDate);
        }
        // The new GMT marker is stored here, before the request is posted, so a failed post is not
        // retried for the same hour.
        sendCommonData(context, po);
        aLastSeen = completeDate;
        getPyzePreferences(context).edit().putString("alastSeen", completeDate).commit();
    }

    /**
     * Counts launches in "numLaunches" up to 11 and adds a milestone key on reaching 3, 5 or 10.
     * Example: a stored 2 becomes 3 and sends "~a:LR3". Once 11 is stored the check fails and
     * counting stops.
     */
    public static void sendLaunchActivation(Context context) {


        int numLaunches = getPyzePreferences(context).getInt("numLaunches", 0);
        com.valravik.android.library.utils.Log.d("lastNumLaunches :" + numLaunches);

        if (numLaunches <= 10) {
            numLaunches++;
            if ((numLaunches == 3) || (numLaunches == 5) || (numLaunches == 10)) {
                try {
                    JSONObject poTraits = new JSONObject();

                    if (numLaunches == 3) {
                        poTraits.put("~a:LR3", "1");
                        com.valravik.android.library.utils.Log.d("Hit 3rd Launch");
                    }
                    if (numLaunches == 5) {
                        poTraits.put("~a:LR5", "1");
                        com.valravik.android.library.utils.Log.d("Hit 5th Launch");
                    }
                    if (numLaunches == 10) {
                        poTraits.put("~a:LR10", "1");
                        com.valravik.android.library.utils.Log.d("Hit 10th Launch");
                    }

                    Pyze.sendCommonData(context, poTraits);


                    PyzePost.save(context, "Traits", poTraits, new PyzePost.PyzePyzeServiceResponseListener() {

                        @Override
                        public void handleResponse(PyzeRestAPIResponse response) {
                            if (response != null && !response.isFailed()) {
                                Pyze.getPyzePreferences(context).edit()
                                        .putLong("Traits-msSince1970", System.currentTimeMillis()).commit();
                                if (response.getStatusCode() > 0) {
                                    com.valravik.android.library.utils.Log.d("aLastSeen Saved. status code:" + response.getStatusCode());
                                }
                            } else {
                                com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                            }
                        }
                    }, false);
                } catch (JSONException exception) {
                    com.valravik.android.library.utils.Log.e("Error while saving device traits", exception);
                }

            }

            // The new count is stored whether or not a milestone was sent.
            getPyzePreferences(context).edit().putInt("numLaunches", numLaunches).commit();
            com.valravik.android.library.utils.Log.d("newNumLaunches :" + numLaunches);
        }
    }

    /**
     * Keeps "lastDaysUsed" as up to seven GMT "yyyyMMdd" dates joined by "-", newest first. The
     * work runs only while at least one of the five day flags is unset; once all are set the list
     * stops updating.
     */
    private static void multiDayActivation(Context context) {
        Boolean twoDaysIn7 = getPyzePreferences(context).getBoolean("twoDaysInL7", false);
        Boolean threeDaysIn7 = getPyzePreferences(context).getBoolean("threeDaysInL7", false);
        Boolean launched3Days = getPyzePreferences(context).getBoolean("launched3Days", false);
        Boolean launched5Days = getPyzePreferences(context).getBoolean("launched5Days", false);
        Boolean launched7Days = getPyzePreferences(context).getBoolean("launched7Days", false);

        if (!twoDaysIn7 || !threeDaysIn7 || !launched3Days || !launched5Days || !launched7Days) {
            String lastUsedDate = getPyzePreferences(context).getString("lastDaysUsed", "-");

            // The default "-" splits into an empty array because String.split drops trailing empty
            // strings, which selects the first-use branch below.
            String[] oldDateArray = lastUsedDate.split("-");
            String[] todayDateArray = new String[7];

            //Global time used - GMT
            Calendar c = Calendar.getInstance(Locale.US);
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.setMinimalDaysInFirstWeek(7);
            c.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", Locale.US);
            date.setTimeZone(TimeZone.getTimeZone("GMT"));
            String todaysDate = date.format(c.getTime());
            com.valravik.android.library.utils.Log.d("GMT date :" + todaysDate);

            int todayArrayCount = 0;

            String[] newDateArray = new String[7];
            newDateArray[0] = todaysDate;

            // First use: the list becomes just today's date.
            if (oldDateArray.length == 0)
                todayDateArray[0] = todaysDate;

            // Already recorded today: the stored list is copied unchanged and no request is made.
            if (oldDateArray.length > 0)
                if (oldDateArray[0].equals(todaysDate))
                    for (int j = 0; j < oldDateArray.length; j++)
                        todayDateArray[j] = oldDateArray[j];

            // A new GMT day: today goes first and up to six older dates follow, so a full list of
            // seven drops its oldest entry.
            if (oldDateArray.length > 0)
                if (!oldDateArray[0].equals(todaysDate)) {
                    if (oldDateArray.length == 7)
                        todayArrayCount = 6;
                    else
                        todayArrayCount = oldDateArray.length;

                    todayDateArray[0] = todaysDate;
                    for (int j = 0; j < todayArrayCount; j++) {
                        todayDateArray[j + 1] = oldDateArray[j];
                        com.valravik.android.library.utils.Log.d("Position " + j + "  Equals: " + todayDateArray[j]);
                    }

                    //Generate Date Array for last 7 days
                    for (int i = 1; i < 7; i++) {
                        c.add(Calendar.DAY_OF_YEAR, -1);
                        newDateArray[i] = date.format(c.getTime());
                        com.valravik.android.library.utils.Log.d(i + " Day Ago: " + newDateArray[i]);
                    }

                    //Check For Intersection
                    int intersectCheck = 0;
                    if (oldDateArray.length == 7)
                        intersectCheck = 7;
                    else
                        intersectCheck = oldDateArray.length + 1;

                    int intersectCount = 0;

                    for (int f = 0; f < intersectCheck; f++)
                        for (int k = 0; k < newDateArray.length; k++)
                            if (todayDateArray[f].equals(newDateArray[k]))
                                intersectCount++;

                    com.valravik.android.library.utils.Log.d("Intersect Count : " + intersectCount);

                    try {
                        JSONObject poTraits = new JSONObject();

                        // The old length is the number of distinct days before today, so lengths
                        // 2, 4 and 6 mark the third, fifth and seventh distinct day.
                        if (oldDateArray.length == 2) {
                            poTraits.put("~a:3UD", "1");
                            com.valravik.android.library.utils.Log.d("Hit 3 Unique Days");

                            getPyzePreferences(context).edit().putBoolean("launched3Days", true)
                                    .commit();
                        }

                        if (oldDateArray.length == 4) {
                            poTraits.put("~a:5UD", "1");
                            com.valravik.android.library.utils.Log.d("Hit 5 Unique Days");

                            getPyzePreferences(context).edit().putBoolean("launched5Days", true)
                                    .commit();
                        }

                        if (oldDateArray.length == 6) {
                            poTraits.put("~a:7UD", "1");
                            com.valravik.android.library.utils.Log.d("Hit 7 Unique Days");

                            getPyzePreferences(context).edit().putBoolean("launched7Days", true)
                                    .commit();
                        }

                        if (intersectCount == 2 || intersectCount == 3) {
                            if (intersectCount == 2) {
                                poTraits.put("~a:2DI7", "1");
                                com.valravik.android.library.utils.Log.d("Hit 2 Days in Last 7 Unique Days");

                                getPyzePreferences(context).edit()
                                        .putBoolean("twoDaysInL7", true).commit();
                            }

                            if (intersectCount == 3) {
                                poTraits.put("~a:3DI7", "1");
                                com.valravik.android.library.utils.Log.d("Hit 3 Days in Last 7 Unique Days");

                                getPyzePreferences(context).edit()
                                        .putBoolean("threeDaysInL7", true).commit();
                            }
                        }

                        // This request is posted on every new GMT day that reaches this branch,
                        // even when no milestone key was added.
                        Pyze.sendCommonData(context, poTraits);
                        PyzePost.save(context, "Traits", poTraits,
                                new PyzePost.PyzePyzeServiceResponseListener() {

                                    @Override
                                    public void handleResponse(PyzeRestAPIResponse response) {
                                        if (response != null && !response.isFailed()) {
                                            Pyze.getPyzePreferences(context).edit()
                                                    .putLong("Traits-msSince1970", System.currentTimeMillis()).commit();
                                            if (response.getStatusCode() > 0) {
                                                com.valravik.android.library.utils.Log.d("aLastSeen Saved. status code:" + response.getStatusCode());
                                            }
                                        } else {
                                            com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                                        }
                                    }
                                }, false);
                    } catch (JSONException exception) {
                        com.valravik.android.library.utils.Log.e("Error while saving device traits", exception);
                    }

                }

            // The list is rebuilt with a trailing "-" after each date; split drops that trailing
            // separator on the next read.
            String datesToWrite = "";

            for (int k = 0; k < todayDateArray.length; k++) {
                if (todayDateArray[k] != null) {
                    datesToWrite = datesToWrite + todayDateArray[k] + "-";
                }

            }
            com.valravik.android.library.utils.Log.d(" Today's Dates : " + datesToWrite);

            getPyzePreferences(context).edit().putString("lastDaysUsed", datesToWrite)
                    .commit();
        }
    }

    /**
     * When connectivity returns, cached data is synced and push registration runs again with the
     * stored sender id, or an empty string when none was stored.
     */
    @Override
    public void onChangeNetwork(boolean presentStatus) {
        com.valravik.android.library.utils.Log.d("Netowk Status", "Present_Status " + presentStatus);
        if (presentStatus) {
            PyzeStorageEntity.syncCachedDataWithServer(getContext());
            PushManager.register(getPyzePreferences(getContext()).getString("senderId", ""));
        }
    }

    /**
     * Checks the usage thresholds for the last nDay GMT days, each threshold reported once under
     * its own key. Example keys for nDay 3 are "~a:u5mo3D" through "~a:u30mo3D". If all four are
     * already set, nothing is read.
     */
    private static void appUsageStatWithTodayString(String todayString, JSONObject poStateTransitions,
                                                    int nDay) throws JSONException {

        String nKeyDu5m= String.format("~a:u5mo%dD",nDay);

        String nKeyDu10m= String.format("~a:u10mo%dD",nDay);

        String nKeyDu15m= String.format("~a:u15mo%dD",nDay);

        String nKeyDu30m= String.format("~a:u30mo%dD",nDay);


        boolean is5mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu5m, false);
        boolean is10mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu10m, false);
        boolean is15mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu15m, false);
        boolean is30mSet = getPyzePreferences(getContext()).getBoolean(nKeyDu30m, false);

        if(is5mSet && is10mSet && is15mSet && is30mSet) {
            return;
        }

        // Usage seconds for each GMT day are stored under that day's "yyyyMMdd" key; the caller
        // has already added this session's seconds.
        int todayUsage = getPyzePreferences(getContext()).getInt(todayString, 0);

        int seconds = todayUsage;

        // Adds the stored seconds of the previous nDay-1 GMT days. Example: nDay 3 with 200 today,
        // 150 yesterday and 0 the day before gives 350, which passes 300 but not 600, so only the
        // 5-minute key is sent.
        for (int i = 1; i < nDay; i++) {
            String dayString = Pyze.dayStringFromToday(i);
            seconds +=  getPyzePreferences(getContext()).getInt(dayString, 0);
        }
        if (!is5mSet && seconds >= 300) {

            poStateTransitions.put(nKeyDu5m, "1");
            getPyzePreferences(getContext()).edit().putBoolean(nKeyDu5m, true).commit();
        }



        if (!is10mSet && seconds >= 600) {

            poStateTransitions.put(nKeyDu10m, "1");
            getPyzePreferences(getContext()).edit().putBoolean(nKeyDu10m, true).commit();
        }

        if (!is15mSet && seconds >= 900) {

            poStateTransitions.put(nKeyDu15m, "1");
            getPyzePreferences(getContext()).edit().putBoolean(nKeyDu15m, true).commit();
        }

        if (!is30mSet && seconds >= 1800) {

            poStateTransitions.put(nKeyDu30m, "1");
            getPyzePreferences(getContext()).edit().putBoolean(nKeyDu30m, true).commit();


            // The per-window flag "appExceeds3dayUsage", "appExceeds5dayUsage" or
            // "appExceeds7dayUsage" is set only with the 30-minute key; sendActivationTraits stops
            // updating daily usage once all three are true.
            String appexceedsDayusage =String.format("appExceeds%ddayUsage",nDay) ;
            getPyzePreferences(getContext()).edit().putBoolean(appexceedsDayusage, true).commit();

        }
    }

    /**
     * Shifts the current time back by nDays days and formats the result as a GMT "yyyyMMdd"
     * string, the same key format used for the daily usage counters.
     */
    private static String dayStringFromToday(int nDays) {

        nDays = -nDays;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        String todaysDate = date.format(c.getTime());
        com.valravik.android.library.utils.Log.d("GMT Today's date :" + todaysDate);

        c.add(Calendar.DAY_OF_YEAR, nDays);
        String dayago = date.format(c.getTime());
        com.valravik.android.library.utils.Log.d(nDays + " Day Ago: " + dayago);

        return dayago;
    }

    /**
     * firstLaunch runs first, so the install record carries "oldPAK" and the new key is stored. A
     * Traits record with the old key under "ppak" and fresh last-seen markers follows; after the
     * reset these markers hold sentinels, so every period key is included.
     */
    private static void sendDataForNewPyzeAppKey(final String oldPyzeAppKey) {
        com.valravik.android.library.utils.Log.d("Sending data for new PAK.");
        Pyze.firstLaunch(Pyze.getContext());
        final JSONObject traits = new JSONObject();
        try {
            Pyze.traitsData(Pyze.getContext(), traits);
            traits.put("ppak", PyzeMetrics.getJSONObject(oldPyzeAppKey));
            Pyze.sendLastSeenHelper(Pyze.getContext(), traits);
            if (traits.length() > 0) {
                PyzePost.save(Pyze.getContext(), "Traits", traits, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse response) {
                        if (response != null && !response.isFailed()) {
                            getPyzePreferences(Pyze.getContext()).edit()
                                    .putLong("Traits-msSince1970", System.currentTimeMillis()).commit();
                            if (response.getStatusCode() > 0) {
                                com.valravik.android.library.utils.Log.d("Traits data for new PAK have been sent to server with status code: " + response.getStatusCode());
                            }
                        } else {
                            com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                        }

                    }

                }, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the "b" state. It adds this session's screen seconds to today's counter, checks
     * the 3, 5 and 7 day windows, then the lifetime total for 15, 30 and 60 minutes, and posts
     * whatever milestone keys result. The post happens even when no key was added or a
     * JSONException occurred.
     */
    private static void sendActivationTraits() {
        JSONObject traits = new JSONObject();
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            String todayString = df.format(c.getTime());

            //Check App Exceeds 3 & 5 &7 Day Cummulative Usage.
            Boolean appExceeds3dayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds3dayUsage", false);
            Boolean appExceeds5dayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds5dayUsage", false);
            Boolean appExceeds7dayUsage = getPyzePreferences(getContext()).getBoolean("appExceeds7dayUsage", false);

            if ( !appExceeds3dayUsage || !appExceeds5dayUsage || !appExceeds7dayUsage) {
                // This session's seconds go into today's stored usage once; the compound
                // assignment narrows to int and drops fractional seconds.
                int todayUsage = getPyzePreferences(getContext()).getInt(todayString, 0);
                // Example: 100 stored seconds plus a session of 45.7 gives 145.7, stored as 145.
                todayUsage += totalAggregateScreenFlowTime;
                getPyzePreferences(getContext()).edit().putInt(todayString, todayUsage).commit();

                appUsageStatWithTodayString(todayString, traits, 3);
                appUsageStatWithTodayString(todayString, traits, 5);
                appUsageStatWithTodayString(todayString, traits, 7);
            }



            //Check 15, 30 and 60 minutes total usage

            Boolean u15m = getPyzePreferences(getContext()).getBoolean("u15m", false);
            Boolean u30m = getPyzePreferences(getContext()).getBoolean("u30m", false);
            Boolean u60m = getPyzePreferences(getContext()).getBoolean("u60m", false);

            // The lifetime total is a float in preferences; adding the session total gives the
            // value tested below. Example: 880.0 stored plus 45.7 gives 925.7, which passes 900
            // and sends "~a:u15m".
            float aggregateSecondsScreenTime = getPyzePreferences(getContext()).getFloat("aggregateSecondsScreenTime", 0);
            aggregateSecondsScreenTime += totalAggregateScreenFlowTime;
            com.valravik.android.library.utils.Log.d("totalTimeSinceForever " + aggregateSecondsScreenTime);

            if (!u15m || !u30m || !u60m) {
                if (!u15m && aggregateSecondsScreenTime >= 900) {
                    traits.put("~a:u15m", "1");
                    getPyzePreferences(getContext()).edit().putBoolean("u15m", true).commit();
                    com.valravik.android.library.utils.Log.d("15 minutes Hit " + aggregateSecondsScreenTime);
                }
                if (!u30m && aggregateSecondsScreenTime >= 1800) {
                    traits.put("~a:u30m", "1");
                    getPyzePreferences(getContext()).edit().putBoolean("u30m", true).commit();
                    com.valravik.android.library.utils.Log.d("30 minutes Hit " + aggregateSecondsScreenTime);
                }
                if (!u60m && aggregateSecondsScreenTime >= 3600) {
                    traits.put("~a:u60m", "1");
                    getPyzePreferences(getContext()).edit().putBoolean("u60m", true).commit();
                    com.valravik.android.library.utils.Log.d("60 minutes Hit " + aggregateSecondsScreenTime);
                }

                getPyzePreferences(getContext()).edit().putFloat("aggregateSecondsScreenTime", aggregateSecondsScreenTime).commit();
            }
            // The lifetime value is stored only while a lifetime milestone is pending; the session
            // total, now counted, is reset either way.
            totalAggregateScreenFlowTime = 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PyzePost.save(getContext(), "Traits", traits, new PyzePost.PyzePyzeServiceResponseListener() {

            @Override
            public void handleResponse(PyzeRestAPIResponse response) {
                if (response != null && !response.isFailed()) {
                    getPyzePreferences(getContext()).edit().putLong("Traits-msSince1970", System.currentTimeMillis())
                            .commit();
                    if (response.getStatusCode() > 0) {
                        com.valravik.android.library.utils.Log.d("Activation data sent to server with status code: " + response.getStatusCode());
                    }
                } else {
                    com.valravik.android.library.utils.Log.e("Some problem occured. Please follow the setup instructions.");
                }
            }
        }, false);
    }

    /**
     * Fetches the advertising id in the background and then performs the install or trait sending
     * that initialize deferred to it.
     */
    public static class SaveDeviceTraitTask extends AsyncTask<String, Long, String> {

        @Override
        protected String doInBackground(String... params) {
            // The client class is looked up by name, so when Google Play Services is not on the
            // classpath a warning is logged and null is returned. With limit-ad-tracking on, null
            // is returned as well, which keeps "advertisingId" out of every payload.
            try {
                final Class<?> advertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                final Method getAdvertisingInfo = advertisingIdClientClass.getMethod("getAdvertisingIdInfo", Context.class);

                final Object advertisingInfo = getAdvertisingInfo.invoke(null, getContext());
                final Method isLimitAdTrackingEnabled = advertisingInfo.getClass().getMethod("isLimitAdTrackingEnabled");

                final Boolean limitAdTrackingEnabled = (Boolean) isLimitAdTrackingEnabled.invoke(advertisingInfo);
                if (limitAdTrackingEnabled) {
                    return null;
                }

                final Method getId = advertisingInfo.getClass().getMethod("getId");
                return (String) getId.invoke(advertisingInfo);
            } catch (ClassNotFoundException e) {
                com.valravik.android.library.utils.Log.w("Google Play Services SDK not found!");
            } catch (Exception e) {
                com.valravik.android.library.utils.Log.e("Encountered an error connecting to Google Play Services", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the id is stored before any payload below
            // is built. On a first install it sets "installed", sends the install and versions,
            // and then always sends the traits.
            advertisingId = result;
            if (!Pyze.getPyzePreferences(Pyze.getContext()).getBoolean("installed", false)) {
                Pyze.getPyzePreferences(Pyze.getContext()).edit().putBoolean("installed", true).commit();
                Pyze.firstLaunch(Pyze.getContext());
                Pyze.checkVersions(getContext());
            }
            Pyze.saveDeviceTraits(Pyze.getContext());
            super.onPostExecute(result);

        }
    }
}
