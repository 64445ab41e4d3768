/*
 * Sends a JSON POST through Volley and hands the outcome to abstract handlers. The constructor
 * keeps the url and body. call() builds a JsonObjectRequest whose listeners route success to
 * response() and failure to error(), then adds it to the app-wide queue. Queuing makes the call
 * asynchronous, so call() returns before either handler runs.
 */
package com.selvolio.myapps.custom;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvolio.myapps.app.MyApplication;

import org.json.JSONObject;

/**
 * Each call ends in response() or in error(). Subclasses supply both handlers.
 */
public abstract class PostServiceCall implements IService2 {

    String response = null;

    private String url;
    private JSONObject object;

    public PostServiceCall(String url, JSONObject object) {
        this.url = url;
        this.object = object;
    }

    /**
     * Returns this so that construction and start can be chained; it does nothing beyond call().
     */
    public final synchronized PostServiceCall start() {
        call();
        return this;
    }

    public void call() {
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An exception thrown by the subclass's response() is printed here instead
                        // of propagating into Volley's delivery.
                        try {
                            response(response.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;

                String errorMessage = null;
                if (networkResponse != null && networkResponse.data != null) {
                    // Only a 400 with a body reaches error(), decoded with the platform charset.
                    // Timeouts, connection failures and other status codes reach error() with the
                    // VolleyError text.
                    switch (networkResponse.statusCode) {
                        case 400:
                            errorMessage = new String(networkResponse.data);
                            error(errorMessage.toString());
                            break;
                    }
                }
                // errorMessage stays null except for a 400 with a body, so each failure reaches
                // error() exactly once.
                if (errorMessage == null) {
                    error(String.valueOf(error));
                }
            }
        });

        // The timeout is 240000 ms (240 s), with zero retries and a zero backoff multiplier, so
        // each request is sent once.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(240000,
                0,
                0));

        MyApplication.getInstance().addToRequestQueue(jsonObjRequest);
    }

    @Override
    public abstract void error(String errorStr);

    @Override
    public abstract void response(String responseStr);
}
