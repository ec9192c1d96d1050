package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The paid features an ad has ("bundle_premium", ...), and whether it is marked urgent. */
@Serializable
@Parcelize
data class AdPromotion(
    @SerialName("urgent")
    val isUrgent: Boolean = false,
    val options: ArrayList<String> = arrayListOf(),
) : Parcelable {
    val isPromoted: Boolean get() = options.isNotEmpty()
}
