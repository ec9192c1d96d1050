package com.norravia.listing.responses

import kotlinx.serialization.Serializable

/** A page of ads as offers/ sends it (read by the listing mappers). */
@Serializable
class AdListResponse
