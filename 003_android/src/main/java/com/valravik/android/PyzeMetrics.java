/*
 * Collects device, app, screen, battery, network and location facts and derives identifiers for an
 * install and a device, mostly by querying Android services on each call. State that outlives a
 * call sits in the shared preferences from PyzeManager.getPyzePreferences: the app key, the
 * "uuid64", second-id and "device_id" values, and timestamps under "<name>-msSince1970" that
 * minutesSinceCalled and daysSinceCalled compare against the clock. getPyzeAppInstanceId falls
 * back from memory to preferences to an INSTALLATION file of UUID text, then encodes it through
 * uuidToBase64. getLocation refreshes the static location at most every 15 minutes, filling it
 * through showMyAddress.
 */
package com.valravik.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.valravik.android.collections.DeviceLocation;
import com.valravik.android.constants.Constants;
import com.valravik.android.db.PyzeStorageEntity;
import com.valravik.android.utils.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that read device and app state; deviceLocation, uuid, sID and appInstanceId are
 * cached for the life of the process.
 */
public class PyzeMetrics {
	/**
	 * Name of the file, inside the Pyze storage folder, whose UUID text seeds appInstanceId when
	 * no "uuid64" preference exists.
	 */
	private static final String INSTALLATION = "INSTALLATION";
	/**
	 * Created empty by the first getLocation call and filled in place by showMyAddress; a latitude
	 * of -1 makes every getLocation call retry the lookup.
	 */
	private static DeviceLocation deviceLocation;
	private static UUID uuid;
	/**
	 * Text read from the INSTALLATION file, kept so the file is read at most once per process.
	 */
	private static String sID = null;

	/**
	 * Returns the "PyzeAppKey" meta-data only when it is stored as a String; a value of another
	 * type, or no meta-data at all, gives null. A null context gives the "UNKOWN" text, and
	 * failing to find this app's own package is rethrown unchecked.
	 */
	public static String getPyzeAppKeyFromManifest(Context context) {
		if (context == null) {
			return "UNKOWN";
		}

		ApplicationInfo ai = null;
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = ai.metaData == null ? null : ai.metaData.get("PyzeAppKey");
			if (value instanceof String) {
				return (String) value;
			}
		} catch (NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		return null;
	}

	/**
	 * The key that initialize stored, "" before any.
	 */
	public static String getPyzeAppKey(Context context) {
		// A null context gives the "UNKOWN" text rather than the "" default, so callers can tell
		// the two cases apart.
		if (context == null) {
			return "UNKOWN";
		}
		return PyzeManager.getPyzePreferences(context).getString(Constants.PREFS_PYZE_APP_KEY, "");
	}

	public static void savePyzeAppKey(Context context, String pyzeAppKey) {
		// commit writes synchronously, so a getPyzeAppKey call right after this one reads the new
		// key.
		PyzeManager.getPyzePreferences(context).edit().putString(Constants.PREFS_PYZE_APP_KEY, pyzeAppKey).commit();
	}

	/**
	 * Null context or no such meta-data gives false.
	 */
	public static boolean getDevModeMetaValue(Context context) {
		if (context == null) {
			return false;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return ai.metaData != null && ai.metaData.getBoolean(Constants.PYZE_MANIFEST_DEVMODE, false);
		} catch (NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getNewMessageId() {
		// Each call returns a new random version-4 UUID string, so every message gets its own id.
		return UUID.randomUUID().toString();
	}

	/**
	 * Seconds since 1970, with milliseconds as the fraction.
	 */
	public static double getTimerReference() {
		// For example 1234567 ms gives 1234.567; dividing by 1000.0 rather than 1000 keeps the
		// milliseconds.
		return System.currentTimeMillis() / 1000.0;
	}

	/**
	 * A file of the app's own storage, beside the folder that the offline sync scans.
	 */
	public static String getInAppStoragePath(Context context, String fileName) {
		// Only builds the path; the file is neither created nor checked.
		return new File(context.getFilesDir(), fileName).getAbsolutePath();
	}

	/**
	 * Null for an empty body, one that is not a JSON object, or a failed read.
	 */
	public static JSONObject getJsonFromInputStream(InputStream inputStream) {
		try {
			// readLine strips line breaks, so the lines are joined with none, which leaves a JSON
			// object parsable because breaks between tokens are only whitespace.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
			// Checking for an empty body first returns null without going through a JSONException.
			return body.length() == 0 ? null : new JSONObject(body.toString());
		} catch (IOException | JSONException e) {
			Log.e("unable to read the response", e);
			return null;
		}
	}

	/**
	 * Asks which activities would handle a store search link; the search term does not matter,
	 * only what resolves it. The first resolver whose label contains one of the two store words
	 * decides the result, and with no match, or no resolver, the first store name is the default.
	 */
	public static String getMarket(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=foo"));
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : list) {
			if (info.loadLabel(context.getPackageManager()).toString()
					.contains("Google")) {
				return "Google";
			}
			if (info.loadLabel(context.getPackageManager()).toString()
					.contains("Amazon")) {
				return "Amazon";
			}
		}

		return "Google";
	}

	/**
	 * Null when ACCESS_WIFI_STATE is not granted or there is no connection info, unlike the SSID
	 * and BSSID getters, which give "NA" without the permission.
	 */
	public static String getWifiMac(Context context) {
		String wifiMac = null;
		int permissionCheck = context.getPackageManager().checkPermission(
				android.Manifest.permission.ACCESS_WIFI_STATE,
				context.getPackageName());
		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null) {
				wifiMac = info.getMacAddress();
			}
		}
		return wifiMac;
	}

	/**
	 * Reads the single "aid" column of another app's content provider; a missing provider, a
	 * denied query or any other exception leaves the result null, and the finally block closes any
	 * cursor that was opened.
	 */
	public static String getFBAttribution(Context context) {
		String aid = null;
		String columnName = "aid";
		ContentResolver contentResolver = context.getContentResolver();
		Cursor c = null;
		// For fetching attribution id
		String[] projection = new String[] { columnName };
		Uri uri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");
		try {
			c = contentResolver.query(uri, projection, null, null, null);
			if (c != null && c.moveToFirst()) {
				aid = c.getString(c.getColumnIndex(columnName));
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
				c = null;
			}
		}
		return aid;
	}

	public static String getLocalDeviceTime() {
		Date date = new Date();
		// The English locale keeps digits and separators in ASCII whatever the device language; Z
		// adds the zone offset, such as "+0100".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", new Locale("en"));
		return sdf.format(date);
	}

	/**
	 * Codes: 2 while charging over USB, 3 over AC, 0 when not charging or charging from another
	 * source, -1 below ECLAIR. A full battery counts as charging, so a full battery still plugged
	 * into USB gives 2.
	 */
	public static int getBatteryState(Context context) {
		int sdkInt = -1;

		try {
			sdkInt = getOSVersionSDK();
		} catch (NumberFormatException e) {

		}
		if (sdkInt >= Build.VERSION_CODES.ECLAIR) {
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// With a null receiver, registerReceiver registers nothing and only returns the last
			// sticky battery broadcast.
			Intent batteryStatus = context.registerReceiver(null, ifilter);

			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
					status == BatteryManager.BATTERY_STATUS_FULL;

			if (isCharging) {
				int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
				boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
				boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

				if (usbCharge) {
					return 2;
				} else if (acCharge) {
					return 3;
				}
			}

			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * The charge as a fraction of the scale, for example level 57 on scale 100 gives 0.57; -1
	 * below ECLAIR.
	 */
	public static float getBatteryLevel(Context context) {
		int sdkInt = -1;

		try {
			sdkInt = getOSVersionSDK();
		} catch (NumberFormatException e) {

		}
		if (sdkInt >= Build.VERSION_CODES.ECLAIR) {
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryStatus = context.registerReceiver(null, ifilter);

			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

			return (float) level / (float) scale;
		} else {
			return -1;
		}
	}

	public static int getOrientation(Context context) {
		// One of the Configuration ORIENTATION_ constants.
		return context.getResources().getConfiguration().orientation;
	}

	/**
	 * -1 when this app's own package cannot be found.
	 */
	public static int getAppBuildVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			Log.e("unable to find version code", e);
			return -1;
		}
	}

	public static String getAppBuildVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName.toString();
		} catch (NameNotFoundException e) {
			Log.e("unable to find version name", e);
			return "";
		}

	}

	/**
	 * Scales the 0 to 255 brightness setting to 0 to 1 with two decimals: 128 / 255 = 0.50196
	 * gives "0.50". A missing setting gives "0".
	 */
	public static String getBrightness(Context context) {
		try {
			double brightnessLevel = android.provider.Settings.System.getInt(
					context.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			double brightness = brightnessLevel / 255;
			return concatDigits(brightness, 2);
		} catch (SettingNotFoundException e) {
			Log.e("unable to get brightness", e);
			return "0";

		}
	}

	/**
	 * Builds the format "%.<digits>f"; Locale.US keeps a dot as the decimal separator, so 0.50196
	 * with 2 digits is always "0.50", never "0,50".
	 */
	public static String concatDigits(double number, int digits) {
		String format = new StringBuilder("%.").append(digits).append("f")
				.toString();
		return String.format(java.util.Locale.US, format, number);
	}

	public static String concatDigits(float number, int digits) {
		String format = new StringBuilder("%.").append(digits).append("f")
				.toString();
		return String.format(java.util.Locale.US, format, number);
	}

	public static long getTotalMemory() {
		// Heap currently held by this process's runtime, not the device's RAM.
		return Runtime.getRuntime().totalMemory();
	}

	public static long getFreeMem() {
		return Runtime.getRuntime().freeMemory();
	}

	/**
	 * Null when the permission is granted but there is no connection info, and "NA" when
	 * ACCESS_WIFI_STATE is not granted.
	 */
	public static String getCurrentWiFiSSID(Context context) {
		String wifiSsid = null;
		int permissionCheck = context.getPackageManager().checkPermission(
				android.Manifest.permission.ACCESS_WIFI_STATE,
				context.getPackageName());
		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null) {
				wifiSsid = info.getSSID();
			}
		} else {
			wifiSsid = "NA";
		}
		return wifiSsid;
	}

	/**
	 * Same cases as the SSID getter: null without connection info, "NA" without the permission.
	 */
	public static String getCurrentWiFiBSSID(Context context) {
		String wifiBssid = null;
		int permissionCheck = context.getPackageManager().checkPermission(
				android.Manifest.permission.ACCESS_WIFI_STATE,
				context.getPackageName());
		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null) {
				wifiBssid = info.getBSSID();
			}
		} else {
			wifiBssid = "NA";
		}
		return wifiBssid;
	}

	/**
	 * Uses only last known fixes and never requests a new one. Fine permission tries GPS, then the
	 * network provider; coarse permission alone tries only the network provider; with neither, the
	 * cached object is returned unchanged.
	 */
	public static DeviceLocation getLocation(Context context) {
		if (deviceLocation == null) {
			deviceLocation = new DeviceLocation();
		}
		// if 15 min passed since last call, refresh location
		if (minutesSinceCalled(15,"Location",context)
				|| deviceLocation.getLatitude() == -1) {
			// Get LocationManager object from System Service
			// LOCATION_SERVICE
			LocationManager lm = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			int permissionCheck = context.getPackageManager().checkPermission(
					android.Manifest.permission.ACCESS_FINE_LOCATION,
					context.getPackageName());
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				// Get Current Location
				Location myLocation = lm
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (myLocation != null) {
					showMyAddress(myLocation, context);
				} else {
					myLocation = lm
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (myLocation != null) {
						showMyAddress(myLocation, context);
					}
				}
			} else {
				permissionCheck = context.getPackageManager().checkPermission(
						android.Manifest.permission.ACCESS_COARSE_LOCATION,
						context.getPackageName());
				if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
					Location myLocation = lm
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					if (myLocation != null) {
						showMyAddress(myLocation, context);
					}

				}
			}
			// Saved even when no fix was found, so the next lookup waits 15 minutes unless the
			// latitude is still -1. The key must match the "Location" name passed to
			// minutesSinceCalled.
			PyzeManager.getPyzePreferences(context).edit()
			.putLong("Location-msSince1970", System.currentTimeMillis()).commit();
		}

		return deviceLocation;
	}

	/**
	 * Writes into the shared cached object, so callers holding the instance from getLocation see
	 * the new values. The address changes only when the geocoder returns exactly one result; on an
	 * IOException the coordinates are new but the address stays as it was.
	 */
	private static void showMyAddress(Location location, Context context) {
		deviceLocation.setLatitude(location.getLatitude());
		deviceLocation.setLongitude(location.getLongitude());
		deviceLocation.setAltitude(location.getAltitude());

		Log.d("Getting address for New Location");
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		// The Geocoder lookup blocks the calling thread until it answers or fails.
		try {
			List<Address> locationsList = geocoder.getFromLocation(
					deviceLocation.getLatitude(),
					deviceLocation.getLongitude(), 1);
			if (locationsList.size() == 1) {
				deviceLocation
				.setAddress(locationsList.get(0).toString());
			}
		} catch (IOException e) {
			Log.e("unable to get address from gmaps api", e);
		}
	}

	/**
	 * A label set as a resource is resolved through getString, so it follows the current locale;
	 * "NA" below ECLAIR.
	 */
	public static String getAppName(Context context) {
		int sdkInt = -1;

		try {
			sdkInt = PyzeMetrics.getOSVersionSDK();
		} catch (NumberFormatException e) {

		}

		if (sdkInt >= Build.VERSION_CODES.ECLAIR) {
			int stringId = context.getApplicationInfo().labelRes;
			// A label given as plain text has no resource id.
			return stringId == 0 ? context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString()
					: context.getString(stringId);
		} else {
			return "NA";
		}

	}

	public static String getAppPackage(Context context) {
		try {
			// Returns this app's own package name, or "" if it cannot be found.
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).packageName.toString();
		} catch (NameNotFoundException e) {
			return "";
		}

	}

	public static int getscreenLayoutSize(Context context) {
		int sdkInt = -1;

		try {
			sdkInt = getOSVersionSDK();
		} catch (NumberFormatException e) {

		}
		if (sdkInt >= Build.VERSION_CODES.ECLAIR) {
			// The mask keeps only the size bits of screenLayout. Each branch returns one of the
			// four size constants, and 0 covers an undefined size and systems below ECLAIR.
			if ((context.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
				return Configuration.SCREENLAYOUT_SIZE_SMALL;
			} else if ((context.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
				return Configuration.SCREENLAYOUT_SIZE_NORMAL;
			} else if ((context.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				return Configuration.SCREENLAYOUT_SIZE_LARGE;
			} else if ((context.getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				return Configuration.SCREENLAYOUT_SIZE_XLARGE;
			} else {
				return 0;
			}
		} else {
			return 0;
		}

	}

	@SuppressWarnings("deprecation")
	public static String getScreenHeightInInches(Context context) {

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Pixels divided by physical dots per inch, to one decimal: 1920 px at 420 ydpi is 4.571,
		// returned as "4.6".
		double heightInches = metrics.heightPixels / metrics.ydpi;
		return concatDigits(heightInches, 1);
	}

	@SuppressWarnings("deprecation")
	public static String getScreenWidthInInches(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Same as the height, using widthPixels and xdpi.
		double widthInches = metrics.widthPixels / metrics.xdpi;
		return concatDigits(widthInches, 1);

	}

	/**
	 * True when days is 0 or less, when no time was ever stored (0), or when at least days *
	 * 86400000 ms have passed: with days 1 and 90000000 ms elapsed, 90000000 >= 86400000 gives
	 * true. It reads the timestamp but never writes it; the caller stores
	 * "<attributeName>-msSince1970" itself.
	 */
	public static Boolean daysSinceCalled(int days, String attributeName, Context context){
		long millisOfDay = 86400000L;
		long lastCalled = PyzeManager.getPyzePreferences(context).getLong(attributeName+"-msSince1970", 0);
		if (!(days <= 0 | lastCalled == 0)) {
			long currentMillis = System.currentTimeMillis();
			if (currentMillis - lastCalled >= (days * millisOfDay)) {
				return true;
			} else {
				return false;
			}
		} else{
			return true;
		}
	}

	/**
	 * Same rule in minutes: 15 minutes is 900000 ms, so 899999 ms since the stored time gives
	 * false and 900000 gives true. As with days, the caller must store the timestamp.
	 */
	public static Boolean minutesSinceCalled(int minutes, String attributeName, Context context){

		long minutesInMillis = 60000L;
		long lastCalled = PyzeManager.getPyzePreferences(context).getLong(attributeName+"-msSince1970", 0);
		if (!(minutes <= 0 | lastCalled == 0)) {
			long currentMillis = System.currentTimeMillis();
			if (currentMillis - lastCalled >= (minutes * minutesInMillis)) {
				return true;
			} else {
				return false;
			}
		} else{
			return true;
		}
	}

	public static String getSerialNumber() {
		String serialNumber = null;

		try {
			// Reading the field by reflection turns a missing field, or any other failure, into
			// "NOT_AVAILABLE" rather than an error.
			serialNumber = (String) Build.class.getField("SERIAL").get(null);
		} catch (Exception e) {
			serialNumber = "NOT_AVAILABLE";
		}

		return serialNumber;
	}

	/**
	 * "xxx" means not yet resolved, and is also the default read from preferences, so a missing
	 * preference keeps it.
	 */
	private static String appInstanceId = "xxx";
	/**
	 * Synchronized so two threads making the first call resolve and store one id. A null context
	 * gives "UNKOWN" without caching it, so a later call with a context still resolves the real
	 * id.
	 */
	public synchronized static String getPyzeAppInstanceId(Context context) {
		if (!appInstanceId.equals("xxx")) {
			return appInstanceId;
		}
		if (context == null) {
			return "UNKOWN";
		}
		appInstanceId = PyzeManager.getPyzePreferences(context).getString("uuid64", "xxx");
		if (!appInstanceId.equals("xxx")) {
			return appInstanceId;
		}

		if (sID == null) {
			// A file that cannot be created or read becomes a RuntimeException.
			File installation = new File(PyzeStorageEntity.getPyzeStoragePath(context), INSTALLATION);
			try {
				if (!installation.exists())
					writeInstallationFile(installation);
				sID = readInstallationFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		String uuid_as_64 = uuidToBase64(sID);
		// Base64.DEFAULT encodes 16 bytes as 22 characters, then "==" and a line break; cutting at
		// the last "==" drops all three and leaves 22 characters.
		appInstanceId = uuid_as_64.substring(0, uuid_as_64.lastIndexOf("=="));
		PyzeManager.getPyzePreferences(context).edit().putString("uuid64", appInstanceId).commit();
		return appInstanceId;
	}

	private static String appInstanceId2 = null;
	/**
	 * A second id of this install, kept in its own preference.
	 */
	public synchronized static String getPyzeAppInstanceId2(Context context) {
		// Lookup runs memory, then the preference, then a new random UUID, which is stored so
		// later processes get the same value.
		if (appInstanceId2 != null) {
			return appInstanceId2;
		}
		if (context == null) {
			return "UNKOWN";
		}
		appInstanceId2 = PyzeManager.getPyzePreferences(context).getString(Constants.PREFS_UUID2, null);
		if (appInstanceId2 == null) {
			String uuid_as_64 = uuidToBase64(UUID.randomUUID().toString());
			// Same 22-character trimming as getPyzeAppInstanceId.
			appInstanceId2 = uuid_as_64.substring(0, uuid_as_64.lastIndexOf("=="));
			PyzeManager.getPyzePreferences(context).edit().putString(Constants.PREFS_UUID2, appInstanceId2).commit();
		}
		return appInstanceId2;
	}

	/**
	 * Text that fails isValid, including null, is replaced by a random UUID, so the result is
	 * always 16 encoded bytes. ByteBuffer writes big-endian, most significant half first.
	 */
	private static String uuidToBase64(String uuidString){
		UUID uuid;
		if(isValid(uuidString)){
			uuid = UUID.fromString(uuidString);
		}
		else
			uuid = UUID.randomUUID();
		java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(new byte[16]);
		bb.putLong(uuid.getMostSignificantBits());
		bb.putLong(uuid.getLeastSignificantBits());


		return android.util.Base64.encodeToString(bb.array(), android.util.Base64.DEFAULT);
	}
	/**
	 * Returns the whole file as text in the platform charset; UUID text is ASCII, so the charset
	 * does not change it.
	 */
	private static String readInstallationFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	/**
	 * Writes the 36-character UUID text with no line break, so the text read back passes isValid
	 * unchanged.
	 */
	private static void writeInstallationFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}

	public static String getJSONObject(String value)
	{
		// Turns null into "", so a JSON field built from it is present with an empty value.
		if(value==null) return "";
		return value;
	}

	public static Object getJSONObjectBool(Boolean b) {
		// Null becomes "", so the caller gets a String or a Boolean depending on the input.
		if(b==null) return "";
		return b;
	}

	public static  UUID getDeviceUuid(Context context) {
		// With a null context it falls back to PyzeManager.getContext().
		if(context==null)
			context = PyzeManager.getContext();
		if (uuid == null)
		{
			// Order is the stored "device_id", then a name-based UUID from ANDROID_ID (a random one
			// for the id that many devices share), then one from the telephony device id, then a
			// random UUID. The result is stored, so later calls and processes get the same value.
			String device_UUID = PyzeManager.getPyzePreferences(context).getString("device_id", null);

			if (!TextUtils.isEmpty(device_UUID)) {
				// UUID.fromString throws IllegalArgumentException when the stored text is not in
				// UUID form.
				uuid = UUID.fromString(device_UUID);
			} else {
				final String androidId = Secure.getString(context.getContentResolver(),
						Secure.ANDROID_ID);
				try {
					if (!TextUtils.isEmpty(androidId))
					{
						if (!"9774d56d682e549c".equals(androidId)) {

							uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));

						} else {
							// The id that many devices share names no one device.
							uuid = UUID.randomUUID();
						}
					} else {
						String deviceId = ((TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

						if (!TextUtils.isEmpty(deviceId))  {

							uuid = isValid(UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"))
									.toString()) ? UUID.nameUUIDFromBytes(deviceId
									.getBytes("utf8")) : UUID.randomUUID();
						} else {
							uuid = UUID.randomUUID();
						}
					}

				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
				// Only a newly derived value is stored; one read from preferences is not written
				// again.
				PyzeManager.getPyzePreferences(context).edit().putString("device_id", uuid.toString()).commit();
			}


		}
		return uuid;
	}

	/**
	 * Requires the full 8-4-4-4-12 hex grouping in either case, and Pattern.matches must match the
	 * whole string: "123e4567-e89b-12d3-a456-426614174000" passes, while the same text with
	 * braces, spaces or a trailing line break fails.
	 */
	public static boolean isValid(String uuid) {

		if (uuid == null)
			return false;
		String UUID_VALID = "[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}";
		if (Pattern.matches(UUID_VALID, uuid)) {
			return true;
		}
		return false;
	}


	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * -1 is the fallback when SDK_INT cannot be read.
	 */
	public static int getOSVersionSDK() {
		try {
			return Build.VERSION.SDK_INT;
		} catch (java.lang.NoSuchMethodError e) {

		}
		return -1;
	}

	/**
	 * Without ACCESS_NETWORK_STATE it cannot check, so it reports true and lets the caller try its
	 * request; with the permission, true only for a connected active network.
	 */
	public static boolean haveNetworkConnection(Context context) {
		int permissionCheck = context.getPackageManager().checkPermission(
				android.Manifest.permission.ACCESS_NETWORK_STATE,
				context.getPackageName());
		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				return true;
			}
			return false;
		} else {
			return true;
		}
	}

	public static int getDPI(DisplayMetrics metrics) {

		// Before ICE_CREAM_SANDWICH the dpi is derived from the 160-dpi baseline: density 2.0
		// gives 320.
		if (getOSVersionSDK() < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return (int) (160 * metrics.density);
		} else {
			return metrics.densityDpi;
		}
	}

	public static boolean isDeviceRooted(Context context) {
		// True when a file named "su" exists in any of the directories findBinary checks.
		return PyzeMetrics.findBinary("su");
	}

	/**
	 * Checks only that the file exists, not that it can be run, and stops at the first directory
	 * that has it.
	 */
	public static boolean findBinary(String binaryName) {
		boolean found = false;
		String[] places = { "/sbin/", "/system/bin/", "/system/xbin/",
				"/data/local/xbin/", "/data/local/bin/",
				"/system/sd/xbin/", "/system/bin/failsafe/",
				"/data/local/" };
		for (String where : places) {
			if (new File(where + binaryName).exists()) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Returns the requested permissions, each followed by a comma: ["a", "b"] gives "a,b,". Null
	 * when the app requests none or its package cannot be found.
	 */
	public static String getAppPermissions(Context context) {
		StringBuffer appNameAndPermissions = new StringBuffer();
		String permissions = null;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getAppPackage(context),
					PackageManager.GET_PERMISSIONS);
			appNameAndPermissions.append(packageInfo.packageName + "*:\n");
			String[] requestedPermissions = packageInfo.requestedPermissions;
			if (requestedPermissions != null) {
				for (int i = 0; i < requestedPermissions.length; i++) {
					if (i == 0)
						permissions = requestedPermissions[i] + ",";
					else
						permissions += requestedPermissions[i] + ",";
					appNameAndPermissions.append(requestedPermissions[i] + "\n");
				}
				appNameAndPermissions.append("\n");
				return permissions;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return permissions;
	}

	/**
	 * Returns the SHA-256 digest of the UTF-8 bytes as 64 lowercase hex characters. A null string
	 * is rejected with IllegalArgumentException.
	 */
	public static String hashString(String string) {
		if (string == null) {
			throw new IllegalArgumentException("string is null");
		}
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
			md.update(string.getBytes("UTF-8"));
			byte[] digest = md.digest();
			// hex-encode the digest bytes
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// For a Byte, %02x formats the unsigned value, so -1 becomes "ff" and 10 becomes
				// "0a", always two characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Returns the "PYZE_NOTIFICATION_ICON" meta-data when it is stored as an Integer. A null
	 * context, no meta-data or a value of another type gives 0, and failing to find the own
	 * package is rethrown unchecked.
	 */
	public static int getPyzeNotificationId(Context context) {
		if (context == null) {
			return 0;
		}

		ApplicationInfo ai = null;
		int iconId = 0;
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = ai.metaData == null ? null : ai.metaData.get("PYZE_NOTIFICATION_ICON");
			if (value instanceof Integer) {
				iconId =  (Integer) value;
				Log.d("Manifest CUSTOM notification ID: " + iconId);
				return iconId;
			}
		} catch (NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		return iconId;
	}

	/**
	 * The icon of Pyze's notifications: the manifest's PYZE_NOTIFICATION_ICON, else the drawable
	 * named PYZE_NOTIFICATION_ICON_TRANSPERENT, else the one named PYZE_NOTIFICATION_ICON, which
	 * the SDK ships and an app may replace.
	 */
	public static int getPyzeNotificationIcon(Context context) {
		int iconId = getPyzeNotificationId(context);
		// 0 means no icon yet; getIdentifier also returns 0 when no drawable has the name, so each
		// step falls through to the next.
		if (iconId == 0 && context != null) {
			iconId = context.getResources().getIdentifier(Constants.PYZE_NOTIFICATION_ICON_TRANSPERENT, "drawable", context.getPackageName());
			if (iconId == 0) {
				iconId = context.getResources().getIdentifier(Constants.PYZE_NOTIFICATION_ICON, "drawable", context.getPackageName());
			}
		}
		return iconId;
	}

	public static String getPyzeVersionHeader(){
		String platform = "8";
		String sdk = "a";
		String sdkVersion = "2.0.1";
		// Joins the three parts with hyphens, giving "8-a-2.0.1".
		return platform + "-" + sdk + "-" + sdkVersion;
	}
}
