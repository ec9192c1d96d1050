package config

import java.util.Locale

/**
 *
 * Environment configuration for the candidate profile related screens.
 *
 * It provides the API endpoints based on the country code, and the CDN URL.
 *
 * @property staging Whether the staging environment is used or not.
 * @property countryCode The country code of the user.
 * @property language The language of the user.
 */
internal class CandidateProfileConfig(
        private val staging: Boolean,
        private val countryCode: String,
        private val language: String
) {

    /**
     * The site country ID based on the country code.
     */
    fun getSiteCountryId() = "olx$countryCode"

    /**
     * URL of the CDN used to fetch static assets.
     */
    val cdnUrl: String
        get() = "https://assets.cdn.example"

    /**
     * The GraphQL API endpoint URL based on the country code and environment.
     *
     * Returns the appropriate GraphQL endpoint based on whether staging or production
     * environment is being used. The URL format follows the pattern:
     * - Staging: `https://api.{countryCode}.jobs.stg.example/graphql`
     * - Production: `https://jobs-api.{countryCode}.example/graphql`
     *
     * @return The complete GraphQL endpoint URL for the current environment and country
     */
    fun getGraphqlUrl(): String =
            if (staging) {
                "https://api.$countryCode.jobs.stg.example/graphql"
            } else {
                "https://jobs-api.$countryCode.example/graphql"
            }

    /**
     * Returns the CV Generator API URL based on the country code and environment.
     */
    fun getCvGeneratorUrl(): String = "${getApiBaseUrl()}/cv-generator"

    /**
     * Returns the API base URL based on the country code and environment.
     */
    fun getApiBaseUrl(): String =
            if (staging) {
                "https://api.$countryCode.jobs.stg.example"
            } else {
                "https://jobs-api.$countryCode.example"
            }

    /**
     * Returns the locale tag in the format "language-COUNTRY" (e.g., "en-PL", "pl-PL").
     */
    fun getLocaleTag(): String = "$language-${countryCode.uppercase(Locale.getDefault())}"
}
