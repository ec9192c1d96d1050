package com.norravia.nexus.tokens.screensize

/** The size class of the device screen that responsive tokens pick their value by. */
enum class ScreenSize {
    SMALL,
    MEDIUM,
    LARGE,
}
