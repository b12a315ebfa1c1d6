package com.valravik.android.library;

import android.text.TextUtils;

import com.valravik.android.library.collections.Values;
import com.valravik.android.library.constants.Constants;
import com.valravik.android.library.service.client.PyzePost;
import com.valravik.android.library.utils.Log;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points that turn an event name plus attributes into one flat JSONObject and hand it
 * to PyzePost.save under the "Events" type. Every custom attribute value is sent as a string,
 * whatever its Java type. Each call reads Pyze.getContext() for the app key and instance id, so
 * that context has to be set up before events are tracked.
 */
public class PyzeEvents {
    /**
     * Tracks an event without any custom attributes.
     * @param event The name of the event.
     */
    public static void trackEvent(String event) {
        // Passing a typed null pins the call to the Map overload, which treats a null map as "no
        // attributes". The Values overload dereferences its argument and would fail on null.
        Map<Object,Object> map = null;
        trackEvent(event, map);
    }

    /**
     * Tracks an event along with a map of custom attributes.
     * @param event The name of the event.
     * @param attributes A map of attributes to pass along with the event.  This can be NULL, in which case the event is
     *                   logged without any custom attributes.
     */
    public static void trackEvent(String event, Map<Object,Object> attributes) {
        // The payload is built in two phases: required fields first, then custom attributes.
        // Because custom attributes are put second, a custom key such as "pyzeEventName" or
        // "localDeviceTime" replaces the required value of the same name.
        JSONObject poEvents = new JSONObject();
        try {
            // Add the required Pyze Events fields.
            poEvents.put("~e", (event != null) ? event : "");
            poEvents.put("pyzeEventName", event);
            // Wall-clock milliseconds since the Unix epoch, taken when the payload is built rather
            // than when it is later stored or sent.
            poEvents.put("agentCollectionEpoch", System.currentTimeMillis());
            poEvents.put("pyzeAppKey", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(Pyze.getContext())));
            poEvents.put("pyzeAppInstanceId", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppInstanceId(Pyze.getContext())));
            String localDeviceTime = PyzeMetrics.getLocalDeviceTime();
            poEvents.put("localDeviceTime", PyzeMetrics.getJSONObject(localDeviceTime));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Now add in any of the custom attributes.
        if (attributes != null) {
            // An empty map is not an error. Only a debug line is logged, and the event is saved
            // with the required fields alone.
            if (attributes.isEmpty()) {
                if (Constants.LOGS_ENABLED) Log.d("attributes is empty.  Did the caller make an error?");
            }
            // The size limit is only enforced while logging is enabled.
            if (attributes.size() > Constants.MAX_ATTRIBUTES) {
                if (Constants.LOGS_ENABLED) {
                    Log.d(String.format("attributes size is %d, exceeding the maximum size of %d.  Did the caller make an error?", attributes.size(), Constants.MAX_ATTRIBUTES));
                    throw new IllegalArgumentException(String.format("attributes size is %d, exceeding the maximum size of %d.  Did the caller make an error?", attributes.size(), Constants.MAX_ATTRIBUTES));
                }
            }

            // Keys and values go through toString, so an Integer 7 is sent as "7" and a Boolean
            // true as "true". Two keys with the same text, such as Integer 1 and String "1", land
            // on one JSON key, and the one iterated last wins. Iteration order is that of the
            // caller's map.
            for (Map.Entry<Object, Object> entry : attributes.entrySet()) {
                // A null key is stored under the "" key and a null value as "". A null key and a
                // key whose text is already empty therefore collide on the same "" entry.
                String key = (entry.getKey() != null) ? entry.getKey().toString() : null;
                String value = (entry.getValue() != null) ? entry.getValue().toString() : null;

                try {
                    // A failing put skips only this entry; the loop continues with the remaining
                    // attributes.
                    poEvents.put((key != null) ? key : "", (value != null) ? value : "");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Now hand the JSON object over to be saved.
        PyzePost.save(Pyze.getContext(), "Events", poEvents, null, false);
    }

    /**
     * This method is used to track an event along with custom attributes.
     * @param event The name of the event.  It cannot be null or empty.
     * @param values A Values object that contains the attributes to log along with the event.  This Values object must not be null.
     */
    public static void trackEvent(String event, Values values) {
        // Unlike the Map overload, a null or empty event name is rejected before any work. So both
        // name fields always carry a non-empty value.
        if ((event == null) || (event.length() == 0)) {
            throw new IllegalArgumentException("event cannot be null or empty");
        }

        // Same payload shape as the Map overload: required fields first, custom attributes after,
        // so a custom key can replace a required one.
        JSONObject poEvents = new JSONObject();
        try {
            // Add the required Pyze Events fields.
            poEvents.put("~e", event);
            // event is known to be non-empty here, so both name fields are always present, unlike
            // the Map overload with a null name.
            poEvents.put("pyzeEventName", event);
            poEvents.put("agentCollectionEpoch", System.currentTimeMillis());
            poEvents.put("pyzeAppKey", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(Pyze.getContext())));
            poEvents.put("pyzeAppInstanceId", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppInstanceId(Pyze.getContext())));
            String localDeviceTime = PyzeMetrics.getLocalDeviceTime();
            poEvents.put("localDeviceTime", PyzeMetrics.getJSONObject(localDeviceTime));
        }
        catch (JSONException e) {
            // As in the Map overload, a failure ends the required block early, but custom
            // attributes are still added and the event is still saved.
            e.printStackTrace();
        }

        // Now add in any of the custom attributes.
        if (values.getAttributes() != null) {
            if (values.getAttributes().isEmpty()) {
                // An empty attribute map only logs; the event is saved with its required fields.
                if (Constants.LOGS_ENABLED) Log.d("Proceeding without any attributes");
            }
            // The size limit is only enforced while logging is enabled.
            if (values.getAttributes().size() > Constants.MAX_ATTRIBUTES) {
                if (Constants.LOGS_ENABLED) {
                    Log.d(String.format("attributes size is %d, exceeding the maximum size of %d.  Did the caller make an error?", values.getAttributes().size(), Constants.MAX_ATTRIBUTES));
                    throw new IllegalArgumentException(String.format("attributes size is %d, exceeding the maximum size of %d.  Did the caller make an error?", values.getAttributes().size(), Constants.MAX_ATTRIBUTES));
                }
            }

            // Each key and value is reduced to its toString text. Keys whose text matches collide,
            // and the last one iterated wins.
            for (Map.Entry<Object, Object> entry : values.getAttributes().entrySet()) {
                String key = (entry.getKey() != null) ? entry.getKey().toString() : null;
                String value = (entry.getValue() != null) ? entry.getValue().toString() : null;

                try {
                    // A null key maps to "" and a null value to "". One failing put drops only
                    // that entry.
                    poEvents.put((key != null) ? key : "", (value != null) ? value : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Now hand the JSON object over to be saved.
        PyzePost.save(Pyze.getContext(), "Events", poEvents, null, false);
    }

    // This is used across all of the PyzeEvents classes.
    private static void saveKeyValue(Map<String, String> attributes, Map<Object, Object> customAttributes) {
        // Shared builder for every nested class below. The order of puts decides which value wins
        // on a repeated key: required attributes first, then custom attributes, then metadata. A
        // custom key equal to a required one, such as "pyzeEventName", replaces the required
        // value. A custom key equal to a metadata name, such as "pyzeAppKey", is itself replaced
        // by the metadata. Unlike trackEvent, this path writes no "~e" field and applies no size
        // limit to customAttributes.
        JSONObject poEvents = new JSONObject();
        
        // A null or empty required map only logs, and the payload then has no event name. Every
        // caller in this file puts "pyzeEventName" first, so those callers never reach that
        // branch.
        if ((attributes != null) && (!attributes.isEmpty())) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                // Keys must be non-null, because toString on a null key throws
                // NullPointerException. Every caller in this file puts string literals. Values may
                // be null: TextUtils.isEmpty treats null and "" alike, so a null parameter such as
                // a missing cartId is stored as "".
                String key = entry.getKey().toString();
                String value = entry.getValue();

                try {
                    // For a non-null key the key check changes nothing, since "" maps to "". The
                    // value check turns null into "".
                    poEvents.put(!TextUtils.isEmpty(key)? key : "", !TextUtils.isEmpty(value)? value : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            if (Constants.LOGS_ENABLED) Log.d("attributes is empty.  Did the caller make an error?");
        }

        // A null or empty customAttributes map is skipped silently, unlike the required map, so
        // callers may pass null freely.
        if ((customAttributes != null) && (!customAttributes.isEmpty())) {
            for (Map.Entry<Object, Object> entry : customAttributes.entrySet()) {
                // String.valueOf turns a null key or value into the text "null", which is not
                // empty, so the empty-string fallback below never applies to null here. For
                // example, {null: null} is stored as "null": "null", whereas trackEvent would
                // store it as "": "".
                String key = String.valueOf(entry.getKey());
                String value = String.valueOf(entry.getValue());

                try {
                    // Values are always sent as strings; an Integer 3 becomes "3", and a failing
                    // put drops only that entry.
                    poEvents.put(!TextUtils.isEmpty(key)? key : "", !TextUtils.isEmpty(value)? value : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Metadata is written last so that no custom attribute of the same name can replace it. If
        // one put throws, the metadata fields after it are skipped, but the event is still saved.
        try {
            // Do some additional attributes.
            poEvents.put("pyzeAppKey", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(Pyze.getContext())));
            // This timestamp is taken after the attributes have been copied, in milliseconds since
            // the Unix epoch.
            poEvents.put("agentCollectionEpoch", System.currentTimeMillis());
            poEvents.put("pyzeAppInstanceId", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppInstanceId(Pyze.getContext())));
            String localDeviceTime = PyzeMetrics.getLocalDeviceTime();
            poEvents.put("localDeviceTime", PyzeMetrics.getJSONObject(localDeviceTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Saved even if some puts failed; the payload is whatever was collected.
        PyzePost.save(Pyze.getContext(), "Events", poEvents, null, false);
    }

    /**
     * This class is for those events that are generically of a Pyze Activation nature.
     */
    public static class PyzeActivation {
        /**
         * Post to Pyze that a Pyze Activation has occurred.
         * @param customAttributes The custom attributes that provide more contextual information when tracking a Pyze Activation.
         */
        public static void postActivate(Map<Object, Object> customAttributes) {
            // The required map holds only string-literal keys. Literals stay reachable while the
            // class is loaded, so these weak keys are not cleared before saveKeyValue copies them
            // into the JSON payload. Nothing keeps the map after the call.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eAct");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for Advocacy interaction events that are generically of the Pyze Advocacy nature.
     */
    public static class PyzeAdvocacy {
        /**
         * Post to Pyze a Pyze Advocacy interaction.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an Advocacy event.
         */
        public static void postRequestForFeedback(Map<Object, Object> customAttributes) {
            // Only the event name is required. A null customAttributes map is allowed and simply
            // omits custom fields.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eadvreq");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a Pyze Advocacy interaction.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an Advocacy event.
         */
        public static void postFeedbackProvided(Map<Object, Object> customAttributes) {
            // Feedback details can travel only as custom attributes, each converted to its string
            // text.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eadvfd");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a Pyze Advocacy interaction.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an Advocacy event.
         */
        public static void postRequestRating(Map<Object, Object> customAttributes) {
            // No required field beyond the event name; any rating details belong in
            // customAttributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eadvrt");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }

    /**
     * This class is for Ads interaction events that are generically of the Pyze Ad nature.
     */
    public static class PyzeAd {
        /**
         * Post to Pyze an ad request interaction.
         * @param adNetwork The ad network being interacted with.
         * @param appScreen The application screen name, which is the "requestFrom" field.
         * @param size The size of the ad in use.
         * @param type The type of the ad in use.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an ad interaction event.
         */
        public static void postAdRequested(String adNetwork, String appScreen, String size, String type, Map<Object, Object> customAttributes) {
            // All four arguments may be null, and each null is sent as "". The app screen goes out
            // under the key "reqId".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eAdReq");
            requiredAttributes.put("ename", adNetwork);
            requiredAttributes.put("reqId", appScreen);
            requiredAttributes.put("adSize", size);
            requiredAttributes.put("adtype", type);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze that a ad request has been received.
         * @param adNetwork The ad network being interacted with.
         * @param appScreen The application screen name, which is the "requestFrom" field.
         * @param resultCode The code returned on the ad request.
         * @param success Whether or not the ad was ultimately received and displayed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an ad interaction event.
         */
        public static void postAdReceived(String adNetwork, String appScreen, String resultCode, boolean success, Map<Object, Object> customAttributes) {
            // success is sent as the text "true" or "false" via Boolean.toString. resultCode is
            // passed through unchanged, with null becoming "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eAdRes");
            requiredAttributes.put("ename", adNetwork);
            requiredAttributes.put("reqId", appScreen);
            requiredAttributes.put("result", resultCode);
            requiredAttributes.put("success", Boolean.toString(success));

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze that a ad has been clicked upon.
         * @param adNetwork The ad network being interacted with.
         * @param appScreen The application screen name, which is the "requestFrom" field.
         * @param adCode The ad code that was clicked upon.
         * @param success Whether or not the ad was ultimately clicked and successfully processed.
         * @param errorCode The error code returned if the ad interaction failed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an ad interaction event.
         */
        public static void postAdClicked(String adNetwork, String appScreen, String adCode, boolean success, String errorCode, Map<Object, Object> customAttributes) {
            // The "errcode" key is written even when success is true. Passing null for errorCode
            // sends it as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eAdClk");
            requiredAttributes.put("ename", adNetwork);
            requiredAttributes.put("reqId", appScreen);
            requiredAttributes.put("adcode", adCode);
            requiredAttributes.put("errcode", errorCode);
            requiredAttributes.put("success", Boolean.toString(success));

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for Account interaction events that are generically of the Pyze Account nature.
     */
    public static class PyzeAccount {
        /**
         * Post to Pyze that an account registration opportunity was offered.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an account interaction event.
         */
        public static void postRegistrationOffered(Map<Object, Object> customAttributes) {
            // Account events carry no required field beyond the name. A user identifier, for
            // example, has to be passed as a custom attribute and is sent as its toString text.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eacntro");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze that an account registration was started.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an account interaction event.
         */
        public static void postRegistrationStarted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eacntrs");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze that an account registration was completed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an account interaction event.
         */
        public static void postRegistrationCompleted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eacntrc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze that an account login was completed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an account interaction event.
         */
        public static void postLoginCompleted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eacntli");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze that an account logout was completed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an account interaction event.
         */
        public static void postLogoutCompleted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eacntlo");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze that an account password reset was requested.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an account interaction event.
         */
        public static void postPasswordResetRequest(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eacntrp");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for Content interaction events that are generically of the Pyze Content nature.
     */
    public static class PyzeContent {
        /**
         * Post to Pyze a content interaction event.
         * @param contentName The name that identifies the content that someone viewed.
         * @param categoryName The category of content that someone viewed.
         * @param contentId The unique identifier of content that someone viewed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentView(String contentName, String categoryName, String contentId, Map<Object, Object> customAttributes) {
            // The argument order is name, category, id. Swapping two String arguments still
            // compiles and sends the values under the wrong keys. A null argument is sent as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntv");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param searchString The search string used on content search.
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentSearch(String searchString, Map<Object, Object> customAttributes) {
            // A null or empty search string is sent as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecnts");
            requiredAttributes.put("searchString", searchString);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param contentName The name that identifies the content that someone viewed.
         * @param categoryName The category of content that someone viewed.
         * @param contentId The unique identifier of content that someone viewed.
         * @param rating The rating a user gave of the content based on a 5 point scale shown to the user (i.e. 1 through 5). 
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentRateOn5PointScale(String contentName, String categoryName, String contentId, int rating, Map<Object, Object> customAttributes) {
            // The int rating is stored as decimal text, so 4 becomes "4". Nothing here checks the
            // range, so 0 or 7 are sent as given.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntrt5");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);
            requiredAttributes.put("rating", String.valueOf(rating));

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param contentName The name that identifies the content that someone viewed.
         * @param categoryName The category of content that someone viewed.
         * @param contentId The unique identifier of content that someone viewed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentThumbsUp(String contentName, String categoryName, String contentId, Map<Object, Object> customAttributes) {
            // Same three content keys as a view; only the event name differs.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntu");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param contentName The name that identifies the content that someone viewed.
         * @param categoryName The category of content that someone viewed.
         * @param contentId The unique identifier of content that someone viewed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentThumbsDown(String contentName, String categoryName, String contentId, Map<Object, Object> customAttributes) {
            // Same three content keys as a view; only the event name differs.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntd");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for Messaging interaction events that are generically of the Pyze Messaging nature.
     */
    public static class PyzeMessaging {
        /**
         * Post to Pyze a messaging interaction event.
         * @param uniqueId The unique identifier for the event being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking messaging interaction events.
         */
        public static void postMessageSms(String uniqueId, Map<Object, Object> customAttributes) {
            // uniqueId is the only required field, and null is sent as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~esms");
            requiredAttributes.put("uniqueId", uniqueId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a messaging interaction event.
         * @param uniqueId The unique identifier for the event being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking messaging interaction events.
         */
        public static void postMessageSent(String uniqueId, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~emsgs");
            requiredAttributes.put("uniqueId", uniqueId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a messaging interaction event.
         * @param uniqueId The unique identifier for the event being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking messaging interaction events.
         */
        public static void postMessageReceived(String uniqueId, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~emsgr");
            requiredAttributes.put("uniqueId", uniqueId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a messaging interaction event.
         * @param uniqueId The unique identifier for the event being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking messaging interaction events.
         */
        public static void postMessageNewConversation(String uniqueId, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~emsgnc");
            requiredAttributes.put("uniqueId", uniqueId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a messaging interaction event.
         * @param uniqueId The unique identifier for the event being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking messaging interaction events.
         */
        public static void postMessageVoiceCall(String uniqueId, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~emsgvc");
            requiredAttributes.put("uniqueId", uniqueId);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for In App Purchase interaction events that are generically of the Pyze In App Purchase nature.
     */
    public static class PyzeInAppPurchase {
        /**
         * Post to Pyze an in app purchase interaction event.
         * @param appScreenRequestFromId The App Screen Request From ID that the in app purchase originated from.
         * @param customAttributes The custom attributes that provide more contextual information when tracking in app purchase interaction events.
         */
        public static void postPriceListViewed(String appScreenRequestFromId, Map<Object, Object> customAttributes) {
            // The source screen id is the only required field, and null is sent as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eplv");
            requiredAttributes.put("appScreenRequestFromId", appScreenRequestFromId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze an in app purchase interaction event.
         * @param itemName The item name that was purchased.
         * @param currency The currency used for the purchase (i.e. 'USD').
         * @param revenue The revenue being generated with this purchase.
         * @param itemType The type of the item that was purchased.
         * @param itemSKU The SKU identification string for the item that was purchased.
         * @param quantity The quantity of the items that were purchased.
         * @param appScreenRequestFromId The App Screen Request From ID that the in app purchase originated from.
         * @param status TRUE means the in app purchase was successful, FALSE means it wasn't.
         * @param successOrErrorCode The success or error code returned by the library being used for the purchase attempt.
         * @param customAttributes The custom attributes that provide more contextual information when tracking in app purchase interaction events.
         */
        public static void postBuyItem(String itemName, String currency, String revenue, String itemType, String itemSKU, String quantity, String appScreenRequestFromId, boolean status, String successOrErrorCode, Map<Object, Object> customAttributes) {
            // revenue and quantity are taken as strings and sent unchanged, so their number format
            // is up to the caller, for example "9.99" and "2". status becomes "true" or "false",
            // and the currency goes out under "currencyISO4217Code".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebuy");
            requiredAttributes.put("appScreenRequestFromId", appScreenRequestFromId);
            requiredAttributes.put("itemName", itemName);
            requiredAttributes.put("revenue", revenue);
            requiredAttributes.put("currencyISO4217Code", currency);
            requiredAttributes.put("itemType", itemType);
            requiredAttributes.put("itemSKU", itemSKU);
            requiredAttributes.put("quantity", quantity);
            requiredAttributes.put("success", String.valueOf(status));
            requiredAttributes.put("successOrErrorCode", successOrErrorCode);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze an in app purchase interaction event.
         * @param itemName The item name that was purchased.
         * @param revenue The revenue being generated with this purchase.
         * @param currencyISO4217Code The currency code used for the purchase (i.e. 'USD').
         * @param customAttributes The custom attributes that provide more contextual information when tracking in app purchase interaction events.
         */
        public static void postBuyItem(String itemName, String revenue, String currencyISO4217Code, Map<Object, Object> customAttributes) {
            // The item name is sent under the key "item". revenue is passed through as text.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebuy");
            requiredAttributes.put("item", itemName);
            requiredAttributes.put("revenue", revenue);
            requiredAttributes.put("currencyISO4217Code", currencyISO4217Code);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze an in app purchase interaction event, using USD as the currency.
         * @param itemName The item name that was purchased.
         * @param revenue The revenue being generated with this purchase.
         * @param customAttributes The custom attributes that provide more contextual information when tracking in app purchase interaction events.
         */
        public static void postBuyItem(String itemName, String revenue, Map<Object, Object> customAttributes) {
            // The currency is fixed at the code "USD"; callers with another currency use the
            // four-argument overload.
            PyzeEvents.PyzeInAppPurchase.postBuyItem(itemName, revenue, "USD", customAttributes);
        }
    }


    /**
     * This class is for the Tasks event that are generically of the Pyze Tasks nature.
     */
    public static class PyzeTasks {
        /**
         * Post to Pyze a tasks interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking tasks interaction events.
         */
        public static void postAddToCalendarwithAttributes(Map<Object, Object> customAttributes) {
            // No required field beyond the event name; calendar details travel as custom
            // attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~etsk");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the social events that are generically of the Pyze Social nature.
     */
    public static class PyzeSocial {
        /**
         * Post to Pyze a social interaction event.
         * @param socialNetworkName The social network being interacted with.
         * @param contentReference The reference for what content the social interaction is associated.  
         * @param category The category of the social interaction being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking social interaction events.
         */
        public static void postSocialContentShareForNetworkName(String socialNetworkName, String contentReference, String category, Map<Object, Object> customAttributes) {
            // All three strings go under fixed keys, and a null argument becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eshare");
            requiredAttributes.put("socialNetworkName", socialNetworkName);
            requiredAttributes.put("contentReference", contentReference);
            requiredAttributes.put("category", category);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a social interaction event.
         * @param socialNetworkName The social network being interacted with.
         * @param contentReference The reference for what content the social interaction is associated.
         * @param category The category of the social interaction being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking social interaction events.
         */
        public static void postLiked(String socialNetworkName, String contentReference, String category, Map<Object, Object> customAttributes) {
            // Same three keys as a share; a null argument becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~elike");
            requiredAttributes.put("socialNetworkName", socialNetworkName);
            requiredAttributes.put("contentReference", contentReference);
            requiredAttributes.put("category", category);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a social interaction event.
         * @param socialNetworkName The social network being interacted with.
         * @param contentReference The reference for what content the social interaction is associated.
         * @param category The category of the social interaction being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking social interaction events.
         */
        public static void postFollowed(String socialNetworkName, String contentReference, String category, Map<Object, Object> customAttributes) {
            // Same three keys as a share; a null argument becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~efollow");
            requiredAttributes.put("socialNetworkName", socialNetworkName);
            requiredAttributes.put("contentReference", contentReference);
            requiredAttributes.put("category", category);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a social interaction event.
         * @param socialNetworkName The social network being interacted with.
         * @param contentReference The reference for what content the social interaction is associated.
         * @param category The category of the social interaction being tracked.
         * @param customAttributes The custom attributes that provide more contextual information when tracking social interaction events.
         */
        public static void postSubscribed(String socialNetworkName, String contentReference, String category, Map<Object, Object> customAttributes) {
            // Same three keys as a share; a null argument becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~esubscribe");
            requiredAttributes.put("socialNetworkName", socialNetworkName);
            requiredAttributes.put("contentReference", contentReference);
            requiredAttributes.put("category", category);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a social interaction event.
         * @param socialNetworkName The social network being interacted with.
         * @param customAttributes The custom attributes that provide more contextual information when tracking social interaction events.
         */
        public static void postInvitedFriend(String socialNetworkName, Map<Object, Object> customAttributes) {
            // The network name is the only required field; null becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~einvfrn");
            requiredAttributes.put("socialNetworkName", socialNetworkName);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a social interaction event.
         * @param source The source for the found friends.
         * @param customAttributes The custom attributes that provide more contextual information when tracking social interaction events.
         */
        public static void postFoundFriends(String source, Map<Object, Object> customAttributes) {
            // source is the only required field; null becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~efndfrn");
            requiredAttributes.put("source", source);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Discovery events that are generically of the Pyze Commerce Discovery nature.
     */
    public static class PyzeCommerceDiscovery {
        /**
         * Post to Pyze a commerce discovery interaction event.
         * @param searchString The string being searched for.
         * @param latency The latency in executing the search.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce discovery interaction events.
         */
        public static void postSearched(String searchString, int latency, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~edisSer");
            requiredAttributes.put("searchString", searchString);
            requiredAttributes.put("latency", String.valueOf(latency));

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce discovery interaction event.
         * @param category The category that was browsed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce discovery interaction events.
         */
        public static void postBrowsedCategory(String category, Map<Object, Object> customAttributes) {
            // The category is the only required field; null becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~edisbro");
            requiredAttributes.put("category", category);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce discovery interaction event.
         * @param uniqueDealId The unique ID of the deal that was being browsed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce discovery interaction events.
         */
        public static void postBrowsedDeals(String uniqueDealId, Map<Object, Object> customAttributes) {
            // The deal id goes out under the key "uniqueDealID".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~edisdeal");
            requiredAttributes.put("uniqueDealID", uniqueDealId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce discovery interaction event.
         * @param uniqueRecommendationID The unique ID of the recommendation that was being browsed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce discovery interaction events.
         */
        public static void postBrowsedRecommendations(String uniqueRecommendationID, Map<Object, Object> customAttributes) {
            // The recommendation id goes out under the key "uniqueRecommendationID".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~edisrcmd");
            requiredAttributes.put("uniqueRecommendationID", uniqueRecommendationID);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce discovery interaction event.
         * @param rangeStart The range in which orders are being browsed.
         * @param rangeEnd The range in which orders are being browsed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce discovery interaction events.
         */
        public static void postBrowsedPrevOrders(String rangeStart, String rangeEnd, Map<Object, Object> customAttributes) {
            // Both range ends are passed through as strings. Nothing checks that rangeStart
            // precedes rangeEnd, so their format is up to the caller.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~edispord");
            requiredAttributes.put("rangeStart", rangeStart);
            requiredAttributes.put("rangeEnd", rangeEnd);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Curated List events that are generically of the Pyze Commerce Curated List nature.
     */
    public static class PyzeCommerceCuratedList {
        /**
         * Post to Pyze a commerce curated list interaction event.
         * @param uniqueCuratedListID The unique ID of the curated list being interacted with.
         * @param curatedListType The type of curated list.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce curated list interaction events.
         */
        public static void postCreated(String uniqueCuratedListID, String curatedListType, Map<Object, Object> customAttributes) {
            // Both the list id and the list type are written as keys; null values are sent as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecurLstcr");
            requiredAttributes.put("uniqueCuratedListID", uniqueCuratedListID);
            requiredAttributes.put("curatedListType", curatedListType);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce curated list interaction event.
         * @param curatedList The curated list being interacted with.
         * @param curatedListCreator The creator of the curated list being interacted with.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce curated list interaction events.
         */
        public static void postBrowsed(String curatedList, String curatedListCreator, Map<Object, Object> customAttributes) {
            // The list and its creator are sent as given; null becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecurLstbr");
            requiredAttributes.put("curatedList", curatedList);
            requiredAttributes.put("curatedListCreator", curatedListCreator);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce curated list interaction event.
         * @param uniqueCuratedListId The unique ID of the curated list being interacted with.
         * @param itemCategory The item category of the item added to the curated list.
         * @param itemId The id of the item added to the curated list.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce curated list interaction events.
         */
        public static void postAddedItem(String uniqueCuratedListId, String itemCategory, String itemId, Map<Object, Object> customAttributes) {
            // The item id goes out under "itemID" and the list id under "uniqueCuratedListID".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecurLstAI");
            requiredAttributes.put("uniqueCuratedListID", uniqueCuratedListId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce curated list interaction event.
         * @param uniqueCuratedListId The unique ID of the curated list being interacted with.
         * @param curatedListType The type of curated list.
         * @param itemId The id of the item removed from the curated list.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce curated list interaction events.
         */
        public static void postRemovedItem(String uniqueCuratedListId, String curatedListType, String itemId, Map<Object, Object> customAttributes) {
            // The list type is sent in place of an item category; null values become "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecurLstRI");
            requiredAttributes.put("uniqueCuratedListID", uniqueCuratedListId);
            requiredAttributes.put("curatedListType", curatedListType);
            requiredAttributes.put("itemID", itemId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce curated list interaction event.
         * @param curatedList The curated list being interacted with.
         * @param curatedListCreator The creator of the curated list being interacted with.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce curated list interaction events.
         */
        public static void postShared(String curatedList, String curatedListCreator, Map<Object, Object> customAttributes) {
            // The list and its creator are sent as given; null becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecurLstShared");
            requiredAttributes.put("curatedList", curatedList);
            requiredAttributes.put("curatedListCreator", curatedListCreator);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce curated list interaction event.
         * @param curatedList The curated list being interacted with.
         * @param curatedListCreator The creator of the curated list being interacted with.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce curated list interaction events.
         */
        public static void postPublished(String curatedList, String curatedListCreator, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecurLstPub");
            requiredAttributes.put("curatedList", curatedList);
            requiredAttributes.put("curatedListCreator", curatedListCreator);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Wish List events that are generically of the Pyze Commerce Wish List nature.
     */
    public static class PyzeCommerceWishList {
        /**
         * Post to Pyze a commerce wish list interaction event.
         * @param uniqueWishListId The unique ID of the wish list being interacted with.
         * @param wishListType The type of wish list.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce wish list interaction events.
         */
        public static void postCreated(String uniqueWishListId, String wishListType, Map<Object, Object> customAttributes) {
            // Both fields are written as keys; null values are sent as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ewiliCr");
            requiredAttributes.put("uniqueWishListId", uniqueWishListId);
            requiredAttributes.put("wishListtype", wishListType);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce wish list interaction event.
         * @param uniqueWishListId The unique ID of the wish list being interacted with.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce wish list interaction events.
         */
        public static void postBrowsed(String uniqueWishListId, Map<Object, Object> customAttributes) {
            // The wish list id is the only required field.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ewiliBr");
            requiredAttributes.put("uniqueWishListId", uniqueWishListId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce wish list interaction event.
         * @param uniqueWishListId The unique ID of the wish list being interacted with.
         * @param itemCategory The item category of the item added to the wish list.
         * @param itemId The id of the item added to the wish list.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce wish list interaction events.
         */
        public static void postAddedItem(String uniqueWishListId, String itemCategory, String itemId, Map<Object, Object> customAttributes) {
            // The item id goes out under "itemID" and the list id under "uniqueWishListId".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ewiliAI");
            requiredAttributes.put("uniqueWishListId", uniqueWishListId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce wish list interaction event.
         * @param uniqueWishListId The unique ID of the wish list being interacted with.
         * @param itemCategory The item category of the item removed from the wish list.
         * @param itemId The id of the item removed from the wish list.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce wish list interaction events.
         */
        public static void postRemovedItem(String uniqueWishListId, String itemCategory, String itemId, Map<Object, Object> customAttributes) {
            // Same keys as postAddedItem; only the event name differs.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ewiliRI");
            requiredAttributes.put("uniqueWishListId", uniqueWishListId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce wish list interaction event.
         * @param uniqueWishListId The unique ID of the wish list being interacted with.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce wish list interaction events.
         */
        public static void postShared(String uniqueWishListId, Map<Object, Object> customAttributes) {
            // The wish list id is the only required field.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ewiliShared");
            requiredAttributes.put("uniqueWishListId", uniqueWishListId);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Beacon events that are generically of the Pyze Commerce Beacon nature.
     */
    public static class PyzeCommerceBeacon {
        /**
         * Post to Pyze a commerce beacon interaction event.
         * @param beaconUUID The UUID of the beacon for triggered entry to the beacon region.
         * @param beaconMajor The major value of the beacon for triggered entry to the beacon region.
         * @param beaconMinor The minor value of the beacon for triggered entry to the beacon region.
         * @param uniqueRegionIdentifier The unique ID of the region that generated the beacon-triggered event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce beacon interaction events.
         */
        public static void postEnteredRegion(String beaconUUID, String beaconMajor, String beaconMinor, String uniqueRegionIdentifier, Map<Object, Object> customAttributes) {
            // Major and minor are taken as strings, so numeric beacon values must be converted by
            // the caller; for example, 1 becomes "1".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebner");
            requiredAttributes.put("iBeaconUUID", beaconUUID);
            requiredAttributes.put("iBeaconMajor", beaconMajor);
            requiredAttributes.put("iBeaconMinor", beaconMinor);
            requiredAttributes.put("uniqueRegionIdentifier", uniqueRegionIdentifier);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce beacon interaction event.
         * @param beaconUUID The UUID of the beacon for triggered exit from the beacon region.
         * @param beaconMajor The major value of the beacon for triggered exit from the beacon region.
         * @param beaconMinor The minor value of the beacon for triggered exit from the beacon region.
         * @param uniqueRegionIdentifier The unique ID of the region that generated the beacon-triggered event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce beacon interaction events.
         */
        public static void postExitedRegion(String beaconUUID, String beaconMajor, String beaconMinor, String uniqueRegionIdentifier, Map<Object, Object> customAttributes) {
            // Same four region keys as an entry; only the event name differs.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebnexr");
            requiredAttributes.put("iBeaconUUID", beaconUUID);
            requiredAttributes.put("iBeaconMajor", beaconMajor);
            requiredAttributes.put("iBeaconMinor", beaconMinor);
            requiredAttributes.put("uniqueRegionIdentifier", uniqueRegionIdentifier);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce beacon interaction event.
         * @param beaconUUID The UUID of the beacon where the transaction occurred.
         * @param beaconMajor The major value of the beacon where the transaction occurred.
         * @param beaconMinor The minor value of the beacon where the transaction occurred.
         * @param uniqueRegionIdentifier The unique ID of the region that generated the beacon-triggered event.
         * @param proximity The proximity to the beacon where the transaction occurred.
         * @param actionId The action ID of the action required by the transaction.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce beacon interaction events.
         */
        public static void postTransactedInRegion(String beaconUUID, String beaconMajor, String beaconMinor, String uniqueRegionIdentifier, String proximity, String actionId, Map<Object, Object> customAttributes) {
            // Adds proximity and actionId on top of the four region fields; null values are sent
            // as "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebntr");
            requiredAttributes.put("iBeaconUUID", beaconUUID);
            requiredAttributes.put("iBeaconMajor", beaconMajor);
            requiredAttributes.put("iBeaconMinor", beaconMinor);
            requiredAttributes.put("uniqueRegionIdentifier", uniqueRegionIdentifier);
            requiredAttributes.put("proximity", proximity);
            requiredAttributes.put("actionId", actionId);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Cart events that are generically of the Pyze Commerce Cart nature.
     */
    public static class PyzeCommerceCart {
        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItem(String cartId, String itemCategory, String itemId, Map<Object, Object> customAttributes) {
            // The cart item keys are cartId, itemCategory and itemID, all sent as strings.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecai");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param uniqueDealId The unique deal ID that generated the cart add.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItemFromDeals(String cartId, String itemCategory, String itemId, String uniqueDealId, Map<Object, Object> customAttributes) {
            // The deal id is the only field that differs from postAddItem.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecaid");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);
            requiredAttributes.put("uniqueDealId", uniqueDealId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param uniqueWishListId The unique wish list ID that generated the cart add.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItemFromWishList(String cartId, String itemCategory, String itemId, String uniqueWishListId, Map<Object, Object> customAttributes) {
            // The wish list id is the only field that differs from postAddItem.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecaiw");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);
            requiredAttributes.put("uniqueWishListId", uniqueWishListId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param uniqueCuratedListId The unique curated list ID that generated the cart add.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItemFromCuratedList(String cartId, String itemCategory, String itemId, String uniqueCuratedListId, Map<Object, Object> customAttributes) {
            // The curated list id is the only field that differs from postAddItem, and it goes out
            // under "uniqueCuratedListID".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecaicl");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);
            requiredAttributes.put("uniqueCuratedListID", uniqueCuratedListId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param uniqueRecommendationId The unique recommendation ID that generated the cart add.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItemFromRecommendations(String cartId, String itemCategory, String itemId, String uniqueRecommendationId, Map<Object, Object> customAttributes) {
            // The recommendation id is the only field that differs from postAddItem.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecair");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);
            requiredAttributes.put("uniqueRecommendationID", uniqueRecommendationId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param previousOrderId The previous order Id that generated the cart add.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItemFromPreviousOrders(String cartId, String itemCategory, String itemId, String previousOrderId, Map<Object, Object> customAttributes) {
            // The previous order id is the only field that differs from postAddItem.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecaipo");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);
            requiredAttributes.put("previousOrderId", previousOrderId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param searchString The search string used that generated the cart add.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItemFromSearchResults(String cartId, String itemCategory, String itemId, String searchString, Map<Object, Object> customAttributes) {
            // The search string is the only field that differs from postAddItem.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecaisr");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);
            requiredAttributes.put("searchString", searchString);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item added to the cart.
         * @param itemId The id of the item added to the cart.
         * @param uniqueSubscriptionId The unique subscription ID that generated the cart add.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postAddItemFromSubcriptionList(String cartId, String itemCategory, String itemId, String uniqueSubscriptionId, Map<Object, Object> customAttributes) {
            // The subscription id is the only field that differs from postAddItem.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecais");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);
            requiredAttributes.put("uniqueSubscriptionId", uniqueSubscriptionId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param itemCategory The item category of the item removed from the cart.
         * @param itemId The id of the item removed from the cart.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postRemoveItemFromCart(String cartId, String itemCategory, String itemId, Map<Object, Object> customAttributes) {
            // Same three keys as an add; only the event name differs.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecri");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("itemCategory", itemCategory);
            requiredAttributes.put("itemID", itemId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postView(String cartId, Map<Object, Object> customAttributes) {
            // The cart id is the only required field.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecv");
            requiredAttributes.put("cartId", cartId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce cart interaction event.
         * @param cartId The ID of the cart being interacted with.
         * @param sharedWith The recipients of the shared cart.
         * @param itemId The item Id of an item in the cart that was shared.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce cart interaction events.
         */
        public static void postShare(String cartId, String sharedWith, String itemId, Map<Object, Object> customAttributes) {
            // sharedWith is one string, so several recipients must be joined by the caller before
            // the call.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecsh");
            requiredAttributes.put("cartId", cartId);
            requiredAttributes.put("sharedWith", sharedWith);
            requiredAttributes.put("itemID", itemId);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Item events that are generically of the Pyze Commerce Item nature.
     */
    public static class PyzeCommerceItem {
        /**
         * Post to Pyze a commerce item interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce item interaction events.
         */
        public static void postViewedItem(Map<Object, Object> customAttributes) {
            // No required field beyond the event name; item details travel as custom attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eciv");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce item interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce item interaction events.
         */
        public static void postViewedReviews(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecivr");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce item interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce item interaction events.
         */
        public static void postViewedDetails(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecivd");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce item interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce item interaction events.
         */
        public static void postViewedPrice(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecivp");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce item interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce item interaction events.
         */
        public static void postItemShareItem(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecisi");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce item interaction event.
         * @param itemSKU The SKU ID of the item being rated.
         * @param rating The rating a user gave of the item based on a 5 point scale shown to the user (i.e. 1 through 5).
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce item interaction events.
         */
        public static void postItemRateOn5Scale(String itemSKU, String rating, Map<Object, Object> customAttributes) {
            // rating is a String here, unlike the int ratings of the content events, so it is sent
            // exactly as passed.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecrt");
            requiredAttributes.put("rating", rating);
            requiredAttributes.put("itemSKU", itemSKU);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Checkout events that are generically of the Pyze Commerce Checkout nature.
     */
    public static class PyzeCommerceCheckout {
        /**
         * Post to Pyze a commerce checkout interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce checkout interaction events.
         */
        public static void postCheckoutStarted(Map<Object, Object> customAttributes) {
            // Checkout events carry no required field beyond the name.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~echs");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce checkout interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce checkout interaction events.
         */
        public static void postCheckoutCompleted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~echc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce checkout interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce checkout interaction events.
         */
        public static void postCheckoutAbandoned(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~echa");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce checkout interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce checkout interaction events.
         */
        public static void postCheckoutFailed(Map<Object, Object> customAttributes) {
            // Failure details can travel only as custom attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~echf");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Shipping events that are generically of the Pyze Commerce Shipping nature.
     */
    public static class PyzeCommerceShipping {
        /**
         * Post to Pyze a commerce shipping interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce shipping interaction events.
         */
        public static void postShippingStarted(Map<Object, Object> customAttributes) {
            // Shipping events carry no required field beyond the name.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eshs");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce shipping interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce shipping interaction events.
         */
        public static void postShippingCompleted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eshc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce shipping interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce shipping interaction events.
         */
        public static void postShippingAbandoned(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~esha");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce shipping interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce shipping interaction events.
         */
        public static void postShippingFailed(Map<Object, Object> customAttributes) {
            // Failure details can travel only as custom attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eshf");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Billing events that are generically of the Pyze Commerce Billing nature.
     */
    public static class PyzeCommerceBilling {
        /**
         * Post to Pyze a commerce billing interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce billing interaction events.
         */
        public static void postBillingStarted(Map<Object, Object> customAttributes) {
            // Billing events carry no required field beyond the name.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebls");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce billing interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce billing interaction events.
         */
        public static void postBillingCompleted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eblc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce billing interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce billing interaction events.
         */
        public static void postBillingAbandoned(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebla");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce billing interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce billing interaction events.
         */
        public static void postBillingFailed(Map<Object, Object> customAttributes) {
            // Failure details can travel only as custom attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eblf");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Commerce Payment events that are generically of the Pyze Commerce Payment nature.
     */
    public static class PyzeCommercePayment {
        /**
         * Post to Pyze a commerce payment interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce payment interaction events.
         */
        public static void postPaymentStarted(Map<Object, Object> customAttributes) {
            // Payment events carry no required field beyond the name.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~epts");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce payment interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce payment interaction events.
         */
        public static void postPaymentCompleteed(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eptc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce payment interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce payment interaction events.
         */
        public static void postPaymentAbandoned(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~epta");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce payment interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce payment interaction events.
         */
        public static void postPaymentFailed(Map<Object, Object> customAttributes) {
            // Failure details can travel only as custom attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eptf");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for the Explicit Activation events that are generically of the Pyze Explicit Activation nature.
     */
    public static class PyzeExplicitActivation {
        /**
         * Post to Pyze an explicit event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an explicit activation event.
         */
        public static void post(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eAct");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze an explicit event.
         */
        public static void post() {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eAct");

            // Passing null skips the custom attribute block in saveKeyValue without logging.
            saveKeyValue(requiredAttributes, null);
        }
    }


    /**
     * This class is for Gaming events that are generically of the Pyze Gaming nature.
     */
    public static class PyzeGaming {
        /**
         * Post to Pyze a gaming level started interaction event.
         * @param level The level of the game that was started.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postLevelStarted(String level, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egls");
            // The level is sent as given; null becomes "".
            requiredAttributes.put("level", level);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming level ended interaction event.
         * @param level The level of the game that was ended.
         * @param score The score on the game that was ended.
         * @param success The success state of the game.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postLevelEnded(String level, String score, String success, Map<Object, Object> customAttributes) {
            // success is a String passed through unchanged, so its text form is the caller's
            // choice. Other events build it with Boolean.toString.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egle");
            requiredAttributes.put("level", level);
            requiredAttributes.put("score", score);
            requiredAttributes.put("success", success);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming power-up consumed interaction event.
         * @param level The level of the game where the power-up was consumed.
         * @param type The type of the game where the power-up was consumed.
         * @param value The value associated with the power-up that was consumed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postPowerUpConsumed(String level, String type, String value, Map<Object, Object> customAttributes) {
            // level, type and value are sent as given; null values become "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egpu");
            requiredAttributes.put("level", level);
            requiredAttributes.put("type", type);
            requiredAttributes.put("value", value);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming item purchase interaction event.
         * @param uniqueItemId The unique ID of the item purchased.
         * @param itemType The type of the item purchased.
         * @param value The value of the item purchased.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postInGameItemPurchased(String uniqueItemId, String itemType, String value, Map<Object, Object> customAttributes) {
            // All three fields are sent as strings, so a numeric value must be converted by the
            // caller.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egip");
            requiredAttributes.put("uniqueItemId", uniqueItemId);
            requiredAttributes.put("itemTYpe", itemType);
            requiredAttributes.put("value", value);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming achievement interaction event.
         * @param uniqueAchievementId The unique ID of the achievement earned.
         * @param type The achievement type.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postAchievementEarned(String uniqueAchievementId, String type, Map<Object, Object> customAttributes) {
            // The achievement id and type are sent as given; null values become "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egae");
            requiredAttributes.put("uniqueAchievementId", uniqueAchievementId);
            requiredAttributes.put("type", type);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming summary view interaction event.
         * @param level The level relevant to the the summary view.
         * @param type The type relevant to the the summary view.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postSummaryViewed(String level, String type, Map<Object, Object> customAttributes) {
            // The level and type are sent as given; null values become "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egsv");
            requiredAttributes.put("level", level);
            requiredAttributes.put("type", type);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming leaderboard view interaction event.
         * @param level The level relevant to the the leaderboard view.
         * @param score The score relevant to the the leaderboard view.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postLeaderBoardViewed(String level, String score, Map<Object, Object> customAttributes) {
            // The score is a string passed through unchanged.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eglbv");
            requiredAttributes.put("level", level);
            requiredAttributes.put("score", score);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming score view interaction event.
         * @param level The level relevant to the the score view.
         * @param score The score relevant to the the score view.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postScorecardViewed(String level, String score, Map<Object, Object> customAttributes) {
            // The score is a string passed through unchanged.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egscv");
            requiredAttributes.put("level", level);
            requiredAttributes.put("score", score);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming help view interaction event.
         * @param helpTopicId The ID that identified the help topic viewed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postHelpViewed(String helpTopicId, Map<Object, Object> customAttributes) {
            // The help topic id is the only required field.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eghv");
            requiredAttributes.put("helpTopicId", helpTopicId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming tutorial view interaction event.
         * @param tutorialId The ID that identified the tutorial viewed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postTutorialViewed(String tutorialId, Map<Object, Object> customAttributes) {
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egtv");
            requiredAttributes.put("tutorialId", tutorialId);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming friend challenge interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postFriendChallenged(Map<Object, Object> customAttributes) {
            // Only the event name is required; challenge details travel as custom attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egfc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming challenge accepted interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postChallengeAccepted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egca");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a gaming challenge declined interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void postChallengeDeclined(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egcd");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a game start interaction event.
         * @param level The level relevant to the the game start interaction.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void gameStart(String level, Map<Object, Object> customAttributes) {
            // The level is the only required field; null becomes "".
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~eggs");
            requiredAttributes.put("level", level);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a game end interaction event.
         * @param levelsPlayed The number of levels played in the game relevant to the the game end interaction.
         * @param levelsWon The number of levels won in the game relevant to the the game end interaction.
         * @param customAttributes The custom attributes that provide more contextual information when tracking gaming interactions.
         */
        public static void gameEnd(String levelsPlayed, String levelsWon, Map<Object, Object> customAttributes) {
            // levelsPlayed and levelsWon are strings, so "5" and "3" are sent unchanged. Nothing
            // here compares them.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~egge");
            requiredAttributes.put("levelsPlayed", levelsPlayed);
            requiredAttributes.put("levelsWon", levelsWon);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }

    
    /**
     * This class is for HealthAndFitness events that are generically of the Pyze HealthAndFitness nature.
     */
    public static class PyzeHealthAndFitness {
        /**
         * Post to Pyze a health and fitness workout started interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking health and fitness interactions.
         */
        public static void postStarted(Map<Object, Object> customAttributes) {
            // Workout events carry no required field beyond the name.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ehws");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a health and fitness workout ended interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking health and fitness interactions.
         */
        public static void postEnded(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ehwe");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a health and fitness achievement received interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking health and fitness interactions.
         */
        public static void postAchievementReceived(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ehar");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a health and fitness step goal completed interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking health and fitness interactions.
         */
        public static void postStepGoalCompleted(Map<Object, Object> customAttributes) {
            // The step count and goal can travel only as custom attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ehsgc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a health and fitness goal completed interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking health and fitness interactions.
         */
        public static void postGoalCompleted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ehgc");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a health and fitness friend challenge interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking health and fitness interactions.
         */
        public static void postChallengedFriend(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ehcf");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a health and fitness challenge accepted interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking health and fitness interactions.
         */
        public static void postChallengeAccepted(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ehca");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for Media interaction events that are generically of the Pyze Media nature.
     */
    public static class PyzeMedia {
        /**
         * Post to Pyze a played media interaction event.
         * @param contentName The playing content's name.
         * @param type The type of the playing content.
         * @param categoryName The category of the playing content.
         * @param percent The percentage of playtime.
         * @param contentId The playing content's ID.
         * @param customAttributes The custom attributes that provide more contextual information when tracking an played media event.
         */
        public static void postPlayedMedia(String contentName, String type, String categoryName, String percent, String contentId, Map<Object, Object> customAttributes) {
            // percent is a string sent unchanged, for example "75". Together with type, it is what
            // sets this payload apart from PyzeContent.postContentView, which writes the same
            // other keys.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntv");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);
            requiredAttributes.put("type", type);
            requiredAttributes.put("percent", percent);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param searchString The search string used on content search.
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentSearch(String searchString, Map<Object, Object> customAttributes) {
            // Builds the same payload as PyzeContent.postContentSearch.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecnts");
            requiredAttributes.put("searchString", searchString);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param contentName The name that identifies the content that someone viewed.
         * @param categoryName The category of content that someone viewed.
         * @param contentId The unique identifier of content that someone viewed.
         * @param rating The rating a user gave of the content based on a 5 point scale shown to the user (i.e. 1 through 5).
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentRateOn5PointScale(String contentName, String categoryName, String contentId, int rating, Map<Object, Object> customAttributes) {
            // Builds the same payload as PyzeContent.postContentRateOn5PointScale; the int rating
            // becomes decimal text.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntrt5");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);
            requiredAttributes.put("rating", String.valueOf(rating));

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param contentName The name that identifies the content that someone viewed.
         * @param categoryName The category of content that someone viewed.
         * @param contentId The unique identifier of content that someone viewed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentThumbsUp(String contentName, String categoryName, String contentId, Map<Object, Object> customAttributes) {
            // Builds the same payload as PyzeContent.postContentThumbsUp.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntu");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a content interaction event.
         * @param contentName The name that identifies the content that someone viewed.
         * @param categoryName The category of content that someone viewed.
         * @param contentId The unique identifier of content that someone viewed.
         * @param customAttributes The custom attributes that provide more contextual information when tracking content interaction events.
         */
        public static void postContentThumbsDown(String contentName, String categoryName, String contentId, Map<Object, Object> customAttributes) {
            // Builds the same payload as PyzeContent.postContentThumbsDown.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecntd");
            requiredAttributes.put("contentCategory", categoryName);
            requiredAttributes.put("contentId", contentId);
            requiredAttributes.put("contentName", contentName);

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for bitcoin events that are generically of the Pyze Bitcoin nature.
     */
    public static class PyzeBitcoin {
        /**
         * Post to Pyze a bitcoin interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking a bitcoin event.
         */
        public static void postSentBitCoins(Map<Object, Object> customAttributes) {
            // Bitcoin events carry no required field beyond the name; amounts travel as custom
            // attributes.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebis");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a bitcoin interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking a bitcoin event.
         */
        public static void postRequestedBitCoins(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebireq");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a bitcoin interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking a bitcoin event.
         */
        public static void postReceivedBitCoins(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebirec");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a bitcoin interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking a bitcoin event.
         */
        public static void postViewedTransactions(Map<Object, Object> customAttributes) {
            // Only the event name is required; customAttributes may be null.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebivt");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a bitcoin interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking a bitcoin event.
         */
        public static void postImportedPrivateKey(Map<Object, Object> customAttributes) {
            // Only the event name is written; this method adds no key material of its own.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebipk");

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a bitcoin interaction event.
         * @param customAttributes The custom attributes that provide more contextual information when tracking a bitcoin event.
         */
        public static void postScannedPrivateKey(Map<Object, Object> customAttributes) {
            // Only the event name is written; this method adds no key material of its own.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ebispk");

            saveKeyValue(requiredAttributes, customAttributes);
        }
    }


    /**
     * This class is for commerce revenue events that are generically of the Pyze Commerce Revenue nature.
     */
    public static class PyzeCommerceRevenue {
        /**
         * Post to Pyze a commerce revenue event.
         * @param revenue The revenue being generated.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce revenue events.
         */
        public static void postRevenue(int revenue, Map<Object, Object> customAttributes) {
            // The int revenue becomes decimal text, so 1999 becomes "1999". This overload writes
            // no "paymentInstrument" key.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecor");
            requiredAttributes.put("revenue", String.valueOf(revenue));

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce revenue event.
         * @param revenue The revenue being generated.
         * @param paymentInstrument The payment instrument used to pay for the revenue.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce revenue events.
         */
        public static void postRevenue(int revenue, String paymentInstrument, Map<Object, Object> customAttributes) {
            // A null paymentInstrument is sent as "", while revenue is always present as decimal
            // text.
            WeakHashMap<String, String> requiredAttributes = new WeakHashMap<String, String>();

            requiredAttributes.put("pyzeEventName", "~ecor");
            requiredAttributes.put("revenue", String.valueOf(revenue));
            requiredAttributes.put("paymentInstrument", paymentInstrument);

            saveKeyValue(requiredAttributes, customAttributes);
        }

        /**
         * Post to Pyze a commerce revenue event using apple pay.
         * @param revenue The revenue being generated.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce revenue events.
         */
        public static void postRevenueUsingApplePay(int revenue, Map<Object, Object> customAttributes) {
            // A fixed instrument label is the only difference from postRevenue(int, String, Map).
            postRevenue(revenue, "ApplePay", customAttributes);
        }

        /**
         * Post to Pyze a commerce revenue event using samsung pay.
         * @param revenue The revenue being generated.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce revenue events.
         */
        public static void postRevenueUsingSamsungPay(int revenue, Map<Object, Object> customAttributes) {
            // A fixed instrument label is the only difference from postRevenue(int, String, Map).
            postRevenue(revenue, "SamsungPay", customAttributes);
        }

        /**
         * Post to Pyze a commerce revenue event using google pay.
         * @param revenue The revenue being generated.
         * @param customAttributes The custom attributes that provide more contextual information when tracking commerce revenue events.
         */
        public static void postRevenueUsingGooglePay(int revenue, Map<Object, Object> customAttributes) {
            // A fixed instrument label is the only difference from postRevenue(int, String, Map).
            postRevenue(revenue, "GooglePay", customAttributes);
        }
    }
}
