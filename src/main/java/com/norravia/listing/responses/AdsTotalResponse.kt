package com.norravia.listing.responses

import kotlinx.serialization.Serializable

/** The ad count that offers/metadata/search/ sends (read by AdsTotalMapper). */
@Serializable
class AdsTotalResponse
