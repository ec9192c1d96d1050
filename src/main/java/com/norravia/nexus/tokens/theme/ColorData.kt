package com.norravia.nexus.tokens.theme

import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb

import com.norravia.nexus.tokens.ValueProviding

import com.google.gson.annotations.SerializedName

data class ColorData(
    @SerializedName("hex")
    val hex: String,
    @SerializedName("alpha")
    val alpha: Float
) : ValueProviding<Int> {
    /**
     * Recomputed on every read from hex and alpha; the hex alpha channel is discarded.
     */
    override val valueType: Int
        get() = generateColor(hex, alpha)

    /**
     * Extracts red value in float format
     * @param hex hex value of the color
     */
    private fun extractRed(hex: String): Float {
        return ComposeColor(toHexInt(hex)).red
    }

    /**
     * Extracts green value in float format
     * @param hex hex value of the color
     */
    private fun extractGreen(hex: String): Float {
        return ComposeColor(toHexInt(hex)).green
    }

    /**
     * Extracts blue value in float format
     * @param hex hex value of the color
     */
    private fun extractBlue(hex: String): Float {
        return ComposeColor(toHexInt(hex)).blue
    }

    /**
     * Generates color from hex value and alpha
     * @param hex hex value of color
     * @param alpha alpha value of color
     */
    private fun generateColor(hex: String, alpha: Float): Int {
        // The prefix lets Integer.decode parse the text as hexadecimal, e.g. "FF0000" becomes
        // 0xFF0000.
        val hexValue = "0X$hex"
        val r = extractRed(hexValue)
        val g = extractGreen(hexValue)
        val b = extractBlue(hexValue)
        // Only the channels come from hex; alpha is always taken from the alpha field, range 0 to
        // 1.
        return ComposeColor(r, g, b, alpha).toArgb()
    }

    /**
     * Converts hex string to integer
     */
    private fun toHexInt(hex: String): Int {
        // Throws NumberFormatException for text that is not valid hex; values above Int range also
        // fail.
        return Integer.decode(hex)
    }
}
