package com.solrarel.advertising.baxterandroid.data.entities

import kotlinx.serialization.Serializable

/**
 * Where slots go in a list (written from its callers, SlotUtilsKt and BaxterAdDownloader): the
 * first position, every how many positions, and the last position, each optional.
 */
@Serializable
data class SlotInterval(
    val startAt: Int? = null,
    val frequency: Int? = null,
    val endAt: Int? = null
)
