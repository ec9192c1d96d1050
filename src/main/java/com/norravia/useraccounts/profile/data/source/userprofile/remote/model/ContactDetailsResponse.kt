/*
 * Decodes the contact details answer. Both parts are optional: data defaults to null and errors to
 * an empty map.
 */
package com.norravia.useraccounts.profile.data.source.userprofile.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The contact details that the user's ads show; errors holds refused fields of an update. */
@Serializable
data class ContactDetailsResponse(
    val data: Data? = null,
    val errors: Map<String, String> = emptyMap(),
) {
    /**
     * Missing text fields stay null and the two flags default to false. An answer that carries
     * only errors decodes with data null.
     */
    @Serializable
    data class Data(
        val person: String? = null,
        val phone: String? = null,
        @SerialName("city_id") val cityId: String? = null,
        @SerialName("district_id") val districtId: String? = null,
        @SerialName("location_label") val locationLabel: String? = null,
        @SerialName("autocomplete_contact_details") val autoCompleteContactDetails: Boolean = false,
        @SerialName("hide_user_ads") val hideUserAds: Boolean = false,
    )
}
