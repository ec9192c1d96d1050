/*
 * Reads and writes the signed-in user's contact details through UserProfileApi, fetching the user
 * profile first on each call to get the user id. fetchBasicUserData merges the profile's e-mail
 * with the contact record into a BasicUserDataModel. updateBasicUserData maps the model's two
 * choices onto the API's flags and turns field errors into typed exceptions.
 */
package com.norravia.useraccounts.profile.data.repository

import com.norravia.useraccounts.profile.data.model.BasicUserDataModel
import com.norravia.useraccounts.profile.data.repository.exception.UpdateBasicUserDataExceptions
import profile.UserProfileApi

/** The contact details that the user's ads show. */
interface BasicUserDataRepository {
    suspend fun fetchBasicUserData(): BasicUserDataModel

    /**
     * Throws [UpdateBasicUserDataExceptions.WrongName] or [UpdateBasicUserDataExceptions.WrongPhone]
     * when the service refuses that field.
     */
    suspend fun updateBasicUserData(
        name: String,
        cityId: String?,
        districtId: String?,
        phone: String,
        useBasicInfoInMyAds: Boolean?,
        allowUsersToSeeMyProfile: Boolean?,
    )
}

/** [BasicUserDataRepository] over the users API's contact details of the signed-in user. */
internal class BasicUserDataRepositoryImpl(
    private val userProfileApi: UserProfileApi,
) : BasicUserDataRepository {

    override suspend fun fetchBasicUserData(): BasicUserDataModel {
        val profile = userProfileApi.getUserProfile().data
        // The contact record may be null; every field then falls back to an empty string, no
        // location, a visible profile and no autocomplete.
        val contact = userProfileApi.getContactDetails(profile.id).data
        return BasicUserDataModel(
            name = contact?.person.orEmpty(),
            phone = contact?.phone.orEmpty(),
            email = profile.email.orEmpty(),
            location = contact?.cityId?.let { cityId ->
                val label = contact.locationLabel.orEmpty()
                // A location exists only when cityId is set. For example, the label "Lakeside, Old
                // Town" gives the city "Lakeside", and a label without a comma is used whole.
                BasicUserDataModel.Location(
                    name = label,
                    // The label reads "City, District"; the city is its first part.
                    city = label.substringBefore(',').trim(),
                    cityId = cityId,
                    districtId = contact.districtId,
                )
            },
            allowUsersToSeeMyProfile = contact?.hideUserAds?.not() ?: true,
            useBasicInfoInMyAds = contact?.autoCompleteContactDetails ?: false,
        )
    }

    override suspend fun updateBasicUserData(
        name: String,
        cityId: String?,
        districtId: String?,
        phone: String,
        useBasicInfoInMyAds: Boolean?,
        allowUsersToSeeMyProfile: Boolean?,
    ) {
        // Nothing is cached here, so the profile is fetched again just for the id.
        val userId = userProfileApi.getUserProfile().data.id
        // A null choice becomes false for autocomplete and false for hideUserAds, so only an
        // explicit choice changes either flag.
        val response = userProfileApi.updateContactDetails(
            userId = userId,
            name = name,
            phone = phone,
            cityId = cityId,
            districtId = districtId,
            autoCompleteContactDetails = useBasicInfoInMyAds == true,
            hideUserAds = allowUsersToSeeMyProfile == false,
        )
        // Field errors are checked before the HTTP status. A refused name wins over a refused
        // phone, either wins over a generic failure, and a body without errors counts as none.
        val errors = response.body()?.errors.orEmpty()
        errors["person"]?.let { throw UpdateBasicUserDataExceptions.WrongName(it) }
        errors["phone"]?.let { throw UpdateBasicUserDataExceptions.WrongPhone(it) }
        if (!response.isSuccessful) throw IllegalStateException("Saving contact details failed (${response.code()})")
    }
}
