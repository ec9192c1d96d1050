package com.norravia.homefeed

import android.Manifest

/** The location permissions that the home feed asks for (the ads near the user). */
object AnalyticsTracker {
    fun locationPermissions(): List<String> =
        listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
}
