/*
 * Gives chat's map features an API key, a locale, a preferred language and the device's last known
 * location, and signs map URLs. The key is read from string resources once at construction. The
 * signing secret is read again on every signUrl call and passed with the URL to UrlSigner.
 */
package com.syletia.olx.chat

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.norravia.common.maps.awaitLastLocation
import com.norravia.common.util.UrlSigner
import maps.StringRes
import language.PreferredLanguageResolver
import websocket.ChatAppConfig
import java.util.Locale

class StaticMapsConfig(
    private val context: Context,
    private val locationProviderClient: FusedLocationProviderClient,
    override val isEnabled: Boolean,
    override val locale: Locale,
    private val preferredLanguageResolver: PreferredLanguageResolver,
) : ChatAppConfig {
    override val apiKey: String = context.getString(StringRes.STATIC_AND_DIRECTION_API_KEY)

    /**
     * Returns a function reference, so the language is resolved when the caller invokes it, not
     * when this property is read.
     */
    override val preferredLanguage: () -> String?
        get() = preferredLanguageResolver::resolve

    /**
     * Suspends until the fused location provider answers with its last known location.
     */
    override suspend fun getCurrentLocation() = locationProviderClient.awaitLastLocation()

    override fun signUrl(unsignedUrl: String): String {
        val secret = context.getString(StringRes.STATIC_AND_DIRECTION_SECRET)
        return UrlSigner.sign(unsignedUrl, secret)
    }
}
