package com.valravik.android.service;

import android.content.Context;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;

/**
 * This class does below functionality
 * - It maintains base end point for Collector API where all the Event and real-time data will be sent.
 * - Maintains Growth API which is going to cater in-app campaign and action monitoring ( user personalization) results
 */
public class PyzeRestAPI
{
    private final static String PyzeRestAPI_API_URL = "https://collector.analytics.example";
    private static String PyzeRestAPI_API_URL_CLASSES = "/";
    private final static String PYZE_IN_APP_END_POINT = "https://growth.analytics.example/api/inapp/";
    private final static String PYZE_DEVMODE_INAPP_ENDPOINT = "https://growth.analytics.example/api/devmode/inapp/";

    /*
     *In App Message APIs
     */
    private final static String IN_APP_MSG_COUNT = "count/";
    private final static String IN_APP_MSG_METADATA = "newUnFetched/";
    private final static String IN_APP_MSG_GET_MESSAGE = "getmessage/";
    private final static String IN_APP_MSG_GET_MESSAGE_ALL = "getInAppMessages";

    //User Personalization
    private static final String PYZE_PER_ENDPOINT = "https://growth.analytics.example/api/user-personalization/gettags";
    private static final String PYZE_DEVMODE_PER_ENDPOINT = "https://growth.analytics.example/api/devmode/user-personalization/gettags";
    private static final String GET_TAGS = "https://growth.analytics.example/api/user-personalization/gettags";


    public static String getPyzeRestAPIAPIUrl()
    {
        return PyzeRestAPI_API_URL;
    }

    public static String getPyzeRestApiUrlClasses()
    {
      return getPyzeRestAPIAPIUrl() + PyzeRestAPI_API_URL_CLASSES;
    }

    /**
     * The dev-mode flag is read from the PyzeManager context on every call, so the chosen base
     * follows the current setting rather than one cached value.
     */
    public static String getPyzeInAppEndPoint()
    {
        Context context = PyzeManager.getContext();
        if (PyzeMetrics.getDevModeMetaValue(context))
        {
            return PYZE_DEVMODE_INAPP_ENDPOINT;
        }
        else {
            return PYZE_IN_APP_END_POINT;
        }
    }

    /*
    * API for getting message unread message count.
     */
    public static String getUnreadMessageCountApi()
    {
        return getPyzeInAppEndPoint() + IN_APP_MSG_COUNT;
    }

    /*
    * API for getting unread messages metadata
     */
    public static String getUnreadMessageMetadataApi()
    {
        return getPyzeInAppEndPoint() + IN_APP_MSG_METADATA;
    }

    /*
    * Api for getting unread message.
    * Application/Game need to send post data with "messageId" to get this API response
     */
    public static String getUnreadMessageApi()
    {
        return getPyzeInAppEndPoint() + IN_APP_MSG_GET_MESSAGE;
    }

    /*
    * API which is going to be used for sending all the unread message.
     */
    public static String getAllUnreadMessagesApi()
    {
       // Unlike the other in-app paths, this suffix has no trailing slash.
       return PYZE_IN_APP_END_POINT + IN_APP_MSG_GET_MESSAGE_ALL;
    }

    /**
     * Dev mode selects the devmode gettags endpoint; otherwise GET_TAGS is returned.
     */
    public static String getTagsUrl() {
        String url ;
        Context context = PyzeManager.getContext();
        if (PyzeMetrics.getDevModeMetaValue(context)) {
            url = PYZE_DEVMODE_PER_ENDPOINT;
        } else{
            url = GET_TAGS;
        }
        return url;
    }
}
