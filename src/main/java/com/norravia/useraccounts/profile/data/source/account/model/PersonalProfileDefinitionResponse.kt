package com.norravia.useraccounts.profile.data.source.account.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The personal settings page's current values; the two switches come as 0 or 1. */
@Serializable
data class PersonalProfileDefinitionResponse(
    @SerialName("autocomplete_disabled") val autoCompleteDisabledInt: Int = 0,
    @SerialName("city_id") val cityId: String? = null,
    @SerialName("district_id") val districtId: String? = null,
    @SerialName("hide_user_ads") val hideUserAdsInt: Int = 0,
    @SerialName("location_label") val locationLabel: String? = null,
    @SerialName("person") val personName: String? = null,
    val phone: String? = null,
)
