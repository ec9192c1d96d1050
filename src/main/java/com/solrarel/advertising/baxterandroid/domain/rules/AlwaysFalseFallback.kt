/*
 * Predicate that returns false for any string, whether null or not.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object AlwaysFalseFallback : (String?) -> Boolean {
    override fun invoke(p1: String?): Boolean = false
}
