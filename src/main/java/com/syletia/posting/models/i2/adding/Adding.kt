package com.syletia.posting.models.i2.adding

import kotlinx.serialization.json.JsonObject

/** The posting form's starting values for a new or edited ad (written from AddingMapper, which builds it). */
class Adding(
    val postData: FormData,
    val data: Data,
    val status: String,
    val confirmationRequired: Boolean,
) {
    class FormData(
        val formType: Int,
        var form: HashMap<String, String>,
        val agreements: HashMap<String, String>,
        var confirm: Int?,
        val typePredictionId: Int,
        val registrationType: Int,
        val postingSourceType: Int,
        val externalPrivacyPolicyAccepted: Int,
    )

    /** The ad's fields under the form's keys ([d] the description, [tr] arranged price, [cc] the phone's country code). */
    class Data(
        val photos: String? = null,
        val reg_phones: String? = null,
        val title: String? = null,
        val subTypeId: String? = null,
        val d: String? = null,
        val clang: String? = null,
        val cc: String? = null,
        val cityId: String? = null,
        val regionId: String? = null,
        val districtId: String? = null,
        val phoneNumber: String? = null,
        val email: String? = null,
        val showId: String? = null,
        val showName: String? = null,
        val locationText: String? = null,
        val advanced: JsonObject? = null,
        val boostType: Long,
        val boostDays: Long,
        val tr: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
    )
}
