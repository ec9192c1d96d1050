package com.norravia.services.adpage.common.impl.data.model

import kotlinx.serialization.Serializable

/** The dates of an item rental as the booking service takes them. */
@Serializable
class ItemRental(
    val startDate: String = "",
    val endDate: String = "",
)
