/*
 * Derives the jobs API endpoint and locale tag from a country and language, with the staging flag
 * choosing between two host patterns.
 */
package app.jobs.network

import com.norravia.common.core.Country
import java.util.Locale

class JobsApiConfig(
    private val useStaging: Boolean,
    private val country: Country,
    private val language: String,
) {
    fun getBaseUrl(): String = if (useStaging) {
        "https://api.${country.code}.jobs.stg.eu.marketplace.example/graphql"
    } else {
        "https://jobs-api.${country.code}.marketplace.example/graphql"
    }

    /**
     * For language pl and country code pl this yields pl-PL.
     */
    fun getLocaleTag(): String = "$language-${country.code.uppercase(Locale.getDefault())}"
}
