/*
 * Composable getter, internal to the module, that reads colorTwo from the current tokens' banner
 * palette.
 */
package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

internal val BannerColorTwo: @Composable () -> Color = { getTokens().bannerPalette().colorTwo() }
