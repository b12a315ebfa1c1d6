package com.valravik.android.inapp;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valravik.android.PyzeMetrics;
import com.valravik.android.inapp.dto.Message;
import com.valravik.android.inapp.dto.MetadataList;
import com.valravik.android.inapp.dto.ReadMessageList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This manages download calls & caching for In-Apps network calls.
 * It also has various callbacks to the caller with the retrieved data.
 */
public class PyzeInAppMessagesManager {

    /**
     * Created lazily on first getInstance call; the null check and the assignment are not
     * synchronized.
     */
    private static PyzeInAppMessagesManager instance;

    private PyzeInAppMessagesManager() {
    }

    /**
     * The check and the assignment have no lock, so two threads making the first call together
     * could each create an instance. The cache fields are static, so any such instances would
     * share the same cache.
     */
    public static PyzeInAppMessagesManager getInstance() {
        if (instance == null) {
            instance = new PyzeInAppMessagesManager();
        }
        return instance;
    }

    /**
     * List of In-App Messages that are cached internally.
     */
    private static List<Message> sMessageList = new ArrayList<>();
    // Maximum number of items to keep in cache.
    private static final int sCachedMessageCount = 20;

    /**
     * This will send a request to get all unread In-Apps counts.
     * @param context Application Context.
     * @param appKey Pyze app key.
     * @param appInstanceId App instance id.
     * @param appInstanceId2 Second app instance id.
     * @param countListener Callback for count response notify.
     */
    public void getUnreadMessageCount(Context context, String appKey,
                                      String appInstanceId, String appInstanceId2,
                                      GetMessageCountListener countListener) {
        // The count comes from the whole disk cache after the fetched messages are merged into it.
        // It covers every cached message not yet marked read, not just the ones this request
        // returned, and is 0 when no cache can be read.
        new UnreadCountTask(context, appKey,
                appInstanceId, appInstanceId2,
                countListener).execute();
    }

    /**
     * This will send a request to get all unread In-Apps metadata.
     * @param context Application Context.
     * @param appKey Pyze app key.
     * @param appInstanceId App instance id.
     * @param appInstanceId2 Second app instance id.
     * @param metadataListener Callback for metadata response notify.
     */
    public void getUnreadMessageMetadata(Context context, String appKey,
                                         String appInstanceId, String appInstanceId2,
                                         GetMetadataListener metadataListener) {
        // Fetched messages are merged into the cache first. The listener then receives, on the
        // main thread, the unread metadata of the whole merged cache.
        new UnreadMessagesTask(context, appKey,
                appInstanceId, appInstanceId2,
                metadataListener).execute();
    }

    /**
     * This will send a request to get all In-Apps messages metadata.
     * @param context Application Context.
     * @param appKey Pyze app key.
     * @param appInstanceId App instance id.
     * @param appInstanceId2 Second app instance id.
     * @param metadataListener Callback for metadata response notify.
     */
    public void getAllMessageMetadata(Context context, String appKey,
                                      String appInstanceId, String appInstanceId2,
                                      GetMetadataListener metadataListener) {
        // This is the same merge as the unread requests, but the listener receives the metadata of
        // every cached message, read or not.
        new AllMessagesTask(context, appKey,
                appInstanceId, appInstanceId2,
                metadataListener).execute();
    }

    /**
     * This returns metadata of all read In-Apps.
     *
     * @param context          Application Context.
     * @param metadataListener Completion callback for metadata response.
     */
    public void getReadMessageMetadata(Context context,
                                       GetMetadataListener metadataListener) {
        // A null new-message list makes the cache task only load the stored file, and possibly
        // trim it, without merging anything. The listener always gets a list, which is empty when
        // no cache could be read.
        new MessageCacheTask(PyzeMetrics.getInAppStoragePath(context, "allmsgs"),
                new CacheCallback() {
                    @Override
                    public void onCacheLoaded(ReadMessageList messages) {
                        MetadataList readMessagesMetadata = new MetadataList();
                        if (null != messages) {
                            for (Message message : messages) {
                                if (message.metadata.isRead) {
                                    readMessagesMetadata.add(message.metadata);
                                }
                            }
                        }
                        metadataListener.onMetadataReceived(readMessagesMetadata);
                    }
                }).execute((ReadMessageList) null);
    }

    /**
     * Returns the cached In-App with the given mid and marks it as read if it was unread.
     *
     * @param context         Application Context.
     * @param mid             Message id.
     * @param listener        Callback to deliver the result to.
     */
    public void getMessageWithMid(Context context,
                                  final String mid,
                                  GetMessageListener listener) {
        // This searches only the in-memory list set by the most recent cache task. The list starts
        // empty, so before any task completes the listener receives null. Marking as read runs in
        // the background against the file on disk only. The message handed to the listener is not
        // changed and still has its isRead value from before.
        Message message = null;

        // Find in list; the cache may not have been loaded.
        if (sMessageList != null) {
            for (Message item : sMessageList) {
                // TextUtils.equals treats two nulls as equal. The first match wins because of the
                // break.
                if (TextUtils.equals(item.metadata.mid, mid)) {
                    message = item;
                    break;
                }
            }
        }

        //Message will be cached from unread metadata.
        if (message != null) {
            // Mark the Message as read only if it was unread.
            if (!message.metadata.isRead) {
                // Mark it as read locally
                new MarkReadTask(PyzeMetrics.getInAppStoragePath(context, "allmsgs"), mid).execute();
            }
        }

        //Return our cache.
        listener.onMessageDownloaded(message);
    }

    /**
     * This will run the webhook and pass the request info to the backend.
     * @param context Application Context.
     * @param webHookUrl url to run.
     */
    public void makeWebHookRequest(Context context, String webHookUrl) {
        // The request runs in the background and nothing is reported back. A non-200 status is
        // only logged.
        new WebHookTask(context, webHookUrl).execute();
    }

    /*
      This will run a webhook and pass the request details to the end point.
     */
    private class WebHookTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private String webHookUrl;

        WebHookTask(Context context, String webHookUrl) {
            this.context = context;
            this.webHookUrl = webHookUrl;
        }

        protected Void runWebHook(Void... params) {
            PyzeInAppNetworkManager.executeWebHook(context, webHookUrl);
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return runWebHook(params);
        }
    }


    /*
      Returns the unread count of In Apps post the message content is downloaded (delivered) to the device.
     */
    private class UnreadCountTask extends AsyncTask<Void, Void, Message[]> {

        private String appInstanceId;
        private String appInstanceId2;
        private String appKey;
        private Context context;
        private GetMessageCountListener countListener;

        UnreadCountTask(Context context, String appKey,
                        String appInstanceId, String appInstanceId2,
                        GetMessageCountListener countListener) {
            this.context = context;
            this.appInstanceId = appInstanceId;
            this.appInstanceId2 = appInstanceId2;
            this.appKey = appKey;
            this.countListener = countListener;
        }

        /**
         * Runs on the background thread. Returns null when there is no network, when the request
         * fails or when the server result is not OK.
         */
        protected Message[] fetchUnreadMessages(Void... params) {
            return new PyzeInAppNetworkManager()
                    .getAllUnreadMessages(context, appKey, appInstanceId, appInstanceId2);
        }

        /**
         * Runs on the main thread. A null result becomes an empty list, so the cache task still
         * runs and the count reflects what is already stored.
         */
        protected void onMessagesFetched(Message[] result) {
            super.onPostExecute(result);
            List<Message> unreadMessageList = new ArrayList<>();
            // Finalize the unread message list.
            if (result != null) {
                unreadMessageList = Arrays.asList(result);
            }

            new MessageCacheTask(PyzeMetrics.getInAppStoragePath(context, "allmsgs"),
                    new CacheCallback() {
                        @Override
                        public void onCacheLoaded(ReadMessageList messages) {
                            // Only messages whose isRead is false are counted, across the merged
                            // cache.
                            int count = 0;
                            if (messages != null) {
                                for (Message message : messages) {
                                    if (!message.metadata.isRead) {
                                        count ++;
                                    }
                                }
                            }
                            countListener.onUnreadMessageCountDownloaded(count);
                        }
                    }).execute(new ReadMessageList(unreadMessageList));
        }

        @Override
        protected Message[] doInBackground(Void... params) {
            return fetchUnreadMessages();
        }

        @Override
        protected void onPostExecute(Message[] result) {
            onMessagesFetched(result);
        }
    }

    /*
      Returns the unread metadata of In Apps post the message content is downloaded (delivered) to the device.
     */
    private class UnreadMessagesTask extends AsyncTask<Void, Void, Message[]> {

        private String appInstanceId;
        private String appInstanceId2;
        private String appKey;
        private Context context;
        private GetMetadataListener metadataListener;

        UnreadMessagesTask(Context context, String appKey, String appInstanceId, String appInstanceId2,
                           GetMetadataListener metadataListener) {
            this.context = context;
            this.appInstanceId = appInstanceId;
            this.appInstanceId2 = appInstanceId2;
            this.appKey = appKey;
            this.metadataListener = metadataListener;
        }

        protected Message[] fetchUnreadMessages(Void... params) {
            return new PyzeInAppNetworkManager()
                    .getAllUnreadMessages(context, appKey, appInstanceId, appInstanceId2);
        }

        /**
         * Runs on the main thread. A null result still triggers a cache load, so stored unread
         * messages are reported even when the fetch failed.
         */
        protected void onUnreadMessagesFetched(Message[] result) {
            super.onPostExecute(result);
            List<Message> unreadMessageList = new ArrayList<>();
            // Finalize the unread message list.
            if (result != null) {
                unreadMessageList = Arrays.asList(result);
            }

            new MessageCacheTask(PyzeMetrics.getInAppStoragePath(context, "allmsgs"),
                    new CacheCallback() {
                        @Override
                        public void onCacheLoaded(ReadMessageList messages) {
                            MetadataList unreadMetadatas = new MetadataList();
                            if (messages != null) {
                                for (Message message : messages) {
                                    if (!message.metadata.isRead) {
                                        unreadMetadatas.add(message.metadata);
                                    }
                                }
                            }
                            metadataListener.onMetadataReceived(unreadMetadatas);
                        }
                    }).execute(new ReadMessageList(unreadMessageList));
        }

        @Override
        protected Message[] doInBackground(Void... params) {
            return fetchUnreadMessages();
        }

        @Override
        protected void onPostExecute(Message[] result) {
            onUnreadMessagesFetched(result);
        }
    }

    /*
      Returns the metadata of all the In Apps post the message content is downloaded (delivered) to the device.
     */
    private class AllMessagesTask extends AsyncTask<Void, Void, Message[]> {

        private String appInstanceId;
        private String appInstanceId2;
        private String appKey;
        private Context context;
        private GetMetadataListener metadataListener;

        AllMessagesTask(Context context, String appKey, String appInstanceId, String appInstanceId2,
                        GetMetadataListener metadataListener) {
            this.context = context;
            this.appInstanceId = appInstanceId;
            this.appInstanceId2 = appInstanceId2;
            this.appKey = appKey;
            this.metadataListener = metadataListener;
        }

        /**
         * This uses the same unread endpoint as the other tasks. Read messages reach the listener
         * only because the cache already holds them.
         */
        protected Message[] fetchAllMessages(Void... params) {
            return new PyzeInAppNetworkManager()
                    .getAllUnreadMessages(context, appKey, appInstanceId, appInstanceId2);
        }

        /**
         * Runs on the main thread. A null result still triggers a cache load, so the listener gets
         * the stored list.
         */
        protected void onAllMessagesFetched(Message[] result) {
            super.onPostExecute(result);
            List<Message> unreadMessageList = new ArrayList<>();
            // Finalize the message list.
            if (result != null) {
                unreadMessageList = Arrays.asList(result);
            }

            new MessageCacheTask(PyzeMetrics.getInAppStoragePath(context, "allmsgs"),
                    new CacheCallback() {
                        @Override
                        public void onCacheLoaded(ReadMessageList messages) {
                            MetadataList allMetadatas = new MetadataList();
                            if (messages != null) {
                                for (Message message : messages) {
                                    allMetadatas.add(message.metadata);
                                }
                            }
                            metadataListener.onMetadataReceived(allMetadatas);
                        }
                    }).execute(new ReadMessageList(unreadMessageList));
        }

        @Override
        protected Message[] doInBackground(Void... params) {
            return fetchAllMessages();
        }

        @Override
        protected void onPostExecute(Message[] result) {
            onAllMessagesFetched(result);
        }
    }

    /*
      This marks an In-App as read and sends the read status to the backend.
     */
    private class MarkReadTask extends AsyncTask<Void, Void, Void> {

        private String filePath;
        private String messageId;

        MarkReadTask(String filePath, String messageId) {
            this.filePath = filePath;
            this.messageId = messageId;
        }

        /**
         * Loads the cache file, sets isRead on the first message with a matching mid, rewrites the
         * whole file and reports "delivered". If the file is missing or empty, or no mid matches,
         * nothing is written or sent.
         */
        protected Void markMessageRead(Void... params) {
            ReadMessageList cachedMessages = null;

            File cacheFile = new File(filePath);
            ObjectInputStream inputStream;

            try {
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    // Load the existing cache from disk first.
                    inputStream = new ObjectInputStream(new FileInputStream(cacheFile));
                    try {
                        cachedMessages = new ReadMessageList((ReadMessageList) inputStream.readObject());
                    } finally {
                        inputStream.close();
                    }
                }
                if (cachedMessages != null) {
                    // Sync the read flag in our local cache.
                    for (Message message : cachedMessages) {
                        if (TextUtils.equals(message.metadata.mid, messageId)) {
                            // Removing and re-adding moves the message to the end of the list.
                            // Trimming scans from the front, so this message is among the last
                            // read messages to be dropped. The break right after keeps the
                            // for-each iterator from advancing over the changed list, which would
                            // throw ConcurrentModificationException.
                            cachedMessages.remove(message);
                            cachedMessages.add(message);
                            // This is the same object that was just re-added, so the flag is part
                            // of what gets written.
                            message.metadata.isRead = true;

                            // Persist the cache, then tell the server the message was delivered.
                            ObjectOutputStream stream = new ObjectOutputStream(
                                    new FileOutputStream(cacheFile));
                            // The whole list is rewritten, replacing the previous file contents.
                            try {
                                stream.writeObject(cachedMessages);
                            } finally {
                                stream.close();
                            }

                            // The server is contacted only after the write succeeds. An
                            // IOException from the write skips the report.
                            PyzeInAppNetworkManager.sendReadStatusToServer(message.metadata.mid,
                                    message.metadata.cid, "delivered");
                            break;
                        }
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                // Something went wrong, in this case we would continue.
                e.printStackTrace();
            }
            // Errors are only printed. The caller is never told whether marking succeeded.
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return markMessageRead();
        }
    }

    /*
       Handles persistent storage of downloaded messages.

       If there is an existing cache, it is loaded on the background thread
       and the new messages are merged in front of it.
       This is then stored on disk, and delivered in onPostExecute.
    */
    private class MessageCacheTask extends AsyncTask<ReadMessageList, Void, ReadMessageList> {

        private String filePath;
        private CacheCallback callback;

        MessageCacheTask(String filePath, CacheCallback callback) {
            this.filePath = filePath;
            this.callback = callback;
        }

        /**
         * readMessages[0] holds newly fetched messages; null or empty means load only, and any
         * later arguments are ignored. The resulting list becomes sMessageList and is returned.
         * After an exception it is whatever had been loaded so far, possibly null.
         */
        protected ReadMessageList loadAndSaveCache(ReadMessageList... readMessages) {
            ReadMessageList cachedMessages = null;

            File cacheFile = new File(filePath);
            ObjectInputStream inputStream;
            ObjectOutputStream outputStream;

            try {
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    // Load the existing cache from disk first. A cache that can't be read counts
                    // as none, and what is merged below replaces it.
                    FileInputStream fileStream = new FileInputStream(cacheFile);
                    try {
                        inputStream = new ObjectInputStream(fileStream);
                        cachedMessages = new ReadMessageList((ReadMessageList) inputStream.readObject());
                    } catch (IOException | ClassNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        fileStream.close();
                    }
                }
                if (readMessages[0] != null && !readMessages[0].isEmpty()) {
                    // Save only if any new data is there.
                    if (cachedMessages == null) {
                        cachedMessages = new ReadMessageList(new ArrayList<Message>());
                    }
                    // New messages go in front of the stored ones. A message already stored (same
                    // mid) keeps its stored copy and read state.
                    Iterator<Message> fetched = readMessages[0].iterator();
                    while (fetched.hasNext()) {
                        String mid = fetched.next().metadata.mid;
                        for (Message cached : cachedMessages) {
                            if (TextUtils.equals(cached.metadata.mid, mid)) {
                                fetched.remove();
                                break;
                            }
                        }
                    }
                    cachedMessages.addAll(0, readMessages[0]);
                    // The merged list is written before trimming. If the trimming write fails, the
                    // untrimmed list stays on disk.
                    outputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
                    try {
                        outputStream.writeObject(cachedMessages);
                    } finally {
                        outputStream.close();
                    }
                }
                //Trim read messages until no more than 20 cached messages remain.
                if (cachedMessages != null && cachedMessages.size() > 0
                        && cachedMessages.size() > sCachedMessageCount) {
                    // Scanning starts at the front, where the latest merged messages sit, so the
                    // most recently added read messages are dropped first. Unread messages are
                    // never removed, so the cache can stay above the limit: 25 entries with 3 read
                    // leave 22.
                    Iterator<Message> iterator = cachedMessages.iterator();
                    while (iterator.hasNext()) {
                        Message currentMessage = iterator.next();
                        if (currentMessage.metadata.isRead) {
                            iterator.remove();
                            // Stops as soon as the limit is reached: with 23 entries of which 5
                            // are read, the first 3 read ones are removed and 20 remain.
                            if (cachedMessages.size() <= sCachedMessageCount) {
                                break;
                            }
                        }
                    }
                    // Update the disk copy of the cache
                    outputStream = new ObjectOutputStream(new FileOutputStream(new File(filePath)));
                    try {
                        outputStream.writeObject(cachedMessages);
                    } finally {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                // Something went wrong, in this case we would continue with what was loaded so far.
                e.printStackTrace();
            }
            // This is assigned even after an exception, so the in-memory list can be null or
            // partial. getMessageWithMid checks for null before searching.
            sMessageList = cachedMessages;
            return cachedMessages;
        }


        /**
         * Runs on the main thread. The callback receives null if no cache could be read.
         */
        protected void deliverToCallback(ReadMessageList result) {
            super.onPostExecute(result);
            callback.onCacheLoaded(result);
        }

        @Override
        protected ReadMessageList doInBackground(ReadMessageList... readMessages) {
            return loadAndSaveCache(readMessages);
        }

        @Override
        protected void onPostExecute(ReadMessageList result) {
            deliverToCallback(result);
        }
    }

    // region Callbacks

    /**
     * GetMessageCountListener - For callback of unread In-Apps count.
     */
    public interface GetMessageCountListener {
        /**
         * Called on the main thread.
         */
        void onUnreadMessageCountDownloaded(int count);
    }

    /**
     * GetMetadataListener - For callback of metadata.
     */
    public interface GetMetadataListener {
        /**
         * Called on the main thread with a list that is never null but may be empty.
         */
        void onMetadataReceived(MetadataList messages);
    }

    /**
     * GetMessageListener - For callback of read / unread In-App item.
     */
    public interface GetMessageListener {
        /**
         * Called synchronously on the caller's thread, with null if the mid is not in the
         * in-memory cache.
         */
        void onMessageDownloaded(Message message);
    }

    /**
     * Callback for returning cache result.
     */
    interface CacheCallback {
        /**
         * Receives null when no cache file exists and no new messages were given.
         */
        void onCacheLoaded(ReadMessageList messages);
    }

    // endregion
}
