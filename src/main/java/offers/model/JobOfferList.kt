package offers.model

import com.norravia.listing.Pagination

/**
 * pagination is a var, so it can be reassigned after construction.
 */
data class JobOfferList(val data: List<JobOffer?>?, var pagination: Pagination?)
