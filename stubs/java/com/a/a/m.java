// Stand-in for the request queue and its finished-listener: hands on to Volley's RequestQueue.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

public class m extends RequestQueue {

    /** Finished-listeners; add to it while synchronized on it. */
    public final List<a<?>> d = new ArrayList<a<?>>();

    public m(com.a.a.a.c cache, com.a.a.a.a network, byte unused) {
        super(cache, network);
        addRequestFinishedListener(new RequestFinishedListener<Object>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void onRequestFinished(Request<Object> request) {
                if (!(request instanceof l)) {
                    return;
                }
                List<a<?>> listeners;
                synchronized (d) {
                    listeners = new ArrayList<a<?>>(d);
                }
                for (a<?> listener : listeners) {
                    listener.a((l) request);
                }
            }
        });
    }

    /** Starts the queue. */
    public void a() {
        start();
    }

    /** Adds the request and returns it. */
    public <T> l<T> a(l<T> request) {
        add(request);
        return request;
    }

    /** Called once per finished request. */
    public interface a<T> {
        void a(l<T> request);
    }
}
