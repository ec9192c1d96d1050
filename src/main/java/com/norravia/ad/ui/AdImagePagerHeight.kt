package com.norravia.ad.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import addetails.AdDimens

/** The height of the ad page's photo pager (nowhere in the tree; written from the photo section's call): the ad image's height. */
val pagerHeight: Dp
    @Composable get() = dimensionResource(AdDimens.ad_image_height)
