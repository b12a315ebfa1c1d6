package com.valravik.android.inapp.dto;

import java.io.Serializable;

/**
 * Button object for in app messages.
 */

public class Button implements Serializable {

    /**
     * Must stay Serializable, because TemplateData serializes its button list.
     */
    public String title;

    public String backgroundColor;

    public String titleColor;

    public String action;
}
