// Stand-in for the Facebook SDK's GraphResponse (facebook-login, stood in): the answer of one Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "{Response: responseCode: 200, graphObject: " + json + "}";
    }
}
