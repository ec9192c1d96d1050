package offersmapping

import offersdomain.JobOfferItem

/**
 * Marks an employer's offer for the offers list (EmployerJobOffersPagingDataMapper): its heart is filled when the
 * offer is among the observed ads and the viewer may observe it (not the profile's owner). The list's cards show
 * no logo (JobOfferItem holds none), so the employer's logo is not used.
 */
class JobOffersMapper {
    fun mapJobOffer(employerLogoUrl: String?, jobOffer: JobOfferItem, observedAdIds: List<String>, canObserveAd: Boolean): JobOfferItem =
        jobOffer.copy(hasFavButtonSelected = canObserveAd && jobOffer.id in observedAdIds)
}
