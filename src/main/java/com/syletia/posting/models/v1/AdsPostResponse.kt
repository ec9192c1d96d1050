package com.syletia.posting.models.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * The posting service's answer to posting, previewing or updating an offer (CatalogueApi, PostingApi):
 * the fields its reader, AdsPostResponseMapper, makes the posting result of.
 */
@Serializable
class AdsPostResponse(
    val id: String? = null,
    val status: String? = null,
    @SerialName("category_id") val categoryId: String? = null,
)
