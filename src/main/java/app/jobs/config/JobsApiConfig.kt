/*
 * Builds the API endpoints and a locale tag from the staging flag, country code and language,
 * recomputing each one on every read.
 */
package app.jobs.config

import java.util.Locale

class JobsApiConfig(
    private val isStaging: Boolean,
    private val countryCode: String,
    private val language: String
) {
    val graphqlUrl: String
        get() =
            if (isStaging)
                "https://api.${countryCode}.jobs.stg.eu.example/graphql"
            else "https://jobs-api.${countryCode}.example/graphql"

    val baseUrl: String
        get() =
            if (isStaging)
                "https://api.${countryCode}.jobs.stg.eu.example"
            else "https://jobs-api.${countryCode}.example"

    /**
     * For language "en" and country code "pl" this gives "en-PL"; the uppercasing follows the
     * device's default locale.
     */
    val localeTag: String
        get() = "${language}-${countryCode.uppercase(Locale.getDefault())}"
}
