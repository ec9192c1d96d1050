/*
 * Serializable four-value tuple whose toString prints its values comma-separated in parentheses.
 */
package com.norravia.common.core.helpers

import java.io.Serializable

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
