/*
 * At startup, publishes a login on UserSessionEvents with the id saved in UserProfileData, so
 * listeners learn of a user who is already stored; a null or empty id publishes nothing.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.norravia.common.auth.UserSessionEvents
import user.prefs.UserProfileData

class UserIdSessionInitializer(
    private val userProfileData: UserProfileData,
    private val userSessionEvents: UserSessionEvents
) : Initializer {
    override fun attachApplication(application: Application) =
        userProfileData.id
            ?.takeIf { id -> id.isNotEmpty() }
            ?.let { userId -> userSessionEvents.publishLogin(userId); Unit }
            ?: Unit
}
