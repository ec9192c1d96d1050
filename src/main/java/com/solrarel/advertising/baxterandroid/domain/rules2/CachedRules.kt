package com.solrarel.advertising.baxterandroid.domain.rules2

private val cache = mutableMapOf<String, Rule?>()

/**
 * Extension function to evaluate strings as rules
 */
fun String.evaluateCached(
        cacheKey: String,
        params: Map<String, String?>,
): Boolean {
    // A null parse result is cached too, so a bad rule is parsed only once per key.
    return (cache.getOrPut(cacheKey) {
        this.parse()
    }?.evaluate(params)) ?: false
}
