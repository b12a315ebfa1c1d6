package com.valravik.android.library.service;

/**
 * Holds various url details required for retrieving/saving data from the server
 * 
 */
public class PyzeRestAPI {
	
	private static final String PyzeRestAPI_API_URL = "https://sandbox.analytics.example/api";
    private static String PyzeRestAPI_API_URL_CLASSES = "/50/collector/";
    
    public static String getPyzeRestAPIAPIUrl() {
    	return PyzeRestAPI_API_URL;
    }
    
    /**
     * The path is joined directly, so the base must not end in a slash and the path keeps both of
     * its slashes.
     */
    public static String getPyzeRestApiUrlClasses() {
        return getPyzeRestAPIAPIUrl() + PyzeRestAPI_API_URL_CLASSES;
    }
}
