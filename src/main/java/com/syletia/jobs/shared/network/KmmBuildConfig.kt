/*
 * Groups the staging flag, developer-mode flag, locale and user-agent values, and derives a locale
 * tag from them.
 */
package com.syletia.jobs.shared.network

data class KmmBuildConfig(
    val isStaging: Boolean,
    val isDeveloperMode: Boolean,
    val countryCode: String,
    val language: String,
    val userAgent: String,
) {

    /**
     * Only the country is uppercased, so language "en" and country "de" give "en-DE".
     */
    val localeTag: String
        get() = "$language-${countryCode.uppercase()}"
}
