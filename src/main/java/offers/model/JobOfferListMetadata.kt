/*
 * Groups a total offer count with category and city facet lists.
 */
package offers.model

data class JobOfferListMetadata(val totalCount: Int?, val categoryFacets: List<JobOfferFacet>?, val cityFacets: List<JobOfferFacet>?)
