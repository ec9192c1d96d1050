/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not to be had
 * here: it needs an unserved Compose piece). Only the members the app calls. The places service
 * itself is outside: this client knows no places, so a search offers nothing and a place can't be
 * fetched.
 */
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(initialized) { "Places must be initialized first." }
        return PlacesClient.Empty
    }
}
