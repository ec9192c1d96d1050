/*
 * Builds the reporting API settings from the staging flag, the country code and the language code,
 * recomputing each value on every read.
 */
package com.norravia.blockreport.impl

class ReportingConfig(
    private val staging: Boolean,
    private val countryCode: String,
    private val languageCode: String,
) {
    val baseUrl: String get() = if (staging) {
        "https://ads-reporting.stg-css.market.example/api/v1/"
    } else "https://ads-reporting.css.market.example/api/v1/"

    /**
     * For example, language "en" and country "pl" give "en_PL", and any "oz" in the language code
     * becomes "uz".
     */
    val localeTag: String get() =
        "${languageCode.replace("oz", "uz")}_${countryCode.uppercase()}"

    /**
     * The country code is not uppercased here, so "pl" gives "marketpl".
     */
    val clientId: String get() =
        "market${countryCode}"
}
