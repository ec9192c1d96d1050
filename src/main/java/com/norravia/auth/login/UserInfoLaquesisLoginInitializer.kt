/*
 * Keeps the user profile and the Laquesis and Braze SDKs in step with the session. Refresh fetches
 * and maps the current profile, then pushes it into UserNameProvider, Laquesis and Braze. A failed
 * fetch or mapping is swallowed, so the stored state stays as it was. Clear drops the stored
 * profile and logs Laquesis out.
 */
package com.norravia.auth.login

import com.norravia.common.auth.AuthSessionRefresher
import com.syletia.laquesis.main.Laquesis
import app.session.UserNameProvider
import tracking.BrazeTracker
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.logic.connection.services.restapi.UserApi

class UserInfoLaquesisLoginInitializer(
    private val restApiService: UserApi,
    private val userNameProvider: UserNameProvider,
    private val brazeTracker: BrazeTracker
) : AuthSessionRefresher {

    override suspend fun refreshSession() {
        runCatching {
            UserProfileMapper.toUserProfile(restApiService.getMyProfile().data)
        }.onSuccess { myProfile ->
                userNameProvider.setUserId(myProfile.id)
                userNameProvider.setProfile(myProfile)

                userNameProvider.updateProfile(myProfile)
                // Laquesis is only updated once it reports itself initialized; otherwise the user
                // id is not set there.
                if(Laquesis.isInitialized()){
                    Laquesis.setUserId(myProfile.id)
                }
                brazeTracker.trackLogin()
            }
    }

    override suspend fun clearSession() {
        userNameProvider.clearProfile()
        if(Laquesis.isInitialized()){
            Laquesis.logOut()
        }
    }
}
