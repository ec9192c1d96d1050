package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where an ad shows on the map: a point with a zoom, and a radius (km) around it when the exact
 * place is not shown ([isPrecise] false).
 */
@Serializable
@Parcelize
data class MapLocation @JvmOverloads constructor(
    val zoom: Int = 13,
    @SerialName("lat")
    val latitude: Float = 0f,
    @SerialName("lon")
    val longitude: Float = 0f,
    val radius: Float = 0f,
    @SerialName("show_detailed")
    val isPrecise: Boolean = false,
    val isSmallArea: Boolean = false,
) : Parcelable
