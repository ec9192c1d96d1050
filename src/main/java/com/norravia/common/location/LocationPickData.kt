package com.norravia.common.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The location a user picks on a map or from suggestions. Only the coordinates are kept so far;
 * they stay null until a point is picked.
 */
@Parcelize
data class LocationPickData(
    var latitude: Double? = null,
    var longitude: Double? = null,
) : Parcelable
