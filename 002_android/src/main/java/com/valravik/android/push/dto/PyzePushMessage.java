package com.valravik.android.push.dto;

import java.util.List;

/**
 * A push message: ids, texts, image, the action on tap and the action buttons.
 */
public class PyzePushMessage {
    public String messageId;
    public String campaignId;
    public String title;
    public String message;
    public String imageUrl;
    public String actionType;
    public String actionInfo;
    public List<PyzePushButton> actionButtons;
}
