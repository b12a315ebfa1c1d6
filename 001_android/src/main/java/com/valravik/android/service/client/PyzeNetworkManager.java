/*
 * Sends one JSON payload to the collector as an HTTP POST, with the class name and SDK version as
 * headers. If there is no network or the server returns an error status, the payload is stored on
 * disk through PyzeStorageEntity. The mIsDataFromLocalDisk flag decides whether that storing
 * happens: a payload replayed from disk is never written again. The caller gets the status and
 * body on success, a response built with true after a disk write, null when a replayed send fails
 * or JSON handling fails, or a connection exception for URL or I/O errors.
 */
package com.valravik.android.service.client;

import android.content.Context;

import com.valravik.android.PyzeMetrics;
import com.valravik.android.db.PyzeStorageEntity;
import com.valravik.android.service.PyzeException;
import com.valravik.android.service.PyzeRestAPI;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.utils.Log;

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

/**
 * The network manager which handles the network connection and information retrieval.
 * In addition, it also stores data on the disk in case network connection is not available.
 */
public class PyzeNetworkManager
{
    private String className;
    private JSONObject jsonObject;
    private Context context;
    private boolean mIsDataFromLocalDisk;

    /**
     * Pass true for isDataFromLocalDisk when resending a stored record, so that a failed resend
     * does not store the same record a second time.
     */
    public PyzeNetworkManager(
            String className, JSONObject jsonObject,
            Context context, boolean isDataFromLocalDisk
    )
    {
        this.className = className;
        this.jsonObject = jsonObject;
        this.context = context;
        this.mIsDataFromLocalDisk = isDataFromLocalDisk;
    }

    public PyzeRestAPIResponse save() throws PyzeException
    {
        HttpURLConnection connection = null;
        try {
            if( PyzeMetrics.haveNetworkConnection(context))
            {
                // The URL is the collector base URL followed by "/", built by PyzeRestAPI.
                connection = (HttpURLConnection)(new URL(PyzeRestAPI.getPyzeRestApiUrlClasses()).openConnection());
                connection.addRequestProperty("t",this.className);
                connection.addRequestProperty("Content-Type","application/json");
                connection.addRequestProperty("v", PyzeMetrics.getPyzeVersionHeader());

                // This adds the send time as "ase" to the caller's own JSONObject, so a copy
                // stored on failure also carries that field.
                this.jsonObject.put("ase", Long.toString(System.currentTimeMillis()));
                // With output enabled and no method set, HttpURLConnection switches the request to
                // POST when getOutputStream is called.
                connection.setDoOutput(true);
                PrintWriter out = new PrintWriter(connection.getOutputStream());
                out.print(this.jsonObject.toString());
                out.flush();
                out.close();

                int responseCode = connection.getResponseCode();
                // Only the codes listed in checkResponseForError count as errors. Any other code,
                // such as 400, takes this branch, and getInputStream throws IOException for codes
                // of 400 or above, which is rethrown below.
                if (!checkResponseForError(responseCode)) {
                    String results = convertInputStreamToString(connection.getInputStream());
                    return new PyzeRestAPIResponse(responseCode, results);
                }
                else
                {
                    if(!mIsDataFromLocalDisk)
                    {
                        // Write the data to disk, because backend connection failed.
                        PyzeStorageEntity pyzeStorageEntity = new PyzeStorageEntity();
                        pyzeStorageEntity.setClassName(this.className);
                        // The JSON is stored indented by two spaces. Like the send path, it can
                        // throw JSONException.
                        pyzeStorageEntity.setJsonData(this.jsonObject.toString(2));
                        pyzeStorageEntity.setTimestamp(System.currentTimeMillis());
                        pyzeStorageEntity.setType(PyzePost.OperationType.SAVE.getType());
                        PyzeStorageEntity.save(this.context, pyzeStorageEntity);
                        Log.d("PyzeServiceClient: File written to disk.");

                        Log.d("Connection to PyzeRestAPI servers failed, with status code: "+responseCode);
                        // The true flag tells the caller the data was queued on disk instead of
                        // delivered.
                        return new PyzeRestAPIResponse(true);
                    }
                    else
                    {
                        // A replayed record is not stored again; the caller keeps its existing
                        // stored copy.
                        return null;
                    }
                }
            }
            else
            {
                if(!mIsDataFromLocalDisk)
                {
                    // Write the data to disk, because there is no internet connection.
                    PyzeStorageEntity pyzeStorageEntity = new PyzeStorageEntity();
                    pyzeStorageEntity.setClassName(this.className);
                    pyzeStorageEntity.setJsonData(this.jsonObject.toString(2));
                    pyzeStorageEntity.setTimestamp(System.currentTimeMillis());
                    pyzeStorageEntity.setType(PyzePost.OperationType.SAVE.getType());
                    PyzeStorageEntity.save(this.context, pyzeStorageEntity);
                    Log.d("PyzeServiceClient: File written to disk.");

                    return new PyzeRestAPIResponse(true);
                }
                else
                {
                    Log.d("PyzeServiceClient: Duplicate File write operation avoided.");
                    return null;
                }
            }

        } catch (JSONException e) {
            // The exception is swallowed here, so control falls through to the final return null.
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw PyzeRestAPIResponse.getConnectionFailedException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw PyzeRestAPIResponse.getConnectionFailedException(e);
        } finally {
            // Runs on every return and exception path, so each call releases its connection.
            if(connection != null) connection.disconnect();
        }

        return null;
    }

    /**
     * Line breaks are dropped: a body of "a\nb" becomes "ab". Only the underlying stream is
     * closed, not the reader.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line;
        while((line = bufferedReader.readLine()) != null) result += line;

        if(null != inputStream) inputStream.close();

        return result;
    }

    /**
     * Helper API to check the appropriate http status codes, of the responses.
     * @param responseCode the response code which is parsed.
     * @return the response represents error or not.
     */
    private boolean checkResponseForError(int responseCode)
    {
        // Besides 404, 401 and 500, the codes 0 and -1 count as errors; getResponseCode returns -1
        // when the reply is not valid HTTP.
        if(responseCode == HttpURLConnection.HTTP_NOT_FOUND) return true;
        if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) return true;
        if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) return true;
        if(responseCode == 0) return true;
        if(responseCode == -1) return true;
        return false;
    }
}
