package employer.network

import com.syletia.jobs.shared.network.KmmBuildConfig

/**
 * Builds the GraphQL endpoint URL from the shared [KmmBuildConfig].
 *
 * Production: https://jobs-api.marketplace.{countryCode}.example/graphql-employer
 * Staging: https://api.{countryCode}.jobs.stg.marketplace.example/graphql-employer
 */
class EndpointConfig(val config: KmmBuildConfig) {

    fun buildGraphqlUrl(): String {
        // The country code sits in a different position in the staging host than in the production
        // host, so the two templates cannot share one pattern.
        return if (config.isStaging) {
            "https://api.${config.countryCode}.jobs.stg.marketplace.example/graphql-employer"
        } else {
            "https://jobs-api.marketplace.${config.countryCode}.example/graphql-employer"
        }
    }
}
