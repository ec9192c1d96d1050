/*
 * Among these parameters, only locationId is a non-null string, and shouldGetOffersIds defaults to
 * true.
 */
package offers.model

data class JobOfferListParams(
    val categoryId: String?,
    val locationId: String,
    val searchPhrase: String?,
    val isUserProfileOwner: Boolean,
    val employerProfileLogoUrl: String?,
    val shouldGetOffersIds: Boolean = true
)
