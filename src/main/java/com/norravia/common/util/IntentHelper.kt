package com.norravia.common.util

import android.content.Intent

/** Intents the screens start for outside content. */
object IntentHelper {

    /** Views [url] in whatever app shows web pages; the same intent as [createUrlIntent]. */
    @JvmStatic
    fun createViewIntent(url: String): Intent = createUrlIntent(url)
}
