package com.norravia.services.posting.impl.propertylocation.ui.locationmap

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/** What the map's banner shows: its two lines, its icon and its colour (buildMapLocationBannerConfig). */
data class MapLocationBannerConfig(
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int,
    val backgroundColor: Color,
)
