/*
 * Runs in-app message requests and a local message-history file on AsyncTask background threads,
 * delivering each result to a caller-supplied listener from onPostExecute. The three fetch methods
 * each wrap one blocking PyzeInAppNetworkManager call in its own task. writeMessageToFile chains
 * two tasks: a read task deserializes the stored PreviousMessageList, its callback appends the new
 * Metadata and trims the list, and a write task serializes the whole list back over the file. A
 * missing, empty or unreadable file reads as an empty list, so the write path starts a fresh
 * history in each of those cases.
 */
package com.valravik.android.inapp;

import android.os.AsyncTask;

import com.valravik.android.inapp.dto.Message;
import com.valravik.android.inapp.dto.Metadata;
import com.valravik.android.inapp.dto.PreviousMessageList;
import com.valravik.android.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class PyzeInAppMessagesManager {

    public interface GetUnreadMessageCountListener {
        void onCount(int count);
    }
    public interface GetUnreadMessageMetadataListener {
        void onMetadata(List<Metadata> metadataList);
    }
    public interface GetMessageListener {
        void onMessage(Message message);
    }

    /**
     * The listener receives -1 when the network call fails in any way, because
     * PyzeInAppNetworkManager starts from that value.
     */
    public static void getUnreadMessageCount(String appKey, String paid, String paid2, GetUnreadMessageCountListener listener) {
        GetUnreadCountTask task = new GetUnreadCountTask(appKey, paid, paid2, listener);
        task.execute();
    }

    /**
     * The listener gets an empty list, not null, when nothing could be fetched.
     */
    public static void getUnreadMessageMetadata(String appKey, String paid, String paid2, GetUnreadMessageMetadataListener listener) {
        GetUnreadMetadataTask task = new GetUnreadMetadataTask(appKey, paid, paid2, listener);
        task.execute();
    }

    /**
     * The listener always gets a Message object; its fields stay unset when the request fails.
     */
    public static void getMessageWithMid(String appKey, String paid, String paid2, String mid, String cid, GetMessageListener listener) {
        GetMessageTask task = new GetMessageTask(appKey, paid, paid2, mid, cid, listener);
        task.execute();
    }

    /**
     * Read-modify-write of the history file: the write task is only started from the read task's
     * callback, so the new entry is added to whatever was on disk at read time.
     */
    public static void writeMessageToFile(final String filePath, final Metadata metadata) {
        getMessageListFromFile(filePath, new ReadPreviousMessagesListener() {
            @Override
            public void onMessagesRead(PreviousMessageList messageList) {
                // ReadMessagesTask returns an empty list for a missing, empty or unreadable file,
                // and such a file is replaced by a one-entry list.
                if(messageList == null || messageList.isEmpty()) {
                    PreviousMessageList previousMessageList = new PreviousMessageList();
                    previousMessageList.add(metadata);
                    WriteMessagesTask task = new WriteMessagesTask(filePath);
                    task.execute(previousMessageList);
                    return;
                }

                // The entry is added before the size check. A stored list of 19 becomes 20, loses
                // index 0 and is written back with 19 entries.
                messageList.add(metadata);
                // At the cap the oldest entry, at the front, gives way to the new one.
                if(messageList.size() == 20) {
                    messageList.remove(0);
                }
                WriteMessagesTask task = new WriteMessagesTask(filePath);
                task.execute(messageList);
            }
        });
    }

    /**
     * Reads asynchronously. The listener is called with a list that is never null, possibly empty.
     */
    public static void getMessageListFromFile(String filePath, ReadPreviousMessagesListener listener) {
        ReadMessagesTask task = new ReadMessagesTask(filePath, listener);
        task.execute();
    }

    public interface ReadPreviousMessagesListener {
        void onMessagesRead(PreviousMessageList MessageList);
    }

    /**
     * Deserializes the whole history list from filePath in the background and passes it to the
     * listener.
     */
    private static class ReadMessagesTask extends AsyncTask<Void, Void, PreviousMessageList> {
        private ReadPreviousMessagesListener listener;
        private String filePath;

        ReadMessagesTask(String filePath, ReadPreviousMessagesListener listener) {
            this.filePath = filePath;
            this.listener = listener;
        }

        @Override
        protected PreviousMessageList doInBackground(Void... params) {
            ObjectInputStream objectinputstream = null;

            PreviousMessageList MessageList = new PreviousMessageList();

            File file = new File(filePath);
            // A missing or zero-length file returns the empty list without opening any stream.
            if (!file.exists() || file.length() <= 0){
                return MessageList;
            }

            try {
                FileInputStream streamIn = new FileInputStream(file);
                try {
                    objectinputstream = new ObjectInputStream(streamIn);
                    // The cast expects the file to hold a PreviousMessageList as written by
                    // WriteMessagesTask.
                    MessageList = (PreviousMessageList) objectinputstream.readObject();
                } finally {
                    // The finally block closes the file stream even when readObject throws.
                    streamIn.close();
                }
            } catch (StreamCorruptedException e) {
                // Every read or deserialization failure is only printed. The method then returns
                // the empty list created above, because MessageList is only reassigned after a
                // successful read.
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            return MessageList;
        }

        @Override
        protected void onPostExecute(PreviousMessageList MessageList) {
            super.onPostExecute(MessageList);
            // The listener must be non-null; it is called after doInBackground finishes.
            listener.onMessagesRead(MessageList);
        }
    }

    /**
     * Serializes only params[0]. FileOutputStream opens the file without append, so the new list
     * replaces the whole previous contents.
     */
    private static class WriteMessagesTask extends AsyncTask<PreviousMessageList, Void, Void> {

        private String filePath;

        WriteMessagesTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected Void doInBackground(PreviousMessageList... params) {
            try {
                // A failure to open or write the file is only printed, and the file may be left
                // empty or partly written.
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(new File(filePath)));
                try {
                    objectOutputStream.writeObject(params[0]);
                } finally {
                    objectOutputStream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Fetches the unread count off the main thread and passes it to the listener.
     */
    private static class GetUnreadCountTask extends AsyncTask<Void, Void, Integer> {

        private String paid;
        private String paid2;
        private String appKey;
        private GetUnreadMessageCountListener listener;

        GetUnreadCountTask(String appKey, String paid, String paid2, GetUnreadMessageCountListener listener) {
            this.paid = paid;
            this.paid2 = paid2;
            this.appKey = appKey;
            this.listener = listener;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int count = PyzeInAppNetworkManager.getUnreadMessageCount(appKey, paid, paid2);
            Log.d("getUnreadMessageCount API: Success: count: " + count);
            return count;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            // count is never null here because doInBackground returns a primitive int boxed by the
            // framework, so unboxing in onCount cannot fail.
            listener.onCount(count);
        }
    }

    /**
     * Fetches the unread message metadata list in the background and passes it to the listener
     * unchanged.
     */
    private static class GetUnreadMetadataTask extends AsyncTask<Void, Void, List<Metadata>> {

        private String paid;
        private String paid2;
        private String appKey;
        private GetUnreadMessageMetadataListener listener;

        GetUnreadMetadataTask(String appKey, String paid, String paid2, GetUnreadMessageMetadataListener listener) {
            this.appKey = appKey;
            this.paid = paid;
            this.paid2 = paid2;
            this.listener = listener;
        }

        @Override
        protected List<Metadata> doInBackground(Void... params) {
            return PyzeInAppNetworkManager.getUnreadMessageMetadata(appKey, paid, paid2);
        }

        @Override
        protected void onPostExecute(List<Metadata> metadataList) {
            super.onPostExecute(metadataList);
            listener.onMetadata(metadataList);
        }
    }

    /**
     * Fetches one message by mid and cid in the background and passes it to the listener.
     */
    private static class GetMessageTask extends AsyncTask<Void, Void, Message> {

        private String paid;
        private String paid2;
        private String appKey;
        private String mid;
        private String cid;
        private GetMessageListener listener;

        GetMessageTask(String appKey, String paid, String paid2, String mid, String cid, GetMessageListener listener) {
            this.appKey = appKey;
            this.paid = paid;
            this.paid2 = paid2;
            this.mid = mid;
            this.cid = cid;
            this.listener = listener;
        }

        @Override
        protected Message doInBackground(Void... params) {
            return PyzeInAppNetworkManager.getMessageWithMid(appKey, paid, paid2, mid, cid);
        }

        @Override
        protected void onPostExecute(Message message) {
            super.onPostExecute(message);
            listener.onMessage(message);
        }
    }
}
