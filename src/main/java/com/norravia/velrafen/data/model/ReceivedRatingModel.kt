package com.norravia.velrafen.data.model

import java.io.Serializable

/** A rating that the user received from a buyer; comment is null when comments are not shown. */
data class ReceivedRatingModel(
    val id: String,
    val adDetails: AdDetailsModel,
    val buyerName: String,
    val orderDateInMillis: Long,
    val ratingStars: Int,
    val selectedTags: List<TagConfiguration>,
    val deleted: Boolean,
    val comment: String?,
) : Serializable
