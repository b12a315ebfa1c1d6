/*
 * Uploads one stored entity's JSON payload with PyzePost.save and, once the server reply arrives,
 * deletes the entity's file and drops it from the shared pending list on success. It then hands
 * the list back to PyzeStorageEntity.saveDataOnServer whether or not the upload worked. The
 * context, file and list come from the constructor and are used inside the response callback.
 */
package com.valravik.android.db;

import android.content.Context;

import com.valravik.android.PyzeManager;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveDataListener implements PyzeStorageEntity.PyzeStorageEntityListener {
    final Context context;
    final File file;
    final ArrayList list;

    SaveDataListener(Context context, File file, ArrayList list) {
        this.context = context;
        this.file = file;
        this.list = list;
    }

    @Override
    public void onFilesReady(ArrayList<File> files) {
    }

    @Override
    public void onEntityReady(final PyzeStorageEntity entity) {
        try {
            // The payload string must parse as a JSON object; if it does not, no request is sent
            // and the catch below runs instead.
            PyzePost.save(this.context, entity.getType(), new JSONObject(entity.getPayload()), new PyzePost.PyzePyzeServiceResponseListener() {
                @Override
                public void onResponse(PyzeRestAPIResponse response) {
                    if(response != null && !response.hasError()) {
                        SaveDataListener.this.file.delete();
                        SaveDataListener.this.list.remove(SaveDataListener.this.file);

                        // A successful upload of type "t" records the current time in milliseconds
                        // and marks the app as installed in the shared preferences.
                        if (entity.getType().equals("t")) {
                            PyzeManager.getPyzePreferences(SaveDataListener.this.context).edit().putLong("t-msSince1970", System.currentTimeMillis()).commit();
                            PyzeManager.getPyzePreferences(SaveDataListener.this.context).edit().putBoolean("installed", true).commit();
                        }
                    } else {
                        Log.e("Some problem occured. Please follow the setup instructions.");
                    }

                    // This runs after both branches. On failure the file stays in the list and on
                    // disk, so it is passed along again.
                    PyzeStorageEntity.saveDataOnServer(SaveDataListener.this.context, SaveDataListener.this.list);
                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
            // No response callback will run on this path, so the in-progress flag is cleared here.
            PyzeStorageEntity.sIsSyncInProgress = false;
            Log.d("In saveDataOnServer() method: JSON EXCEPTION");
        }
    }
}
