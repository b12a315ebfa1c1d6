/*
 * Sends one JSON record for a named table to the REST endpoint, or keeps it in local storage when
 * the device has no network. save() checks connectivity first. Online, it stamps the record, posts
 * it and wraps the status and body in a response. Offline, it writes a storage entity unless the
 * record already came from disk. Status checking and body reading are handed to the two private
 * helpers, and any opened connection is released in the finally block.
 */
package com.valravik.android.library.service.client;

import android.content.Context;

import com.valravik.android.library.PyzeMetrics;
import com.valravik.android.library.db.PyzeStorageEntity;
import com.valravik.android.library.service.PyzeException;
import com.valravik.android.library.service.PyzeRestAPI;
import com.valravik.android.library.service.PyzeRestAPIResponse;
import com.valravik.android.library.utils.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class PyzeNetworkManager {

    private Context        context;
    private String         className;
    private JSONObject     jsonObject;
    /**
     * When true, the record was loaded from local storage, so an offline save writes no second
     * copy and save() returns null.
     */
    private boolean        mIsDataFromLocalDisk = false;

    public PyzeNetworkManager(String className, JSONObject json, Context context, boolean isDataFromDisk) {
        this.className = className;
        this.jsonObject = json;
        this.context = context;
        this.mIsDataFromLocalDisk = isDataFromDisk;
    }

    /**
     * Returns the server response when online and a success response after an offline write.
     * Returns null for an offline record that came from disk or when the JSON cannot be updated.
     * URL and I/O failures become a connection-failed PyzeException.
     */
    public PyzeRestAPIResponse save() throws PyzeException {

        HttpURLConnection urlConnection = null;
        URL url = null;

        try {

            if (PyzeMetrics.haveNetworkConnection(context)) {
                url = new URL(PyzeRestAPI.getPyzeRestApiUrlClasses());
                urlConnection = (HttpURLConnection) url.openConnection();
                // The target table is sent as a request header, not in the body.
                urlConnection.addRequestProperty("tableName", className);
                urlConnection.addRequestProperty("Content-Type", "application/json");

                // Add a timestamp indicating when the data was sent by the
                // agent.
                jsonObject.put("agentSentEpoch", System.currentTimeMillis());

                // Enabling output makes HttpURLConnection send a POST, and it must be set before
                // getOutputStream is called below. The agentSentEpoch field added above goes into
                // the caller's own JSONObject, so it stays there after the call.
                urlConnection.setDoOutput(true);

                PrintWriter wr = new PrintWriter(urlConnection.getOutputStream());
                wr.print(jsonObject.toString());
                wr.flush();
                wr.close();

                // Check if connection was successfully established
                int statusCode = urlConnection.getResponseCode();

                // Only 404, 401, 500 and 0 are rejected here. Other codes of 400 or above pass
                // this check, and getInputStream then throws an IOException that the catch below
                // turns into a connection-failed exception.
                if (!this.checkResponseForError(statusCode) ) {
                    PyzeRestAPIResponse pyzeResponse = new PyzeRestAPIResponse(statusCode, convertInputStreamToString(urlConnection.getInputStream()));
                    Log.d("status code:" + statusCode);
                    return pyzeResponse;
                } else {
                    throw new PyzeException(100, "Connection to PyzeRestAPI servers failed.");
                }
            } else if (!mIsDataFromLocalDisk) {
                PyzeStorageEntity storeEntity = new PyzeStorageEntity();
                storeEntity.setClassName(className);
                // toString(2) stores pretty-printed JSON with two-space indentation; its
                // JSONException is handled below by returning null.
                storeEntity.setJsonData(jsonObject.toString(2));
                storeEntity.setTimestamp(System.currentTimeMillis());
                // The entry is marked with the SAVE operation code, 2.
                storeEntity.setType(PyzePost.OperationType.SAVE.getType());
                PyzeStorageEntity.save(context, storeEntity);
                Log.d("PyzeServiceClient: File written to disk.");
                return new PyzeRestAPIResponse(true);
            }else {
                Log.d("PyzeServiceClient: Duplicate File write operation avoided.");
            }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return null;
        } catch (MalformedURLException urlException) {
            urlException.printStackTrace();
            throw PyzeRestAPIResponse.getConnectionFailedException(urlException);
        } catch (IOException ioException) {
            ioException.printStackTrace();
            throw PyzeRestAPIResponse.getConnectionFailedException(ioException);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }

    /**
     * Joins lines without separators, so a body of "a\nb" becomes "ab". The stream is closed after
     * reading, and an IOException during the read propagates to save().
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        // Close if inputStream is not null
        if (inputStream != null)
            inputStream.close();

        return result;
    }

    // Returns true when the status code marks the request as failed
    private boolean checkResponseForError(int statusCode) {

        // Example: 200 or 201 gives false and the body is read; 404 gives true and save() throws
        // PyzeException with code 100.
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            return true;
        }

        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return true;
        }

        if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            return true;
        }

        if (statusCode == 0) {
            return true;
        }

        return false;
    }
}
