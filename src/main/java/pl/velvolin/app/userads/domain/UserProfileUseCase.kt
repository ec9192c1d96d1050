package pl.velvolin.app.userads.domain

import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.logic.connection.services.restapi.UserApi

open class UserProfileUseCase(private val restApiService: UserApi) {
    // Without a user id the signed-in user's own profile is loaded.
    open suspend operator fun invoke(userId: String?) = runCatching {
        // An empty string is treated like null, so "" loads the signed-in user's profile rather
        // than querying an empty id.
        val response = if (userId.isNullOrEmpty()) {
            restApiService.getMyProfile()
        } else {
            restApiService.getUserProfile(userId)
        }
        // Mapping runs inside runCatching, so a mapping error is returned as a failed Result like
        // a network error.
        UserProfileMapper.toUserProfile(response.data)
    }
}
