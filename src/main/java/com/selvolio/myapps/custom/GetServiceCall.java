/*
 * Sends a GET for a JSON object through the app's shared Volley queue and hands the reply to
 * subclasses as text, or the VolleyError unchanged.
 */
package com.selvolio.myapps.custom;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selvolio.myapps.app.MyApplication;

import org.json.JSONObject;

/**
 * A Volley GET whose JSON answer goes to response(), and any failure to error().
 */
public abstract class GetServiceCall {

    public static final int TYPE_JSONOBJECT = 0;

    private String url;

    public GetServiceCall(String url, int type) {
        this.url = url;
    }

    public final synchronized GetServiceCall start() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The parsed JSONObject is turned back into text for response(); a reply
                        // that is not a JSON object fails parsing in Volley and reaches error()
                        // instead.
                        response(response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error(error);
            }
        });
        // The request goes through MyApplication's queue, so a backend set by its system property
        // receives it.
        MyApplication.getInstance().addToRequestQueue(request);
        // Returns this so start() can be chained onto the constructor.
        return this;
    }

    public abstract void response(String response);

    public abstract void error(VolleyError error);
}
