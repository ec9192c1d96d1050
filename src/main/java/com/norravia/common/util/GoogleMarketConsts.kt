package com.norravia.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in Google Play: in the Play Store app where there is one, else in the
 * browser.
 */
object GoogleMarketConsts {
    private const val MARKET_URL = "market://details?id="
    private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

    /** This app's own page, e.g. to update it. */
    fun openAppInMarket(context: Context) = openMarketForThisApp(context, context.packageName)

    /** The page of the app with [packageName]. */
    fun openMarketForThisApp(context: Context, packageName: String) {
        try {
            context.startActivity(marketIntent(MARKET_URL + packageName))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(marketIntent(PLAY_STORE_URL + packageName))
        }
    }

    private fun marketIntent(url: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
