package com.norravia.nexus.tokens.theme

import com.norravia.nexus.tokens.ValueProviding

import if_.c_2

data class FontData(
    @c_2("fontSize")
    val fontSize: Float,
    @c_2("family")
    val family: String,
    @c_2("weight")
    val weight: String,
    @c_2("lineHeight")
    val lineHeight: Float,
    @c_2("meta")
    val meta: Meta,
) : ValueProviding<FontData> {
    /**
     * Returns a new equal copy on each read rather than this instance.
     */
    override val valueType: FontData
        get() = FontData(fontSize, family, weight, lineHeight, meta)
}
