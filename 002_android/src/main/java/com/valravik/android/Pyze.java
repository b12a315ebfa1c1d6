/*
 * Static entry point that hands app calls to PyzeManager, PyzeMetrics and PushManager. It covers
 * initialization with an optional log level and app key, push setup and token registration, and
 * showing, counting and fetching in-app messages. It also covers showing and reporting push
 * messages and user opt-out or deletion. The in-app display and message-fetch methods catch
 * PyzeException and print its stack trace instead of throwing. The two push-message methods ignore
 * any message that lacks a message id or a campaign id.
 */
package com.valravik.android;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.valravik.android.constants.Constants;
import com.valravik.android.inapp.PyzeInAppMessagesManager;
import com.valravik.android.inapp.dto.CustomMessage;
import com.valravik.android.inapp.templates.ui.InAppNotificationTemplateDialogFragment;
import com.valravik.android.push.IPyzePushListener;
import com.valravik.android.push.PushManager;
import com.valravik.android.push.dto.PyzePushMessage;
import com.valravik.android.service.PyzeException;
import com.valravik.android.utils.Log;

public class Pyze {

    public static void initializeEvents(Application application) {
        PyzeManager.initializeEvents(application);
    }

    /**
     * Uses the fixed log level "PyzelogLevelMinimal" when the caller gives none.
     */
    public static void initialize(Application application) {
        PyzeManager.initialize(application, "PyzelogLevelMinimal");
    }

    public static void initialize(Application application, String logLevel) {
        PyzeManager.initialize(application, logLevel);
    }

    /**
     * PyzeManager takes the log level before the app key, so the two arguments swap places here.
     */
    public static void initialize(Application application, String appKey, String logLevel) {
        PyzeManager.initialize(application, logLevel, appKey);
    }

    /**
     * Call this method if you have implemented push notifications
     *
     * @param senderId senderId
     */
    public static void enablePush(String senderId) {
        PyzeManager.enablePush(senderId);
    }

    public static double getTimerReference() {
        return PyzeMetrics.getTimerReference();
    }

    public static String getPyzeAppInstanceId() {
        return PyzeManager.getPyzeAppInstanceId();
    }

    /**
     * Shows only unread messages and passes no CustomMessage, so no custom colours apply; a
     * PyzeException is printed, and the caller gets no failure signal.
     */
    public static void showInAppNotificationUI(Activity activity, InAppNotificationTemplateDialogFragment.OnButtonClickListener listener) {
        Log.i("pyze ############");
        try {
            PyzeManager.displayNotification(Constants.PyzeInAppMessageType.PyzeInAppTypeUnread, null, activity, listener);
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies all four colour strings onto a CustomMessage; the message type is set on that object
     * and is also passed on its own.
     */
    @Deprecated
    public static void showInAppNotificationUI(Activity activity, Constants.PyzeInAppMessageType inAppMessageType,
                                               String btnTextColor, String btnBackGroundColor, String bgColor, String navigationBarColor,
                                               InAppNotificationTemplateDialogFragment.OnButtonClickListener listener) {

        CustomMessage customMessage = new CustomMessage();
        customMessage.type = inAppMessageType;
        customMessage.buttonTextColor = btnTextColor;
        customMessage.buttonBackgroundColor = btnBackGroundColor;
        customMessage.backgroundColor = bgColor;
        customMessage.navigationBarColor = navigationBarColor;

        try {
            PyzeManager.displayNotification(inAppMessageType, customMessage, activity, listener);
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the navigation bar colour; the other colour fields keep whatever CustomMessage
     * starts with.
     */
    public static void showInAppNotificationUI(Activity activity, Constants.PyzeInAppMessageType inAppMessageType,
                                               String navigationBarColor,
                                               InAppNotificationTemplateDialogFragment.OnButtonClickListener listener) {

        Log.i("pyze $$$$$$$$$$$");
        CustomMessage customMessage = new CustomMessage();
        customMessage.type = inAppMessageType;
        customMessage.navigationBarColor = navigationBarColor;

        try {
            PyzeManager.displayNotification(inAppMessageType, customMessage, activity, listener);
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    public static void closeInAppMessageDialog(Activity activity) {
        PyzeManager.closeInAppMessageDialog(activity);
    }

    /**
     * The unread count comes back through the listener, not as a return value.
     */
    public static void countNewUnFetched(final PyzeInAppMessagesManager.GetMessageCountListener getMessageCountListener) {
        PyzeManager.getUnreadMsgCount(getMessageCountListener);
    }

    public static void getMessageHeadersForType(Constants.PyzeInAppMessageType inAppMessageType,
                                                final PyzeInAppMessagesManager.GetMetadataListener getMetadataListener) {
        PyzeManager.getMetadataForGivenType(inAppMessageType, getMetadataListener);
    }

    /**
     * Errors thrown while starting the fetch are printed and not rethrown.
     */
    public static void getMessageWithContentID(String mId, String cId, final PyzeInAppMessagesManager.GetMessageListener getMessageListener) {

        try {
            PyzeManager.getMessage(mId, cId, getMessageListener);
        } catch (PyzeException e) {
            e.printStackTrace();
        }
    }

    public static void registerForPushNotification(IPyzePushListener pushListener) {
        PushManager.registerForPushNotification(pushListener);
    }

    public static void showPushNotification(PyzePushMessage pyzePushMessage) {
        // TextUtils.isEmpty treats null as empty, so a message missing either id is dropped
        // without notice.
        if (TextUtils.isEmpty(pyzePushMessage.messageId) || TextUtils.isEmpty(pyzePushMessage.campaignId)) {
            return ;
        }

        // Uses the context held by PyzeManager, not one supplied by the caller.
        PushManager.processAndShowNotificationMessage(PyzeManager.getContext(), pyzePushMessage);
    }

    public static void notifyPushOpened(PyzePushMessage pyzePushMessage) {
        if (TextUtils.isEmpty(pyzePushMessage.messageId) || TextUtils.isEmpty(pyzePushMessage.campaignId)) {
            return ;
        }

        // Reports the push action as "clicked" for this message and campaign pair.
        PushManager.notifyPyzeForPushAction(pyzePushMessage.messageId, pyzePushMessage.campaignId, "clicked");
    }

    public static void setUserOptOut(boolean optOut) {
        PyzeManager.setUserOptOut(optOut);
    }

    public static void deleteUser(boolean delete) {
        PyzeManager.deleteUser(delete);
    }
    /**
     * Passes the token on unchanged to PyzeManager.sendFCMRegisteration.
     */
    public static void setPushToken(String token ){
        PyzeManager.sendFCMRegisteration(token);
    }

    /**
     * Plain public-field holder for the ids, title, deeplink, button and status of an in-app
     * message; it has no behaviour here.
     */
    public static class InAppStatus {
        public String mId;
        public String cId;
        public String title;
        public String deeplinkUrl;
        public int buttonId;
        public boolean status;
    }
}
