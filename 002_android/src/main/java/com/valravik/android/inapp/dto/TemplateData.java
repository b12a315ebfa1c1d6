/*
 * Serializable content and styling for a template: buttons, canvas, message and title colors, an
 * image URL and an optional Base64 image.
 */
package com.valravik.android.inapp.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Dto object for template data.
 */

public class TemplateData implements Serializable {

    public List<Button> buttons;

    public String canvasBackgroundColor;

    public String msgColor;

    public String titleColor;

    public String imageUrl;

    public String optionalBase64Image;


}
