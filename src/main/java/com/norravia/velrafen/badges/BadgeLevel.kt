/*
 * A badge tier: color, threshold amount, and whether larger amounts match.
 */
package com.norravia.velrafen.badges

data class BadgeLevel(
    val color: BadgeColor,
    val amount: Int,
    val lowerBound: Boolean,
) {
    val amountText: String
        get() = amount.toString()
}
