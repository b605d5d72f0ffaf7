package com.calsavik.android.lib.network;

import android.content.Context;

import com.a.a.l;
import com.a.a.m;

/**
 * Singleton queue that reports busy on the first added request and idle when the pending count
 * returns to zero.
 */
public class RequestQueueManager {

    public m queue;

    public static final String TAG = RequestQueueManager.class.getSimpleName();

    private static RequestQueueManager instance;

    /**
     * Incremented in addToQueue and decremented once per finished request.
     */
    private int pendingCount = 0;

    public OnIdleListener idleListener;

    public OnBusyListener busyListener;

    private RequestQueueManager(Context context) {
        com.a.a.a.f fallbackHttpStack = new com.a.a.a.f();
        com.a.a.a.a network = new com.a.a.a.a(fallbackHttpStack);
        com.a.a.a.c diskBasedCache = new com.a.a.a.c(context.getCacheDir());
        this.queue = new m(diskBasedCache, network,
                (byte) 0);

        m.a finishedListener = new m.a<Object>() {
            @Override
            public final void a(l<Object> req) {
                // Volley may finish a request on a worker thread while another is added on the
                // main thread, so the count changes under the manager's lock.
                synchronized (RequestQueueManager.this) {
                    pendingCount--;

                    if (pendingCount == 0) {
                        if (idleListener != null) {
                            try {
                                // Listener exceptions are swallowed so that counting carries on.
                                idleListener.onIdle();
                            } catch (Exception e) {
                                String msg = TAG;
                            }
                        }
                    }
                }

                try {
                    req.toString();
                } catch (Exception e) {
                }
            }
        };

        synchronized (this.queue.d) {
            this.queue.d.add(finishedListener);
        }

        // Started only after the finished listener is attached, so no completion is missed.
        this.queue.a();
    }

    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            // The Context is used only on the first call, for its cache directory; contexts passed
            // later are ignored.
            instance = new RequestQueueManager(context);
        }

        return instance;
    }

    public final synchronized l addToQueue(l request) {
        // Busy fires before the count rises, and only on the step from 0 to 1.
        if (pendingCount == 0) {
            if (busyListener != null) {
                try {
                    busyListener.onBusy();
                } catch (Exception e) {
                }
            }
        }

        ++pendingCount;

        return queue.a(request);
    }

    public interface OnIdleListener {
        void onIdle();
    }

    public interface OnBusyListener {
        void onBusy();
    }
}
