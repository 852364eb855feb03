// Stand-in for the 360 game SDK's ranking page parser.
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class a_2 {
    public static f a(Context context, JSONObject body) {
        JSONObject data = body.optJSONObject("data");
        JSONArray all = data == null ? null : data.optJSONArray("data");
        if (all == null) {
            return null;
        }
        f page = new f();
        page.e = new ArrayList<>();
        for (int k = 0; k < all.length(); k++) {
            page.e.add(all.optJSONObject(k));
        }
        page.c = page.e.size();
        return page;
    }
}
