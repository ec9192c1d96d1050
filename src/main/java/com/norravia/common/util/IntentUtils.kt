package com.norravia.common.util

import android.content.Context
import android.content.Intent

object IntentUtils {
    /**
     * Opens url in the app named by packageName when that app can show it; otherwise in whichever
     * app handles the link.
     */
    fun createOpenAppIntent(context: Context, url: String, packageName: String): Intent {
        val inApp = createUrlIntent(url).setPackage(packageName)
        return if (inApp.resolveActivity(context.packageManager) != null) inApp else createUrlIntent(url)
    }
}
