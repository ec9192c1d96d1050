/*
 * Pairs a nullable list of Ad entries with Pagination that can be replaced.
 */
package offers.model

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.Pagination

data class JobOfferList(val data: List<Ad>?, var pagination: Pagination?)
