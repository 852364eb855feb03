// Stand-in for the 360 game SDK's global ranking screen, which owns LoadGlobalDataTask: a hint line,
// the list of entries and the list's footer, shown in the activity that opened it.
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    final Activity f_3;
    final Intent g_3;
    int n;
    final LinearLayout q;
    final ListView u;
    Footer E;
    boolean w;
    int C;
    String z = "";
    String A;
    boolean y;
    private final List<JSONObject> entries = new ArrayList<>();
    private final ArrayAdapter<JSONObject> adapter;

    public b(Activity activity, Intent intent) {
        f_3 = activity;
        g_3 = intent;
        q = new LinearLayout(activity);
        q.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(activity);
        hint.setId(10000020);
        hint.setText("全球排行榜");
        q.addView(hint);
        u = new ListView(activity);
        E = new Footer(activity);
        u.addFooterView(E);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, entries);
        u.setAdapter(adapter);
        q.addView(u);
        activity.setContentView(q);
        loadGlobalData(false);
    }

    void loadGlobalData(boolean isRefresh) {
        E.setText("正在加载…");
        new LoadGlobalDataTask(this, isRefresh).execute(new Void[0]);
    }

    void b(boolean failed, boolean second) {
        E.d();
    }

    void d() {
        adapter.notifyDataSetChanged();
    }

    static JSONObject access$4100(b screen, String text) throws JSONException {
        return new JSONObject(text);
    }

    static void access$4800(b screen, List<JSONObject> page) {
        screen.entries.addAll(page);
        screen.n += page.size();
    }

    static class Footer extends TextView {
        Footer(Context context) {
            super(context);
        }

        void d() {
            setText("");
        }

        void c() {
            setText("网络不可用，请检查网络设置");
        }

        void a(String message) {
            setText(message);
        }
    }
}
