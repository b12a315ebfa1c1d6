/*
 * Fetches one image URL with HttpURLConnection inside an AsyncTask and buffers the whole body in
 * memory before decoding it with BitmapFactory. The background half records any failure in an
 * ImageError field of the task. onPostExecute, on the main thread, reads that field to choose
 * between the listener's error and completion callbacks. Progress percentages go through
 * publishProgress to onProgressChange. Each download call creates its own task, so concurrent
 * downloads share only the listener.
 */
package com.valravik.android.inapp.imagedownload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.valravik.android.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image off the main thread and reports on the main thread: progress while the body
 * arrives, then exactly one of onComplete (with the caller's tag) or onError.
 */
public class PyzeImageDownloader {

    public enum ImageError {
        INVALID_URL, HTTP_ERROR, DOWNLOAD_FAILED, DECODE_FAILED
    }

    public interface OnImageLoaderListener {
        void onError(ImageError error);

        void onProgressChange(int percent);

        void onComplete(Bitmap result, int tag);
    }

    private final OnImageLoaderListener mListener;

    public PyzeImageDownloader(OnImageLoaderListener listener) {
        mListener = listener;
    }

    /**
     * @param displayProgress whether onProgressChange is called while the body arrives
     * @param tag             handed back unchanged to onComplete
     */
    public void download(final String imageUrl, final boolean displayProgress, final int tag) {
        new AsyncTask<Void, Integer, Bitmap>() {
            // Written in doInBackground and read in onPostExecute. AsyncTask makes the background
            // write visible to the main thread.
            private ImageError error;

            @Override
            protected Bitmap doInBackground(Void... params) {
                // An empty or null URL ends at once with INVALID_URL, without opening a
                // connection.
                if (imageUrl == null || imageUrl.isEmpty()) {
                    error = ImageError.INVALID_URL;
                    return null;
                }
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    // Only 200 counts as success. A 404 or a 204, for example, ends with
                    // HTTP_ERROR before any body is read.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        error = ImageError.HTTP_ERROR;
                        return null;
                    }
                    // getContentLength is -1 when the server sends no length, and the length > 0
                    // check then skips progress instead of dividing by it.
                    int length = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        if (displayProgress && length > 0) {
                            // Progress is the percentage of bytes received so far: 8192 of 20000
                            // bytes gives 8192*100/20000 = 40.
                            publishProgress(out.size() * 100 / length);
                        }
                    }
                    in.close();
                    byte[] bytes = out.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null for bytes it cannot decode, such as an HTML
                    // page served with 200, and that becomes DECODE_FAILED.
                    if (bitmap == null) {
                        error = ImageError.DECODE_FAILED;
                    }
                    return bitmap;
                } catch (IOException e) {
                    Log.e("Image download failed: " + imageUrl, e);
                    error = ImageError.DOWNLOAD_FAILED;
                    return null;
                } finally {
                    // Runs on every path, including the early HTTP_ERROR return.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                mListener.onProgressChange(values[0]);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // Every path in doInBackground that returns null sets error first, so onError gets
                // one of the four ImageError values.
                if (result != null) {
                    mListener.onComplete(result, tag);
                } else {
                    mListener.onError(error);
                }
            }
        }.execute();
    }
}
