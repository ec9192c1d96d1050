/*
 * Derives the site code, locale tag and GraphQL endpoint URLs from the country, language and
 * staging flag.
 */
package com.syletia.jobs.applyform.impl.network

import com.norravia.common.core.Country

import java.util.Locale

class ApplyFormConfig (
    private val staging: Boolean,
    private val country: Country,
    private val language: String,
) {

    val siteCode: String
        get() = "olx${country.code.lowercase()}"

    /**
     * Joins the language with the upper-cased country code, so language pl and country code pl
     * give pl-PL.
     */
    val localeTag: String
        get() = language + "-" + country.code.uppercase(Locale.getDefault())

    fun getApolloEndpoint(): String = "https://graphql-cdn.example"

    fun getJobsApiUrl(): String {
        return if (staging)
            "https://api.${country.code.lowercase()}.jobs.staging.example/graphql"
        else
            "https://jobs-api.${country.code.lowercase()}.example/graphql"
    }
}
