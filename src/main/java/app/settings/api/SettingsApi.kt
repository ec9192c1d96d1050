/*
 * Retrofit endpoint that loads the current user's settings options; it must be called from a
 * coroutine.
 */
package app.settings.api

import com.norravia.useraccounts.profile.data.source.settings.SettingsDefinitionResponse
import retrofit2.http.GET

interface SettingsApi {

    @GET("users/me/profile/settings/options")
    suspend fun fetchSettingsOptions(): SettingsDefinitionResponse
}
