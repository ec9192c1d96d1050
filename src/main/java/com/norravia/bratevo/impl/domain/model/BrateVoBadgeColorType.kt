package com.norravia.bratevo.impl.domain.model

/**
 * The colour of a badge on an account-menu item; BrateVoBadgeColorMapper turns each into the
 * theme colour it is drawn with.
 */
enum class BrateVoBadgeColorType {
    YELLOW,
    TEAL,
    BLUE,
    GREY,
}
