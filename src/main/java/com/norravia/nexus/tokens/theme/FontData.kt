/*
 * Gson-mapped typography values for one screen size. Its valueType builds a fresh FontData with
 * the same fields, so callers receive an equal but distinct instance.
 */
package com.norravia.nexus.tokens.theme

import com.norravia.nexus.tokens.ValueProviding

import com.google.gson.annotations.SerializedName

data class FontData(
    @SerializedName("fontSize")
    val fontSize: Float,
    @SerializedName("family")
    val family: String,
    @SerializedName("weight")
    val weight: String,
    @SerializedName("lineHeight")
    val lineHeight: Float,
    @SerializedName("meta")
    val meta: Meta,
) : ValueProviding<FontData> {
    override val valueType: FontData
        get() = FontData(fontSize, family, weight, lineHeight, meta)
}
