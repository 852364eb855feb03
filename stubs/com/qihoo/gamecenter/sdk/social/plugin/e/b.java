// Stand-in for the 360 game SDK's nickname cache: it keeps nothing and logs.
package com.qihoo.gamecenter.sdk.social.plugin.e;

import android.content.Context;

import com.qihoo.gamecenter.sdk.social.plugin.f.h;

import org.json.JSONObject;

public class b {
    public static void a(Context context, JSONObject answer, String appId) {
        h.a("Cache", "not kept: nicknames of " + appId, answer);
    }
}
