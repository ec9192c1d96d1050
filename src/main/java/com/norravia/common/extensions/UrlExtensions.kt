package com.norravia.common.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.IntentFactory

/** Opens [url] in the browser; nothing happens when no app can show it. */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // No browser on the device: the user stays where they are.
    }
}

/** Opens [url] in the app's own web view screen, with a back button and no title. */
fun Context.openInWebview(url: String) {
    startActivity(IntentFactory.createWebViewIntent(this, url, null, showBack = true))
}
