/*
 * Predicate that is true only when no value is given.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object IsNull : (String?) -> Boolean {
    override fun invoke(p1: String?): Boolean = p1 == null
}
