/*
 * Fetches the user profile from UserProfileApi and keeps a reduced copy in localUserProfile.
 * updateUserProfile reuses that copy for the id and patches it after a successful save.
 * getUserProfile fetches only when UserSession reports a signed-in user. Personal data goes
 * through AccountSettingsApi instead, and updatePersonalData returns failures in a Result rather
 * than throwing them.
 */
package com.norravia.useraccounts.profile.data.repository

import app.account.api.AccountSettingsApi
import com.norravia.useraccounts.profile.data.repository.exception.UpdateUserProfileException
import core.util.UserSession
import profile.UserProfileApi
import user.profile.LocalUserProfileModel
import user.profile.PersonalProfileDefinition
import user.profile.UserProfileModel
import user.profile.toPersonalProfileDefinition

/**
 * The signed-in user's profile. The last profile fetched is kept as [localUserProfile], so a
 * screen can still show it when a later fetch fails.
 */
interface UserProfileRepository {
    /**
     * Null until fetchUserProfile has succeeded once on this instance.
     */
    val localUserProfile: LocalUserProfileModel?

    suspend fun fetchUserProfile(): UserProfileModel

    /** The signed-in user's profile; null when no one is signed in. */
    suspend fun getUserProfile(): UserProfileModel?

    /** Throws [UpdateUserProfileException.WrongNameFieldException] when the name is refused. */
    suspend fun updateUserProfile(name: String, showPhoto: Boolean)

    suspend fun getPersonalData(): PersonalProfileDefinition

    suspend fun updatePersonalData(
        cityId: String?,
        districtId: String?,
        personName: String?,
        phone: String?,
        autocompleteDisabled: Boolean,
        hideUserAds: Boolean,
    ): Result<Unit?>
}

/** [UserProfileRepository] over the users API and the account settings pages. */
internal class UserProfileRepositoryImpl(
    private val userProfileApi: UserProfileApi,
    private val accountSettingsApi: AccountSettingsApi,
    private val userSession: UserSession,
) : UserProfileRepository {

    @Volatile
    override var localUserProfile: LocalUserProfileModel? = null
        private set

    override suspend fun fetchUserProfile(): UserProfileModel {
        val data = userProfileApi.getUserProfile().data
        return UserProfileModel(
            id = data.id,
            uuid = data.uuid,
            name = data.name,
            showPhoto = data.showPhoto,
            photoUrl = data.photo,
            hasSocialAccount = data.hasSocialAccount,
            isBusiness = data.isBusiness,
            hasShopData = data.hasShopData,
        ).also {
            // Every successful fetch replaces the cached copy, which leaves out uuid and
            // hasShopData.
            localUserProfile = LocalUserProfileModel(
                id = it.id,
                name = it.name,
                showPhoto = it.showPhoto,
                photoUrl = it.photoUrl,
                hasSocialAccount = it.hasSocialAccount,
                isBusiness = it.isBusiness,
            )
        }
    }

    override suspend fun getUserProfile(): UserProfileModel? = if (userSession.isLoggedIn) fetchUserProfile() else null

    override suspend fun updateUserProfile(name: String, showPhoto: Boolean) {
        // The cached id saves a network call; without it the profile is fetched, which also fills
        // the cache.
        val userId = localUserProfile?.id ?: fetchUserProfile().id
        // The API takes showPhoto as 1 or 0.
        val response = userProfileApi.updateBaseProfile(userId, name, if (showPhoto) 1 else 0)
        // A name error in the body is thrown even when the HTTP status is a success.
        val errors = response.body()?.data?.errors.orEmpty()
        errors[NAME_FIELD]?.let { throw UpdateUserProfileException.WrongNameFieldException(it) }
        if (!response.isSuccessful) throw IllegalStateException("Profile update failed (${response.code()})")
        // Patching the copy keeps the cache in step with the saved name and photo choice without
        // another fetch.
        localUserProfile = localUserProfile?.copy(name = name, showPhoto = showPhoto)
    }

    override suspend fun getPersonalData(): PersonalProfileDefinition =
        accountSettingsApi.getPersonalProfileDefinition().toPersonalProfileDefinition()

    /**
     * The personal settings page takes the default location, the contact person and phone with
     * the account's switches.
     */
    override suspend fun updatePersonalData(
        cityId: String?,
        districtId: String?,
        personName: String?,
        phone: String?,
        autocompleteDisabled: Boolean,
        hideUserAds: Boolean,
    ): Result<Unit?> = runCatching {
        // A null cityId or personName is sent as an empty string, while districtId and phone may
        // go as null; the two switches are sent as "1" or "0".
        val response = accountSettingsApi.updatePersonalSettings(
            cityId = cityId.orEmpty(),
            districtId = districtId,
            personName = personName.orEmpty(),
            phone = phone,
            autoCompleteDisabled = if (autocompleteDisabled) "1" else "0",
            hideUserAds = if (hideUserAds) "1" else "0",
        )
        // runCatching turns this refusal, or any exception from the API call, into a failed Result
        // carrying the page's message or a fixed text.
        if (!response.isOk) throw IllegalStateException(response.message ?: "Saving personal data failed")
        // Success carries null, as the Result<Unit?> type allows.
        null
    }

    private companion object {
        const val NAME_FIELD = "name"
    }
}
