/*
 * Holds personal profile settings: two Boolean flags plus optional location ids, label, name and
 * phone.
 */
package user.profile

data class PersonalProfileDefinition(
    val isAutocompleteDisabledOn: Boolean,
    val cityId: String?,
    val districtId: String?,
    val isHideUserAdsOn: Boolean,
    val locationLabel: String?,
    val personName: String?,
    val phone: String?
)
