// Stand-in for the 360 game SDK's ranking page: score, rank, number of entries and the entries.
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist;

import java.util.List;

import org.json.JSONObject;

public class f {
    public String a;
    public String b;
    public int c;
    public List<JSONObject> e;
}
