/*
 * Serializable summary of an ad: seller, title, image URL and optional id.
 */
package com.norravia.velrafen.data.model

import java.io.Serializable

data class AdDetailsModel(
    val sellerName: String,
    val title: String,
    val imageUrl: String,
    val id: String? = null,
) : Serializable
