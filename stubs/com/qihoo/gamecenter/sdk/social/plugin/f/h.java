// Stand-in for the 360 game SDK's logger, through android.util.Log.
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.util.Log;

import java.util.Arrays;

public class h {
    public static void a(String tag, Object... args) {
        Log.d(tag, Arrays.toString(args));
    }

    public static void b(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
