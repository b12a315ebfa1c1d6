package com.valravik.android.service;

/**
 * Checked error of the SDK, with a numeric code (1001 missing INTERNET permission, 2000 no
 * context, 100 connection failed, ...).
 */
public class PyzeException extends Exception {

    private final int code;

    public PyzeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
