// Stand-in for the 360 game SDK's entry point. Billing, sign-in and the quit dialog are not rebuilt:
// it logs each request under the tag "Matrix" and answers at once by the intent's function_code.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.login.plugin.j.e;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.UUID;

public class Matrix {
    private static final String TAG = "Matrix";

    public static void init(Activity activity, CPCallBackMgr.MatrixCallBack callBack) {
        Log.i(TAG, "init " + activity.getClass().getName());
    }

    public static void destroy(Context context) {
        Log.i(TAG, "destroy");
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        execute(context, intent, callback);
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        Log.i(TAG, "request " + intent.getExtras());
        switch (intent.getIntExtra("function_code", 0)) {
        case 1025: // pay: billing is not rebuilt, so nothing is ever paid
            callback.onFinished("{\"error_code\":1,\"error_msg\":\"未支付\"}");
            break;
        case 257: // sign-in: the player is signed in with a new access token
            e.accessToken = UUID.randomUUID().toString();
            callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + e.accessToken + "\"}}");
            break;
        case 2050: // quit dialog: the player chooses to quit
            callback.onFinished("{\"which\":2,\"label\":\"退出\"}");
            break;
        }
    }
}
