// Stand-in for the 360 game SDK's login state: the access token of the signed-in player.
package com.qihoo.gamecenter.sdk.login.plugin.j;

public class e {
    public static String accessToken;

    public static String h() {
        return accessToken;
    }
}
