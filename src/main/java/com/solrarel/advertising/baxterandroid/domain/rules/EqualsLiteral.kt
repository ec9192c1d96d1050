/*
 * Exact, case-sensitive match against literal, which must be assigned before invoking.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

class EqualsLiteral : (String?) -> Boolean {
    lateinit var literal: String

    override fun invoke(actual: String?): Boolean = actual == literal
}
