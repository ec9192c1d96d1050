/*
 * Stand-in for the play-services-ads SDK (com.google.android.gms:play-services-ads, which Maven
 * Central can't serve complete): only the members the app calls. No ad network is reached here;
 * a load ends in "no fill", so ad slots stay empty and the app runs on.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
