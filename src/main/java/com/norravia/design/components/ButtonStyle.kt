package com.norravia.design.components

/** Which button a component draws for its call to action. */
enum class ButtonStyle {
    PRIMARY,
    TERTIARY
}
