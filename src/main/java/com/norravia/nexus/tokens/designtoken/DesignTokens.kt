package com.norravia.nexus.tokens.designtoken

import com.norravia.nexus.tokens.ValueProviding

/** A named token of a group, with a readable description of its value. */
interface DesignTokenDescribing {
    var tokenName: String
    var tokenGroup: String

    fun resolveDescription(): String
}

/** A token that describes itself and gives its current value. */
interface DesignTokenDescribingJunction<T> : DesignTokenDescribing, ValueProviding<T>

/** A core token (not themed per mode or size), such as a shadow. */
interface CoreDesignTokenJunction : DesignTokenDescribing

/** A token with one value per screen size; valueType is the one for the current screen. */
interface ResponsiveDesignToken<T> : ValueProviding<T> {
    val small: T
    val medium: T
    val large: T
}
