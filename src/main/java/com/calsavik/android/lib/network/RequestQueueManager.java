/*
 * Owns one Volley RequestQueue, with a disk cache in the app cache directory and an
 * HttpURLConnection-backed network; the queue is started at construction. It counts requests in
 * flight. addToQueue raises the count and fires the busy listener on the step from 0 to 1. The
 * queue's finished callback lowers the count and fires the idle listener when it reaches 0.
 * Requests must go through addToQueue rather than queue directly, or the count drops below zero
 * and idle is never reported.
 */
package com.calsavik.android.lib.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class RequestQueueManager {

    public RequestQueue queue;

    public static final String TAG = RequestQueueManager.class.getSimpleName();

    private static RequestQueueManager instance;

    private int pendingCount = 0;

    public OnIdleListener idleListener;

    public OnBusyListener busyListener;

    private RequestQueueManager(Context context) {
        HurlStack fallbackHttpStack = new HurlStack();
        BasicNetwork network = new BasicNetwork(fallbackHttpStack);
        DiskBasedCache diskBasedCache = new DiskBasedCache(context.getCacheDir());
        this.queue = new RequestQueue(diskBasedCache, network);

        RequestQueue.RequestFinishedListener<Object> finishedListener = new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public final void onRequestFinished(Request<Object> req) {
                // Volley may finish a request on a worker thread while another is added on the
                // main thread, so the count changes under the manager's lock.
                synchronized (RequestQueueManager.this) {
                    pendingCount--;

                    if (pendingCount == 0) {
                        if (idleListener != null) {
                            // Listener exceptions are swallowed so they cannot interrupt the count
                            // update or the request flow.
                            try {
                                idleListener.onIdle();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        };

        this.queue.addRequestFinishedListener(finishedListener);

        this.queue.start();
    }

    /**
     * The first caller's Context supplies the cache directory. Later calls return the same
     * instance and ignore their argument.
     */
    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }

        return instance;
    }

    public final synchronized Request addToQueue(Request request) {
        if (pendingCount == 0) {
            if (busyListener != null) {
                try {
                    busyListener.onBusy();
                } catch (Exception e) {
                }
            }
        }

        // This method holds the same lock as the finished callback. So a request that finishes at
        // once is still decremented only after this increment, and the count never dips to zero in
        // between.
        ++pendingCount;

        return queue.add(request);
    }

    public interface OnIdleListener {
        void onIdle();
    }

    public interface OnBusyListener {
        void onBusy();
    }
}
