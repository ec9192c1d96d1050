/*
 * Builds map data for chat messages from a coordinate pair, from the device's current location or
 * from a text link, and formats plain map links. The data-building paths all end in createMapData,
 * which yields null while no API key is set. The static image URL is built later, per context,
 * from a dark or light template and is then passed through the signer.
 */
package com.norravia.chat.map

import android.content.Context
import android.location.Location
import android.net.Uri
import com.norravia.chat.conversation.ChatMessageItem.MapLocationData
import com.norravia.chat.utils.UriQueryParser
import com.norravia.chat.utils.isDarkMode
import resources.ChatStrings
import java.util.Locale

class MapHelper(
    private val apiKey: String?,
    private val staticMapUrlSigner: (url: String) -> String,
    private val provideLocation: suspend () -> Location?,
    private val language: String,
) {

    fun createMapData(latitude: Double, longitude: Double): MapLocationData? {
        // The URL is a lambda, so the dark-mode check runs each time a context asks for the URL
        // rather than when the data is created.
        return apiKey?.let {
            MapLocationData(
                latitude,
                longitude,
                urlProvider = { context ->
                    buildStaticMapUrl(latitude, longitude, it, context)
                })
        }
    }

    private fun buildStaticMapUrl(
        latitude: Double,
        longitude: Double,
        apiKey: String,
        context: Context
    ): String {
        val mapUrl: String = when (isDarkMode(context)) {
            true -> context.getString(ChatStrings.chat_gm_static_night_url)
            false -> context.getString(ChatStrings.chat_gm_static_url)
        }
        // Locale.US keeps the decimal point, so 52.5 is written as 52.5 and not 52,5 under a comma
        // locale. The template receives latitude, longitude, language and key in that order.
        val raw = String.format(
            Locale.US,
            mapUrl,
            latitude,
            longitude,
            language,
            apiKey
        )
        return staticMapUrlSigner(raw)
    }

    suspend fun getMapDataFromCurrentLocation(): MapLocationData? {
        // Any exception from the location provider becomes null, and so does a missing location or
        // key.
        return runCatching {
            val location = provideLocation()
            location?.let {
                createMapData(it.latitude, it.longitude)
            }
        }.getOrNull()
    }


    fun parseMapData(text: String): MapLocationData? {
        return runCatching {
            val uri = Uri.parse(text)
            val latLng = with(UriQueryParser) { uri.getCommaSeparatedParam("q") }
            createMapData(latLng[0].toDouble(), latLng[1].toDouble())
        }.getOrNull()
    }

    fun buildGoogleMapsLink(latitude: Double, longitude: Double) = String.format(
        Locale.US,
        "http://maps.google.com?q=%1\$f,%2\$f",
        latitude,
        longitude
    )

    companion object
}
