package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** How an ad can be delivered: its delivery offer, when it has one. */
@Serializable
@Parcelize
data class Delivery(
    val rock: Rock? = null,
) : Parcelable
