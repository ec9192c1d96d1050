/*
 * Holds whenever a value is present, even an empty string.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object IsNotNull : (String?) -> Boolean {
    override fun invoke(p1: String?): Boolean = p1 != null
}
