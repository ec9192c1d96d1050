/*
 * Declares Retrofit suspend endpoints for the personal account settings page: reading the profile
 * definition, posting changed personal fields as a form, and deleting the account, each returning
 * the imported response model.
 */
package app.account.api

import com.norravia.useraccounts.profile.data.source.account.model.I2SettingsStatusResponse
import com.norravia.useraccounts.profile.data.source.account.model.PersonalProfileDefinitionResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountSettingsApi {

    /**
     * Retrofit leaves a form field out of the body when its value is null, so a null districtId or
     * phone is not sent at all rather than sent empty.
     */
    @POST("ajax/myaccount/settings_personal/?json=1")
    @FormUrlEncoded
    suspend fun updatePersonalSettings(
        @Field("default[city_id]") cityId: String,
        @Field("default[district_id]") districtId: String?,
        @Field("default[person]") personName: String,
        @Field("default[phone]") phone: String?,
        @Field("default[autocomplete_disabled]") autoCompleteDisabled: String,
        @Field("default[hide_user_ads]") hideUserAds: String,
    ): I2SettingsStatusResponse

    @GET("myaccount/settings_personal/?json=1")
    suspend fun getPersonalProfileDefinition(): PersonalProfileDefinitionResponse

    @POST("myaccount/settings_delete/?json=1")
    @FormUrlEncoded
    suspend fun deleteAccount(@Field("test") test: String): I2SettingsStatusResponse

}
