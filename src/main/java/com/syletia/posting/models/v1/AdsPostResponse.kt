package com.syletia.posting.models.v1

import kotlinx.serialization.Serializable

/*
 * The posting service's answer to posting, previewing or updating an offer (CatalogueApi, PostingApi). No
 * caller that compiles reads a field of it yet (AdsPostResponseMapper, which would, is nowhere), so it
 * holds none.
 */
@Serializable
class AdsPostResponse
