package com.norravia.velrafen.data.model

import java.io.Serializable

/** How often buyers picked one tag in their ratings. */
data class TagStatisticsModel(
    val id: String,
    val label: String,
    val type: TagConfiguration.Type,
    val count: Long,
) : Serializable
