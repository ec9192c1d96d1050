/*
 * Groups the click and retry callbacks for a list of job offers.
 */
package presentation.employer

data class JobOffersListActions(
    val onSeeAllJobOffersClick: () -> Unit,
    val onAdJobOfferToFavouritesClick: (advertId: String) -> Unit,
    val onJobOfferClick: (advertId: String) -> Unit,
    val onTryAgainClick: () -> Unit,
    val onPostOfferClick: () -> Unit,
)
