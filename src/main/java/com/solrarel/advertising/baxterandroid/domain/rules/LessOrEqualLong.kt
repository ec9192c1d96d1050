/*
 * Long comparator for dates, true when left is at or before right.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

object LessOrEqualLong : (Long, Long) -> Boolean {
    override fun invoke(left: Long, right: Long): Boolean = left <= right
}
