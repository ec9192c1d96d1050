/*
 * Numeric comparator, true when left does not exceed right; NaN fails.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object LessOrEqualDouble : (Double, Double) -> Boolean {
    override fun invoke(left: Double, right: Double): Boolean = left <= right
}
