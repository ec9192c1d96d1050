package com.solrarel.clm.clm_android_ninja_hydra.cookies;

import android.content.Context;

/**
 * The session cookie that Hydra shares with the app's web views, sent with each request. Kept in
 * memory; empty until the server sets one.
 */
public class WebViewCookies {

    private final String url;
    private String cookie = "";

    public WebViewCookies(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public synchronized String getCookie() {
        return cookie;
    }

    public synchronized void setCookie(String cookie) {
        this.cookie = cookie == null ? "" : cookie;
    }
}
