package offersmetadata

import com.syletia.jobs.employerprofile.joboffers.data.model.JobOffersMetadataResponse
import offers.model.JobOfferFacet
import offers.model.JobOfferListMetadata

/** Reads the offers' metadata (total and the city and category facets) for the offers filters (JobOffersResponseMapper). */
class JobOffersMetadataMapper {
    /** No metadata gives null. */
    fun map(metadata: JobOffersMetadataResponse.Metadata?): JobOfferListMetadata? = metadata?.let {
        JobOfferListMetadata(
            totalCount = it.totalCount,
            categoryFacets = it.facets?.category?.map { facet -> facet.toFacet() },
            cityFacets = it.facets?.city?.map { facet -> facet.toFacet() }
        )
    }

    private fun JobOffersMetadataResponse.Facet.toFacet() = JobOfferFacet(id = id, count = count, label = label)
}
