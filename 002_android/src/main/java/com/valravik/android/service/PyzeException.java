package com.valravik.android.service;

/**
 * Checked error of the SDK, with a numeric code (1001 missing INTERNET permission, 2000 no
 * context, 100 connection failed, ...).
 */
public class PyzeException extends Exception {

    public PyzeException(int code, String message) {
        super(code + ": " + message);
    }
}
