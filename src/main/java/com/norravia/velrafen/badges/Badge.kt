/*
 * Serializable holder for a badge's type, amount and achievement strings.
 */
package com.norravia.velrafen.badges

import java.io.Serializable

data class Badge(
    var type: BadgeType? = null,
    var amount: Int = 0,
    var achievements: List<String> = listOf()
) : Serializable
