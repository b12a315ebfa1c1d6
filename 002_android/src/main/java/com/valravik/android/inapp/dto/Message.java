/*
 * Serializable message holding a title, a body, a template id, template data for rendering, and
 * metadata.
 */
package com.valravik.android.inapp.dto;

import java.io.Serializable;

/**
 * Dto object for message.
 */

public class Message implements Serializable {

    public String title;

    public String body;

    public TemplateData templateData;

    public String templateId;

    public Metadata metadata;

}
