package com.valravik.android;

import android.text.TextUtils;

import com.valravik.android.collections.Values;
import com.valravik.android.constants.Constants;
import com.valravik.android.events.dto.PyzeGeoPoint;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static class for helping with Saving Pyze events.
 *
 */
public class PyzeEvents {
    /**
     * To save predefined events there are specific API.
     *
     * @param attributes       Event Attributes
     */
    public static void postEvent(String event, Map<Object, Object> attributes) {
        // Each call builds a fresh JSONObject, so nothing from an earlier event carries over into
        // this one.
        JSONObject poEvents = new JSONObject();
        try {
            // A null event name is stored as an empty string rather than rejected. Compare
            // postEvent(String, Values), which throws for a null or empty name.
            poEvents.put("~e", event == null ? "" : event);
            // "ace" is the wall-clock time in milliseconds, read while the event is being built.
            // It currently has 13 digits and moves if the device clock is changed.
            poEvents.put("ace", System.currentTimeMillis());
            poEvents.put("pak", PyzeMetrics
                    .getJSONObject(PyzeMetrics
                            .getPyzeAppKey(PyzeManager.getContext())));
            poEvents.put("paid", PyzeMetrics
                    .getJSONObject(PyzeMetrics
                            .getPyzeAppInstanceId(PyzeManager.getContext())));
            // "ldt" comes from PyzeMetrics.getLocalDeviceTime() and is stored alongside "ace", so
            // each event carries both readings.
            String userPassedDeviceTime = PyzeMetrics.getLocalDeviceTime();
            poEvents.put("ldt",PyzeMetrics.getJSONObject(userPassedDeviceTime));
        } catch (JSONException e) {
            // A JSONException is only printed and execution continues. The event is still saved
            // with whatever keys were put before the failing one.
            e.printStackTrace();
        }

        if (attributes != null) {
            // An empty map is not treated as an error. It is logged when logging is on, and the
            // event is still posted with only "~e" and the metadata keys.
            if (attributes.isEmpty()) {
                if (Constants.LOGS_ENABLED) {
                    Log.d("attributes is empty.  Did the caller make an error?");
                }
            }

            // Size is taken from the caller's map before any conversion. Exactly 100 entries
            // passes the comparison below, while 101 enters the branch.
            final int size = attributes.size();
            if (size > Constants.MAX_ATTRIBUTES) {
                if (Constants.LOGS_ENABLED) {
                    Log.d(String.format("attributes size is %d, exceeding the " +
                            "maximum size of %d.  Did the caller make an " +
                            "error?", size, Constants.MAX_ATTRIBUTES));
                    throw new IllegalArgumentException(
                            String.format("attributes size is %d, exceeding the " +
                                    "maximum size of %d.  Did the caller make an " +
                                    "error?", size, Constants.MAX_ATTRIBUTES));
                }
            }


            // Copy each attribute key-value into the event json object
            for (Map.Entry<Object, Object> entry : attributes.entrySet()) {
                String propName = entry.getKey() != null ? entry.getKey().toString() : null;
                // Every value is sent as text, never as a JSON number or boolean. Integer 3
                // becomes "3", Boolean true becomes "true" and Double 0.5 becomes "0.5". A null
                // value becomes an empty string in the put below.
                String propValue = entry.getValue() != null ? entry.getValue().toString() : null;
                try {
                    // A null key and an empty-string key both become "", so if a map holds both,
                    // whichever the iteration reaches last is kept. The same collapse happens for
                    // two distinct key objects whose toString() results are equal.
                    poEvents.put(propName != null ? propName : "",
                            (propValue != null ? propValue : ""));
                } catch (JSONException e) {
                    // A failing pair is skipped, the loop carries on with the remaining
                    // attributes, and the event is still saved.
                    e.printStackTrace();
                }
            }
        }
        // Every path ends in this one save call with type "e", with or without attributes. An
        // event is posted even if every attribute put failed.
        PyzePost.save(PyzeManager.getContext(), "e",
                poEvents, null, false);

    }

    /**
     * This behaves the same as postEvent(event, null): no attributes are copied, and a null event
     * is stored as an empty name rather than rejected.
     */
    public static void postEvent(String event) {

        // The cast selects the Map overload. A bare null would match both postEvent(String, Map)
        // and postEvent(String, Values), and the call would not compile. Going through the Map
        // overload also means a null event name is stored as an empty "~e" instead of being
        // rejected.
        postEvent(event, (Map<Object, Object>)null);

    }

    /**
     * The SDK's own custom events: the same post as postEvent(String, Map).
     */
    public static void postCustomEventWithAttributes(String event, HashMap<String, Object> attributes) {
        postEvent(event, new HashMap<Object, Object>(attributes));
    }

    /**
     * To save predefined events there are specific API.
     *
     * @param values Values object
     * */
    public static void postEvent(String event, Values values) {



        // null is tested first, so length() is never called on a null name.
        if (event == null || event.length() == 0) {

            // Unlike postEvent(String, Map), this overload rejects a missing name before any work
            // is done. Only length is checked, so a name made of spaces, such as "  ", is
            // accepted.
            throw new IllegalArgumentException("event cannot be null or empty");

        }


        // The object is built only after the name check, so a rejected call creates and saves
        // nothing.
        JSONObject poEvents = new JSONObject();
        try {
            // event is known to be non-null and non-empty here, so no fallback to "" is needed as
            // in the Map overload.
            poEvents.put("~e", event);
            poEvents.put("ace", System.currentTimeMillis());
            poEvents.put("pak", PyzeMetrics
                    .getJSONObject(PyzeMetrics
                            .getPyzeAppKey(PyzeManager.getContext())));
            poEvents.put("paid", PyzeMetrics
                    .getJSONObject(PyzeMetrics
                            .getPyzeAppInstanceId(PyzeManager.getContext())));
            String userPassedDeviceTime = PyzeMetrics.getLocalDeviceTime();
            poEvents.put("ldt",PyzeMetrics.getJSONObject(userPassedDeviceTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // values itself must not be null, because getAttributes() is called on it directly. A null
        // Values throws NullPointerException here, after the event object is built but before
        // anything is saved. A null attribute map inside a non-null Values is allowed and skips
        // the copy step.
        if (values.getAttributes() != null) {
            if (values.getAttributes().isEmpty()) {
                if (Constants.LOGS_ENABLED) {
                    // The empty case is only logged, and the event is still posted with only the
                    // name and metadata.
                    Log.d("Proceeding without any attributes");
                }
            }

            // The same limit applies as in the Map overload: 100 entries pass the comparison, 101
            // enter the branch.
            final int size = values.getAttributes().size();
            if (size > Constants.MAX_ATTRIBUTES) {
                if (Constants.LOGS_ENABLED) {
                    Log.d(String.format("attributes size is %d, exceeding the " +
                            "maximum size of %d.  Did the caller make an " +
                            "error?", size, Constants.MAX_ATTRIBUTES));
                    throw new IllegalArgumentException(
                            String.format("attributes size is %d, exceeding the " +
                                    "maximum size of %d.  Did the caller make an " +
                                    "error?", size, Constants.MAX_ATTRIBUTES));
                }
            }


            // Copy each attribute key-value into the event json object
            for (Map.Entry<Object, Object> entry : values.getAttributes().entrySet()) {
                // This uses the same conversion as postEvent(String, Map): toString() on each key
                // and value, with null replaced by an empty string in the put. Integer 7 is sent
                // as "7".
                String propName = entry.getKey() != null ? entry.getKey().toString() : null;
                String propValue = entry.getValue() != null ? entry.getValue().toString() : null;
                try {
                    poEvents.put(propName != null ? propName : "",
                            (propValue != null ? propValue : ""));
                } catch (JSONException e) {
                    // A failing pair is skipped, and the remaining attributes are still copied.
                    e.printStackTrace();
                }
            }
        }
        // This is the same save call as in the Map overload. The two postEvent overloads build
        // identical metadata, so a change to one needs the same change in the other.
        PyzePost.save(PyzeManager.getContext(), "e",
                poEvents, null, false);

    }

    /**
     * Helper method to save Pyze predefined Event.
     *
     * @param attributeRequired   Required event attributes
     * @param attributes     Event Attributes
     */
    private static void saveKeyValue(Map<String, String> attributeRequired,
                                     Map<Object, Object> attributes) {
        // Every predefined-event method below calls this. Its required map carries "~e" plus that
        // event's fixed fields, and the result always ends with the same metadata keys that
        // postEvent adds.
        JSONObject poEvents = new JSONObject();

        // An empty or null required map is only logged; user attributes and metadata are still
        // saved. In that case the event has no "~e" key unless a user attribute supplies one.
        if (attributeRequired == null || attributeRequired.isEmpty()) {
            if (Constants.LOGS_ENABLED) {
                Log.d("attributes is empty.  Did the caller make an error?");
            }
        }

        else {
            // All required pairs go in before any user attribute, which is what lets a same-named
            // user attribute replace them.
            for (Map.Entry<String, String> entry : attributeRequired.entrySet()) {
                // Keys come only from string literals in the callers below, so getKey() is never
                // null here. toString() on a null key would throw NullPointerException.
                String propName = entry.getKey().toString();
                // Values are the callers' arguments and may be null. TextUtils.isEmpty treats null
                // and "" alike, so both are stored as an empty string; for example, postView(null,
                // ...) sends "cartId": "".
                String propValue = entry.getValue();
                try {
                    poEvents.put(!TextUtils.isEmpty(propName) ? propName : "",
                            (!TextUtils.isEmpty(propValue) ? propValue : ""));
                } catch (JSONException e) {
                    // A failing pair is skipped, and the remaining required pairs still go in.
                    e.printStackTrace();
                }
            }
        }
            // User attributes are put after the required ones, and JSONObject.put replaces an
            // existing key, so a caller attribute with the same name wins. For example, attributes
            // {"~e": "x"} replace the predefined event code and the event is saved under "x".
            if (attributes != null && !attributes.isEmpty()) {

                // No size check is made in this method; the 100-entry check exists only in the two
                // postEvent overloads.
                for (Map.Entry<Object, Object> entry : attributes.entrySet()) {
                    // String.valueOf turns a null key or value into the four-character text
                    // "null". So a null attribute value here is stored as "null", while postEvent
                    // and the required-map loop above store null as an empty string.
                    String propName = String.valueOf(entry.getKey());
                    String propValue = String.valueOf(entry.getValue());
                    try {
                        poEvents.put(!TextUtils.isEmpty(propName) ? propName : "",
                                (!TextUtils.isEmpty(propValue) ? propValue : ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        // The metadata keys go in last, so they always replace any caller attribute named "pak",
        // "ace", "paid" or "ldt". In the postEvent overloads the order is reversed: metadata
        // first, attributes after. There, a caller attribute with one of these names replaces the
        // metadata instead.
        try {
            poEvents.put("pak", PyzeMetrics
                    .getJSONObject(PyzeMetrics
                            .getPyzeAppKey(PyzeManager.getContext())));
            // "ace" is read here, after all attribute conversion, so it marks the end of building
            // rather than the start of the call.
            poEvents.put("ace",System.currentTimeMillis());
            poEvents.put("paid",PyzeMetrics
                    .getJSONObject(PyzeMetrics.getPyzeAppInstanceId(PyzeManager.getContext())));
            String userPassedDeviceTime = PyzeMetrics.getLocalDeviceTime();
            poEvents.put("ldt",PyzeMetrics.getJSONObject(userPassedDeviceTime));
        }

        catch (JSONException e) {
            // A failure here leaves out the metadata keys not yet put, but the event is still
            // saved below.
            e.printStackTrace();
        }

        // The event is saved even when both maps were empty; it then holds only the metadata keys.
        PyzePost.save(PyzeManager.getContext(), "e",
                poEvents, null, false);
    }

    /**
     * The nested classes from here on only choose an event code and fixed fields. All JSON
     * building, null handling and metadata live in saveKeyValue, so a change to how events are
     * built belongs there.
     */
    public static class PyzeBitcoin
    {
        /**
         * This sends only "~e" plus the caller's attributes, and attributes may be null. The other
         * methods in this class follow the same pattern with a different fixed code.
         */
        public static void postSentBitCoins(Map<Object, Object> attributes)
        {

            // Keys put into these maps are string literals, which stay reachable while the class
            // is loaded, so the WeakHashMap entries are still present when saveKeyValue iterates
            // them. Iteration order follows hashing, not the order of the put calls, but with
            // distinct keys the resulting JSON holds the same pairs either way.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebis");


            saveKeyValue(attributeRequired, attributes);

        }

        public static void postRequestedBitCoins(Map<Object, Object> attributes)
        {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebireq");


            saveKeyValue(attributeRequired, attributes);

        }

        public static void postReceivedBitCoins(Map<Object, Object> attributes)
        {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebirec");


            saveKeyValue(attributeRequired, attributes);

        }

        public static void postViewedTransactions(Map<Object, Object> attributes)
        {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebivt");


            saveKeyValue(attributeRequired, attributes);

        }

        public static void postImportedPrivateKey(Map<Object, Object> attributes)
        {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebipk");


            saveKeyValue(attributeRequired, attributes);

        }

        public static void postScannedPrivateKey(Map<Object, Object> attributes)
        {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebispk");


            saveKeyValue(attributeRequired, attributes);

        }



    }



    /** Account save functions for specific Pyze predefined Events
     * Set of APIs to capture events related to Account Management.
     **/
    public static class PyzeAccount {


        /**
         * This API is used to post an Registration Offered event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRegistrationOffered(Map<Object, Object> attributes) {
            // Each account method sends its fixed code plus the caller's attributes. Because
            // attributes are copied after the required map, a caller attribute named "~e" replaces
            // the code.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eacntro");

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post an Registration Started event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRegistrationStarted(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eacntrs");

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post an Registration Completed event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRegistrationCompleted(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eacntrc");

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Login Completed event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postLoginCompleted(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eacntli");

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Logout Completed event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postLogoutCompleted(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eacntlo");

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Password Reset Request event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPasswordResetRequest(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eacntrp");

            saveKeyValue(attributeRequired, attributes);
        }
    }

    /** AdvocacySave functions for specific Pyze predefined Events.
     * Set of APIs to capture events related to Advocacy.
     *
     */
    public static class PyzeAdvocacy {


        /**
         *This API is used to post a Request For Feedback event.
         *@param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRequestForFeedback(Map<Object, Object> attributes) {
            // No fixed fields exist beyond "~e", so a null attributes map yields an event with
            // just the code and metadata.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eadvreq");

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post a Feedback Provided event.
         *@param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postFeedbackProvided(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eadvfd");

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post a Request Rating event.
         *@param attributes Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRequestRating(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eadvrt");

            saveKeyValue(attributeRequired, attributes);
        }
    }

    /**
     * Ad save methods for specific predefined events.
     *
     * Set of APIs to capture events related to Ad Management.
     */
    public static class PyzeAd {

        /**
         * This API is used to post an Ad Requested event.
         * @param adNetworkName This parameter specifies the name of the Ad network for which the ad is requested.
         * @param reqId A Unique ID describing the request for an ad by your Android application or the screen on which the ad is requested.
         * @param adSize This parameter specifies the size which was requested for the Ad.
         * @param adType Specify the type of Ad requested by your Android application from the Ad Network.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAdRequested(String adNetworkName, String reqId,
                                           String adSize, String adType,
                                           Map<Object, Object> attributes) {
            // Any of the four strings may be null, and each is then sent with an empty value under
            // its key; for example, a null adType gives "adtype": "". The network name goes under
            // "ename".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eAdReq");
            attributeRequired.put("ename", adNetworkName);
            attributeRequired.put("reqId", reqId);
            attributeRequired.put("adSize", adSize);
            attributeRequired.put("adtype", adType);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post an Ad Received event.
         * @param adNetworkName This parameter specifies the name of the Ad network for which the ad is requested.
         * @param reqId A Unique ID describing the request for an ad by your Android application or the screen on which the ad is requested.
         *Set the same ID in the postAdRequested event as well as in this one so that they can be associated in Pyze reports.
         * @param response The result code received for the Ad request.
         * @param success Specifies whether the request for an Ad was successful.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAdReceived(String adNetworkName, String reqId,
                                          String response,
                                          boolean success,
                                          Map<Object, Object> attributes) {
            // The boolean is sent as the text "true" or "false" under "success", not as a JSON
            // boolean. The response string goes under "result".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eAdRes");
            attributeRequired.put("ename", adNetworkName);
            attributeRequired.put("reqId", reqId);
            attributeRequired.put("result", response);
            attributeRequired
                    .put("success", Boolean.toString(success));

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post an Ad Clicked event.
         * @param adNetworkName This parameter specifies the name of the Ad network for which the ad is requested.
         * @param reqId A Unique ID describing the request for an ad by your Android application or the screen on which the ad is requested.
         * Set the same ID in the postAdRequested event as well as in this one so that they can be associated in Pyze reports.
         * @param adCode The ad code of the clicked Ad.
         * @param success Specifies whether the Ad click was successful.
         * @param errorCode Specify the error code received from the Ad Network about the Ad.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAdClicked(String adNetworkName, String reqId,
                                         String adCode,
                                         boolean success,
                                         String errorCode,
                                         Map<Object, Object> attributes) {
            // adCode is stored under "adcode" and errorCode under "errcode". The boolean
            // becomes the text "true" or "false" under "success".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eAdClk");
            attributeRequired.put("ename", adNetworkName);
            attributeRequired.put("reqId", reqId);
            attributeRequired.put("adcode", adCode);
            attributeRequired
                    .put("success", Boolean.toString(success));
            attributeRequired.put("errcode", errorCode);

            saveKeyValue(attributeRequired, attributes);
        }
    }

    /**
     * Social save methods for save specifid public API to save predefined events.
     *
     * These events can be used to capture social interactions between your user and other social networks.
     *
     * You can use them to measure social content share, followers, and subscriptions.
     *
     */
    public static class PyzeSocial {

        /**
         * This API is used to post a Social content shared by User event.
         * <p>
         *     This method signature is used for social networks which have a user-facing
         *     name such as Facebook or Google Plus.
         * </p>
         * @param socialNetworkName The name of the social network on which the user shared the content.
         * @param contentReference The text, URL, or tag from the social network that was shared.
         * @param category The category the social network has assigned the content.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postSocialContentShareForNetworkName(
                String socialNetworkName, String contentReference,
                String category, Map<Object, Object> attributes) {
            // The network name, content reference and category go under keys named after the
            // parameters. A null in any of them is sent as an empty string.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eshare");
            attributeRequired.put("socialNetworkName",
                    socialNetworkName);
            attributeRequired.put("contentReference",
                    contentReference);
            attributeRequired.put("category", category);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Liked event.
         * <p>
         *     This method signature is used for social networks which have a user-facing
         *     name such as Facebook or Google Plus.
         * </p>
         * @param socialNetworkName The name of the social network on which the user liked the content.
         * @param contentReference The text, URL, or tag from the social network that was shared.
         * @param category The category the social network has assigned the content.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postLiked(String socialNetworkName,
                                     String contentReference, String category,
                                     Map<Object, Object> attributes) {
            // This uses the same three fields and keys as postSocialContentShareForNetworkName;
            // only the event code differs.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~elike");
            attributeRequired.put("socialNetworkName",
                    socialNetworkName);
            attributeRequired.put("contentReference",
                    contentReference);
            attributeRequired.put("category", category);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Followed event.
         * <p>
         *     This method signature is used for social networks which have a user-facing
         *     name such as Facebook or Google Plus.
         * </p>
         * @param socialNetworkName The name of the social network on which the user followed the content.
         * @param contentReference The text, URL, or tag from the social network that was shared.
         * @param category The category the social network has assigned the content.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postFollowed(String socialNetworkName,
                                        String contentReference, String category,
                                        Map<Object, Object> attributes) {
            // This uses the same three fields and keys as the share and like methods above.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~efollow");
            attributeRequired.put("socialNetworkName",
                    socialNetworkName);
            attributeRequired.put("contentReference",
                    contentReference);
            attributeRequired.put("category", category);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Subscribed event.
         * <p>
         *     This method signature is used for social networks which have a user-facing
         *     name such as Facebook or Google Plus.
         * </p>
         * @param socialNetworkName The name of the social network on which the user subscribed the content.
         * @param contentReference The text, URL, or tag from the social network that was shared.
         * @param category The category the social network has assigned the content.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postSubscribed(String socialNetworkName,
                                          String contentReference, String category,
                                          Map<Object, Object> attributes) {
            // This uses the same three fields and keys as the share, like and follow methods
            // above.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~esubscribe");
            attributeRequired.put("socialNetworkName",
                    socialNetworkName);
            attributeRequired.put("contentReference",
                    contentReference);
            attributeRequired.put("category", category);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post an Invited Friend event.
         *<p>
         *     This method signature is used for social networks which have a user-facing
         *     name such as Facebook or Google Plus.
         *</p>
         * <p>
         *     Note: For Facebook invitations, you will need to add extra attributes in the invitation dialog/activity.
         *     If you use the callback to capture the list of invited friends, then put those friends' IDs in the attributes.
         *     If you use an unique dialogID for the dialog/activity, then specify that dialogID.
         *</p>
         * @param socialNetworkName  The name of the social network on which the user invited the friend.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postInvitedFriend(String socialNetworkName,
                                             Map<Object, Object> attributes) {
            // Only the network name is fixed. Invited-friend ids go into attributes, where each
            // value passes through String.valueOf, so a list is sent as its toString() text, e.g.
            // "[a, b]".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~einvfrn");
            attributeRequired.put("socialNetworkName",
                    socialNetworkName);


            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Found Friends event.
         * <p>
         *     This method signature is used for social networks which have a user-facing
         *     name such as Facebook or Google Plus.
         * </p>
         * @param source  Describe how your application discovered the user's friends for the social network.
         * For e.g., if you do an inverse lookup with Facebook, pass that in as source.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postFoundFriends(String source,
                                            Map<Object, Object> attributes) {
            // source is the only fixed field, and a null source is sent as an empty value.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~efndfrn");
            attributeRequired.put("source", source);


            saveKeyValue(attributeRequired, attributes);
        }
    }

    /**
     * Commerce Revenue methods for save the predefined events.
     *
     */
    public static class PyzeCommerceRevenue {



        /**
         * This API is used to post a Revenue event.
         * @param amount  Specify the amount of Revenue to post, Revenue can either be virtual or real but must be greater than zero.
         * @param paymentInstrument This parameter specifies the payment instrument, for example ApplePay, SamsungPay or GooglePay.
         *                        You can also specify your own String or pass null.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRevenue(int amount, String paymentInstrument,
                                       Map<Object, Object> attributes) {
            // The amount is sent as decimal text: 499 becomes "499" and -5 becomes "-5". Any int,
            // including zero or a negative value, is converted as is. A null paymentInstrument is
            // sent as an empty "paymentInstrument".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecor");
            attributeRequired.put("revenue", String.valueOf(amount));
            attributeRequired.put("paymentInstrument", paymentInstrument);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *  This API is used to post a Revenue event.
         * @param amount  Specify the amount of Revenue to post, Revenue can either be virtual or real but must be greater than zero.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRevenue(int amount,
                                       Map<Object, Object> attributes) {
            // This overload leaves "paymentInstrument" out of the event entirely. By contrast,
            // postRevenue(amount, null, attributes) sends it with an empty value.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecor");
            attributeRequired.put("revenue", String.valueOf(amount));

            saveKeyValue(attributeRequired, attributes);
        }
        /**
         * This API is used to post a Revenue using Apple Pay.
         * @param amount  Specify the amount of Revenue to post, Revenue can either be virtual or real but must be greater than zero.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRevenueUsingApplePay(int amount,Map<Object, Object> attributes)
        {
            // This is postRevenue with a fixed instrument string. The amount goes through the same
            // int-to-text conversion, so 250 is sent as "250".
            postRevenue(amount,"ApplePay",attributes);
        }
        /**
         * This API is used to post a Revenue using Samsung Pay.
         * @param amount  Specify the amount of Revenue to post, Revenue can either be virtual or real but must be greater than zero.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRevenueUsingSamsungPay(int amount,Map<Object, Object> attributes)
        {
            // This is the same as the method above, with a different fixed instrument string.
            postRevenue(amount,"SamsungPay",attributes);
        }
        /**
         * This API is used to post a Revenue using Google Pay.
         * @param amount  Specify the amount of Revenue to post, Revenue can either be virtual or real but must be greater than zero.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRevenueUsingGooglePay(int amount,Map<Object, Object> attributes)
        {
            // This is the same as the two methods above, with a third fixed instrument string.
            postRevenue(amount,"GooglePay",attributes);
        }
    }


    /**
     * Commerce Content for Save specific predefined event API.
     *
     */
    public static class PyzeContent {


        /**
         * This API is used to post a User Viewed event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param category A category for the content would help in grouping your content by category.
         * @param uniqueContentId A Unique ID which represents your content.Every content in your app needs to have an unique id which can be used to find the content.Specifying this here
         * will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postViewed(String contentName, String category,
                                      String uniqueContentId,
                                      Map<Object, Object> attributes) {
            // The three arguments go under "contentName", "contentCategory" and "contentId". The
            // category key differs from the parameter name.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecntv");
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("contentId", uniqueContentId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a KeyWord Search of your Content event.
         * @param searchString The string the user searched for
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postSearched(String searchString,
                                        Map<Object, Object> attributes) {
            // searchString is sent as given. Both null and an empty string end up as an empty
            // value.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecnts");
            attributeRequired.put("searchString", searchString);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a rating on a scale of 1 to 5 event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param category A category for the content would help in grouping your content by category.
         * @param uniqueContentId A Unique ID which represents your content.Every content in your app needs to have an unique id which can be used to find the content.
         * Specifying this here will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param rating Provide a relative value to signify an experience , it needs to be a value in
         * the range 0-5. User liking or disliking can be provided here,as one being the least liked and five being liked the most , if your application doesn't have likes or Ratings where the
         * range can be represented from 0-5 then some transform can be applied, i.e 10 stars can be represented as 0-5 as well with some transformation of the scale.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRatedOn5PointScale(String contentName,
                                                  String category, String uniqueContentId,
                                                  int rating,
                                                  Map<Object, Object> attributes) {
            // The rating is sent as decimal text, e.g. 4 becomes "4". Any int, including values
            // outside 0 to 5, passes through unchanged.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecntrt5");
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("contentId", uniqueContentId);
            attributeRequired.put("rating", String.valueOf(rating));

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post a thumbs-up rating for your content event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param category A category for the content would help in grouping your content by category.
         * @param uniqueContentId A Unique ID which represents your content.Every content in your app needs to have an unique id which can be used to find the content.
         * Specifying this here will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRatedThumbsUp(String contentName,
                                             String category, String uniqueContentId,
                                             Map<Object, Object> attributes) {
            // This sends the same three content fields as postViewed under the same keys; only the
            // event code differs.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecntu");
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("contentId", uniqueContentId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a thumbs down rating for contents event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param category A category for the content would help in grouping your content by category.
         * @param uniqueContentId A Unique ID which represents your content.Every content in your app needs to have an unique id which can be used to find the content.
         * Specifying this here will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRatedThumbsDown(String contentName,
                                               String category, String uniqueContentId,
                                               Map<Object, Object> attributes) {
            // This sends the same content fields and keys as postRatedThumbsUp.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecntd");
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("contentId", uniqueContentId);

            saveKeyValue(attributeRequired, attributes);
        }
    }

    /**
     * Messaging save methods for specific predefined events.
     */
    public static class PyzeMessaging {

        /**
         * uniqueId is the only fixed field for every messaging method, and a null id is sent as an
         * empty string.
         */
        public static void postMessageSms(String uniqueId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~esms");
            attributeRequired.put("uniqueId", uniqueId);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postMessageSent(String uniqueId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~emsgs");
            attributeRequired.put("uniqueId", uniqueId);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postMessageReceived(String uniqueId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~emsgr");
            attributeRequired.put("uniqueId", uniqueId);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postMessageNewConversation(String uniqueId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~emsgnc");
            attributeRequired.put("uniqueId", uniqueId);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postMessageVoiceCall(String uniqueId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~emsgvc");
            attributeRequired.put("uniqueId", uniqueId);

            saveKeyValue(attributeRequired, attributes);
        }
    }

    /**
     * In App Purchase Revenue methods save specific predefined events.
     *
     */
    public static class PyzeInAppPurchaseRevenue {

        /**
         * This API is used to post a buy an item event.
         * @param itemName Specify the Item Name for the item.
         * @param revenue This parameter can be (1.) RealRevenue for Actual Money, or VirtualRevneue for Virtual Money
         *                which is in your application and needs to be greater than zero.
         * @param currencyISO4217Code It is optional to specify the Currency ISO4217 code here, in some cases specifying
         * the currency is useful to calculate real money as virtual money can be converted into real using the
         * currency conversion ratio.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBuyItem(String itemName, String revenue,
                                       String currencyISO4217Code,Map<Object, Object> attributes) {
            // itemName goes under "item" here, not "itemName" as in the longer overload. revenue
            // stays a String, so its text is sent exactly as passed, whether "0.99" or "0,99".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebuy");
            attributeRequired.put("item", itemName);
            attributeRequired.put("revenue", revenue);
            attributeRequired.put("currencyISO4217Code",
                    currencyISO4217Code);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a buy item revenue event.
         *
         * @param itemName Specify the Item Name for the item.
         * @param revenue This parameter can be (1.) RealRevenue for
         * Actual Money, or VirtualRevneue for Virtual Money
         * which is in your application and needs to be greater than zero.
         * You can post Revenue related to the fact that the
         * user bought items using Real money, for e.g.,
         * revenue=0.99, 10.00 etc.
         * Made as String and not int or float as some frameworks may
         * not use dots to represent non-integral fractional Revenue,
         * some Locales may use commas to represent such a value.
         * You can always post revenue as a String to prevent
         * any such Locale dependent binary transforms.
         * You can choose to use some other currency if you have
         * some internal virtual money (for e.g. Gold Coins),
         * you can imagine that the equivalent real Revenue for that
         * Virtual money (i.e, those many Gold Coins) is something.
         * @param attributes Optional parameters which can be set by the user
         * to provide additional details about the event.
         */
        public static void postBuyItemInUSD(String itemName, String revenue,
                                            Map<Object, Object> attributes) {
            // The currency is fixed to "USD". The revenue text is still passed through unchanged,
            // so "10.00" stays "10.00".
            postBuyItem(itemName, revenue, "USD", attributes);
        }

        /**
         *This API is used to post buy item with these attributess events.
         * @param itemName Specify the Item Name for the item.
         * @param currencyISO4217Code It is optional to specify the Currency ISO4217 code here, in some cases specifying
         * the currency is useful to calculate real money as virtual money can be converted into real using the currency conversion ratio.
         * @param revenue This parameter can be (1.) RealRevenue for Actual Money, or VirtualRevneue for Virtual Money
         * which is in your application and needs to be greater than zero.
         * @param itemType Name of the item type.
         * @param itemSKU Stock Keeping Unit for the item you own, so it can be easily identified from within your store.
         * @param quantity How much the user bought.Can be used for melee, variant items.
         * @param appScreenRequestFromId Name the screen from which the buy item request came.
         * @param success Was the user able to buy the item successfully?
         * @param successOrError The success or error code of the purchase.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBuyItem(String itemName, String currencyISO4217Code,String revenue,
                                       String itemType,String itemSKU, String quantity,String appScreenRequestFromId,
                                       boolean success,String successOrError,Map<Object, Object> attributes){
            // Parameter order differs from the four-argument postBuyItem: here the currency comes
            // before the revenue. Both are Strings, so swapping them still compiles and sends the
            // currency code as revenue. This overload also stores the name under "itemName", where
            // the shorter one uses "item".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebuy");

            attributeRequired.put("appScreenRequestFromId", appScreenRequestFromId);
            attributeRequired.put("itemName", itemName);
            attributeRequired.put("revenue", revenue);
            attributeRequired.put("currencyISO4217Code",currencyISO4217Code);
            attributeRequired.put("itemType",itemType);
            attributeRequired.put("itemSKU",itemSKU);
            attributeRequired.put("quantity",quantity);
            // The boolean becomes the text "true" or "false".
            attributeRequired.put("success", String.valueOf(success));
            attributeRequired.put("successOrErrorCode", successOrError);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a view price list event.
         * @param appScreenRequestFromId Name the screen from which the buy item request came.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPriceListViewed(String appScreenRequestFromId, Map<Object, Object> attributes) {
            // The screen id is the only fixed field. It is stored under the same key the long
            // postBuyItem uses.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eplv");
            attributeRequired.put("appScreenRequestFromId", appScreenRequestFromId);


            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     * Commerce CommerceBilling for fot save the predeined event for billing API's.
     *
     */
    public static class PyzeCommerceBilling {

        /**
         * This API is used to post a User started billing event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBillingStarted(Map<Object, Object> attributes) {
            // Billing methods carry no fixed fields beyond "~e"; all other details come from
            // attributes.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebls");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Billing completed.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBillingCompleted(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eblc");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User abandon billing event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBillingAbandoned(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebla");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post a Billing failed.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBillingFailed(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eblf");
            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     *  Commerce Payment for save the predefined event for payment API's.
     *
     */
    public static class PyzeCommercePayment {

        /**
         * This API is used to post a User Payment started event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPaymentStarted(Map<Object, Object> attributes) {

            // Payment methods carry only "~e" plus attributes, like the billing methods.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~epts");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a payment completed event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPaymentCompleteed(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eptc");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a payment abandoned event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPaymentAbandoned(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~epta");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Payment failed event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPaymentFailed(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eptf");
            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     *  Commerce Shipping for save the predefined event for shipping API's.
     *
     */
    public static class PyzeCommerceShipping {

        /**
         * This API is used to post a Shipping started event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postShippingStarted(Map<Object, Object> attributes) {

            // Shipping methods carry only "~e" plus attributes.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eshs");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Shipping completed event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postShippingCompleted(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eshc");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Shipping abandoned event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postShippingAbandoned(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~esha");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a Shipping faled event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postShippingFailed(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eshf");
            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     * Commerce Checkout save the specific predefined events API.
     *
     */
    public static class PyzeCommerceCheckout {


        /**
         * This API is used to post a User started checkout event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postCheckoutStarted(Map<Object, Object> attributes) {

            // Checkout methods carry only "~e" plus attributes.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~echs");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User checkout completed event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postCheckoutCompleted(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~echc");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User Checkout abandoned event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postCheckoutAbandoned(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~echa");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User Checkout failed event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postCheckoutFailed(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~echf");
            saveKeyValue(attributeRequired, attributes);
        }

    }

    /**
     * Commerce Item for save the predefined events API.
     *
     */
    public static class PyzeCommerceItem {

        /**
         * This API is used to post a User viewed an item event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postViewedItem(Map<Object, Object> attributes) {
            // Item methods in this class carry only "~e" plus attributes, except
            // postItemRateOn5Scale.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eciv");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User Scanned an item event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postScannedItem(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecis");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User viewed Reviews event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postViewedReviews(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecivr");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User viewed Details event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postViewedDetails(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecivd");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User Viewed Prices event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postViewedPrice(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecivp");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User Market Items Share event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postItemShareItem(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecisi");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User Item rated on Scale event.
         * @param itemSKU Stock Keeping Unit for the item you own,
         *                so it can be easily identified from within your store.
         * @param rating Provide a relative value to signify an experience , it needs to be a value in
         * the range 0-5. User liking or disliking can be provided here,as one being the least liked and five being liked the most , if your application doesn't have
         * likes or Ratings where the range can be represented from 0-5 then some transform can be applied, i.e 10 stars can be represented as 0-5 as well with some transformation of the scale.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postItemRateOn5Scale(String itemSKU, String rating,
                                                Map<Object, Object> attributes) {
            // rating is a String here and is passed through unchanged, unlike the int ratings
            // elsewhere. The SKU goes under "itemSKU", the same key the long postBuyItem uses.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecrt");
            attributeRequired.put("rating", rating);
            attributeRequired.put("itemSKU", itemSKU);

            saveKeyValue(attributeRequired, attributes);
        }


    }

    /** CommerceCart for Save the predefined events API.
     *
     */
    public static class PyzeCommerceCart {



        /**
         * This API is used to post adding an item to cart event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories
         *                     your shopping Cart items into categories so that
         *                     you can see how many items were added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         *               the Cart item, this should also match the id that you have specified in the item impressions.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItem(String cartId, String itemCategory, String itemID,
                                       Map<Object, Object> attributes) {
            // Cart events share the keys "cartId", "itemCategory" and "itemID". Each null argument
            // becomes an empty value.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecai");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a item to carts from deals event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories
         * your shopping Cart items into categories so that you can see how many items were added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         * the Cart item, this should also match the id that you have specified in the item impressions.
         * @param uniqueDealId Specify the unique id for the deal. You can use this id to see how much revenue you got due to Deals.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItemFromDeals(String cartId, String itemCategory,
                                                String itemID, String uniqueDealId,
                                                Map<Object, Object> attributes) {
            // This adds "uniqueDealId" to the three shared cart fields.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecaid");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("uniqueDealId", uniqueDealId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post adding an item to cart from a shopping list event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories
         * your shopping Cart items into categories so that you can see how many items were added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         * the Cart item, this should also match the id that you have specified in the item impressions.
         * @param uniqueSubscriptionId Specify a unique subscription for which this cart is added as
         * user can have multiple subscriptions like you could have,Amazon subscription, Walmart subscription etc.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItemFromSubcriptionList(String cartId, String itemCategory,
                                                          String itemID, String uniqueSubscriptionId,
                                                          Map<Object, Object> attributes) {
            // This adds "uniqueSubscriptionId" to the three shared cart fields.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecais");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("uniqueSubscriptionId",
                    uniqueSubscriptionId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post adding an item to cart from curated list event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories
         * your shopping Cart items into categories so that you can see how many items were added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         * the Cart item, this should also match the id that you have specified in the item impressions.
         * @param uniqueCuratedListID Specify the unique curated list which was used to add this item, as you can measure curated lists created by third-parties,
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItemFromCuratedList(String cartId, String itemCategory,
                                                      String itemID, String uniqueCuratedListID,
                                                      Map<Object, Object> attributes) {
            // The list id goes under "uniqueCuratedListID", the same key the curated-list events
            // use.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecaicl");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("uniqueCuratedListID",
                    uniqueCuratedListID);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post adding an item to cart from wish list event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories
         * your shopping Cart items into categories so that you can see how many items were added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         * the Cart item, this should also match the id that you have specified in the item impressions.
         * @param uniqueWishListRequestId Specify a unique Wish list Request Id for which this item is being added,as you can measure Wish List Request when users use curated wish lists created by third-parties.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItemFromWishList(String cartId, String itemCategory,
                                                   String itemID, String uniqueWishListRequestId,
                                                   Map<Object, Object> attributes) {
            // The request id is stored under "uniqueWishListId", the key the wish-list events use,
            // rather than under a name matching the parameter.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecaiw");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("uniqueWishListId",
                    uniqueWishListRequestId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post adding an item to cart from recommendations event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories
         * your shopping Cart items into categories so that you can see how many items were added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         * the Cart item, this should also match the id that you have specified in the item impressions.
         * @param recommendationRequestId Some API's provide recommendation Request Ids, you can measure this if you specify it here. If its not specified,you can specify null.
         *                                Adding recommendation request ids also allows you to find out user experience and preferences from the recommendations,i.e foe which recommendation requests did the user add something to cart
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItemFromRecommendations(String cartId, String itemCategory,
                                                          String itemID, String recommendationRequestId,
                                                          Map<Object, Object> attributes) {
            // recommendationRequestId goes under "uniqueRecommendationID", the same key
            // postBrowsedRecommendations uses. A null id becomes an empty value.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecair");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("uniqueRecommendationID",
                    recommendationRequestId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post adding an item to cart from previous orders event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories your shopping Cart items into categories
         * so that you can see how many items were added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         * the Cart item, this should also match the id that you have specified in the item impressions.
         * @param previousOrderId Specify the previous order id related to which the user ordered this again.You can correlate additional user experience with orders here.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItemFromPreviousOrders(String cartId, String itemCategory,
                                                         String itemID, String previousOrderId,
                                                         Map<Object, Object> attributes) {
            // This adds "previousOrderId" to the three shared cart fields.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecaipo");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("previousOrderId",
                    previousOrderId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post adding an item to cart from search results event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories
         * your shopping Cart items into categories so that you can see how many items were added to
         * cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify
         * the Cart item, this should also match the id that you have specified in the item impressions.
         * @param searchString Specify the search string or query the user made for this search result item.
         *                     Some API's provide query ids, so users searching for a particular query will see those result items
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddItemFromSearchResults(String cartId, String itemCategory,
                                                        String itemID, String searchString,
                                                        Map<Object, Object> attributes) {
            // This adds "searchString" to the three shared cart fields, the same key the search
            // events use.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecaisr");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("searchString", searchString);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post removing an item from cart event.
         * @param cartId The Cart Identifier, which is unique for user session, i.e generate it everytime user starts a Shopping Cart instance or open the app.
         * @param itemCategory Add this item to user's Cart item category, you can choose to categories your shopping Cart items into categories so that you can see how many items were
         *                     added to cart by category and correlate to revenue
         * @param itemID Add this item to user's Cart item id, some unique string that can be used to identify the Cart item, this should also match the id
         *               that you have specified in the item impressions.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRemoveItemFromCart(String cartId, String itemCategory, String itemID,
                                                  Map<Object, Object> attributes) {
            // This sends the same three fields and keys as postAddItem; only the event code
            // differs.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecri");
            attributeRequired.put("cartId", cartId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post user viewing the cart event.
         * @param cartId The Cart Identifier, which is unique for user session,
         * i.e generate it every time user starts a Shopping Cart instance or open the app.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postView(String cartId, Map<Object, Object> attributes) {
            // Only cartId is fixed.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecv");
            attributeRequired.put("cartId", cartId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post sharing this event.
         * @param uniqueCartId The Cart Identifier, which is unique for user session,
         * i.e generate it every time user starts a Shopping Cart instance or open the app.
         * @param sharedWith Cart shared with whom from in-device contacts,
         * any email-ids can be used natively, for third-party integrations with API's, you can call it using the Social share function.
         * @param uniqueCartItemIds Specify unique cart item Ids which were shared for this cart by the user.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postShare(String uniqueCartId, String sharedWith,
                                     String uniqueCartItemIds, Map<Object, Object> attributes) {
            // uniqueCartId is stored under "cartId" and uniqueCartItemIds under "itemID", the same
            // keys as the other cart events. Several item ids arrive as one String, so the caller
            // joins them.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecsh");
            attributeRequired.put("cartId", uniqueCartId);
            attributeRequired.put("sharedWith", sharedWith);
            attributeRequired.put("itemID", uniqueCartItemIds);

            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     * Commerce Beacon  for cart methods save the specified predefined events.
     */
    public static class PyzeCommerceBeacon {

        /**
         * This API is used to post a User entered Beacon region event.
         * @param iBeaconUUID iBeacon UUID which can be set for your beacon devices which you use to identify your region.
         * You need to explicitly add your own iBeacon UUID & Major & Minor numbers in your Application, that you want Pyze SDK to identify for both on & off region.
         * @param iBeaconMajor  For UUID number, a major number can be specified which in combination with UUID, specifies a set of iBeacons.
         * @param iBeaconMinor For Major number, minor number can be specified which in combination with UUID, Major, specifies exact iBeacon location.
         * @param uniqueRegionIdentifier unique region that can be placed in some area which would have user interactions, these are pre-defined regions in your app,
         * so create as many regions in your application as you can so that users can subscribe to them on-demand.Actions etc can also be associated with each region.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postEnteredRegion(String iBeaconUUID, String iBeaconMajor,
                                             String iBeaconMinor, String uniqueRegionIdentifier,
                                             Map<Object, Object> attributes) {
            // UUID, major and minor are Strings sent exactly as passed, e.g. major "1" stays "1".
            // The region id goes under "uniqueRegionIdentifier".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebner");
            attributeRequired.put("iBeaconUUID", iBeaconUUID);
            attributeRequired.put("iBeaconMajor", iBeaconMajor);
            attributeRequired.put("iBeaconMinor", iBeaconMinor);
            attributeRequired.put("uniqueRegionIdentifier",
                    uniqueRegionIdentifier);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a User exited Beacon region event.
         * @param iBeaconUUID iBeacon UUID which can be set for your beacon devices which you use to identify your region.
         * You need to explicitly add your own iBeacon UUID & Major & Minor numbers in your Application, that you want Pyze SDK to identify for both on & off region.
         * @param iBeaconMajor  For UUID number, a major number can be specified which in combination with UUID, specifies a set of iBeacons.
         * @param iBeaconMinor  For Major number, minor number can be specified which in combination with UUID, Major, specifies exact iBeacon location.
         * @param uniqueRegionIdentifier unique region that can be placed in some area which would have user interactions, these are pre-defined regions in your app,
         * so create as many regions in your application as you can so that users can subscribe to them on-demand.Actions etc can also be associated with each region.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postExitedRegion(String iBeaconUUID, String iBeaconMajor,
                                            String iBeaconMinor, String uniqueRegionIdentifier,
                                            Map<Object, Object> attributes) {
            // This sends the same four fields and keys as postEnteredRegion.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebnexr");
            attributeRequired.put("iBeaconUUID", iBeaconUUID);
            attributeRequired.put("iBeaconMajor", iBeaconMajor);
            attributeRequired.put("iBeaconMinor", iBeaconMinor);
            attributeRequired.put("uniqueRegionIdentifier",
                    uniqueRegionIdentifier);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a transaction in beacon region.
         * @param iBeaconUUID iBeacon UUID which can be set for your beacon devices which you use to identify your region.
         * You need to explicitly add your own iBeacon UUID & Major & Minor numbers in your Application, that you want Pyze SDK to identify for both on & off region.
         * @param iBeaconMajor For UUID number, a major number can be specified which in combination with UUID, specifies a set of iBeacons.
         * @param iBeaconMinor  For Major number, minor number can be specified which in combination with UUID, Major, specifies exact iBeacon location.
         * @param uniqueRegionIdentifier unique region that can be placed in some area which would have user interactions, these are pre-defined regions in your app,
         * so create as many regions in your application as you can so that users can subscribe to them on-demand.Actions etc can also be associated with each region.
         * @param proximity  Post user's distance from the iBeacon, eg ProximityImmediate, ProximityNear, ProximityFar etc.
         * @param beaconActionId If you associate beacons with actions in your app, specify the actionId here. You can measure such specific user interactions with the action result.
         *                       You can associate beacons with different behaviors, conditions to measure your business metrics around proximity marketing, like foot-fall, engagement etc.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postTransactedInRegion(String iBeaconUUID, String iBeaconMajor,
                                                  String iBeaconMinor, String uniqueRegionIdentifier,
                                                  String proximity,
                                                  String beaconActionId,
                                                  Map<Object, Object> attributes) {
            // This adds "proximity" and stores beaconActionId under "actionId", on top of the four
            // region fields.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ebntr");
            attributeRequired.put("iBeaconUUID", iBeaconUUID);
            attributeRequired.put("iBeaconMajor", iBeaconMajor);
            attributeRequired.put("iBeaconMinor", iBeaconMinor);
            attributeRequired.put("uniqueRegionIdentifier",
                    uniqueRegionIdentifier);
            attributeRequired.put("proximity", proximity);
            attributeRequired
                    .put("actionId", beaconActionId);

            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     *  Commerce  Wishlist methods for save the specific predefined events API.
     *
     */
    public static class PyzeCommerceWishList {

        /**
         * This API is used to post create a wish list event.
         * @param uniqueWishListId Some Id used by your backend to identify it uniquely.
         * @param wishListType When A user creates a Wish List what type of a list? could be items category like toys,
         * electronics or something in particular like specific items the user wanted to buy.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postCreated(String uniqueWishListId, String wishListType,
                                       Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ewiliCr");
            // The list id key matches the one postAddItemFromWishList uses for its request id.
            attributeRequired.put("uniqueWishListId", uniqueWishListId);
            attributeRequired.put("wishListtype", wishListType);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a browse wish list event.
         * @param uniqueWishListId Some Id used by your backend to identify it uniquely.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBrowsed(String uniqueWishListId,
                                       Map<Object, Object> attributes) {
            // Only the list id is fixed.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ewiliBr");
            attributeRequired.put("uniqueWishListId", uniqueWishListId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post adding item to wish lists event.
         * @param uniqueWishListId Some Id used by your backend to identify it uniquely.
         * @param itemCategory Specify the category for the item which the user added to the wish list. This can be a company, brand, or any logical grouping that you use.
         * @param itemID Specify the unique item id which was added to the wish list. This same id should be sent in the Item impressions.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddedItem(
                String uniqueWishListId,
                String itemCategory, String itemID,
                Map<Object, Object> attributes) {
            // The item fields use the same "itemCategory" and "itemID" keys as the cart events.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ewiliAI");
            attributeRequired.put("uniqueWishListId", uniqueWishListId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post removing item from wish list event.
         * @param uniqueWishListId Some Id used by your backend to identify it uniquely.
         * @param itemCategory Specify the category for the item which the user added to the wish list. This can be a company, brand, or any logical grouping that you use.
         * @param itemID Specify the unique item id which was added to the wish list. This same id should be sent in the Item impressions.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRemovedItem(
                String uniqueWishListId,
                String itemCategory, String itemID,
                Map<Object, Object> attributes) {
            // This sends the same three keys as postAddedItem.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ewiliRI");
            attributeRequired.put("uniqueWishListId", uniqueWishListId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post share wish list event.
         * @param uniqueWishListId Some Id used by your backend to identify it uniquely.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postShared(String uniqueWishListId,
                                      Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ewiliShared");
            attributeRequired.put("uniqueWishListId", uniqueWishListId);

            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     * Commerce CuratedList methods for save the specific predefined events API.
     *
     */
    public static class PyzeCommerceCuratedList {


        /**
         * This API is used to post create List event.
         * @param uniqueCuratedListId Some Id used by your backend to identify it uniquely.
         * @param curatedListType Specify the type of the Curated List, is it a shopping Cart type with collection of items user bought or
         * a receipe related shopping cart with ingredients etc.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postCreated(String uniqueCuratedListId,
                                       String curatedListType,
                                       Map<Object, Object> attributes) {
            // The id goes under "uniqueCuratedListID", the same key postAddItemFromCuratedList
            // uses.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecurLstcr");
            attributeRequired.put("uniqueCuratedListID",
                    uniqueCuratedListId);
            attributeRequired.put("curatedListType", curatedListType);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post browse a curated list.
         * @param curatedListName  Specify the type of the CUrated List, is it a shopping cart type with collection of items user bought or
         * a receipe related shopping cart with ingredients etc
         * @param curatedListCreator Specify the creator of the curated List if you know, leave it blank or specify null if you don't know.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBrowsed(String curatedListName,
                                       String curatedListCreator, Map<Object, Object> attributes) {
            // curatedListName is stored under "curatedList". A null creator is sent as an empty
            // value, so "blank" and null look the same in the event.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecurLstbr");
            attributeRequired.put("curatedList", curatedListName);
            attributeRequired.put("curatedListCreator",
                    curatedListCreator);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to Add item in curated List event.
         * @param uniqueCuratedListId Some Id used by your backend to identify it uniquely.
         * @param itemCategory Specify the category for the item which the user added to the Curated List. This can be a company, brand, or any logical grouping that you use.
         * @param itemID Specify the unique item id which was added to the Curated List. This same id should be sent in the Item impressions.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddedItem(
                String uniqueCuratedListId,
                String itemCategory, String itemID,
                Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecurLstAI");
            attributeRequired.put("uniqueCuratedListID",
                    uniqueCuratedListId);
            attributeRequired.put("itemCategory", itemCategory);
            attributeRequired.put("itemID", itemID);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to remove item from curated list event.
         * @param uniqueCuratedListId Some Id used by your backend to identify it uniquely.
         * @param curatedListType Specify the type of the Curated List, is it a shopping Cart type with collection of items user bought or a receipe related shopping cart with ingredients etc.
         * @param itemID Specify the unique item id which was added to the Curated List. This same id should be sent in the Item impressions.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRemovedItem( String uniqueCuratedListId,
                                            String curatedListType, String itemID,
                                            Map<Object, Object> attributes) {
            // curatedListType takes the place itemCategory has in postAddedItem.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecurLstRI");
            attributeRequired.put("uniqueCuratedListID",
                    uniqueCuratedListId);
            attributeRequired.put("curatedListType", curatedListType);
            attributeRequired.put("itemID", itemID);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to share a curated list.
         * @param curatedListName  Specify the type of the CUrated List, is it a shopping cart type with collection of items user bought or
         * a receipe related shopping cart with ingredients etc
         * @param curatedListCreator Specify the creator of the curated List if you know, leave it blank or specify null if you don't know.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postShared(String curatedListName,
                                      String curatedListCreator, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecurLstShared");
            attributeRequired.put("curatedList", curatedListName);
            attributeRequired.put("curatedListCreator",
                    curatedListCreator);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to publish curated list event.
         * @param curatedListName  Specify the type of the CUrated List, is it a shopping cart type with collection of items user bought or
         * a receipe related shopping cart with ingredients etc
         * @param curatedListCreator Specify the creator of the curated List if you know, leave it blank or specify null if you don't know.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPublished(String curatedListName,
                                         String curatedListCreator, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ecurLstPub");
            attributeRequired.put("curatedList", curatedListName);
            attributeRequired.put("curatedListCreator",
                    curatedListCreator);

            saveKeyValue(attributeRequired, attributes);
        }


    }

    /**
     * Commerce Discovery for save the specific prdsefined events API's.
     *
     */
    public static class PyzeCommerceDiscovery {

        /**
         * This API is used to post search event.
         * @param searchString Specify the search string or query the user made for this search result item.
         * @param latency The latency of the search in milliseconds.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postSearched(String searchString,
                                        int latency,
                                        Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~edisSer");
            attributeRequired.put("searchString", searchString);
            attributeRequired.put("latency", String.valueOf(latency));

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a browsed category event.
         * @param category Specify the category for which this item was added to the Curated List, as you can measure curated lists created by third-parties.
         * This should be a logically consistent category hierarchy, if you don't have any category metadata, then pass null or you can use some auto-generated identifier like the EPC, UUID etc.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBrowsedCategory(String category,
                                               Map<Object, Object> attributes) {
            // category may be null, and it is then sent as an empty "category".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~edisbro");
            attributeRequired.put("category", category);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post a browsed deal event.
         * @param uniqueDealId Specify the unique id for the deal. You can use this id to see how much revenue you got due to Deals.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBrowsedDeals(String uniqueDealId,
                                            Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~edisdeal");
            // Key "uniqueDealID" differs in case from the cart's "uniqueDealId". JSON keys are
            // case-sensitive, so the two are separate fields.
            attributeRequired.put("uniqueDealID", uniqueDealId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to pot browsed recommendations event.
         * @param uniqueRecommendationId Specify the unique ID of the recommendation request or results as it would measure
         * which recommendations the user browsed by the specified ID if the API uses IDs for uniquely identifying recommendation results.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBrowsedRecommendations(String uniqueRecommendationId,
                                                      Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~edisrcmd");
            // This uses the same key as postAddItemFromRecommendations.
            attributeRequired.put("uniqueRecommendationID",
                    uniqueRecommendationId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post browsed previous orders event.
         * @param rangeStart Specify the starting range a user browse previous orders, they could check orders from a particular month,
         * you could also track how many orders the user browsed using this mechanism. With this you can measure how many times which order
         * was browsed in this device.
         * @param rangeEnd Specify the ending range of the date from which a user browse previous orders, they could check orders from a particular month,
         * you could also track how many orders the user browsed using this mechanism. With this you can measure how many times which order
         *                 was browsed in this device.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postBrowsedPrevOrders(String rangeStart, String rangeEnd,
                                                 Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~edispord");
            // Range bounds are free-form Strings sent as given; no order between start and end is
            // checked.
            attributeRequired
                    .put("rangeStart", rangeStart);
            attributeRequired
                    .put("rangeEnd", rangeEnd);

            saveKeyValue(attributeRequired, attributes);
        }


    }

    public static class PyzeCommerceSupport {

        /**
         * The methods in this class add "orderNumber" to the fields their PyzeSupport counterparts
         * send.
         */
        public static void postLiveChatStartedWithTopic(String topic,
                                                        String orderNumber,
                                                        Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~esupport");
            attributeRequired.put("topic", topic);
            attributeRequired.put("orderNumber", orderNumber);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postLiveChatEndedWithTopic(String topic,
                                                      String orderNumber,
                                                      Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~esupport");
            attributeRequired.put("topic", topic);
            attributeRequired.put("orderNumber", orderNumber);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postTicketCreated(String topic,
                                             String itemID,
                                             String orderNumber,
                                             Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~eLiveChatCompleted");
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("topic", topic);
            attributeRequired.put("orderNumber", orderNumber);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postFeedbackReceived(String feedback,
                                                String orderNumber,
                                                Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~esupportFeedback");
            attributeRequired.put("feedback", feedback);
            attributeRequired.put("orderNumber", orderNumber);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * comment, rating and orderNumber are all Strings sent unchanged.
         */
        public static void postQualityOfServiceRated(String comment, String rating,
                                                     String orderNumber,
                                                     Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~esupportFeedback");
            attributeRequired.put("comment", comment);
            attributeRequired.put("rating", rating);
            attributeRequired.put("orderNumber", orderNumber);

            saveKeyValue(attributeRequired, attributes);
        }
    }


    /**
     * Commerce Support for save the specific predefined event API's.
     *
     */
    public static class PyzeSupport{

        /*The user requested a phone call back*/
        public static void postRequestedPhonecallback(Map<Object, Object> attributes) {

            // This sends only "~e" plus attributes.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~erequestedCallback");
            saveKeyValue(attributeRequired, attributes);

        }

        /*Live chat started for a topic*/
        public static void postLiveChatStartedWithTopic(String topic, Map<Object, Object> attributes) {

            // topic may be null, and it is then sent as an empty value.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eLiveChatStarted");
            attributeRequired.put("topic", topic);
            saveKeyValue(attributeRequired, attributes);

        }
    /**End of live chat support event*/
        public static void postLiveChatEndedWithTopic(String topic, Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eLiveChatCompleted");
            attributeRequired.put("topic", topic);
            saveKeyValue(attributeRequired, attributes);

        }

        /*User created an out of contact hours live support ticket about an item*/
        public static void postTicketCreated(String itemID, String topic, Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eLiveChatCompleted");
            attributeRequired.put("itemID", itemID);
            attributeRequired.put("topic", topic);
            saveKeyValue(attributeRequired, attributes);

        }

        /*User feedback received*/
        public static void postFeedbackReceived(String feedback, Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~esupportFeedback");
            attributeRequired.put("feedback", feedback);
            saveKeyValue(attributeRequired, attributes);

        }
        /*quality of service rated*/
        public static void postQualityOfServiceRated(String comment, String rating, Map<Object, Object> attributes) {

            // rating is a String here and is passed through unchanged.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eqos");
            attributeRequired.put("comment", comment);

            attributeRequired.put("rating", rating);
            saveKeyValue(attributeRequired, attributes);

        }

    }

    /**
     * Tasks for save the specific predefined event.
     *
     */
    public static class PyzeTasks {
        /**
         * This API is used to post an Add to calendar event.
         *
         * @param attributes        Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAddToCalendarwithAttributes(Map<Object, Object> attributes) {
            // Calendar details come only through attributes.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~etsk");

            saveKeyValue(attributeRequired, attributes);
        }
    }

    /**
     * Media save methods for specific predefined events.
     */
    public static class PyzeMedia {

        /**
         * This API is used to post User played Media (audio or video) event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param type Specify the type of the content as Audio or Video.You can also measure Music using the Audio api.
         * @param category A category for the content would help in grouping your content by category.
         * @param percentageOfVideoOrAudioWatched For how much percentage did the user watched a video or listen to a song,
         * specify the percentage of media item watched,i.e 0-100%.
         * @param contentId A unique id which represents your play media.Every content in your app needs to have an unique id which can be used to find the content.
         * Specifying this here will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param attributes Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPlayedMedia(String contentName, String type, String category,
                                         String percentageOfVideoOrAudioWatched,
                                         String contentId, Map<Object, Object> attributes) {
            // The percentage is a String, so "75" and "75%" are each sent exactly as passed. The
            // category goes under "contentCategory", as in PyzeContent.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~epzmp");
            attributeRequired.put("contentId", contentId);
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("type", type);
            attributeRequired.put("percent",percentageOfVideoOrAudioWatched);

            saveKeyValue(attributeRequired, attributes);
        }


        /**
         * This API is used to capture search event.
         * @param searchString The string the user searched for
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postSearched(String searchString,
                                        Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~epzms");
            attributeRequired.put("searchString", searchString);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post Rated on Five scale event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param category A category for the content would help in grouping your content by category.
         * @param uniqueContentId A Unique ID which represents your content.Every content in your app needs to have an unique id which can be used to find the content.
         * Specifying this here will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param rating  Provide a relative value to signify likeability of Media , it needs to be a value in the range 0-5. User liking or disliking can be provided here,
         * as one being the least liked and five being liked the most, if your application doesn't have likes or Ratings where the range can be represented from 0-5 then some transform can be applied,
         * i.e 10 stars can be represented as 0-5 as well with some transformation of the scale.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRateOn5PointScale(String contentName,
                                                 String category, String uniqueContentId,
                                                 int rating,
                                                 Map<Object, Object> attributes) {
            // The int rating is sent as text, e.g. 5 becomes "5", with no range applied.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~epzmr5");
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("contentId", uniqueContentId);
            attributeRequired.put("rating", String.valueOf(rating));

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post thumbs-up video event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param category A category for the content would help in grouping your content by category.
         * @param uniqueContentId A Unique ID which represents your content.Every content in your app needs to have an unique id which can be used to find the content.
         * Specifying this here will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRatedThumbsUp(String contentName,
                                             String category, String uniqueContentId,
                                             Map<Object, Object> attributes) {
            // This sends the same three content keys as postRateOn5PointScale, without a rating.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~epzmu");
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("contentId", uniqueContentId);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post thumbs-down video event.
         * @param contentName The Viewed Content Name needs to be unique and fairly descriptive.
         * @param category A category for the content would help in grouping your content by category.
         * @param uniqueContentId A Unique ID which represents your content.Every content in your app needs to have an unique id which can be used to find the content.
         * Specifying this here will allow you to see User Engagement metrics for the content in the Pyze Portal.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postRatedThumbsDown(String contentName,
                                               String category, String uniqueContentId,
                                               Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~epzmptd");
            attributeRequired.put("contentName", contentName);
            attributeRequired.put("contentCategory", category);
            attributeRequired.put("contentId", uniqueContentId);

            saveKeyValue(attributeRequired, attributes);
        }

    }

    /**
     *    Health And Fitness is responsible for all the save events based on
     *    the fitness and health.
     */
    public static class PyzeHealthAndFitness {



        /**
         * Health and fitness methods carry no fixed fields. Step counts or goal values go in
         * attributes and are sent as text; for example, Integer 10000 becomes "10000".
         */
        public static void postStarted(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ehws");
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postEnded(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ehwe");
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postAchievementReceived(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ehar");
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postStepGoalCompleted(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ehsgc");
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postGoalCompleted(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ehgc");
            saveKeyValue(attributeRequired, attributes);
        }
        public static void postChallengedFriend(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ehcf");
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postChallengeAccepted(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ehca");
            saveKeyValue(attributeRequired, attributes);
        }

    }

    /**
     * Gaming save for the events.
     *  Records all gaming events.
     */
    public static class PyzeGaming {

        /**
         *This API is used to post Level Started event.
         * @param level Specify the level for the game.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postLevelStarted(String level, Map<Object, Object> attributes) {
            // level is a String and is sent as given.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egls");
            attributeRequired.put("level", level);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post Level Ended event.
         *
         * @param level   Specify the level for the game.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postLevelEnded(String level, String score, String success, Map<Object, Object> attributes) {
            // score and success are Strings here, so "true" or "1" is sent exactly as passed. In
            // PyzeAd, by contrast, success comes from a boolean.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egle");
            attributeRequired.put("level", level);
            attributeRequired.put("score", score);
            attributeRequired.put("success", success);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post Powerup Consumed event.
         * @param level  Specify the level for the game.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postPowerUpConsumed(String level, String type, String value, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egpu");

            attributeRequired.put("level", level);
            attributeRequired.put("type", type);
            attributeRequired.put("value", value);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post In Game Item Purchased event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postInGameItemPurchased(String uniqueItemId, String type, String value, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egip");

            attributeRequired.put("itemTYpe", type);
            attributeRequired.put("value", value);
            attributeRequired.put("uniqueItemId", uniqueItemId);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This API is used to post Achievement Earned.
         * @param uniqueAchievementId unique identifier of the achievement.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postAchievementEarned(String uniqueAchievementId, String type, Map<Object, Object> attributes) {
            // The achievement id and type are sent as given.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egae");
            attributeRequired.put("uniqueAchievementId", uniqueAchievementId);
            attributeRequired.put("type", type);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post Summary viewed event.
         * @param level Specify the level for the game.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postSummaryViewed(String level, String type, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egsv");
            attributeRequired.put("level", level);
            attributeRequired.put("type", type);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post Leaderboard Viewed event.
         *
         * @param level Specify the level for the game.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postLeaderBoardViewed(String level, String score, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eglbv");
            attributeRequired.put("level", level);
            attributeRequired.put("score", score);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post Scorecard Viewed event.
         * @param level Specify the level for the game.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postScorecardViewed(String level, String score, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egscv");
            attributeRequired.put("level", level);
            attributeRequired.put("score", score);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post Help Viewed event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postHelpViewed(String helpTopicId, Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eghv");
            attributeRequired.put("helpTopicId", helpTopicId);
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         *This API is used to post Tutorial viewed event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postTutorialViewed(String tutorialId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egtv");
            attributeRequired.put("tutorialId", tutorialId);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         *This API is used to post the friend challenged event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postFriendChallenged(Map<Object, Object> attributes) {

            // No fixed fields exist beyond "~e".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egfc");
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         *This API is used to post a Challenge Accepted.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postChallengeAccepted(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egca");
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         *This API is used to post a Challenge Declined event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postChallengeDeclined(Map<Object, Object> attributes) {

            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egcd");
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         * This API is used to post Game Start event.
         *
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postGameStart(String level, Map<Object, Object> attributes) {

            // level is sent as given.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eggs");
            attributeRequired.put("level", level);
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         * This API is used to post a Game Ended event.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postGameEnd(String levelsPlayed, String levelsWon, Map<Object, Object> attributes) {

            // The played and won counts are Strings sent unchanged, e.g. "12" and "9"; no relation
            // between them is checked.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~egge");
            attributeRequired.put("levelsPlayed", levelsPlayed);
            attributeRequired.put("levelsWon", levelsWon);

            saveKeyValue(attributeRequired, attributes);

        }

    }

    /**
     * Weather and the forecast save for the specified predefined events.
     *   This class is responsible for record all the weather and forecast save events.
     *
     */

    public static class PyzeWeatherAndForecast {
        /**
         *This save the request for all the weather types.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherRequestedForType(int weatherType, int numberOfDays, Map<Object, Object> attributes) {
            // Both ints are sent as decimal text: weatherType 2 and numberOfDays 7 give "wtype":
            // "2" and "nDays": "7".
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherReqType");

            attributeRequired.put("wtype", String.valueOf(weatherType));
            attributeRequired.put("nDays", String.valueOf(numberOfDays));
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         *  Weather historical data request.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherHistoricalRequest(long startTimestamp, long endTimestamp, Map<Object, Object> attributes) {
            // The longs are sent as decimal text, e.g. 1500000000000 becomes "1500000000000". No
            // order between start and end is checked.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherHistoricReqType");

            attributeRequired.put("startInterval", String.valueOf(startTimestamp));
            attributeRequired.put("endInterval", String.valueOf(endTimestamp));
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * Weather stationed with request with cluster data.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherStationsRequestWithClusterData(String clusterType, PyzeGeoPoint location, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherStationReqType");

            attributeRequired.put("clusterData", clusterType);
            // location must not be null, since its fields are read directly before saveKeyValue
            // runs. Both coordinates are converted with String.valueOf and sent under "lat" and
            // "lan".
            attributeRequired.put("lat", String.valueOf(location.latitude));
            attributeRequired.put("lan", String.valueOf(location.longitude));
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * Weather Map layers requests.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherMapLayersRequested(String layers, Map<Object, Object> attributes) {
            // layers is a single String, so several layer names are joined by the caller.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherMapLayer");

            attributeRequired.put("layerName", layers);
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * Weather request for UV index.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherRequestForUVIndexAtPoint(PyzeGeoPoint location, Map<Object, Object> attributes) {
            // location must not be null, since its fields are read directly before saveKeyValue
            // runs.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherUVIndex");

            attributeRequired.put("lat", String.valueOf(location.latitude));
            attributeRequired.put("lan", String.valueOf(location.longitude));
            saveKeyValue(attributeRequired, attributes);
        }


       /**
        * This api is used to post the response of the weather and forecast of the particular type.
        * @param weatherType : Type of the weather that is requested.
        * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherResponseForType(int weatherType, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherResponseForType");

            // The int is sent as decimal text under "wtype", the same key the request uses.
            attributeRequired.put("wtype", String.valueOf(weatherType));
            saveKeyValue(attributeRequired, attributes);
        }

       /**
        * This api is used to post the response of the weather and forecast for the historical data call.
        * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherResponseForHistoricalData(Map<Object, Object> attributes) {
            // No fixed fields exist; the response details come only through attributes.
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherResponseForHistorical");
            saveKeyValue(attributeRequired, attributes);
        }

       /**
        * THis method is used to send the response if the weather station request with clustered data.
        * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherStationResponseData(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherStationResponse");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * This method is used to send the weather response of the layers.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherMapLayersResponse(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherMapLayersResponse");
            saveKeyValue(attributeRequired, attributes);
        }


        /**
         * THis is the method that is used to send the response of the UV index weather data.
         * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postWeatherResponseForUVIndex(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eWeatherResponseForUVIndex");
            saveKeyValue(attributeRequired, attributes);
        }

       /**
        * This is the particular method to save the forecast request for a particular keywords.
        * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postForecastRequestForKeywords(String keywords, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eForecastRequest");

            // keywords is a single String sent as given.
            attributeRequired.put("keywords", keywords);
            saveKeyValue(attributeRequired, attributes);
        }

       /**
        * This api postForecastResponseForKeywords is used to send the forecast response for the keyword.
        * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postForecastResponseForKeywords(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eForecastResponse");
            saveKeyValue(attributeRequired, attributes);
        }

       /**
        * This api postForecastFetch is used to send forecast with particular day.
        * @param numberOfDays : Total number of days we need call for the forecast weather events
        * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postForecastFetch(int numberOfDays, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eForecastFetch");
            // The int is sent as text, e.g. 3 becomes "3", under the same "nDays" key as
            // postWeatherRequestedForType.
            attributeRequired.put("nDays", String.valueOf(numberOfDays));
            saveKeyValue(attributeRequired, attributes);
        }

       /**
        * THis api is used to post the forecast response of the weather forecast fetch for the day.
        * @param attributes	Optional parameters which can be set by the user to provide additional details about the event.
         */
        public static void postForecastFetchResponse(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eForecastFetchResponse");
            saveKeyValue(attributeRequired, attributes);
        }
    }

    /**
     * Explicit methods for saveing the predefined specified  events.
     *
     */
    public static class PyzeExplicitActivation {

        /**
         * This sends the same event as post(); attributes may be null.
         */
        public static void post(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eAct");
            saveKeyValue(attributeRequired, attributes);
        }

        public static void post() {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eAct");
            // Passing null skips the user-attribute loop in saveKeyValue, so the event holds only
            // "~e" and the metadata keys. The result is the same as post(null) or post with an
            // empty map.
            saveKeyValue(attributeRequired, null);
        }

    }

    /**
     * Drone commands for save events.
     *
     */
    public static class PyzeDrone {

        /**
         * The battery percentages are ints sent as text, e.g. 85 becomes "85", and values outside
         * 0 to 100 pass through unchanged. The four status strings are sent as given, with null
         * becoming empty.
         */
        public static void postPreflightCheckCompleted(String overallStatus,
                                                       String storageStatus,
                                                       int     droneBatteryChargePercent,
                                                       int     deviceBatteryChargePercent,
                                                       String  calibrationStatus,
                                                       String  gpsStatus, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~ePreFlightCheckCompleted");
            attributeRequired.put("overallStatus", overallStatus);
            attributeRequired.put("storageStatus", storageStatus);
            attributeRequired.put("droneBatteryChargePercent",
                                  String.valueOf(droneBatteryChargePercent));
            attributeRequired.put("deviceBatteryChargePercent",
                                  String.valueOf(deviceBatteryChargePercent));
            attributeRequired.put("calibrationStatus", calibrationStatus);
            attributeRequired.put("gpsStatus", gpsStatus);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * All six strings are sent unchanged under keys named after the parameters.
         */
        public static void postInflightCheckCompleted(String overallStatus,
                                                      String rollStatus,
                                                      String pitchStatus,
                                                      String yawStatus,
                                                      String throttleStatus,
                                                      String trimmingSettings, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                    "~eInFlightCheckCompleted");
            attributeRequired.put("overallStatus", overallStatus);
            attributeRequired.put("rollStatus", rollStatus);
            attributeRequired.put("pitchStatus",
                                  pitchStatus);
            attributeRequired.put("yawStatus",
                                  yawStatus);
            attributeRequired.put("throttleStatus", throttleStatus);
            attributeRequired.put("trimmingSettings", trimmingSettings);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postConnected(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~eConnected");
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postDisconnected(String code, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~eDisconnected");
            attributeRequired.put("code",        code);

            saveKeyValue(attributeRequired, attributes);
        }


        /**
         * status is free-form text sent as given.
         */
        public static void postAirborne(String status, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~eAirborne");
            attributeRequired.put("status", status);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postLanded(String status, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();

            attributeRequired.put("~e",
                                  "~eLanded");
            attributeRequired.put("status", status);

            saveKeyValue(attributeRequired, attributes);
        }


        /**
         * The flight path methods share the key "uniqueFlightPathId", so events about one path
         * carry the same field.
         */
        public static void postFlightPathCreated(String uniqueFlightPathId,  Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlightPathCreated");
            attributeRequired.put("uniqueFlightPathId", uniqueFlightPathId);

            saveKeyValue(attributeRequired, attributes);
        }


        public static void postFlightPathUploaded(String uniqueFlightPathId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlightPathUploaded");
            attributeRequired.put("uniqueFlightPathId", uniqueFlightPathId);

            saveKeyValue(attributeRequired, attributes);

        }


        public static void postFlightPathEdited(String uniqueFlightPathId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlightPathEdited");
            attributeRequired.put("uniqueFlightPathId", uniqueFlightPathId);
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postFlightPathDeleted(String uniqueFlightPathId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlightPathDeleted");
            attributeRequired.put("uniqueFlightPathId", uniqueFlightPathId);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postFlightPathCompleted(String uniqueFlightPathId, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlightPathCompleted");
            attributeRequired.put("uniqueFlightPathId", uniqueFlightPathId);

            saveKeyValue(attributeRequired, attributes);
        }


        public static void postFirstPersonViewEnabled(String status, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFirstPersonViewEnabled");
            attributeRequired.put("status", status);
            saveKeyValue(attributeRequired, attributes);
        }

        public static void postFirstPersonViewDisabled(String status, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFirstPersonViewDisabled");
            attributeRequired.put("status", status);
            saveKeyValue(attributeRequired, attributes);
        }


        public static void postStartedAerialVideo(String status, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eStartedAerialVideo");
            attributeRequired.put("status", status);

            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * The one-argument overload sends no "videoIdentifer" key at all. Passing null here sends
         * that key with an empty value instead.
         */
        public static void postStartedAerialVideo(String status, String  videoIdentifer, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eStartedAerialVideo");
            attributeRequired.put("status", status);
            attributeRequired.put("videoIdentifer", videoIdentifer);

            saveKeyValue(attributeRequired, attributes);
        }


        /**
         * secondsLength is a String sent as given, e.g. "42".
         */
        public static void postStoppedAerialVideo(String status, String secondsLength, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eStoppedAerialVideo");
            attributeRequired.put("status", status);
            attributeRequired.put("secondsLength", secondsLength);


            saveKeyValue(attributeRequired, attributes);
        }

        public static void postTookAerialPicture(String status, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eTookAerialPicture");
            attributeRequired.put("status", status);
            saveKeyValue(attributeRequired, attributes);

        }


        public static void postStartedAerialTimelapse(String status, int totalshots, String secondsBetweenShots, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eStartedAerialTimelapse");
            attributeRequired.put("status", status);
            attributeRequired.put("totalshots", String.valueOf(totalshots));
            attributeRequired.put("secondsBetweenShots", secondsBetweenShots);
            saveKeyValue(attributeRequired, attributes);
        }


        public static void postStoppedAerialTimelapse(String status, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eStoppedAerialTimelapse");
            attributeRequired.put("status", status);

            saveKeyValue(attributeRequired, attributes);
        }

        public static void postRequestedReturnToBase(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eRequestedReturnToBase");
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         * The three named modes and postSwitchedToCustomFlyingMode all use one event code and
         * differ only in "mode".
         */
        public static void postSwitchedToHelicopterFlyingMode(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlyingMode");
            attributeRequired.put("mode", "Helicopter");
            saveKeyValue(attributeRequired, attributes);

        }

        public static void postSwitchedToAttitudeFlyingMode( Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlyingMode");
            attributeRequired.put("mode", "Attitude");
            saveKeyValue(attributeRequired, attributes);

        }

        public static void postSwitchedToGPSHoldFlyingMode(Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlyingMode");
            attributeRequired.put("mode", "GPSHold");
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * customMode is sent as decimal text, e.g. 3 becomes "3". Decimal digits never match the
         * named values "Helicopter", "Attitude" or "GPSHold", so custom and named modes stay apart
         * under the same key.
         */
        public static void postSwitchedToCustomFlyingMode(int customMode,Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eFlyingMode");
            attributeRequired.put("mode", String.valueOf(customMode));
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * The int is sent as decimal text, e.g. 120 becomes "120". Zero and negative values pass
         * through unchanged.
         */
        public static void postSetMaxAltitude(int altitudeInMeters, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eSetMaxAltitude");
            attributeRequired.put("altitudeInMeters", String.valueOf(altitudeInMeters));
            saveKeyValue(attributeRequired, attributes);

        }

        /**
         * The int is sent as decimal text, e.g. 300 becomes "300".
         */
        public static void postSetAutoReturnInSeconds(int seconds, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eSetAutoReturnInSeconds");
            attributeRequired.put("seconds", String.valueOf(seconds));
            saveKeyValue(attributeRequired, attributes);
        }

        /**
         * The int is sent as decimal text, e.g. 2048 becomes "2048".
         */
        public static void postSetAutoReturnWhenLowMemory(int memoryLeftInKilobytes, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eAutoReturnLowMemory");
            attributeRequired.put("memoryLeftInKilobytes", String.valueOf(memoryLeftInKilobytes));
            saveKeyValue(attributeRequired, attributes);
        }


        /**
         * The int is sent as decimal text, e.g. 20 becomes "20"; no 0 to 100 range is applied.
         */
        public static void postSetAutoReturnWhenLowBattery(int batterylevelPercent, Map<Object, Object> attributes) {
            Map<String, String> attributeRequired = new WeakHashMap<String, String>();
            attributeRequired.put("~e",
                                  "~eAutoReturnLowBattery");
            attributeRequired.put("batterylevelPercent", String.valueOf(batterylevelPercent));
            saveKeyValue(attributeRequired, attributes);
        }
    }

}
