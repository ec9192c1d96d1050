package offersdomain

/**
 * An employer's job offers as the profile shows them (JobOffersResponseMapper.mapAdList): the offers
 * and, when the listing gives it, their total count.
 */
data class ProfileOrigin(
    val jobOffers: List<JobOfferItem>?,
    val totalCount: Int? = null
)
