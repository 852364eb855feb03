// Stand-in for the 360 game SDK's server answer: its text and, where the text parsed, its JSON object.
package com.qihoo.gamecenter.sdk.login.plugin.j;

import org.json.JSONException;
import org.json.JSONObject;

public class q {
    public String c;
    public JSONObject b;
    public JSONObject d;

    public q(String text) {
        c = text;
        try {
            b = d = new JSONObject(text);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject a() {
        return b;
    }
}
