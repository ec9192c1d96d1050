package com.syletia.jobs.ad.impl.jobad.data.aduser.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A user's profile as JobAdApi's users/{id}/ and users/me/ send it (read by JobAdUserRepositoryImpl). */
@Serializable
class JobAdUserProfileResponse(
    @SerialName("data") val details: JobAdUserProfileResponseDetails? = null,
)
