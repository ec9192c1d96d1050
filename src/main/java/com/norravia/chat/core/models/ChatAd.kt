/*
 * Describes an ad as a chat shows it, serialized with the serializer kotlinx generates for this
 * class.
 */
package com.norravia.chat.core.models

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so any other missing key still decodes; isBusiness alone is nullable,
 * keeping unknown apart from false.
 */
@Serializable
data class ChatAd(
    val id: String,
    val userId: String = "",
    val title: String? = null,
    val priceLabel: String? = null,
    val photoUrl: String? = null,
    val categoryType: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val isAvailable: Boolean = false,
    val hasDelivery: Boolean = false,
    val status: String? = null,
    val isBusiness: Boolean? = null,
    val isPromoted: Boolean = false,
)
