/*
 * Turns font data from the token layer into Compose font families backed by bundled font
 * resources. getFont(FontData) maps the family string to a resource id and the weight string to a
 * FontWeight, then wraps the single resulting Font in a FontFamily.
 */
package com.norravia.nexus.foundations.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.norravia.nexus.fundations.R
import com.norravia.nexus.tokens.theme.FontData
import com.norravia.nexus.tokens.theme.font.FontProvider

class FontProviderAndroid : FontProvider {
    /**
     * Compares the family string with each enum's fontId in order; any string that matches none of
     * them falls back to the Geomanist regular resource.
     */
    private fun getFont(family: String): Int {
        return when {
            family == NexusFontFamily.FONT_FAMILY_SF_PRO_REGULAR.fontId -> {
                R.font.sfprotext_regular
            }
            family == NexusFontFamily.FONT_FAMILY_SF_PRO_BOLD.fontId -> {
                R.font.sfprotext_bold
            }
            family == NexusFontFamily.FONT_FAMILY_SF_PRO_DISPLAY_BOLD.fontId -> {
                R.font.sf_pro_display_bold
            }
            family == NexusFontFamily.FONT_FAMILY_SF_PRO_DISPLAY_REGULAR.fontId -> {
                R.font.sfprotext_regular
            }
            family == NexusFontFamily.FONT_FAMILY_GEOMANIST_MEDIUM.fontId -> {
                R.font.geomanist_medium
            }
            family == NexusFontFamily.FONT_FAMILY_GEOMANIST_REGULAR.fontId -> {
                R.font.geomanist
            }
            else -> R.font.geomanist
        }
    }

    /**
     * Weight names as they arrive in FontData.weight; matching is exact and case-sensitive, so a
     * lower-case "bold" would not match BOLD.
     */
    enum class NexusFontWeights(val weight: String) {
        FONT_WEIGHT_HEAVY("HEAVY"),
        FONT_WEIGHT_BLACK("BLACK"),
        FONT_WEIGHT_BOLD("BOLD"),
        FONT_WEIGHT_MEDIUM("MEDIUM"),
        FONT_WEIGHT_REGULAR("REGULAR")
    }

    /**
     * HEAVY maps to ExtraBold and BLACK to Black, so the two stay distinct; unknown weights become
     * Normal, the same as REGULAR.
     */
    fun getFontWeight(weight: String): FontWeight {
        return when (weight) {
            NexusFontWeights.FONT_WEIGHT_HEAVY.weight -> FontWeight.ExtraBold
            NexusFontWeights.FONT_WEIGHT_BLACK.weight -> FontWeight.Black
            NexusFontWeights.FONT_WEIGHT_BOLD.weight -> FontWeight.Bold
            NexusFontWeights.FONT_WEIGHT_REGULAR.weight -> FontWeight.Normal
            NexusFontWeights.FONT_WEIGHT_MEDIUM.weight -> FontWeight.Medium
            else -> FontWeight.Normal
        }
    }

    /**
     * Builds a new single-font FontFamily on every call; for example, the Geomanist medium fontId
     * with weight "MEDIUM" yields geomanist_medium at FontWeight.Medium.
     */
    override fun getFont(fontData: FontData): FontFamily {
        val font = Font(getFont(fontData.family), getFontWeight(fontData.weight))
        return FontFamily(font)
    }
}
