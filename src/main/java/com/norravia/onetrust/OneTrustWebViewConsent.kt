package com.norravia.onetrust

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class OneTrustWebViewConsent(
    private val manager: OneTrustManager
) {
    /**
     * Cuts the JSON object out of the consent script OneTrust exposes for the WebView bridge
     * and returns the value parsed from it, or null if that fails.
     */
    fun getWebviewCookieParams(): String? {
        val rawJs = manager.sdk.getOTConsentJSForWebView().orEmpty()

        return runCatching {
            // Keeps the text from the first '{' to the last '}'; if either is missing, substring
            // throws and runCatching turns that into null.
            val jsonText = rawJs.substring(
                startIndex = rawJs.indexOf("{"),
                // +1 to include the closing '}'
                endIndex = rawJs.lastIndexOf("}") + 1
            )
            // coerceInputValues lets a null or unknown value fall back to the property default
            // instead of failing the decode.
            Json { configureJson() }
                .decodeFromString(WebviewCookieParams.serializer(), jsonText)
                .toCookieJson()
        }.getOrNull()
    }

    /** Base-64-encoded variant of [getWebviewCookieParams]. */
    @OptIn(ExperimentalEncodingApi::class)
    fun getEncodedConsent(): String? {
        // Returns null without touching the SDK when the manager reports it is disabled.
        if (manager.isDisabled()) return null

        return getWebviewCookieParams()?.let { json ->
            runCatching {
                // Encodes the UTF-8 bytes of the cookie value with the standard Base64 alphabet
                // and padding.
                Base64.encode(json.toByteArray())
            }.getOrNull()
        }
    }

    private fun JsonBuilder.configureJson() {
        coerceInputValues = true
        ignoreUnknownKeys = true
    }

    companion object
}
