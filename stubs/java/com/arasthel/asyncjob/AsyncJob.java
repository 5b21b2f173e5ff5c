// Stand-in for AsyncJob (com.arasthel:asyncjob-library, not served by any registry): background jobs on a shared executor, UI jobs on the main looper.
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncJob {

    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AsyncJob");
        thread.setDaemon(true);
        return thread;
    });

    private static Handler uiHandler;

    public interface OnBackgroundJob {
        void doOnBackground();
    }

    public interface OnMainThreadJob {
        void doInUIThread();
    }

    public static void doInBackground(OnBackgroundJob job) {
        executor.execute(job::doOnBackground);
    }

    public static synchronized void doOnMainThread(OnMainThreadJob job) {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        uiHandler.post(job::doInUIThread);
    }
}
