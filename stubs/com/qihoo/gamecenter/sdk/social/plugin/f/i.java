// Stand-in for the 360 game SDK's request utilities: nonce, request key, URL, answer, network state, cache.
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.qihoo.gamecenter.sdk.login.plugin.j.g;
import com.qihoo.gamecenter.sdk.login.plugin.j.q;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;

public class i {
    public static String j() {
        return Long.toHexString(new Random().nextLong());
    }

    public static String h() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String a(String base, List<g.a_2> params, List<g.a_2> extra, List<g.a_2> signed, String key) {
        StringBuilder url = new StringBuilder(base);
        for (List<g.a_2> list : List.of(params, extra)) {
            for (g.a_2 pair : list) {
                if (url.charAt(url.length() - 1) != '?') {
                    url.append('&');
                }
                url.append(Uri.encode(pair.name)).append('=').append(pair.value == null ? "" : Uri.encode(pair.value));
            }
        }
        return url.toString();
    }

    public static q b(String tag, Context context, String text, String key, String url) {
        h.a(tag, "answer of " + url, text);
        return text == null ? null : new q(text);
    }

    public static boolean j(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void a(Context context, JSONArray entries, long kind) {
        h.a("Cache", "not kept: kind " + kind, entries);
    }
}
