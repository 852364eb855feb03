// Stand-in for the 360 game SDK's request helpers: its version and a request parameter.
package com.qihoo.gamecenter.sdk.login.plugin.j;

public class g {
    public static String e() {
        return "1.0";
    }

    public static class a_2 {
        public final String name;
        public final String value;

        public a_2(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
