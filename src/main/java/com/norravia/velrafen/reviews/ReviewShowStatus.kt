package com.norravia.velrafen.reviews

import kotlinx.serialization.Serializable

/** Whether a user's old-system reviews may be shown. */
@Serializable
data class ReviewShowStatus(
    val show: Boolean = false,
) {
    fun isShown(): Boolean = show
}
