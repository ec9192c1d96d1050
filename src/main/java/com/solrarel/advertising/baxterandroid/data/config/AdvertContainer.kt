package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

/** A place on a page that shows ads: its id and the slots it may show, tried in order. */
@Serializable
data class AdvertContainer(
    val id: String = "",
    val slotIds: List<String> = emptyList(),
)
