package com.valravik.android.push.dto;

/**
 * An action button of a push message.
 */
public class PyzePushButton {
    public String buttonName;
    public String actionType;
    public String actionInfo;
}
