package com.norravia.navigation

/**
 * A badge on a bottom-bar tab: a [count], or with none a plain dot, in one of the badge colours.
 */
data class BadgeData(
    val count: Int? = null,
    val color: Color,
) {
    enum class Color {
        YELLOW,
        BLUE,
    }
}
