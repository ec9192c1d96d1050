/*
 * Holds three lists of path regular expressions for public GET, hybrid GET and public POST
 * requests, each starting from a built-in default. Setters swap a whole list, the getDefault
 * methods always return the built-in lists so callers can restore them, and createConfig packs
 * whichever lists are current into a PublicEndpointsConfig.
 */
package network.endpoints

import app.config.endpoints.PublicEndpointsConfig

class EndpointWhitelist {

    /**
     * Each pattern is anchored with ^; one ending in /?$ accepts an optional trailing slash, and
     * one without $ matches any path starting with it, such as every path under
     * /api/v1/last-seen/. The (?!me$) lookahead excludes /api/v2/uacc/trader/me alone.
     */
    private val sessionEndpoints = listOf(
        "^/api/v1/offers/?$",
        "^/api/v1/users/[0-9]+/?$",
        "^/api/v1/friendly-links/create-url/?$",
        "^/api/v1/offers/metadata/filters/?$",
        "^/api/v1/offers/metadata/breadcrumbs/?$",
        "^/api/v1/seo/d/content/?$",
        "^/api/v1/offers/metadata/search-categories/?$",
        "^/api/v1/seo/similar-searches/?$",
        "^/api/v1/targeting/data/?$",
        "^/api/v1/last-seen/",
        "^/api/v1/offers/metadata/search-parameters-definitions$",
        "^/api/v2/uacc/trader/(?!me$)",
        "^/sfc/api/v1/categories/config$",
        "^/api/v1/homescreen/?$",
        "^/flag-control/v1/flag/checkout$",
        "^/api/v1/onb/content$",
        "^/ratings/v1/public/",
        "^/api/v1/offers/[0-9]+/suggested/$",
        "^/checkout/v1/listing/[0-9]+$",
        "^/api/v1/geo-encoder/",
        "^/api/v1/reasons$",
        "^/api/v1/friendly-links/query-params/",
        "^/api/v1/shop/$",
        "^/api/v1/users/[0-9]+/ads/flagged$",
        "^/syvodex/v1/shop[a-z]{2}/offer-cards$",
        "^/settings/v1/checkout$",
        "^/config/flag$",
        "^/payment/ad/[0-9]+/buyer$"
    )

    private val userEndpoints = listOf(
        "^/checkout/v1/listing/[0-9]+/cost$",
        "^/api/v1/offers/[0-9]+/limited-phones$",
        "^/api/v1/application/startup-configuration/?$",
        "^/api/v1/offers/metadata/search/$",
        "^/api/v2/offers/[0-9]+/$"
    )

    private val adReportEndpoints = listOf(
        "^/api/v1/ad-reports$"
    )

    private var allowedEndpoints: List<String> = sessionEndpoints
    private var currentUserEndpoints: List<String> = userEndpoints
    private var currentAdReportEndpoints: List<String> = adReportEndpoints

    /**
     * Reads the fields at call time, so call it again after any setter.
     */
    fun createConfig() = PublicEndpointsConfig(
        publicGet = allowedEndpoints,
        hybridGet = currentUserEndpoints,
        publicPost = currentAdReportEndpoints
    )

    fun getDefaultUserEndpoints() = userEndpoints
    fun getDefaultSessionEndpoints() = sessionEndpoints
    fun getDefaultAdReportEndpoints() = adReportEndpoints

    fun setUserEndpoints(endpoints: List<String>) {
        currentUserEndpoints = endpoints
    }

    fun setSessionEndpoints(endpoints: List<String>) {
        allowedEndpoints = endpoints
    }

    fun setAdReportEndpoints(endpoints: List<String>) {
        currentAdReportEndpoints = endpoints
    }
}
