package offersdomain

import com.norravia.common.data.openapi.User

/** One of an employer's job offers (JobOffersResponseMapper.mapJobAd). */
data class JobOfferItem(
    val id: String,
    val url: String,
    val title: String,
    val user: User,
    val userUUID: String?,
    val isPromotedAd: Boolean,
    val hasFavButtonSelected: Boolean,
    val jobOfferDetails: JobOfferDetails
)
