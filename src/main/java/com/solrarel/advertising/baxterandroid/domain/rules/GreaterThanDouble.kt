/*
 * Numeric comparator, true only when left strictly exceeds right.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object GreaterThanDouble : (Double, Double) -> Boolean {
    override fun invoke(left: Double, right: Double): Boolean = left > right
}
