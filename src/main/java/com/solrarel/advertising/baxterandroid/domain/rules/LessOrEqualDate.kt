/*
 * True when the actual date is at or before literalValue, which must be set first.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

class LessOrEqualDate : (String?) -> Boolean {
    lateinit var literalValue: String

    override fun invoke(actual: String?): Boolean = compareDates(actual to literalValue, LessOrEqualLong)
}
