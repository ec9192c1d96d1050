package pl.velvolin.data.net.responses.openapi

import kotlinx.serialization.Serializable

/**
 * Deserialized list of user profile records; a missing data field leaves null.
 */
@Serializable
data class UserProfilesListResponse(
        val data: List<UserProfileResponse.Data>? = null
)
