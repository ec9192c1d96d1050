/*
 * Exact membership in literal; a null actual never matches the non-null entries.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

class InList : (String?) -> Boolean {
    lateinit var literal: List<String>

    override fun invoke(actual: String?): Boolean = literal.contains(actual)
}
