package com.selvolio.myapps.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.selvolio.myapps.custom.AppConstants;

/**
 * The application: one Volley queue for every backend call, and Fresco set up before any layout
 * with a SimpleDraweeView inflates.
 */
public class MyApplication extends Application {

    /**
     * System property naming a replacement backend, e.g. http://127.0.0.1:8765/ : requests for
     * BASE_URL and the Places and YouTube addresses then go there.
     */
    public static final String BACKEND_PROPERTY = "myapps.backend";

    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Fresco.initialize(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    return rewrite(url);
                }
            });
            mRequestQueue = new RequestQueue(new DiskBasedCache(getCacheDir()), new BasicNetwork(stack));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /** Points the app's own, the Places and the YouTube addresses at the backend the setting names. */
    public static String rewrite(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        for (String host : new String[]{AppConstants.BASE_URL, "https://maps.googleapis.com/", "https://www.googleapis.com/"}) {
            if (backend != null && url.startsWith(host)) {
                return backend + url.substring(host.length());
            }
        }
        return url;
    }
}
