package com.norravia.services.common.impl.data.models

import kotlinx.serialization.Serializable

/** The booking the service created. */
@Serializable
class TalvoDorResponse(
    val id: String = "",
    val status: String = "",
    val startDate: String = "",
    val endDate: String = "",
)
