package com.norravia.velrafen.data.model

import java.io.Serializable

/** A tag that a buyer can attach to a rating, positive or negative. */
data class TagConfiguration(
    val id: String,
    val label: String,
    val type: Type,
) : Serializable {
    enum class Type { POSITIVE, NEGATIVE }
}
