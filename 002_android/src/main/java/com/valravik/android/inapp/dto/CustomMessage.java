/*
 * Serializable holder for a custom message sent by the server: its in-app message type, its
 * navigation bar color and three deprecated color fields.
 */
package com.valravik.android.inapp.dto;

import com.valravik.android.constants.Constants;

import java.io.Serializable;

/**
 * Dto object for custom message fetched from server.
 */

public class CustomMessage implements Serializable {

    public Constants.PyzeInAppMessageType type;

    public String navigationBarColor;

    @Deprecated
    public String buttonBackgroundColor;

    @Deprecated
    public String buttonTextColor;

    @Deprecated
    public String backgroundColor;

}
