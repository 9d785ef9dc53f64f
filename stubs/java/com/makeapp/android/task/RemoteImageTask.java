/** Stand-in (stubs/) for the makeapp library's RemoteImageTask: downloads a picture and hands back the Bitmap. */
package com.makeapp.android.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.makeapp.android.image.ImageListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemoteImageTask extends AsyncTask<String, Integer, Bitmap> {
    private HttpURLConnection connection;
    private ImageListener listener;

    /** The connection is used when given, else the url passed to download; the context is not needed here. */
    public RemoteImageTask(HttpURLConnection connection, Context context) {
        this.connection = connection;
    }

    public void setImageListener(ImageListener listener) {
        this.listener = listener;
    }

    /** Reads and decodes the picture in the background; the listener gets it (null on failure) on the main thread. */
    public void download(String url) {
        execute(url);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        HttpURLConnection c = connection;
        try {
            if (c == null) {
                c = (HttpURLConnection) new URL(params[0]).openConnection();
            }
            InputStream in = c.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            listener.onLoaded(bitmap);
        }
    }

    @Override
    protected void onException(Throwable thr) {
        super.onException(thr);
        onPostExecute(null);
    }
}
