/*
 * Serializable rating record: ad, buyer, order and placement times in milliseconds, stars, tags,
 * plus nullable deletion reason and comment.
 */
package com.norravia.velrafen.data.model

import java.io.Serializable

data class RatingDetailsModel(
    val adDetails: AdDetailsModel,
    val buyerName: String,
    val orderDateInMillis: Long,
    val placedDateInMillis: Long,
    val stars: Int,
    val tags: List<TagConfiguration>,
    val deletionReason: String?,
    val comment: String?,
) : Serializable
