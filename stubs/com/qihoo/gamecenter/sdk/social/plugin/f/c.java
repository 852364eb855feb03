// Stand-in for the 360 game SDK's app id lookup: the app id that the opening intent carries.
package com.qihoo.gamecenter.sdk.social.plugin.f;

import android.content.Context;
import android.content.Intent;

public class c {
    public static String a(Context context, Intent intent) {
        String appId = intent.getStringExtra("appid");
        return appId == null ? "" : appId;
    }
}
