/*
 * Wraps the status code and body of a server call, or marks a request that was saved offline. An
 * offline-saved response counts as failed, as a connection failure and as an error code. A code of
 * 0 means no connection, and anything outside 200–299 is an error. getException turns these states
 * into PyzeException codes, reading the body's "code" and "error" fields for server errors.
 */
package com.valravik.android.service;

import org.apache.http.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulates the response received from the api.
 * 
 * 
 */
public class PyzeRestAPIResponse {
	static final String RESPONSE_CODE_JSON_KEY = "code";
    static final String RESPONSE_ERROR_JSON_KEY = "error";

	private int mResponseCode;
    private String mResponse;

    private boolean isSavedOffline = false;

    public PyzeRestAPIResponse(int responseCode, String response) {
        this.mResponseCode = responseCode;
        this.mResponse = response;
    }

    /**
     * The code stays 0 and the body null. getJsonObject returns an empty object for this case.
     */
    public PyzeRestAPIResponse(boolean isSavedOffline) {
        this.mResponseCode = 0;
        this.isSavedOffline = isSavedOffline;
    }

    public JSONObject getJsonObject() {
        try {
            if (isSavedOffline) {
                return new JSONObject();
            }
            return new JSONObject(mResponse);
        } catch (ParseException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isFailed() {
        if (isSavedOffline) {
            return true;
        }

        return hasConnectionFailed() || hasErrorCode();
    }

    public boolean hasConnectionFailed() {
        if (isSavedOffline) {
            return true;
        }
        return mResponseCode == 0;
    }

    public boolean hasErrorCode() {
        if (isSavedOffline) {
            return true;
        }
        // For example, 204 passes, while 304 and 0 count as errors.
        return mResponseCode < 200 || mResponseCode >= 300;
    }

    public int getStatusCode() {
    	return mResponseCode;
    }
    
    /**
     * The checks run in order: connection failure gives 100, a success response gives 119, and
     * otherwise the body is parsed. For example, {"code":141,"error":"x"} yields 141 with "x"; a
     * missing "code" gives 109.
     */
    public PyzeException getException() {
        if (hasConnectionFailed()) {
            return new PyzeException(100,
                    "Connection to PyzeRestAPI servers failed.");
        } else if (!hasErrorCode()) {
            return new PyzeException(119,
                    "getException called with successful response");
        }

        JSONObject json = getJsonObject();

        if (json == null) {
            return new PyzeException(107,
                    "Invalid response from PyzeRestAPI servers.");
        }

        int code;
        try {
            code = json.getInt(RESPONSE_CODE_JSON_KEY);
        } catch (JSONException e) {
            code = 109;
        }

        String desc;
        try {
            desc = json.getString(RESPONSE_ERROR_JSON_KEY);
        } catch (JSONException e) {
            desc = "Error undefinted by PyzeRestAPI server.";
        }

        return new PyzeException(code, desc);
    }

    public static PyzeException getConnectionFailedException(String msg) {
        return new PyzeException(100,
                "Connection failed with PyzeRestAPI servers.  Log: "
                        + msg);
    }

    /**
     * A null message becomes the text "null" in the concatenated string.
     */
    public static PyzeException getConnectionFailedException(Throwable e) {
        return getConnectionFailedException(e.getMessage());
    }

}
