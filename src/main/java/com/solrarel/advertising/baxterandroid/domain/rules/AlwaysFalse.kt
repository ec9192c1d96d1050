/*
 * Predicate on a nullable string that rejects every input, null included.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object AlwaysFalse : (String?) -> Boolean {
    override fun invoke(p1: String?): Boolean = false
}
