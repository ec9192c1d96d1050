package adstatus

import com.norravia.common.data.openapi.Ad

/**
 * Whether a listed job ad is one of the user's favourites (JobOffersResponseMapper.mapJobAd). An ad as offers/
 * lists it carries no observed mark (Ad has none): the screens mark favourites from the observed ids afterwards
 * (EmployerProfilePresentationMapper, EmployerJobOffersPagingDataMapper), so a listed ad is not one here.
 */
object JobAdIdentifier {
    fun isFavorite(ad: Ad): Boolean = false
}
