package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A place (city, district, region, ...) by id and name. */
@Serializable
@Parcelize
data class IdNamePair(
    val id: Int = 0,
    val name: String = "",
) : Parcelable
