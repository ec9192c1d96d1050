/*
 * Numeric comparator, true only when left is strictly below right.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object LessThanDouble : (Double, Double) -> Boolean {
    override fun invoke(left: Double, right: Double): Boolean = left < right
}
