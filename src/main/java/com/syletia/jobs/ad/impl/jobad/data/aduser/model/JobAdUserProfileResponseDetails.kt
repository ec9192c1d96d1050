package com.syletia.jobs.ad.impl.jobad.data.aduser.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The profile fields that app.userprofile.UserProfileMapper reads, under the users/{id}/ field
 * names that pl.velvolin.data.net.responses.openapi.UserProfileResponse uses.
 */
@Serializable
class JobAdUserProfileResponseDetails(
    @SerialName("is_online") val isOnline: Boolean = false,
    @SerialName("last_seen") val lastSeen: String? = null,
    val created: String? = null,
    @SerialName("average_response_time") val messageResponseTime: ResponseTime? = null,
) {
    @Serializable
    class ResponseTime(val value: String? = null)
}
