/*
 * Spreads a Quadruple into a four-element list, first to fourth.
 */
package core.util

import com.norravia.common.core.helpers.Quadruple

fun Quadruple<*, *, *, *>.toList(): List<Any?> {
    return listOf(first, second, third, fourth)
}
