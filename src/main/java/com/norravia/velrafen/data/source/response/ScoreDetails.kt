/*
 * Serializable record of five Long fields, one per star level; with no @SerialName, the JSON keys
 * match the property names, such as stars_1.
 */
package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

@Serializable
data class ScoreDetails(
    val stars_1: Long,
    val stars_2: Long,
    val stars_3: Long,
    val stars_4: Long,
    val stars_5: Long,
)
