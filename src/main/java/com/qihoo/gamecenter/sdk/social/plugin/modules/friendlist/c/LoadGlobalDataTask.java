/*
 * Loads one page of a global ranking list from a remote endpoint on a worker thread and applies it
 * to the owning b instance on the main thread. doInBackground forwards to loadInBackground, which
 * builds a signed request in fetchGlobalData, reads errno, score, rank and the "all" array from
 * the reply, and converts the response into an f result; onPostExecute forwards to showResult. The
 * two halves communicate through errorCode, errorMessage and parseFailed, which are written in the
 * background and read afterwards. Paging state lives on the owner: n is the start offset sent, y
 * is raised while loading, and w and C change when a short page arrives.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.k.v;
import com.qihoo.gamecenter.sdk.login.plugin.j.e;
import com.qihoo.gamecenter.sdk.login.plugin.j.g;
import com.qihoo.gamecenter.sdk.login.plugin.j.q;
import com.qihoo.gamecenter.sdk.social.plugin.f.h;
import com.qihoo.gamecenter.sdk.social.plugin.f.i;
import com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.f;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadGlobalDataTask extends AsyncTask {
    private String errorMessage;
    /**
     * When true, a null result calls owner.b(true, false) and a successful one calls
     * owner.b(false, false) instead of the non-refresh handling.
     */
    final boolean isRefresh;
    final b owner;
    private String sign = "";
    /**
     * Stays 0 unless the server returns a nonzero errno; showResult checks it before looking at
     * the result.
     */
    private int errorCode = 0;
    private boolean parseFailed = false;

    LoadGlobalDataTask(b owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    private q fetchGlobalData() {
        // y is raised here and cleared by showResult on every path except errorCode 4001.
        this.owner.y = true;
        String appId = com.qihoo.gamecenter.sdk.social.plugin.f.c.a(this.owner.f_3, this.owner.g_3);
        ArrayList params = new ArrayList();
        params.add(new g.a_2("appid", appId));
        params.add(new g.a_2("start", String.valueOf(this.owner.n)));
        // The page size is fixed at 20, the same number showResult compares result.c against to
        // detect the last page.
        params.add(new g.a_2("count", String.valueOf(20)));
        params.add(new g.a_2("nonce", i.j()));
        ArrayList extraParams = new ArrayList();
        String accessToken = e.h();
        extraParams.add(new g.a_2("access_token", accessToken));
        extraParams.add(new g.a_2("sdkver", g.e()));
        // topnid from the owner's g_3 intent is sent only when it is non-empty.
        String stringExtra = this.owner.g_3.getStringExtra("topnid");
        if (!TextUtils.isEmpty(stringExtra)) {
            extraParams.add(new g.a_2("topnid", stringExtra));
        }
        // The sign is generated once, and the same value goes into the URL, the request and the
        // final i.b call, so it must be set before any of them.
        this.sign = i.h();
        String url = i.a("http://api.gamebox.360.cn/10/rank/getall?", params, extraParams, extraParams, this.sign);
        h.a("TopFriendListActivity", "loadGlobalData start = " + this.owner.n);
        h.a("TopFriendListActivity", "loadGlobalData count = 20");
        h.a("TopFriendListActivity", "appid = " + appId);
        h.a("TopFriendListActivity", "loadGlobalData url = " + url);
        return i.b("TopFriendListActivity", this.owner.f_3,
                com.qihoo.gamecenter.sdk.login.plugin.d.b.a(this.owner.f_3, url, this.sign), this.sign, url);
    }

    protected f loadInBackground(Void... params) {
        String rank = "";
        String score = "";
        q response = com.qihoo.gamecenter.sdk.social.plugin.f.f.a(this.owner.f_3, () -> fetchGlobalData());
        // With no response, or a null d, the method returns null, and showResult takes its no-data
        // branch.
        if (response == null || response.d == null) {
            return null;
        }
        String appId = com.qihoo.gamecenter.sdk.social.plugin.f.c.a(this.owner.f_3, this.owner.g_3);
        // The body is parsed only when c is non-empty; otherwise score and rank stay "" and the
        // result is built from response.a() alone.
        if (response != null && !TextUtils.isEmpty(response.c)) {
            try {
                // A failure here is swallowed so that the body parse below still runs.
                com.qihoo.gamecenter.sdk.social.plugin.e.b.a(this.owner.f_3, b.access$4100(this.owner, response.c), appId);
            } catch (Exception e) {
                // a failed nickname conversion does not stop loading
            }
            try {
                JSONObject body = response.b;
                // A missing errno reads as -1 and is recorded as error code -1.
                int errno = body.optInt("errno", -1);
                if (errno == 0) {
                    JSONObject data = body.optJSONObject("data");
                    JSONArray all = data.optJSONArray("all");
                    JSONObject self = data.optJSONObject("self");
                    score = self.optString("score");
                    rank = self.optString("rank");
                    i.a(this.owner.f_3, all, 2L);
                    // The "all" array ends up stored under the key "data" inside the data object.
                    data.remove("data");
                    data.put("data", all);
                } else {
                    this.errorCode = errno;
                    this.errorMessage = body.optString("errmsg", "");
                }
            } catch (Exception e2) {
                h.b("TopFriendListActivity", "", e2);
                // parseFailed makes a null result take the same branch as an unavailable network
                // in showResult.
                this.parseFailed = true;
            }
            h.a("TopFriendListActivity", "after nick convert: ", response.b);
        }
        f result = com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.a_2.a(
                this.owner.f_3.getApplicationContext(), response.a());
        if (result == null) {
            return result;
        }
        // Score and rank from "self" are stamped onto the result; they are "" when the body was
        // not parsed successfully.
        result.a = score;
        result.b = rank;
        return result;
    }

    protected void showResult(f result) {
        // Error codes take precedence: 4001 is checked first, then any other nonzero code, and
        // only then the result itself.
        if (4001 == this.errorCode) {
            TextView textView = this.owner.q.findViewById(10000020);
            if (textView != null) {
                textView.setText("您的登录已经过期，请重新登录游戏。");
            }
            if (this.owner.E != null) {
                this.owner.E.d();
            }
            this.owner.u.setVisibility(View.GONE);
        } else if (this.errorCode != 0) {
            if (this.owner.E != null) {
                this.owner.E.d();
            }
            this.owner.u.setVisibility(View.GONE);
            if (this.owner.E != null) {
                this.owner.E.a("数据错误，请稍后重试！\nError：" + this.errorCode + "  msg: " + this.errorMessage);
            }
            this.owner.y = false;
        } else if (result == null) {
            if (this.isRefresh) {
                this.owner.b(true, false);
            } else if (!i.j(this.owner.f_3) || this.parseFailed) {
                h.a("TopFriendListActivity", "net work inavailable return");
                if (this.owner.E != null) {
                    this.owner.E.d();
                    this.owner.E.c();
                }
                this.owner.u.setVisibility(View.GONE);
            } else {
                if (this.owner.E != null) {
                    this.owner.E.d();
                }
                this.owner.u.setVisibility(View.GONE);
                v.a(this.owner.f_3, "全球排行榜已清零，请稍候查看查看更新榜单～", Toast.LENGTH_LONG, Gravity.BOTTOM);
            }
            this.owner.y = false;
        } else {
            // A page shorter than 20 marks the end of the list: w is set and C grows by the count,
            // so result.c = 13 adds 13 to C.
            if (result.c < 20) {
                this.owner.w = true;
                this.owner.C += result.c;
            }
            // Only while z is still empty, which means the first successful page: A takes the
            // score and z takes the rank plus one, so "4" becomes "5"; if the rank is not an
            // integer, z keeps the raw string.
            if (this.owner.z.equals("")) {
                this.owner.A = result.a;
                this.owner.z = result.b;
                try {
                    int parseInt = Integer.parseInt(result.b);
                    this.owner.z = Integer.toString(parseInt + 1);
                } catch (Throwable th) {
                    h.b("TopFriendListActivity", "", th);
                }
            }
            b.access$4800(this.owner, result.e);
            this.owner.u.setVisibility(View.VISIBLE);
            if (result.e != null && result.e.size() > 0) {
                this.owner.d();
            }
            if (this.isRefresh) {
                this.owner.b(false, false);
            } else if (this.owner.E != null) {
                this.owner.E.d();
            }
            // Once the last page has arrived, owner.b(false, false) also runs on the non-refresh
            // path.
            if (this.owner.w) {
                this.owner.b(false, false);
            }
            this.owner.y = false;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the worker thread; the result is delivered to onPostExecute.
        return loadInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread, so every view update in showResult happens on the UI thread.
        showResult((f) result);
    }
}
