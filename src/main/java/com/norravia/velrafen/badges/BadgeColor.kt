package com.norravia.velrafen.badges

/** The colour of a badge level; levels of one colour form a tier. */
enum class BadgeColor {
    BRONZE,
    SILVER,
    GOLD,
}
