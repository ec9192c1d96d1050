/*
 * Stand-in for the play-services-ads SDK (com.google.android.gms:play-services-ads, which Maven
 * Central can't serve complete): only the members the app calls. No ad network is reached here;
 * a load ends in "no fill", so ad slots stay empty and the app runs on.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getDomain() { return domain; }

    @Override
    public String toString() { return "{code: " + code + ", message: " + message + ", domain: " + domain + "}"; }
}
