/*
 * Holds the collector server's base address and the collector path built on it.
 */
package com.valravik.android.service;

public class PyzeRestAPI {

    private static final String PyzeRestAPI_API_URL = "https://sandbox.collector.example/api";

    private static String PyzeRestAPI_API_URL_CLASSES = "/50/collector/";

    public static String getPyzeRestAPIAPIUrl() {
        return PyzeRestAPI_API_URL;
    }

    public static String getPyzeRestApiUrlClasses() {
        // Simple concatenation, so the result ends with "/50/collector/".
        return getPyzeRestAPIAPIUrl() + PyzeRestAPI_API_URL_CLASSES;
    }
}
