/*
 * Makes blocking HTTP calls for in-app messages and parses their JSON replies, so it runs off the
 * main thread when called from PyzeInAppMessagesManager's tasks. Each method follows the same
 * steps: it needs a PyzeManager context and a network reported by PyzeMetrics, opens a PyzeRestAPI
 * URL, and writes a JSON body with paid, paid2 and the app key under "pak". It then requires
 * status 200 and reads one expected key from the response. Each method starts from a fallback
 * value (-1, an empty list or an empty Message) and returns it unchanged or partly filled on any
 * failure, so no method returns null.
 */
package com.valravik.android.inapp;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.inapp.dto.Message;
import com.valravik.android.inapp.dto.Metadata;
import com.valravik.android.service.PyzeRestAPI;
import com.valravik.android.utils.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PyzeInAppNetworkManager {

    /**
     * Returns -1 when there is no context or network, when the status is not 200, when the "count"
     * key is absent, or after an I/O or JSON exception.
     */
    public static int getUnreadMessageCount(String appKey, String paid, String paid2) {
        int count = -1;
        try {
            if (PyzeManager.getContext() != null && PyzeMetrics.haveNetworkConnection(PyzeManager.getContext())) {
                String strUrl = PyzeRestAPI.getUnreadMessageCountApi();
                URL url = new URL(strUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("PUT");
                urlConnection.addRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept-Charset", "UTF-8");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("paid", paid);
                jsonObject.put("paid2", paid2);
                jsonObject.put("pak", appKey);

                // Enabling output must come before getOutputStream; HttpURLConnection rejects a
                // request body otherwise.
                urlConnection.setDoOutput(true);

                PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                out.print(jsonObject.toString());
                out.flush();
                out.close();

                // Reading the status code completes the request. Any code other than 200,
                // including other 2xx codes, is treated as failure.
                int responseCode = urlConnection.getResponseCode();
                if (responseCode != 200) {
                    Log.d("getUnreadMessageCount API: Failed with response code: " + responseCode);
                    return count;
                }
                JSONObject jsonResponse = PyzeMetrics.getJsonFromInputStream(urlConnection.getInputStream());
                if (jsonResponse == null || !jsonResponse.has("count")) {
                    Log.d("getUnreadMessageCount API: Invalid key : count");
                    return count;
                }
                // getInt also accepts a numeric string, and it throws JSONException for a
                // non-numeric value, which leaves count at -1.
                count = jsonResponse.getInt("count");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Uses POST, unlike the two PUT calls. Each array element needs string keys cid, mid and
     * title.
     */
    public static List<Metadata> getUnreadMessageMetadata(String appKey, String paid, String paid2) {
        List<Metadata> metadataList = new ArrayList<Metadata>();
        try {
            if (PyzeManager.getContext() != null && PyzeMetrics.haveNetworkConnection(PyzeManager.getContext())) {
                String strUrl = PyzeRestAPI.getUnreadMessageMetadataApi();
                URL url = new URL(strUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("POST");
                urlConnection.addRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept-Charset", "UTF-8");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("paid", paid);
                jsonObject.put("paid2", paid2);
                jsonObject.put("pak", appKey);

                urlConnection.setDoOutput(true);

                PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                out.print(jsonObject.toString());
                out.flush();
                out.close();

                int responseCode = urlConnection.getResponseCode();
                if (responseCode != 200) {
                    Log.d("getUnreadMessageMetadata API: Failed with response code: " + responseCode);
                    return metadataList;
                }

                JSONObject jsonResponse = PyzeMetrics.getJsonFromInputStream(urlConnection.getInputStream());
                // The response must be a JSON object wrapping the array under "metadatalist";
                // otherwise the empty list is returned.
                if (jsonResponse == null || !jsonResponse.has("metadatalist")) {
                    Log.d("getUnreadMessageMetadata API: Invalid key : metadatalist");
                    return metadataList;
                }

                JSONArray metadataJsonList = jsonResponse.getJSONArray("metadatalist");
                // An empty array is logged and returns the same empty list as the failure paths,
                // so callers cannot tell the two apart.
                if (metadataJsonList == null || metadataJsonList.length() <= 0) {
                    Log.d("getUnreadMessageMetadata API: Jsonresponse array is null or empty.");
                    return metadataList;
                }

                // A missing key throws JSONException and ends the loop, but entries already added
                // are kept. With three elements where the second lacks "title", the caller gets a
                // one-entry list.
                for(int i=0; i < metadataJsonList.length(); i++) {
                    Metadata metadata = new Metadata();
                    JSONObject metadataJsonObj = metadataJsonList.getJSONObject(i);
                    metadata.cid = metadataJsonObj.getString("cid");
                    metadata.mid = metadataJsonObj.getString("mid");
                    metadata.title = metadataJsonObj.getString("title");
                    metadataList.add(metadata);
                    Log.d("getUnreadMessageMetadata API: Success : Metadata at index : " + i);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metadataList;
    }

    /**
     * Sends mid and cid besides the common fields. On success it copies payload.title into title
     * and payload.msg into body.
     */
    public static Message getMessageWithMid(String appKey, String paid, String paid2, String mid, String cid) {
        Message message = new Message();
        try {
            if (PyzeManager.getContext() != null && PyzeMetrics.haveNetworkConnection(PyzeManager.getContext())) {
                String strUrl = PyzeRestAPI.getUnreadMessageApi();
                URL url = new URL(strUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("PUT");
                urlConnection.addRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept-Charset", "UTF-8");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("paid", paid);
                jsonObject.put("paid2", paid2);
                jsonObject.put("pak", appKey);
                jsonObject.put("mid", mid);
                jsonObject.put("cid", cid);

                urlConnection.setDoOutput(true);

                PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                out.print(jsonObject.toString());
                out.flush();
                out.close();

                int responseCode = urlConnection.getResponseCode();
                if (responseCode != 200) {
                    Log.d("getMessageWithMid API: Failed with response code: " + responseCode);
                    return message;
                }
                JSONObject jsonResponse = PyzeMetrics.getJsonFromInputStream(urlConnection.getInputStream());
                if (jsonResponse == null || !jsonResponse.has("payload")) {
                    Log.d("getMessageWithMid API: Invalid key : payload");
                    return message;
                }

                JSONObject payloadJsonObj = jsonResponse.getJSONObject("payload");
                // If "title" is read but "msg" is missing, the returned Message has its title set
                // and its body still unset.
                message.title = payloadJsonObj.getString("title");
                message.body = payloadJsonObj.getString("msg");
                Log.d("getMessageWithMid API: success : message : body : " + message.body);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
}
