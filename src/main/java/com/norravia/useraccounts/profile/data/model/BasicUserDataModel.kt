package com.norravia.useraccounts.profile.data.model

import java.io.Serializable

/** The user's contact details that their ads show, and the two choices about showing them. */
data class BasicUserDataModel(
    val name: String,
    val phone: String,
    val email: String,
    val location: Location?,
    val allowUsersToSeeMyProfile: Boolean,
    val useBasicInfoInMyAds: Boolean,
) : Serializable {
    val hasEmail: Boolean get() = email.isNotEmpty()

    /** name is how the location reads, city the city's name alone. */
    data class Location(
        val name: String,
        val city: String,
        val cityId: String,
        val districtId: String?,
    ) : Serializable
}
