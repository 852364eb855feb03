/*
 * Builds the global ranking screen b in a plain activity and checks what LoadGlobalDataTask puts
 * into it. After a good page it checks the list and the screen's fields; after an expired login,
 * an unknown app id, an empty ranking or a lost network it checks the hint, footer, toast or
 * hidden list. Answers come from the ranking data read by login.plugin.d.b, keyed by the appid
 * extra. Before each test, AsyncTask work is set to run inline and Matrix sign-in stores a fresh
 * token; open then idles the main looper so the posted result is applied before any assertion.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.login.plugin.j.e;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadGlobalDataTaskTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void signIn() {
        // Runs each AsyncTask's background work on the calling thread, so only the results posted
        // to the main looper are left pending.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // function_code 257 makes Matrix store a new random access token in e, which the requests
        // carry. Tests that clear the token call signIn again.
        Matrix.execute(activity, new Intent().putExtra("function_code", 257), data -> { });
    }

    /**
     * The constructor of b starts the first load; idling the main looper delivers the task's
     * result to the screen.
     */
    private b open(String appId) {
        b screen = new b(activity, new Intent().putExtra("appid", appId));
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void firstPageLandsInTheList() {
        b screen = open("200001");
        assertEquals(4 + 1, screen.u.getCount()); // the entries and the footer
        // Entries stay JSONObjects in the order of the page, so position 0 holds the first one.
        assertEquals("火炬手", ((JSONObject) screen.u.getItemAtPosition(0)).optString("nick"));
        // z and A are expected as the strings "3" and "640" for app 200001's ranking data, with w
        // set and y cleared after a page that loads.
        assertEquals("3", screen.z);
        assertEquals("640", screen.A);
        assertTrue(screen.w);
        assertFalse(screen.y);
        assertEquals(View.VISIBLE, screen.u.getVisibility());
    }

    @Test
    public void errorsShowInTheScreen() {
        // Clearing the token must make the request fail with errno 4001, which is given for an
        // empty access_token. The expiry text must then appear in the hint view 10000020 rather
        // than in the footer.
        e.accessToken = null;
        assertEquals("您的登录已经过期，请重新登录游戏。", ((TextView) open("200001").q.findViewById(10000020)).getText().toString());
        // Restores a token for the cases that follow.
        signIn();

        // An app id missing from the ranking data gives errno 4004, and the footer must show both
        // the code and the message.
        assertEquals("数据错误，请稍后重试！\nError：4004  msg: appid不存在", open("404").E.getText().toString());

        // App 200002 has an empty ranking, so its answer carries no "all"; a toast is expected and
        // the list must be hidden.
        b empty = open("200002");
        assertEquals("全球排行榜已清零，请稍候查看查看更新榜单～", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.u.getVisibility());

        // With no active network, i.j is false and the ranking request returns null, so the footer
        // must show Footer.c's text.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("网络不可用，请检查网络设置", open("200001").E.getText().toString());
    }

    @Test
    public void errorsWithoutAFooterLeaveTheScreenStanding() {
        b screen = open("404");
        // With the footer removed, a new task for the same 404 screen must still finish without
        // throwing and leave y false.
        screen.E = null;
        new LoadGlobalDataTask(screen, false).execute(new Void[0]);
        ShadowLooper.idleMainLooper();
        assertFalse(screen.y);

        // With no footer to show it in, a network failure is expected to hide the list instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new LoadGlobalDataTask(screen, false).execute(new Void[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.u.getVisibility());
    }
}
