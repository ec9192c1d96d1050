package com.norravia.common.util

import android.content.Intent

/** Intents the app's screens open for a web address. */
object BaseApplicationsBinding {
    fun buildUrlIntent(url: String): Intent = createUrlIntent(url)
}
