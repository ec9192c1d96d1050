package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** How often one tag was picked in the ratings behind a score. */
@Serializable
data class TagStatistics(
    val id: String,
    val label: String,
    val type: LannoNiaType? = null,
    val count: Long,
)
