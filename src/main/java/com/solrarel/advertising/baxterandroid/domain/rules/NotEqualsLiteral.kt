/*
 * Negated exact match, so a null actual always counts as not equal.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

class NotEqualsLiteral : (String?) -> Boolean {
    lateinit var literal: String

    override fun invoke(actual: String?): Boolean = actual != literal
}
