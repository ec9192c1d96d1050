/*
 * Stand-in for the play-services-ads SDK (com.google.android.gms:play-services-ads, which Maven
 * Central can't serve complete): only the members the app calls. No ad network is reached here;
 * a load ends in "no fill", so ad slots stay empty and the app runs on.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Error code of a request that got no ad back. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}
