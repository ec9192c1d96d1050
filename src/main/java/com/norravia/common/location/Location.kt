package com.norravia.common.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The location the location picker returns under its "location" extra. Written from its caller in
 * the build (PersonalProfileActivity), with only the members it reads: the place's name, its city
 * (address) and its region (state).
 */
@Parcelize
data class Location(
    private val name: String? = null,
    private val cityId: String? = null,
    private val regionId: String? = null,
) : Parcelable {
    fun locationName(): String? = name

    fun address(): String? = cityId

    fun state(): String? = regionId
}
