/*
 * True when actual parses to a number at least literalValue; a null or unparseable value gives
 * false.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

class GreaterOrEqualNumber : (String?) -> Boolean {
    lateinit var literalValue: String

    override fun invoke(actual: String?): Boolean = compareNumbers(actual to literalValue, GreaterOrEqualDouble)
}
