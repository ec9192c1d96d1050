/*
 * A responsive typography token that stores one FontData per screen size. On every read it picks
 * the entry that matches the ScreenSize reported by ScreenSizeContainer. That entry feeds the
 * Compose TextStyle: size and line height in sp, weight mapped from a name, and family from
 * FontContainer. The same entry also feeds the raw value and the description. tokenGroup and
 * tokenName are lateinit and must be set before they are read.
 */
package com.norravia.nexus.tokens.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

import com.norravia.nexus.tokens.ComposeUIProviding
import com.norravia.nexus.tokens.designtoken.DesignTokenDescribing
import com.norravia.nexus.tokens.designtoken.ResponsiveDesignToken
import com.norravia.nexus.tokens.screensize.ScreenSize
import com.norravia.nexus.tokens.screensize.ScreenSizeContainer
import com.norravia.nexus.tokens.theme.font.FontContainer

import com.google.gson.annotations.SerializedName

data class Font(
    @SerializedName("small")
    override val small: FontData,
    @SerializedName("medium")
    override val medium: FontData,
    @SerializedName("large")
    override val large: FontData,
) : ResponsiveDesignToken<FontData>,
    DesignTokenDescribing,
    ComposeUIProviding<TextStyle> {
    override lateinit var tokenGroup: String

    override lateinit var tokenName: String

    override val composeUi: TextStyle
        @OptIn(ExperimentalUnitApi::class)
        get() {
            // Only size, weight, family and line height come from the token. Every other style
            // field is Unspecified or null.
            return TextStyle(
                color = Color.Unspecified,
                fontSize = fontDataForScreenSize.fontSize.sp,
                fontWeight = when (fontDataForScreenSize.weight) {
                    // Weights match by exact, case-sensitive string. For example, "BOLD" gives
                    // FontWeight.Bold, but "bold" or "SEMIBOLD" fall through to Normal. HEAVY maps
                    // to ExtraBold rather than a separate weight.
                    NexusFontWeights.FONT_WEIGHT_HEAVY.weight -> FontWeight.ExtraBold
                    NexusFontWeights.FONT_WEIGHT_BLACK.weight -> FontWeight.Black
                    NexusFontWeights.FONT_WEIGHT_BOLD.weight -> FontWeight.Bold
                    NexusFontWeights.FONT_WEIGHT_REGULAR.weight -> FontWeight.Normal
                    NexusFontWeights.FONT_WEIGHT_MEDIUM.weight -> FontWeight.Medium
                    else -> FontWeight.Normal
                },
                fontStyle = FontStyle.Normal,
                fontSynthesis = null,
                fontFamily = FontContainer.getFontFamily(fontDataForScreenSize),
                fontFeatureSettings = null,
                letterSpacing = TextUnit.Unspecified,
                baselineShift = null,
                textGeometricTransform = null,
                localeList = null,
                background = Color.Unspecified,
                textDecoration = null,
                lineHeight = TextUnit(fontDataForScreenSize.lineHeight, TextUnitType.Sp),
                textAlign = TextAlign.Unspecified,
                textDirection = TextDirection.Unspecified
            )
        }

    /**
     * Returns the FontData instance that was selected for the current screen size.
     */
    override val valueType: FontData
        get() = fontDataForScreenSize

    /**
     * Recomputed on each access, so a replaced fetcher or a changed display size takes effect on
     * the next read. The when covers every ScreenSize without an else.
     */
    private val fontDataForScreenSize: FontData
        get() = when (ScreenSizeContainer.getDisplayMetrics()) {
            ScreenSize.SMALL -> {
                small
            }
            ScreenSize.MEDIUM -> {
                medium
            }
            ScreenSize.LARGE -> {
                large
            }
        }

    /**
     * Only the weight strings are used, and composeUi compares them against FontData.weight.
     */
    enum class NexusFontWeights(
        val weight: String
    ) {
        FONT_WEIGHT_HEAVY(weight = "HEAVY"),
        FONT_WEIGHT_BLACK(weight = "BLACK"),
        FONT_WEIGHT_BOLD(weight = "BOLD"),
        FONT_WEIGHT_MEDIUM(weight = "MEDIUM"),
        FONT_WEIGHT_REGULAR(weight = "REGULAR")
    }

    /**
     * For example, display name "Body" with description "Main text" gives "Body\nMain text".
     */
    override fun resolveDescription(): String = buildString {
        appendLine(fontDataForScreenSize.meta.displayName)
        // A null description adds nothing after the name's line.
        append(fontDataForScreenSize.meta.description.orEmpty())
    }
}
