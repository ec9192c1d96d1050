package pl.velvolin.data.ad

import com.norravia.common.data.openapi.Ad

/**
 * An ad loaded for the single-ad screen (SingleAdLoadableViewModel) with the message shown over it
 * when it is no longer active or was removed; the screen opens the ad page with both.
 */
data class AdItem(val ad: Ad, val message: AdItemMessage?)
