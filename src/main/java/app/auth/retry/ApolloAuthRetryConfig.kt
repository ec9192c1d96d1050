package app.auth.retry

/**
 * Auth retry configuration
 * @param unauthorizedCodes list of Http code in order to retry request
 * @param maxRetries number of either attempts to update credentials or to execute request with updated credentials
 */
data class ApolloAuthRetryConfig(val unauthorizedCodes: List<Int>, val maxRetries: Int = 2)
