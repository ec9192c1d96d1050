package com.norravia.nexus.tokens

/** A design token's current value (for the current dark mode or screen size). */
interface ValueProviding<T> {
    val valueType: T
}
