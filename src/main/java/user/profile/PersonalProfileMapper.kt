/*
 * Maps a personal profile response to a PersonalProfileDefinition, treating each integer flag as
 * on only when it equals 1 and copying the other fields unchanged.
 */
package user.profile

import com.norravia.useraccounts.profile.data.source.account.model.PersonalProfileDefinitionResponse

fun PersonalProfileDefinitionResponse.toPersonalProfileDefinition(): PersonalProfileDefinition {
    return PersonalProfileDefinition(
        isAutocompleteDisabledOn = autoCompleteDisabledInt == 1,
        cityId = cityId,
        districtId = districtId,
        isHideUserAdsOn = hideUserAdsInt == 1,
        locationLabel = locationLabel,
        personName = personName,
        phone = phone
    )
}
