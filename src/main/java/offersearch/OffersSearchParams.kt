package offersearch

import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferSort
import com.syletia.jobs.belnevex.shared.offers.ui.model.JobOfferFilterStatus

/** What the employer's offers are searched by: the phrase (empty: any), the order and the status. */
data class OffersSearchParams(
    val phrase: String,
    val sort: JobOfferSort,
    val status: JobOfferFilterStatus,
)
