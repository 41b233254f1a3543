/*
 * Stand-in for the game maker's common library (not served by any registry): a small working
 * replacement with only the members that this library calls.
 */
package com.xy.httpreq;

/** Holds where the remote config is fetched from: the Java system property xy.config.url. */
public class HttpReqUtils {
    private static final HttpReqUtils instance = new HttpReqUtils();
    private String configUrl;

    public static HttpReqUtils getInstance() {
        return instance;
    }

    public void init() {
        configUrl = System.getProperty("xy.config.url");
    }

    String getConfigUrl() {
        return configUrl;
    }
}
