// Stand-in for the 360 game SDK's request runner: runs the request once.
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;

import java.util.concurrent.Callable;

public class f {
    public static <T> T a(Context context, Callable<T> request) {
        try {
            return request.call();
        } catch (Exception e) {
            h.b("Request", "request failed", e);
            return null;
        }
    }
}
