// Stand-in for the 360 game SDK's HTTP call to the game-box server, which is not rebuilt: it answers
// rank/getall from a ranking file, the system property qihoo.ranking (default stubs/ranking.json),
// that holds per app id its entries in rank order ("all") and the player's score and rank ("self").
package com.qihoo.gamecenter.sdk.login.plugin.d;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.social.plugin.f.i;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    public static String a(Context context, String url, String key) {
        if (!i.j(context)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        try {
            if (TextUtils.isEmpty(uri.getQueryParameter("access_token"))) {
                return new JSONObject().put("errno", 4001).put("errmsg", "access_token无效").toString();
            }
            String path = System.getProperty("qihoo.ranking", "stubs/ranking.json");
            JSONObject app = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .optJSONObject(uri.getQueryParameter("appid"));
            if (app == null) {
                return new JSONObject().put("errno", 4004).put("errmsg", "appid不存在").toString();
            }
            JSONArray all = app.getJSONArray("all");
            int start = Integer.parseInt(uri.getQueryParameter("start"));
            int end = Math.min(all.length(), start + Integer.parseInt(uri.getQueryParameter("count")));
            JSONObject data = new JSONObject().put("self", app.getJSONObject("self"));
            if (all.length() > 0) {
                JSONArray page = new JSONArray();
                for (int k = start; k < end; k++) {
                    page.put(all.get(k));
                }
                data.put("all", page);
            }
            return new JSONObject().put("errno", 0).put("data", data).toString();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("ranking file " + e.getMessage(), e);
        }
    }
}
