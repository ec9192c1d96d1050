package com.norravia.design.components.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The looks of an OLX tag (OlxTag): the colour of its text and icons, and of its background
 * (none: the tag is drawn on what lies under it). Each pairs a background token with the text
 * token made for it.
 */
enum class OlxTagType(
    val contentColor: @Composable () -> Color,
    val backgroundColor: (@Composable () -> Color)? = null,
) {
    PRIMARY({ TextInverseTagColorOnBrand.color }, { BrandPrimaryTagColor.color }),
    SECONDARY({ TextSubtleTagColorOnBrand.color }, { BrandSecondaryTagColor.color }),
    TERTIARY({ TextTertiaryTagColor.color }),
    HIGHLIGHT({ TextTertiaryTagColorOnHighlight.color }, { BackgroundHighlightTagColor.color }),
    DISCOUNT({ TextInverseTagColor.color }, { AccentPrimaryTagColor.color }),
    NARROW_DARK({ TextSubtleTagColorOnInverse.color }, { BackgroundInverseTagColor.color }),
    NARROW_LIGHT({ TextSubtleTagColorOnMuted.color }, { BackgroundMutedTagColor.color }),
    DISABLED({ TextTertiaryTagColorOnStrong.color }, { BackgroundStrongTagColor.color }),
    REJECTED({ TextStrongTagColor.color }, { BackgroundMutedTagColor.color }),
}
