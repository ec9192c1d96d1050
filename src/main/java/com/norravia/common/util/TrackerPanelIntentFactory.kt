package com.norravia.common.util

import android.content.Context
import android.content.Intent

/** Opens the tracker panel: the debug screen that lists the events the app tracked. */
object TrackerPanelIntentFactory {
    const val ACTION = "com.norravia.trackerpanel.open"

    fun createIntent(context: Context): Intent = Intent(ACTION).setPackage(context.packageName)
}
