// Stand-in for the 360 game SDK's callback types that the game hands to Matrix.init.
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {
    public interface MatrixCallBack {
        void execute(Context context, int code, String msg);
    }
}
