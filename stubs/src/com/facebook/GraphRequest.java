// Stand-in for the Facebook SDK's GraphRequest (facebook-login, stood in): the "me" request answers from the signed-in account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * executeAsync builds the me answer from the access token's own fields and posts it to the main
 * looper, with no network call, unlike the Facebook SDK, which sends the request to the Graph API.
 */
public class GraphRequest {

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main looper with the requested fields the account has (id, name, email, picture). */
    public void executeAsync() {
        final JSONObject me = new JSONObject();
        String[] f = token.fields();
        String fields = parameters.getString("fields");
        try {
            me.put("id", f[0]);
            if (wanted(fields, "name") && !f[1].isEmpty()) {
                me.put("name", f[1]);
            }
            if (wanted(fields, "email") && !f[2].isEmpty()) {
                me.put("email", f[2]);
            }
            if (wanted(fields, "picture") && !f[3].isEmpty()) {
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", f[3])));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private static boolean wanted(String fields, String field) {
        if (fields == null) {
            return true;
        }
        for (String f : fields.split(",")) {
            if (f.trim().startsWith(field)) {
                return true;
            }
        }
        return false;
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
