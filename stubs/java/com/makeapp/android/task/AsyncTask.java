/** Stand-in (stubs/) for the makeapp library's AsyncTask: background work with main-thread hooks. */
package com.makeapp.android.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each task's background step on a shared pool of daemon threads and posts either the result
 * or the thrown error to the main looper; nothing in this stub ever calls onTimeout or
 * onCancelled.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AsyncTask");
            t.setDaemon(true);
            return t;
        }
    });

    /** Runs onPreExecute here, doInBackground on a worker, then onPostExecute or onException on the main looper. */
    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Runnable done;
                try {
                    final Result result = doInBackground(params);
                    done = new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    };
                } catch (final Throwable thr) {
                    done = new Runnable() {
                        @Override
                        public void run() {
                            onException(thr);
                        }
                    };
                }
                new Handler(Looper.getMainLooper()).post(done);
            }
        });
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onTimeout() {
    }

    protected void onCancelled() {
    }

    protected void onException(Throwable thr) {
        Log.e("AsyncTask", "background work failed", thr);
    }
}
