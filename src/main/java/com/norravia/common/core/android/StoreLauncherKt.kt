/*
 * Opens the store listing for a package. It tries a market: URI first and falls back to the Play
 * Store web URL only if that launch throws. It calls orElse only when both launches throw.
 */
package com.norravia.common.core.android

import android.content.Context
import android.content.Intent
import android.net.Uri

inline fun Context.openAppStore(
    packageName: String,
    orElse: (Context) -> Unit
): Result<Unit> {
    val marketPlace = runCatching {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}")
            )
        )
    }

    if (marketPlace.isFailure) {
        val googlePlay = runCatching {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                )
            )
        }

        if (googlePlay.isFailure) {
            orElse(this)
        }
    }

    // Reports only the first attempt's outcome; neither the web fallback nor orElse changes the
    // returned result.
    return marketPlace
}
