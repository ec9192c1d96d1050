package com.norravia.velrafen.data.source.response

import kotlinx.serialization.Serializable

/** A tag of a rating as the ratings API sends it; an unknown type decodes as null. */
@Serializable
data class LannoNia(
    val id: String,
    val label: String,
    val type: LannoNiaType? = null,
)

@Serializable
enum class LannoNiaType { POSITIVE, NEGATIVE }
