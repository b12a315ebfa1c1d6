/*
 * Talks to the in-app message backend over HTTP in three separate ways: getAllUnreadMessages posts
 * the app key and instance ids and parses the reply into Message objects with template data,
 * buttons and metadata; sendReadStatusToServer reports a message status as an "In-App Displayed"
 * event through PyzePost; executeWebHook posts app and device details to a given URL. The methods
 * share no state, and each request opens and uses its own connection. The two HttpURLConnection
 * methods block on network I/O, and the manager in this package calls them, and
 * sendReadStatusToServer, from AsyncTask background work.
 */
package com.valravik.android.inapp;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.events.dto.CommonModel;
import com.valravik.android.inapp.dto.Button;
import com.valravik.android.inapp.dto.Message;
import com.valravik.android.inapp.dto.Metadata;
import com.valravik.android.inapp.dto.TemplateData;
import com.valravik.android.service.PyzeRestAPI;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so the instance created for getAllUnreadMessages carries no state between
 * calls.
 */
public class PyzeInAppNetworkManager {

    /**
     * This will query the server for all unread In-Apps.
     * Each message is parsed with its template data and metadata.
     *
     * @param appKey         Pyze app key.
     * @param appInstanceId  App instance id.
     * @param appInstanceId2 Second app instance id.
     * @return        Returns array of downloaded messages, or null.
     */
    Message[] getAllUnreadMessages(Context context, String appKey,
                                   String appInstanceId, String appInstanceId2) {
        // Stays null unless the reply is 200, its result is "OK", its payloadlist is non-empty and
        // every message parses. No context, no network, another status, an empty body, I/O errors
        // and JSON errors all return null as well, so callers cannot tell "no messages" from a
        // failure.
        Message[] messages = null;
        try {
            if (context != null) {
                // Without a network connection no request is made and null is returned at once.
                if (PyzeMetrics.haveNetworkConnection(context)) {
                    URL url = new URL(PyzeRestAPI.getAllUnreadMessagesApi());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.addRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Charset", "UTF-8");

                    JSONObject jsonObject = new JSONObject();
                    // The request body carries the two instance ids and the app key under the
                    // short keys "paid", "paid2" and "pak".
                    jsonObject.put("paid", appInstanceId);
                    jsonObject.put("paid2", appInstanceId2);
                    jsonObject.put("pak", appKey);

                    connection.setDoOutput(true);
                    // The body must be written and the writer closed before getResponseCode, which
                    // completes the request and reads the status line.
                    PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                    printWriter.print(jsonObject.toString());
                    printWriter.flush();
                    printWriter.close();
                    int statusCode = connection.getResponseCode();
                    // Only an exact 200 is parsed; any other code, including other 2xx codes, is
                    // logged and yields null.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        JSONObject response = PyzeMetrics.getJsonFromInputStream(connection.getInputStream());
                        if (null != response) {
                            try {
                                // Both keys are required. If either is missing, or a message below
                                // lacks one of its keys, the JSONException is logged and null is
                                // returned.
                                JSONArray messagesArray = response.getJSONArray("payloadlist");
                                String resultValue = response.getString("result");

                                // A result other than "OK", or an empty payloadlist, leaves
                                // messages null rather than an empty array.
                                if (TextUtils.equals(resultValue, "OK")) {
                                    // We have unread messages
                                    if (messagesArray.length() > 0) {
                                        // The array is sized from the payload length and filled
                                        // index by index; if parsing fails midway the catch below
                                        // drops the partly filled array.
                                        messages = new Message[messagesArray.length()];
                                        /* Parse each of the messages */
                                        for (int i = 0; i < messagesArray.length(); ++i) {
                                            Message message = new Message();

                                            JSONObject messageObject = messagesArray.getJSONObject(i);
                                            // Parse core message data
                                            message.title = messageObject.getString("title");
                                            message.body = messageObject.getString("msg");
                                            message.templateId = messageObject.getString("templateId");
                                            // Parse template data if present
                                            String templateDataString = messageObject.getString("templateData");
                                            if (!TextUtils.isEmpty(templateDataString)) {
                                                JSONObject templateObject = new JSONObject(templateDataString);
                                                TemplateData td = new TemplateData();
                                                // All three colour keys are required; a missing one
                                                // fails the whole response, not just this template.
                                                td.titleColor = templateObject.getString("titleColor");
                                                td.msgColor = templateObject.getString("msgColor");
                                                td.canvasBackgroundColor = templateObject.getString("canvas_bgColor");
                                                Log.d(td.titleColor + " " + td.msgColor);
                                                // The image URL is optional.
                                                if (templateObject.has("imageSourceURL")) {
                                                    td.imageUrl = templateObject.getString("imageSourceURL");
                                                    Log.d("Image URL found: " + td.imageUrl);
                                                }
                                                // Parse the buttons details.
                                                if (templateObject.has("buttons")) {
                                                    // The list is created whenever the key exists, so an
                                                    // empty "buttons" array gives an empty list, while a
                                                    // missing key leaves buttons unset.
                                                    td.buttons = new ArrayList<>();
                                                    JSONArray buttonsDetails = templateObject.getJSONArray("buttons");
                                                    if (buttonsDetails.length() > 0) {
                                                        for (int j = 0; j < buttonsDetails.length(); j++) {
                                                            //Each button has up to 4 params: title, action, background color and title color.
                                                            JSONArray buttonParams = buttonsDetails.getJSONArray(j);
                                                            // An empty button array is skipped and adds no
                                                            // Button.
                                                            if (buttonParams.length() > 0) {
                                                                Button b = new Button();
                                                                for (int k = 0; k < buttonParams.length(); k++) {
                                                                    if (k == 0) {
                                                                        b.title = buttonParams.getString(k);
                                                                    } else if (k == 1) {
                                                                        b.action = buttonParams.getString(k);
                                                                    } else if (k == 2) {
                                                                        b.backgroundColor = buttonParams.getString(k);
                                                                    } else if (k == 3) {
                                                                        b.titleColor = buttonParams.getString(k);
                                                                    }
                                                                }
                                                                td.buttons.add(b);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Add the template data to the model
                                                message.templateData = td;
                                            }
                                            // The server sends the metadata along with the message.
                                            Metadata metadata = new Metadata();
                                            // Every fetched message starts unread. When the
                                            // manager merges fetched messages into its cache, a
                                            // mid that is already stored keeps its stored read
                                            // state.
                                            metadata.isRead = false;
                                            // The metadata title is read from the same "title" key
                                            // as the message title.
                                            metadata.title = messageObject.getString("title");
                                            metadata.mid = messageObject.getString("mid");
                                            // "mid" and "cid" are required; the manager matches
                                            // messages by mid and reports status with both.
                                            metadata.cid = messageObject.getString("cid");

                                            // Update to our list.
                                            message.metadata = metadata;
                                            messages[i] = message;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                Log.d("###", "Json parsing error!");
                                // Resetting to null makes sure no partially parsed array is
                                // returned.
                                messages = null;
                            }
                        } else {
                            Log.d("###", "Server responded with empty response!");
                        }
                    } else {
                        Log.d("###", "Looks Like server responded with status code! " + statusCode);
                    }
                    connection.disconnect();
                }
            }
        } catch (IOException | JSONException e) {
            // Reached for URL, connection and stream failures, and for JSONException from building
            // the request body, which the inner catch does not cover; messages keeps whatever
            // value it had, normally null.
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Reports an In-App status for a message to the server.
     *
     * @param mid mid of message to notify about.
     * @param cid cid of message to notify about.
     * @param action Action to report, e.g. "delivered".
     */
    public static void sendReadStatusToServer(final String mid, String cid, final String action) {
        try {
            // The context comes from PyzeManager rather than from a parameter; with no context or
            // an empty mid nothing is sent and the callback never runs.
            final Context context = PyzeManager.getContext();
            if (!TextUtils.isEmpty(mid) && context != null) {
                JSONObject attributes = new JSONObject();
                attributes.put("mid", PyzeMetrics.getJSONObject(mid));
                attributes.put("cid", cid);
                // The action is passed through unchanged; the manager in this package sends
                // "delivered" when a cached message is first marked read.
                attributes.put("action", action);

                // The base event JSON comes from the common model for type "event". Its event name
                // is fixed, so every action is sent as "In-App Displayed" and told apart only by
                // the "action" attribute.
                JSONObject eventJson = CommonModel.getInstanceForType(context, "event").toJson(context);
                eventJson.put("event", "In-App Displayed");
                eventJson.put("attributes", attributes);

                // The response listener runs later, once the post completes, so this method
                // returns before the outcome is known.
                PyzePost.save(context, "n", eventJson, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                        // A null response is treated the same as a failed one: it is logged and no
                        // timestamp is stored.
                        if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                        } else {
                            // On success the current epoch time in milliseconds is stored under
                            // "n-msSince1970" in the Pyze preferences.
                            PyzeManager.getPyzePreferences(context)
                                    .edit().putLong("n-msSince1970", System.currentTimeMillis()).apply();
                            // The success line is logged only when the response has a positive
                            // status code.
                            if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                Log.d("In App acknowledge success for action: "
                                        + action + " status code:" + pyzeRestAPIResponse.getStatusCode());
                            }
                        }
                    }
                }, false);
            }
        } catch (JSONException e) {
            // JSON errors while building the event are logged and swallowed, and no status is
            // sent.
            Log.e("Error while saving device traits", e);
        }
    }

    /**
     * This will run the webhook with the data mentioned in the request payload.
     * @param context Application Context.
     * @param callingUrl full url of webhook to call and send the data.
     */
    public static void executeWebHook(Context context, String callingUrl) {
        // The context parameter is only used for the network check. App and device details are
        // read from PyzeManager.getContext(). The response body is ignored and the connection is
        // released.
        try {
            // A null context or no network skips the request entirely, and no error is reported.
            if (context != null) {
                if (PyzeMetrics.haveNetworkConnection(context)) {
                    // The URL is used exactly as given; a malformed one throws
                    // MalformedURLException, an IOException, which the catch below logs.
                    URL url = new URL(callingUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Charset", "UTF-8");

                    JSONObject jsonObject = new JSONObject();
                    // The payload describes the device and app, not the message: OS SDK level and
                    // version name, app name, version name and code, package, device model, a
                    // timer reference, a device id and the local device time.
                    jsonObject.put("osVersion", PyzeMetrics.getOSVersionSDK());
                    jsonObject.put("osName", PyzeMetrics.getOSVersion());
                    jsonObject.put("appVersion", PyzeMetrics.getAppBuildVersionName(PyzeManager.getContext()));
                    jsonObject.put("appName", PyzeMetrics.getAppName(PyzeManager.getContext()));
                    jsonObject.put("bundleVersion", PyzeMetrics.getAppBuildVersionCode(PyzeManager.getContext()));
                    jsonObject.put("bundle", PyzeMetrics.getAppPackage(PyzeManager.getContext()));
                    jsonObject.put("model", PyzeMetrics.getJSONObject(Build.MODEL));
                    jsonObject.put("timestamp", PyzeMetrics.getTimerReference());
                    jsonObject.put("uniqueId", PyzeMetrics.getDeviceUuid(PyzeManager.getContext()));
                    jsonObject.put("deviceLocalTime", PyzeMetrics.getLocalDeviceTime());

                    connection.setDoOutput(true);
                    PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                    printWriter.print(jsonObject.toString());
                    printWriter.flush();
                    printWriter.close();
                    // getResponseCode is what actually sends the request; without it the webhook
                    // would not be called.
                    int statusCode = connection.getResponseCode();
                    // A status other than 200 is only logged; there is no retry, and the caller
                    // gets no result either way.
                    if (statusCode != HttpURLConnection.HTTP_OK) {
                        Log.d("Looks Like server responded with status code! " + statusCode);
                    }
                    connection.disconnect();
                }
            }
        } catch (IOException | JSONException e) {
            // Network and JSON failures are printed and swallowed, so callers cannot tell whether
            // the webhook ran.
            e.printStackTrace();
        }
    }
}
