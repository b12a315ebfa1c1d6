/*
 * Sends one JSON object to the server's classes endpoint over HTTP or, when the device has no
 * network, stores it locally as a SAVE record instead. The constructor fixes the class name,
 * payload, context and a from-disk flag, and save() picks the path from the live connectivity
 * check. Online, the payload is stamped with its send time, posted, and the body is read back as
 * one string. The status codes that checkResponseForError flags become a PyzeException.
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

public class PyzeNetworkManager {
	private JSONObject jsonObject;
	private Context context;
	private String className;
	/**
	 * True when the payload was itself loaded from stored data, so an offline save must not write
	 * it to storage a second time.
	 */
	private boolean mIsDataFromLocalDisk =false;

	public PyzeNetworkManager(String className, JSONObject jsonObject,
			Context context,boolean mIsDataFromLocalDisk) {
		this.className = className;
		this.jsonObject = jsonObject;
		this.context = context;
		this.mIsDataFromLocalDisk=mIsDataFromLocalDisk;
	}

	/**
	 * Returns the server response, PyzeRestAPIResponse(true) after an offline write, and null when
	 * offline with disk data or on a JSONException; URL and I/O failures become connection-failed
	 * exceptions.
	 */
	public PyzeRestAPIResponse save() throws PyzeException {

		PyzeRestAPIResponse response = null;
		HttpURLConnection urlConnection = null;
		URL url = null;
		int responseCode = 0;
		try {
			if(PyzeMetrics.haveNetworkConnection(context)) {
				url = new URL(PyzeRestAPI.getPyzeRestApiUrlClasses());
				urlConnection = (HttpURLConnection) url.openConnection();
				// set request properties.
				urlConnection.addRequestProperty("t", className);
				urlConnection.addRequestProperty("Content-Type",
						"application/json");
				urlConnection.addRequestProperty("v",
						PyzeMetrics.getPyzeVersionHeader());


				// Add the time the request is sent to the server.
				jsonObject.put("ase", System.currentTimeMillis());

				// Send the request.
				urlConnection.setDoOutput(true);
				// Closing the writer also closes the connection's output stream, which finishes
				// the request body before getResponseCode is read.
				PrintWriter out = new PrintWriter(
						urlConnection.getOutputStream());
				out.print(jsonObject.toString());
				out.flush();
				out.close();
				responseCode = urlConnection.getResponseCode();
				// Only 404, 401, 500 and 0 are treated as errors; any other code goes on to read
				// the body.
				if (checkResponseForError(responseCode) == false) {
					response = new PyzeRestAPIResponse(responseCode,
							convertInputStreamToString(urlConnection
									.getInputStream()));
				} else {

					throw new PyzeException(
							100,
							"Connection to PyzeRestAPI servers failed.");
				}
			}else {
				// The offline path never opens a connection, so urlConnection stays null here.
				if(mIsDataFromLocalDisk==false) {
					PyzeStorageEntity pse = new PyzeStorageEntity();
					pse.setClassName(className);
					// toString(2) pretty-prints with two-space indents and can throw
					// JSONException, which makes save return null.
					pse.setJsonData(jsonObject.toString(2));
					pse.setTimestamp(System.currentTimeMillis());
					pse.setType(PyzePost.OperationType.SAVE.getType());
					PyzeStorageEntity.save(context, pse);
					Log.d("PyzeServiceClient: File written to disk.");
					response = new PyzeRestAPIResponse(true);
	
				}
				else
					Log.d("PyzeServiceClient: Duplicate File write operation avoided.");

			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		catch (MalformedURLException e) {
			e.printStackTrace();
			throw PyzeRestAPIResponse.getConnectionFailedException(e);
		} 
		
		
		catch (IOException e) {
			e.printStackTrace();
			throw PyzeRestAPIResponse.getConnectionFailedException(e);
		} finally {
			// Only an opened connection is disconnected, and this also runs when an exception is
			// thrown.
			if(urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return response;
	}

	/**
	 * Joins lines without separators, so a body "a\nb" becomes "ab", then closes the stream.
	 */
	private String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line;
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		if (null != inputStream)
			inputStream.close();

		return result;
	}

	/**
	 * Returns true when the code means failure.
	 */
	private boolean checkResponseForError(int code) {
		if (code == HttpURLConnection.HTTP_NOT_FOUND)
			return true;

		if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
			return true;

		if (code == HttpURLConnection.HTTP_INTERNAL_ERROR)
			return true;

		if (code == 0)
			return true;

		return false;
	}
}
