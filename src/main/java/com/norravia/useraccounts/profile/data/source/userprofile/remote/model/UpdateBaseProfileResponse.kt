/*
 * Serializable reply wrapper whose data payload is optional, defaulting to null.
 */
package com.norravia.useraccounts.profile.data.source.userprofile.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBaseProfileResponse(
    val data: UpdateBaseProfileDataResponse? = null
)
