/*
 * Fetches an extended profile from the user API and maps it, returning the outcome as a Result.
 */
package pl.velvolin.settings.wallet

import app.profile.mapping.toExtendedProfile
import app.users.api.UserApi

class ExtendedProfileUseCase(
    private val restApi: UserApi,
) {
    class ProfileRequest(
        val userId: String?
    )

    suspend fun fetchProfile(request: ProfileRequest?) =
        runCatching {
            /**
             * A null request, null id or empty id fails with IllegalArgumentException inside the
             * Result.
             */
            val userId = request?.userId?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("User id cannot be empty.")
            restApi.getExtendedProfile(userId).toExtendedProfile()
        }
}
