/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.xy.httpreq;

import com.util.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The remote config document, one JSON object fetched from HttpReqUtils' URL (file: or a loopback
 * http:). With no URL or a failed fetch it is empty: every switch off, every string "".
 */
public class HttpjsonUtils {
    private static final HttpjsonUtils instance = new HttpjsonUtils();
    private JSONObject config = new JSONObject();

    public static HttpjsonUtils getInstance() {
        return instance;
    }

    public void gethttp() {
        config = new JSONObject();
        String url = HttpReqUtils.getInstance().getConfigUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            config = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            MyLog.d("HttpjsonUtils", "config fetch failed: " + url, e);
        }
    }

    /** The value as text, objects and arrays as their JSON; "" when absent. */
    public String getString(String key) {
        Object value = config.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    public int getInt(String key) {
        return config.optInt(key, 0);
    }

    public int getIntDefine(String key, int def) {
        return config.optInt(key, def);
    }

    public boolean isopen(String key) {
        return isopen(config, key);
    }

    private static boolean isopen(JSONObject json, String key) {
        return json.optInt(key, 0) == 1 || json.optBoolean(key, false);
    }

    public String getAdConfig() {
        JSONObject adConfig = config.optJSONObject("adConfig");
        return adConfig == null ? "" : adConfig.toString();
    }

    public boolean getCrossSwitch(String key) {
        JSONObject cross = config.optJSONObject("cross");
        return cross != null && isopen(cross, key);
    }

    /** The promoted apps, each {"name", "pkg"}; null when the config has none. */
    public JSONArray getDataPlay() {
        return config.optJSONArray("dataPlay");
    }
}
