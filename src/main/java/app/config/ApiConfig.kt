/*
 * Builds the endpoint URLs and a language tag from three constructor values. Each property is
 * recomputed on every read. The staging flag chooses between two host patterns, and the country
 * code is placed inside each host.
 */
package app.config

import java.util.Locale

class ApiConfig(val staging: Boolean,
                val countryCode: String,
                val language: String) {

    val graphqlUrl: String
        get() = if (staging) {
            "https://api.$countryCode.jobs.stg.eu.market.example/graphql"
        } else {
            "https://jobs-api.$countryCode.market.example/graphql"
        }

    /**
     * For example, language "en" with country code "gb" gives "en-GB". Only the country part is
     * uppercased, using the device's default locale.
     */
    val languageTag: String
        get() = language + "-" + countryCode.uppercase(Locale.getDefault())

    val baseUrl: String
        get() = if (staging) {
            "https://api.$countryCode.jobs.stg.eu.market.example"
        } else {
            "https://jobs-api.$countryCode.market.example"
        }
}
