// Stand-in for the 360 game SDK's toast helper.
package com.qihoo.gamecenter.sdk.common.k;

import android.content.Context;
import android.widget.Toast;

public class v {
    public static void a(Context context, String text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
