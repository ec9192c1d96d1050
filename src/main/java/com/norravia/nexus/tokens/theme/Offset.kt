package com.norravia.nexus.tokens.theme

/** A shadow's offset, "x" and "y" in the theme JSON. */
data class Offset(
    val x: Float,
    val y: Float,
)
