package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

/**
 * The label shown over a slot's ad; a slot without one gets the default. Its text, the link a tap
 * opens, and where it sits against the ad (position top/center/bottom, alignment left/center/right,
 * margin in pixels), as the ad-label renderer reads them.
 */
@Serializable
data class AdLabel(
    val text: String? = null,
    val link: String? = null,
    val position: String? = null,
    val alignment: String? = null,
    val margin: Double? = null,
) {
    companion object {
        /** The label a slot shows when its configuration gives none: no text of its own, above the ad on the left. */
        fun defaultLabel(): AdLabel = AdLabel()
    }
}
