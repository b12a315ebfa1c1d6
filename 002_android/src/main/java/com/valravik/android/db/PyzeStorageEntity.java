/*
 * Caches analytics payloads as files in a "pyze" folder under the app's files directory and
 * uploads them one at a time. A file's name carries the entity's class name, timestamp and type,
 * and its body is the JSON text. A sync sorts the files in SortFilesTask. Then saveDataOnServer
 * reads the first file with ReadFileTask, posts it, deletes it on success and calls itself again.
 * The static sIsSyncInProgress flag keeps a second sync from starting until that chain stops.
 */
package com.valravik.android.db;

import android.content.Context;
import android.os.AsyncTask;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class to persist Pyze data on disk.
 *
 */

public class PyzeStorageEntity {

    /**
     * Name prefix of the stored file; a value of "t" marks the entity whose accepted upload
     * records the install in preferences.
     */
    private String className;
    private String jsonData;
    private int type;
    /**
     * Middle part of the file name, by which sortFileName orders files as text.
     */
    private long timestamp;

    /**
     * Shared by every sync path: set when a sync starts, and cleared when the file list is empty,
     * there is no network, a post fails, or resetSyncStatus is called. While it stays set,
     * syncCachedDataWithServer returns without doing anything.
     */
    private static boolean sIsSyncInProgress = false;
    /**
     * Most files one upload pass keeps; SortFilesTask deletes the rest before anything is sent.
     */
    private static int NUM_CACHE_FILE_UPLOAD = 1000;
    private static final int BUFFER_SIZE = 4098;
    /**
     * Most files kept when save trims the folder before writing a new one.
     */
    private static final int NUM_CACHE_FILE_SAVE = 1000;

    public static final String PYZE_FOLDER = "pyze";

    /**
     * Returns an empty JSONObject when no file matches or the match doesn't parse. It reads
     * files[0], the first entry listFiles returns, and File does not define that order.
     */
    public static JSONObject getAnyClassRelatedData(Context context, final String className) {

        JSONObject jsonData = new JSONObject();

        File dir = getPyzeStoragePath(context);

        File[] files = dir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // A prefix match, so a className of "t" also picks up files of any class whose
                // name starts with t.
                return name.startsWith(className);
            }
        });

        if (files != null && files.length > 0) {
            String data = readFromFile(files[0]);
            try {
                jsonData = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs even when parsing fails, so each call consumes the matched file either way.
                files[0].delete();
            }
        }
        return jsonData;
    }

    /**
     * Appends '\n' after every line, so non-empty content always ends with a newline. On an I/O
     * error it returns whatever was read so far, possibly "".
     */
    public static String readFromFile(File file) {
        StringBuilder data = new StringBuilder();

        try {
            BufferedReader buffreader = new BufferedReader(new FileReader(file), BUFFER_SIZE);

            String line;

            try {
                while ((line = buffreader.readLine()) != null) {
                    data.append(line).append('\n');
                }
            } finally {
                // Closed in finally so the file is released even when readLine throws.
                buffreader.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Example: class "t", timestamp 42 and type 3 give "t---42---3", which
     * createPyzeStorageEntityFromFile splits back into those three parts.
     */
    private static String createFileName(PyzeStorageEntity savedData) {
        // format -- className---timestamp---type
        return savedData.getClassName() + "---" + savedData.getTimestamp() + "---" + savedData.getType();
    }

    private static PyzeStorageEntity createPyzeStorageEntityFromFile(File file) {
        PyzeStorageEntity entity = new PyzeStorageEntity();
        // A name without "---" yields null instead of an entity.
        if (file.getName().contains("---")) {
            String[] nameParts = file.getName().split("---");
            entity.setClassName(nameParts[0]);
            entity.setJsonData(readFromFile(file));
            entity.setTimestamp(Long.parseLong(nameParts[1]));
            entity.setType(Integer.parseInt(nameParts[2]));
            return entity;
        } else
            return null;
    }

    /**
     * Trims the folder before writing, so only files already there are counted. Entities with the
     * same class, timestamp and type share one name: createNewFile then returns false and
     * FileOutputStream overwrites the earlier body.
     */
    public static void save(Context context, PyzeStorageEntity savedData) {
        File[] files = getPyzeStoragePath(context).listFiles();
        if (files != null && files.length > 0) {
            Log.d("Total files on disk -- " + files.length);
            sortFileName(files, NUM_CACHE_FILE_SAVE);
        }
        File file = new File(getPyzeStoragePath(context), createFileName(savedData));

        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(savedData.getJsonData().getBytes());
                out.flush();
            } finally {
                out.close();
            }
            Log.d("file saved - " + file.getName() + " with data " + savedData.getJsonData().toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Keeps only names containing "---" and sorts them by their timestamp part. It then deletes
     * from the end until at most noOfFile remain, so the highest-sorting files are dropped. Other
     * names are neither returned nor deleted.
     */
    private static ArrayList<File> sortFileName(File[] files, int noOfFile) {
        ArrayList<File> appFileList = new ArrayList<File>();

        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().contains("---")) {
                appFileList.add(files[i]);
            }
        }
        // sort all app files
        if (!appFileList.isEmpty()) {
            Collections.sort(appFileList, new Comparator<File>() {

                @Override
                public int compare(File f1, File f2) {
                    String s1[] = f1.getName().split("---");
                    String s2[] = f2.getName().split("---");
                    // Names whose split gives fewer than two parts sort before the other file.
                    if (s1.length < 2)
                        return -1;
                    if (s2.length < 2)
                        return 1;
                    // A text comparison: "9" sorts after "10", though timestamps of equal length
                    // come out in numeric order.
                    return s1[1].compareToIgnoreCase(s2[1]);
                }
            });

            // delete files from the end of the list until it fits the limit
            while (appFileList.size() > noOfFile) {
                int lastPosition = appFileList.size() - 1;
                File file = appFileList.get(lastPosition);
                file.delete();
                appFileList.remove(lastPosition);
            }
        }
        return appFileList;

    }

    /**
     * Get a handle on the top level folder into which we will store all
     * <p/>
     * data files for caching events and analytics data.
     */
    public static File getPyzeStoragePath(Context context) {
        // The folder is created on first use and reused on later calls.
        File storageDir = new File(context.getFilesDir() + File.separator + PYZE_FOLDER);

        if (!storageDir.exists()) {
            storageDir.mkdirs();
            Log.d("Pyze folder created: " + storageDir.getAbsolutePath());
        }
        return storageDir;
    }

    public static void syncCachedDataWithServer(final Context context) {

        // Every call that gets past this check must end at a point that clears the flag, or later
        // syncs stay blocked until resetSyncStatus.
        if (!sIsSyncInProgress) {
            Log.d("Sync started");
            sIsSyncInProgress = true;
        } else {
            Log.d("Sync is in progress");
            return;
        }

        PyzeStorageEntityListener fileListener = new PyzeStorageEntityListener() {

            @Override
            public void onFileSortComplete(ArrayList<File> files) {
                PyzeStorageEntity.saveDataOnServer(context, files);
            }

            @Override
            public void onFileReadComplete(PyzeStorageEntity entity) {

            }
        };

        // listFiles, sorting and deletes run off the main thread, and onPostExecute hands the list
        // back on the main thread.
        new SortFilesTask(fileListener).execute(context);

    }

    private static class SortFilesTask extends AsyncTask<Context, Void, ArrayList<File>> {
        private PyzeStorageEntityListener fileListener;

        public SortFilesTask(PyzeStorageEntityListener fileListener) {
            this.fileListener = fileListener;
        }

        @Override
        protected ArrayList<File> doInBackground(Context... params) {
            ArrayList<File> list = new ArrayList<File>();
            File[] files = getPyzeStoragePath(params[0]).listFiles();
            if (files != null && files.length > 0) {
                list = PyzeStorageEntity.sortFileName(files, PyzeStorageEntity.NUM_CACHE_FILE_UPLOAD);
            } else {
                Log.d("No files to sync: all data is synced to server");
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<File> result) {
            super.onPostExecute(result);
            // An empty result ends the sync here, since no later step would clear the flag.
            if (result != null && result.size() > 0 && fileListener != null) {
                fileListener.onFileSortComplete(result);
            } else {
                sIsSyncInProgress = false;
            }
        }

    }

    private static class ReadFileTask extends AsyncTask<Void, Void, PyzeStorageEntity> {

        private PyzeStorageEntityListener listener;
        private File file;

        public ReadFileTask(PyzeStorageEntityListener listener, File file) {
            this.listener = listener;
            this.file = file;
        }

        @Override
        protected PyzeStorageEntity doInBackground(Void... params) {
            return createPyzeStorageEntityFromFile(file);
        }

        @Override
        protected void onPostExecute(PyzeStorageEntity entity) {
            super.onPostExecute(entity);
            // A null entity also ends the sync, with the flag cleared.
            if (entity != null && listener != null) {
                listener.onFileReadComplete(entity);
            } else {
                sIsSyncInProgress = false;
            }
        }

    }

    /**
     * Sends files in list order, one request at a time, until the list is empty, the network is
     * gone or a post fails. Example with three files: three reads and three posts follow, each
     * success deleting and removing its file. A fourth call then finds the list empty and clears
     * the flag.
     */
    private static void saveDataOnServer(final Context context, final ArrayList<File> files) {
        // Checked before each file, so a network loss mid-sync leaves the remaining files on disk.
        if (PyzeMetrics.haveNetworkConnection(context) == false) {
            Log.d("In saveDataOnServer() method: No network");
            sIsSyncInProgress = false;
            return;
        }

        if (files != null && files.size() > 0) {

            // Always index 0, because each finished file is removed from the list before the next
            // call.
            final File file = files.get(0);
            PyzeStorageEntityListener fileListener = new PyzeStorageEntityListener() {

                @Override
                public void onFileSortComplete(ArrayList<File> list) {
                }

                @Override
                public void onFileReadComplete(final PyzeStorageEntity entity) {

                    try {
                        // A file that does not parse can never be sent: it is deleted and the
                        // sync goes on with the next one.
                        PyzePost.save(context, entity.getClassName(), new JSONObject(entity.getJsonData()), new PyzePost.PyzePyzeServiceResponseListener() {

                            @Override
                            public void handleResponse(PyzeRestAPIResponse pyzeResponse) {
                                if (pyzeResponse == null || pyzeResponse.isFailed()) {
                                    Log.e("Some problem occured. Please follow the setup instructions.");
                                    // The file stays on disk for the next sync (resume, initialize
                                    // or the network's return); this one ends here.
                                    sIsSyncInProgress = false;
                                    return;
                                } else {
                                    file.delete();
                                    files.remove(file);

                                    // Runs only after the server accepts a "t" entity, storing the
                                    // current time and the installed flag.
                                    if (entity.getClassName().equals("t")) {
                                        PyzeManager.getPyzePreferences(context).edit().putLong("t-msSince1970", System.currentTimeMillis()).commit();

                                        PyzeManager.getPyzePreferences(context).edit().putBoolean("installed", true).commit();
                                    }
                                }
                                // The sent file has been removed, so get(0) moves on to the next
                                // file.
                                saveDataOnServer(context, files);
                            }
                        }, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("In saveDataOnServer() method: JSON EXCEPTION");
                        file.delete();
                        files.remove(file);
                        saveDataOnServer(context, files);
                    }
                }
            };
            new ReadFileTask(fileListener, file).execute();
        } else {
            sIsSyncInProgress = false;
            Log.d("In saveDataOnServer() method: Sync completed.");
        }
    }

    /**
     * Clears the flag without stopping a running chain, so the next sync call starts a new chain
     * even if an earlier one has not ended.
     */
    public static void resetSyncStatus() {
        sIsSyncInProgress = false;
    }

    /**
     * Callbacks for the two background steps; each listener in this class acts on one and leaves
     * the other empty.
     */
    public interface PyzeStorageEntityListener {

        public void onFileSortComplete(ArrayList<File> files);

        public void onFileReadComplete(PyzeStorageEntity entity);
    }

}
